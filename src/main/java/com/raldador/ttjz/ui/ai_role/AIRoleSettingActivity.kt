/*
 * Lets the user edit the virtual AI role: two name fields, a role type, an avatar, a chat
 * background mode and two switches that write straight to ConfigCache. Once loadInfo makes
 * refreshViewLD fire, the fields are filled from AIRoleInfoCache. Avatar and background choices
 * are made in VirtualAIChatPersonaSettingActivity and arrive as EventBus events, which update the
 * view model's sex, avatar, mode and cover. Saving passes the three text values to the view model,
 * and finishPageLD closes the page on success. The bus registration made in initViews is undone in
 * onDestroy.
 */
package com.raldador.ttjz.ui.ai_role

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseVMActivity
import com.raldador.ttjz.bean.BackgroundChatMode
import com.raldador.ttjz.databinding.ActivityAiRoleSettingBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.ui.chatsetting.VirtualAIChatPersonaSettingActivity
import com.raldador.ttjz.ui.chatsetting.event.SendStep2Event
import com.raldador.ttjz.ui.chatsetting.event.SendStep4EventV2
import com.raldador.ttjz.utils.AIRoleInfoCache
import com.raldador.ttjz.utils.ConfigCache
import com.raldador.ttjz.utils.ToastUtils
import com.raldador.ttjz.utils.Utils
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AIRoleSettingActivity : BaseVMActivity<ActivityAiRoleSettingBinding, AIRoleSetVM>() {

    private var roleYourNameDialog: WeakReference<RoleYourNameDialog>? = null
    private var roleTypeDialog: WeakReference<AiRoleTypeDialog>? = null

    override fun initViews() {
        // The check stops a second registration, because EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        BizEvent.sendAvatarViewClick()

        binding.layoutTitle.ivBack.setOnClickListener { finish() }
        binding.layoutTitle.titleText.text = "虚拟人设定"

        initListener()
        initLiveData()
        vm.loadInfo()
    }

    private fun initListener() {
        binding.btnSave.setOnClickListener {
            val yourName = binding.barYourName.text.toString()
            val aiName = binding.etRoleName.text.toString()
            val aiType = binding.barYourType.text.toString()
            // The type may be empty. Only the two names are required before saving.
            if (yourName.isNotEmpty() && aiName.isNotEmpty()) {
                vm.saveInfo(yourName, aiName, aiType)
            } else {
                ToastUtils.show("名称不能为空")
            }
        }

        binding.barYourName.setOnClickListener {
            showRoleSettingDialog()
        }

        binding.greetingSwitch.setOnCheckedChangeListener { _, isChecked ->
            ConfigCache.showAIGreetingBtn = isChecked
        }

        binding.tvEmojiSwitch.setOnCheckedChangeListener { _, isChecked ->
            ConfigCache.showAEmojiBtn = isChecked
        }

        binding.etRoleName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                val length = binding.etRoleName.text.toString().length
                // For example, pasting "abcdefgh" (8 characters) deletes indices 6 to 8, which
                // leaves "abcdef" and shows "6/6". That delete runs this watcher again with length
                // 6, and the second pass only sets the counter.
                var editStart = length
                // Role names are limited to 6 characters
                if (editStart > 6) {
                    ToastUtils.show("字太多记不住啦~")
                    editable?.delete(6, length)
                    editStart = 6
                }
                binding.tvRoleNameLength.text = "$editStart/6"
            }
        })

        binding.ivHead.setOnClickListener {
            BizEvent.sendAvatarPictureClick()
            // This opens the persona screen at step 2 with the current sex, avatar and mode. A
            // SendStep2Event posted on the bus is handled by settingStep2Event below.
            VirtualAIChatPersonaSettingActivity.start(
                context = this,
                isFormAIRoleSetting = true,
                step = 2,
                sex = vm.sex,
                avatar = vm.avatar ?: "",
                backgroundMode = vm.backgroundChatMode
            )
        }

        binding.barYourType.setOnClickListener {
            showRoleTypeDialog()
        }

        binding.barYourMode.setOnClickListener {
            // This opens the persona screen at step 4. A SendStep4EventV2 posted on the bus is
            // handled by settingStep4Event.
            VirtualAIChatPersonaSettingActivity.start(
                context = this,
                isFormAIRoleSetting = true,
                step = 4,
                avatar = vm.avatar ?: "",
                backgroundMode = vm.backgroundChatMode,
                backgroundCover = vm.backgroundCover ?: ""
            )
        }
        // The view model is seeded from the cache before any event arrives. settingStep4Event is
        // then called directly so the mode label matches the cached mode, with a null cover passed
        // as "".
        vm.sex = AIRoleInfoCache.getRoleSex()
        vm.avatar = AIRoleInfoCache.getVirtualAvatarImage()
        vm.backgroundChatMode = AIRoleInfoCache.getBackgroundMode()
        vm.backgroundCover = AIRoleInfoCache.getBackgroundImage()
        settingStep4Event(SendStep4EventV2(vm.backgroundCover ?: "", vm.backgroundChatMode))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun settingStep2Event(event: SendStep2Event) {
        vm.sex = event.sex
        vm.avatar = event.avatar
        vm.backgroundChatMode = event.mode
        // In immersive mode the cover is derived from the avatar. For example, avatar "girl1"
        // gives cover "girl1_back".
        if (vm.backgroundChatMode == BackgroundChatMode.IMMERSE_MODE.ordinal) {
            vm.backgroundCover = vm.avatar + "_back"
        }
        Utils.glideLoadImage(this,event.avatar,binding.ivHead)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun settingStep4Event(event: SendStep4EventV2) {
        vm.backgroundChatMode = event.mode
        vm.backgroundCover = event.src
        // Any mode value not listed falls back to the simple-mode label.
        binding.barYourMode.text = when (event.mode) {
            BackgroundChatMode.SIMPLE_MODE.ordinal -> {
                "聊天模式(极简模式)"
            }
            BackgroundChatMode.IMMERSE_MODE.ordinal -> {
                "聊天模式(沉浸模式)"
            }
            BackgroundChatMode.CUSTOM_MODE.ordinal -> {
                "聊天模式(自定义模式)"
            }
            else -> {
                "聊天模式(极简模式)"
            }
        }
    }

    private fun initLiveData() {
        vm.refreshViewLD.observe(this) { refreshDefViews() }
        vm.finishPageLD.observe(this) {
            if (it) {
                ToastUtils.show("角色性格设定成功")
                finish()
            }
        }
        vm.headLD.observe(this) {
            if (it) {
                refreshHead()
            }
        }
        vm.errorLD.observe(this) {
            ToastUtils.show(it.message ?: "出错啦~")
        }
    }

    private fun refreshDefViews() {
        binding.etRoleName.setText(AIRoleInfoCache.getRoleNameMe())
        // setText runs the TextWatcher above. A cached name longer than 6 characters is therefore
        // cut and toasted before this counter is set.
        binding.tvRoleNameLength.text = "${binding.etRoleName.text.length}/6"
        refreshYourName()
        binding.greetingSwitch.isChecked = ConfigCache.isAIGreetingLike
        binding.tvEmojiSwitch.isChecked = ConfigCache.isAIEmojiLike
        // The head is loaded from the cached avatar, not from vm.avatar.
        refreshHead()
        binding.barYourType.text = AIRoleInfoCache.getRoleType()
    }

    private fun refreshYourName(name: String? = null) {
        binding.barYourName.text = name ?: AIRoleInfoCache.getAIName()
    }

    private fun refreshHead() {
        val head = AIRoleInfoCache.getVirtualAvatarImage()
        // An empty cached avatar falls back to the app icon.
        if (head.isEmpty()) {
            binding.ivHead.setImageResource(R.mipmap.app_icon)
        } else {
            Utils.glideLoadImage(this, head, binding.ivHead)
        }
    }

    private fun showRoleSettingDialog() {
        // Repeated taps do not stack a second dialog. Only a weak reference is kept, so a dialog
        // that has been collected counts as not showing and a new one is built.
        if (roleYourNameDialog?.get()?.isShowing == true) return
        roleYourNameDialog = WeakReference(
            RoleYourNameDialog(
                binding.barYourName.text.toString(),
                vm.getAIRoleList()
            ) {
                binding.barYourName.text = it
            }
        )
        // The callback writes the picked name into barYourName.
        roleYourNameDialog?.get()?.show(supportFragmentManager)
    }

    private fun showRoleTypeDialog() {
        if (roleTypeDialog?.get()?.isShowing == true) return
        roleTypeDialog = WeakReference(AiRoleTypeDialog(binding.barYourType.text.toString()).apply {
            // The chosen type is written into barYourType of this activity.
            updateRoleType = {
                this@AIRoleSettingActivity.binding.barYourType.text = it
            }
        })
        roleTypeDialog?.get()?.show(supportFragmentManager)
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy means no further events reach the destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AIRoleSettingActivity::class.java))
        }
    }
}
