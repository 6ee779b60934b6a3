/*
 * Lets the user pick a background mode for an AI chat persona: a simple mask, an immerse image
 * derived from the avatar, or a custom picture copied from the album. initViews builds
 * modeSelectList from the activity's current mode and avatar and hands it to ModeListAdapter.
 * Clicking an entry opens VirtualAIChatPreviewBgActivity. The choice comes back as a
 * SendStep4Event, either through EventBus or from the save button, and sendVirualStep4 applies it.
 * sendVirualStep4 writes the mode and cover onto vm, re-marks the selection, and then either
 * requests an upload or posts SendStep4EventV2 and finishes the activity.
 */
package com.raldador.ttjz.ui.chatsetting.fragments

import android.graphics.Color
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseViewModel
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.BackgroundChatMode
import com.raldador.ttjz.bean.SelectItemBean
import com.raldador.ttjz.databinding.FragmentVirtualSettingStep4Binding
import com.raldador.ttjz.ui.ActivityManager
import com.raldador.ttjz.ui.chatsetting.VirtualAIChatPersonaSettingActivity
import com.raldador.ttjz.ui.chatsetting.VirtualAIChatPreviewBgActivity
import com.raldador.ttjz.ui.chatsetting.event.SendStep4Event
import com.raldador.ttjz.ui.chatsetting.event.SendStep4EventV2
import com.raldador.ttjz.ui.chatsetting.fragments.adapter.AIBgModeItem
import com.raldador.ttjz.ui.chatsetting.fragments.adapter.ModeListAdapter
import com.raldador.ttjz.ui.member.EnumMember
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.utils.FIleUtils
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.utils.Utils
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VirtualSettingAIStep4Fragment : AbsVirualSettingFragment<FragmentVirtualSettingStep4Binding, BaseViewModel>() {
    /**
     * Created in initViews, so onResume and sendVirualStep4 must not run before initViews.
     */
    lateinit var modeListAdapter: ModeListAdapter
    /**
     * Starts as [SIMPLE, CUSTOM_ADD]. Immerse and custom entries are inserted between these two by
     * index, so CUSTOM_ADD stays last.
     */
    var modeSelectList = mutableListOf(
        SelectItemBean(AIBgModeItem(BackgroundChatMode.SIMPLE_MODE, R.drawable.icon_jjmask_bg)),
        SelectItemBean(AIBgModeItem(BackgroundChatMode.CUSTOM_ADD_MODE, null))
    )

    override fun initViews() {
        binding.layoutTitle.ivBack.setImageResource(R.mipmap.icon_ttjz_speek_back)
        binding.layoutTitle.titleText.setTextColor(Color.parseColor("#4B9B81"))
        binding.layoutTitle.titleText.textSize = 20f
        // Registers only once, so a second initViews call does not register twice. onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        modeListAdapter = ModeListAdapter()
        binding.layoutTitle.titleText.text = "设置聊天模式"
        binding.layoutTitle.ivBack.setOnClickListener {
            // The back button only acts inside VirtualAIChatPersonaSettingActivity: it closes the
            // activity when opened from role setting, and otherwise steps back to step 3.
            asActivity { vm, act ->
                if (act is VirtualAIChatPersonaSettingActivity) {
                    if (isFormAIRoleSetting) {
                        act.finish()
                        return@asActivity
                    }
                    act.switchStep3()
                }
            }
        }

        // Calls the subscriber directly with the current vm values, so saving follows the same
        // path as a choice returned from the preview.
        binding.saveBtn.setOnClickListener {
            asActivity { vm, act ->
                sendVirualStep4(SendStep4Event(vm.backgroundCover, vm.backgroundChatMode))
            }
        }
        // The entries added depend on the saved mode. For example, in CUSTOM_MODE the first
        // callback gives [SIMPLE, IMMERSE, CUSTOM, CUSTOM_ADD] and the second gives [SIMPLE,
        // CUSTOM, CUSTOM_ADD]. In SIMPLE or IMMERSE mode the second callback adds nothing.
        asActivity { vm, _ ->

            if (vm.backgroundChatMode == BackgroundChatMode.SIMPLE_MODE.ordinal) {
                Utils.preAvatarOrCustom(vm.avatar, { //preAvatar

                    modeSelectList.add(
                        1, SelectItemBean(
                            AIBgModeItem(
                                mode = BackgroundChatMode.IMMERSE_MODE,
                                img = vm.avatar + "_back"
                            )
                        )
                    )
                }, { //custom

                })

            } else if (vm.backgroundChatMode == BackgroundChatMode.IMMERSE_MODE.ordinal) {

                Utils.preAvatarOrCustom(vm.avatar, { //preAvatar

                    modeSelectList.add(
                        1, SelectItemBean(
                            AIBgModeItem(
                                mode = BackgroundChatMode.IMMERSE_MODE,
                                img = vm.avatar + "_back"
                            )
                        )
                    )
                }, { //custom

                })
            } else if (vm.backgroundChatMode == BackgroundChatMode.CUSTOM_MODE.ordinal) {
                Utils.preAvatarOrCustom(vm.avatar, {
                    modeSelectList.add(
                        1, SelectItemBean(
                            AIBgModeItem(
                                mode = BackgroundChatMode.IMMERSE_MODE,
                                img = vm.avatar + "_back"
                            )
                        )
                    )

                    modeSelectList.add(
                        2, SelectItemBean(
                            AIBgModeItem(
                                mode = BackgroundChatMode.CUSTOM_MODE,
                                img = vm.backgroundCover
                            )
                        )
                    )
                }, {
                    modeSelectList.add(
                        1, SelectItemBean(
                            AIBgModeItem(
                                mode = BackgroundChatMode.CUSTOM_MODE,
                                img = vm.backgroundCover
                            )
                        )
                    )
                })
            }
            // Marks the first entry whose ordinal equals the saved mode. If no entry matches,
            // nothing starts selected.
            for (bean in modeSelectList) {
                if (bean.data!!.mode.ordinal == vm.backgroundChatMode) {
                    bean.isSelected = true
                    break
                }
            }
        }
        val rv = binding.rv
        rv.apply {
            this.adapter = modeListAdapter.apply {
                iClick = object : ModeListAdapter.IClick {
                    override fun onClick(bean: SelectItemBean<AIBgModeItem>) {
                        // Custom and immerse entries cast img to String before passing it to the
                        // preview. Any other mode opens the preview as SIMPLE_MODE with an empty
                        // path.
                        if (bean.data!!.mode == BackgroundChatMode.CUSTOM_MODE) {
                            VirtualAIChatPreviewBgActivity.start(
                                rv.context,
                                bean.data!!.img as String,
                                BackgroundChatMode.CUSTOM_MODE.ordinal
                            )
                        } else if (bean.data!!.mode == BackgroundChatMode.IMMERSE_MODE) {
                            VirtualAIChatPreviewBgActivity.start(
                                rv.context,
                                bean.data!!.img as String,
                                BackgroundChatMode.IMMERSE_MODE.ordinal
                            )
                        } else {
                            VirtualAIChatPreviewBgActivity.start(
                                rv.context,
                                "",
                                BackgroundChatMode.SIMPLE_MODE.ordinal
                            )
                        }
                    }

                    override fun openAlbum() {
                        // Users who fail the VIP check are sent to the benefits page instead of
                        // the album. onResume closes that page once the check passes.
                        if (!LoginCache.isVipCheckOr(true)) {
                            MemberBenefitActivity.start(requireContext(), EnumMember.VIP, 13, false, "虚拟人设")
                        } else {
                            checkPermission()
                        }
                    }
                }
            }
        }.let {
            // Runs after the adapter is attached, so the list built above is shown at once.
            modeListAdapter.setData(modeSelectList)
        }
    }

    override fun refreshUi() {}

    override fun onResume() {
        super.onResume()
        val tempArray: MutableList<SelectItemBean<AIBgModeItem>> = ArrayList()
        // Hands the adapter a new list holding the same items, so a refresh happens each time the
        // fragment resumes.
        modeListAdapter.list.forEach {
            tempArray.add(it)
        }
        modeListAdapter.setData(tempArray)

        // Closes a benefits page left open by openAlbum if the user became VIP while away.
        if (LoginCache.isVipCheckOr(true)) {
            ActivityManager.finishActivity(MemberBenefitActivity::class.java)
        }
    }

    /**
     * Explanation text for the storage and camera permissions requested through checkPermission.
     */
    override fun getPermissionDesc(): String =
        "读写外部存储及相机权限使用说明：\n用于拍照、设置头像、设置背景图片、上传图片备注、保存图片等场景"

    override fun onDestroy() {
        // Restores the two-entry starting list so later index-based inserts begin from [SIMPLE,
        // CUSTOM_ADD] again.
        modeSelectList = mutableListOf(
            SelectItemBean(AIBgModeItem(BackgroundChatMode.SIMPLE_MODE, R.drawable.icon_jjmask_bg)),
            SelectItemBean(AIBgModeItem(BackgroundChatMode.CUSTOM_ADD_MODE, null))
        )

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        // Cancels a pending copy so it cannot touch vm or the adapter after destroy.
        copyJob?.cancel()
        super.onDestroy()
    }


    /**
     * Opens the preview in CUSTOM_MODE for a picture chosen from the album.
     */
    fun setAlbumPath(albumPath: String) {
        VirtualAIChatPreviewBgActivity.start(
            context,
            albumPath,
            BackgroundChatMode.CUSTOM_MODE.ordinal
        )
    }

    /**
     * Holds only the latest copy. Each new event cancels the previous one.
     */
    private var copyJob: Job? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendVirualStep4(send: SendStep4Event) {
        // Cancels an earlier copy first, so a slower, older copy cannot overwrite a newer choice.
        copyJob?.cancel()
        if (send.mode == BackgroundChatMode.CUSTOM_MODE.ordinal) {
            copyJob = CoroutineScope(Dispatchers.Main).launch {
                // The copy goes to a fixed name in filesDir that keeps the source extension. For
                // example, "/x/pic.jpg" becomes ".../app_ttjz_virtualAIBackground.jpg".
                val path = FIleUtils.copyFromFile(
                    send.src,
                    MyApplication.app!!.filesDir.absolutePath + "/app_ttjz_virtualAIBackground." +
                            File(send.src).extension
                )
                asActivity { vm, act ->
                    vm.backgroundCover = path
                    vm.backgroundChatMode = BackgroundChatMode.CUSTOM_MODE.ordinal
                    // Reuses an existing custom entry and points it at the new path, so the list
                    // never holds two custom entries.
                    var hasCustom = false
                    modeSelectList.forEach {
                        if (it.data!!.mode == BackgroundChatMode.CUSTOM_MODE) {
                            it.data!!.img = path
                            it.isSelected = true
                            hasCustom = true
                        }
                    }
                    if (!hasCustom) {
                        // With only [SIMPLE, CUSTOM_ADD] the new entry goes to index 1. With an
                        // immerse entry, as in [SIMPLE, IMMERSE, CUSTOM_ADD], it goes to index 2,
                        // before CUSTOM_ADD.
                        var index = 2
                        if (modeSelectList.size == 2) {//只有两个啊
                            index = 1
                        }

                        modeSelectList.add(index, SelectItemBean(AIBgModeItem(BackgroundChatMode.CUSTOM_MODE, vm.backgroundCover)).apply {
                            isSelected = true
                        })
                    }
                    // Clears every other selection so only the custom entry stays marked.
                    modeSelectList.forEach {
                        if (it.data!!.mode != BackgroundChatMode.CUSTOM_MODE) {
                            it.isSelected = false
                        }
                    }
                    modeListAdapter.setData(modeSelectList)
                    // From role setting the result is posted as SendStep4EventV2 and the activity
                    // closes, with no upload.
                    if (isFormAIRoleSetting) {
                        EventBus.getDefault().post(
                            SendStep4EventV2(vm.backgroundCover, vm.backgroundChatMode)
                        )
                        act.finish()
                    }
                }
                // Runs after the asActivity block, so the upload sees the new cover and mode.
                if (!isFormAIRoleSetting) {
                    requestVmUpload()
                }
            }
        } else {
            // The other modes need no copy: the source is used as given and applied at once on the
            // main thread.
            asActivity { vm, act ->
                vm.backgroundCover = send.src
                vm.backgroundChatMode = send.mode
                modeSelectList.forEach {
                    // Matches by ordinal. SIMPLE keeps its mask drawable, and the other modes take
                    // the new source as their image.
                    if (it.data!!.mode.ordinal == send.mode) {
                        it.data!!.img =
                            if (send.mode == BackgroundChatMode.SIMPLE_MODE.ordinal) R.drawable.icon_jjmask_bg else send.src
                        it.isSelected = true
                    }
                }
                // Deselects every entry whose ordinal differs, leaving only the chosen one marked.
                modeSelectList.forEach {
                    if (it.data!!.mode.ordinal != send.mode) {
                        it.isSelected = false
                    }
                }
                modeListAdapter.setData(modeSelectList)
                if (!isFormAIRoleSetting) {
                    requestVmUpload()
                } else {
                    EventBus.getDefault().post(
                        SendStep4EventV2(vm.backgroundCover, vm.backgroundChatMode)
                    )
                    act.finish()
                }
            }
        }
    }

    /**
     * Asks vm to send the persona setting after the mode and cover have been written.
     */
    private fun requestVmUpload() {
        asActivity { vm, act ->
            vm.requestVirtualAISetting()
        }
    }

}
