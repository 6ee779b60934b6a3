package com.raldador.ttjz.ui.chatsetting.fragments

import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseViewModel
import com.raldador.ttjz.bean.SEX
import com.raldador.ttjz.databinding.FragmentVirtualSettingStep1Binding

/**
 * Step 1: the AI partner's sex. Next leads to the avatars of that sex once one is chosen.
 */
class VirtualSettingAIStep1Fragment : AbsVirualSettingFragment<FragmentVirtualSettingStep1Binding, BaseViewModel>() {

    override fun initViews() {
        binding.nanContainer.setOnClickListener { selectSex(SEX.MAN) }
        binding.nvContainer.setOnClickListener { selectSex(SEX.WOMAN) }
        binding.otherContainer.setOnClickListener { selectSex(SEX.OTHER) }
        binding.nextBtn.setOnClickListener {
            asActivity { vm, act ->
                if (vm.sex != SEX.EMPTY) act.switchStep2()
            }
        }
        refreshUi()
    }

    private fun selectSex(sex: SEX) {
        asActivity { vm, _ -> vm.sex = sex }
        refreshUi()
    }

    /** Marks the chosen sex and lights Next once there is one. */
    override fun refreshUi() {
        asActivity { vm, _ ->
            binding.nanContainer.isSelected = vm.sex == SEX.MAN
            binding.nvContainer.isSelected = vm.sex == SEX.WOMAN
            binding.otherContainer.isSelected = vm.sex == SEX.OTHER
            binding.nextBtn.setImageResource(
                if (vm.sex == SEX.EMPTY) R.mipmap.role_next_btn_disenable else R.mipmap.role_next_btn_enable
            )
        }
    }
}
