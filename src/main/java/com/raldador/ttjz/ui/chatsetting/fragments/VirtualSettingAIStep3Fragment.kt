/*
 * Third step of the AI persona setup flow, where the user picks a persona type. It embeds an
 * AiTypeSettingFragment as a child, passing it the current type from the view model that
 * asActivity supplies. Typed input flows back through onInput into vm.personaType, which sets
 * canNext and the next-button image. Back returns to step 2, and next advances to step 4 only when
 * a type is present.
 */
package com.raldador.ttjz.ui.chatsetting.fragments

import android.graphics.Color
import android.os.Bundle

import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseViewModel
import com.raldador.ttjz.databinding.FragmentVirtualSettingStep3Binding
import com.raldador.ttjz.ui.ActivityManager
import com.raldador.ttjz.ui.ai_role.AiTypeSettingFragment
import com.raldador.ttjz.ui.chatsetting.VirtualAIChatPersonaSettingActivity
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.utils.Utils

class VirtualSettingAIStep3Fragment : AbsVirualSettingFragment<FragmentVirtualSettingStep3Binding, BaseViewModel>() {
    var canNext: Boolean = false
    private lateinit var aiTypeSettingFragment: AiTypeSettingFragment
    override fun initViews() {
        binding.layoutTitle.ivBack.setImageResource(R.mipmap.icon_ttjz_speek_back)
        binding.layoutTitle.titleText.textSize=20f
        binding.layoutTitle.titleText.setTextColor(Color.parseColor("#4B9B81"))
        aiTypeSettingFragment = AiTypeSettingFragment().apply {
            // Arguments are set here, before the child is committed at the end of initViews.
            asActivity { vm, act->
                arguments=Bundle().apply {
                    putString("currentType", vm.personaType)
                    putBoolean("isGuide", true)
                }
            }
            onInput = {
                asActivity { vm, act->
                    vm.personaType = if (it.isNullOrEmpty()) "" else it
                    canNext = vm.personaType.isNotEmpty()
                    refreshNextBtn()
                }
            }
        }
        binding.layoutTitle.titleText.text = "我的人设"
        binding.layoutTitle.ivBack.setOnClickListener {
            asActivity { _, act->
                if (act is VirtualAIChatPersonaSettingActivity){
                    act.switchStep2()
                }
            }

        }
        binding.nextBtn.setOnClickListener {
            asActivity { _, act->
                if (act is VirtualAIChatPersonaSettingActivity){
                    // When canNext is false the tap does nothing and gives no feedback.
                    if (canNext) {
                        act.switchStep4()
                    }
                }
            }
        }
        asActivity { vm, act->
            Utils.preAvatarOrCustom(vm.avatar, {
                Utils.glideLoadImage(context, vm.avatar, binding.avatar)
            }, {
                Utils.glideLoadImage(context, vm.avatar, binding.avatar)
            })
            // Recomputed from any saved personaType, so returning to this step keeps next enabled
            // if a type was already chosen.
            canNext = vm.personaType.isNotEmpty()
            refreshNextBtn()
            if (act is VirtualAIChatPersonaSettingActivity) {
                //is chattype
            }


        }
        // Tagged with the child's class name, and committed even if state was already saved.
        childFragmentManager.beginTransaction().replace(binding.container.id, aiTypeSettingFragment, AiTypeSettingFragment::class.java.name).commitAllowingStateLoss()
    }

    override fun refreshUi() {
    }

    override fun onResume() {
        super.onResume()
        // On every resume, a true result from LoginCache.isVipCheckOr(true) finishes any open
        // MemberBenefitActivity.
        if (LoginCache.isVipCheckOr(true)) {
            ActivityManager.finishActivity(MemberBenefitActivity::class.java)
        }
    }

    /**
     * Must be called after each change to canNext, since the image is not updated otherwise.
     */
    fun refreshNextBtn() {
        if (canNext) {
            binding.nextBtn.setImageResource(R.mipmap.role_next_btn_enable)
        } else {
            binding.nextBtn.setImageResource(R.mipmap.role_next_btn_disenable)
        }
    }

}
