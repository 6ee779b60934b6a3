/*
 * Hosts a four-step settings flow, showing one step fragment at a time in the container. Intent
 * extras written by start fill the shared VM, and every step fragment receives the
 * isFormAIRoleSetting flag in its arguments. Steps are swapped with replace, tagged by class name.
 * Back handling and album-result routing use those tags to find the step being shown. The activity
 * shows a toast and finishes when the VM's finishPageLD emits true.
 */
package com.raldador.ttjz.ui.chatsetting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.raldador.ttjz.base.BaseVMActivity
import com.raldador.ttjz.bean.BackgroundChatMode
import com.raldador.ttjz.bean.SEX
import com.raldador.ttjz.databinding.ActivityVirtualAiChatPersonaBinding
import com.raldador.ttjz.ui.chatsetting.fragments.VirtualSettingAIStep1Fragment
import com.raldador.ttjz.ui.chatsetting.fragments.VirtualSettingAIStep2Fragment
import com.raldador.ttjz.ui.chatsetting.fragments.VirtualSettingAIStep3Fragment
import com.raldador.ttjz.ui.chatsetting.fragments.VirtualSettingAIStep4Fragment
import com.raldador.ttjz.utils.ToastUtils

/**
 * 自定义AI搭档
 */
class VirtualAIChatPersonaSettingActivity :
    BaseVMActivity<ActivityVirtualAiChatPersonaBinding, VirtualVM>() {
    /**
     * When true, back leaves the activity directly instead of returning to the previous step.
     */
    private var isFormAIRoleSetting = false
    /**
     * Initial step from the intent; only the values 1 to 4 show a fragment.
     */
    private var step = 1

    companion object {
        /**
         * Does nothing when context is null. The sex and backgroundMode values travel as enum
         * ordinals, and the extra keys written here must match the ones read in initViews.
         */
        fun start(
            context: Context?,
            isFormAIRoleSetting: Boolean = false,
            step: Int = 1,
            sex: Int = SEX.MAN.ordinal,
            avatar: String = "",
            backgroundMode: Int = BackgroundChatMode.SIMPLE_MODE.ordinal,
            backgroundCover: String = "",
            personaType: String = "幽默高情商"
        ) {
            context?.let {
                val intent = Intent(it, VirtualAIChatPersonaSettingActivity::class.java)
                intent.putExtra("isFormAIRoleSetting", isFormAIRoleSetting)
                intent.putExtra("step", step)
                intent.putExtra("sex", sex)
                intent.putExtra("avatar", avatar)
                intent.putExtra("backgroundMode", backgroundMode)
                intent.putExtra("backgroundCover", backgroundCover)
                intent.putExtra("personaType", personaType)
                it.startActivity(intent)
            }
        }
    }

    /**
     * Each step fragment is created once in initViews, and the same instance is re-added whenever
     * its step is shown again.
     */
    lateinit var virtualSettingAIStep1Fragment: VirtualSettingAIStep1Fragment
    lateinit var virtualSettingAIStep2Fragment: VirtualSettingAIStep2Fragment
    lateinit var virtualSettingAIStep3Fragment: VirtualSettingAIStep3Fragment
    lateinit var virtualSettingAIStep4Fragment: VirtualSettingAIStep4Fragment

    override fun initViews() {
        isFormAIRoleSetting = intent.getBooleanExtra("isFormAIRoleSetting", false)
        step = intent.getIntExtra("step", 1)
        val intSex = intent.getIntExtra("sex", SEX.MAN.ordinal)
        // Converts the ordinal back to an enum value; any value matching none of MAN, WOMAN or
        // OTHER, such as -1, becomes EMPTY.
        vm.sex = when (intSex) {
            SEX.MAN.ordinal -> {
                SEX.MAN
            }
            SEX.WOMAN.ordinal -> {
                SEX.WOMAN
            }
            SEX.OTHER.ordinal -> {
                SEX.OTHER
            }
            else -> {
                SEX.EMPTY
            }
        }
        // Missing extras fall back to the same defaults that start uses.
        vm.avatar = intent.getStringExtra("avatar") ?: ""
        vm.backgroundCover = intent.getStringExtra("backgroundCover") ?: ""
        vm.personaType = intent.getStringExtra("personaType") ?: "幽默高情商"
        // The background mode stays as the raw ordinal Int rather than being converted to the
        // enum.
        vm.backgroundChatMode =
            intent.getIntExtra("backgroundMode", BackgroundChatMode.SIMPLE_MODE.ordinal)

        virtualSettingAIStep1Fragment = VirtualSettingAIStep1Fragment().apply {
            arguments = Bundle().apply {
                putBoolean("isFormAIRoleSetting", isFormAIRoleSetting)
            }
        }
        virtualSettingAIStep2Fragment = VirtualSettingAIStep2Fragment().apply {
            arguments = Bundle().apply {
                putBoolean("isFormAIRoleSetting", isFormAIRoleSetting)
            }
        }
        virtualSettingAIStep3Fragment = VirtualSettingAIStep3Fragment().apply {
            arguments = Bundle().apply {
                putBoolean("isFormAIRoleSetting", isFormAIRoleSetting)
            }
        }
        virtualSettingAIStep4Fragment = VirtualSettingAIStep4Fragment().apply {
            arguments = Bundle().apply {
                putBoolean("isFormAIRoleSetting", isFormAIRoleSetting)
            }
        }
        // A step outside 1..4 adds no fragment, so the container stays empty, although vm.step
        // still receives that value.
        when (step) {
            1 -> {
                switchStep1()
            }
            2 -> {
                switchStep2()
            }
            3 -> {
                switchStep3()
            }
            4 -> {
                switchStep4()
            }
        }
        vm.step = step
        // The observer is bound to this activity's lifecycle; an emitted false is ignored.
        vm.finishPageLD.observe(this) {
            if (it) {
                ToastUtils.show("保存成功")
                finish()
            }
        }
    }

    fun switchStep1() {
        replaceFragment(virtualSettingAIStep1Fragment, VirtualSettingAIStep1Fragment::class.java.name)
    }

    fun switchStep2() {
        replaceFragment(virtualSettingAIStep2Fragment, VirtualSettingAIStep2Fragment::class.java.name)
    }

    fun switchStep3() {
        replaceFragment(virtualSettingAIStep3Fragment, VirtualSettingAIStep3Fragment::class.java.name)
    }

    fun switchStep4() {
        replaceFragment(virtualSettingAIStep4Fragment, VirtualSettingAIStep4Fragment::class.java.name)
    }

    /**
     * commitAllowingStateLoss lets the switch go ahead even after the state has been saved, at the
     * risk of losing the change on restore. The class-name tag is what the findFragmentByTag
     * checks look for.
     */
    private fun replaceFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
            .replace(binding.container.id, fragment, tag)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commitAllowingStateLoss()
    }

    /**
     * Checks the step tags in order from 1 to 4. For example, back on step 3 shows step 2, and
     * back on step 1 leaves the activity. If no step tag is found, back does nothing.
     */
    override fun onBackPressed() {
        if (isFormAIRoleSetting) {
            super.onBackPressed()
            return
        }
        if (supportFragmentManager.findFragmentByTag(VirtualSettingAIStep1Fragment::class.java.name) != null) {
            super.onBackPressed()
            return
        }
        if (supportFragmentManager.findFragmentByTag(VirtualSettingAIStep2Fragment::class.java.name) != null) {
            switchStep1()
            return
        }
        if (supportFragmentManager.findFragmentByTag(VirtualSettingAIStep3Fragment::class.java.name) != null) {
            switchStep2()
            return
        }
        if (supportFragmentManager.findFragmentByTag(VirtualSettingAIStep4Fragment::class.java.name) != null) {
            switchStep3()
            return
        }
    }

    /**
     * Only the first path is used, and an empty list is ignored. The path goes to the step 2 or
     * step 4 fragment, whichever is showing; otherwise it is dropped.
     */
    fun selectAlbumForResult(path: ArrayList<String>) {
        if (path.isEmpty()) {
            return
        }
        path[0].let {
            if (supportFragmentManager.findFragmentByTag(VirtualSettingAIStep2Fragment::class.java.name) != null) {
                virtualSettingAIStep2Fragment.setAlbumPath(it)
            } else if (supportFragmentManager.findFragmentByTag(VirtualSettingAIStep4Fragment::class.java.name) != null) {
                virtualSettingAIStep4Fragment.setAlbumPath(it)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
