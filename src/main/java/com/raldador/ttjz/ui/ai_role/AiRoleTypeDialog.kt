/*
 * Shows a bottom dialog that hosts an AiTypeSettingFragment and passes it the current type under
 * the "currentType" argument. Confirming dismisses the dialog, then reports the fragment's
 * getRoleType result through updateRoleType.
 */
package com.raldador.ttjz.ui.ai_role

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.LayoutAiRoleTypeBinding
import com.raldador.ttjz.widget.BaseDialogFragment

class AiRoleTypeDialog(var currentType: String) : BaseDialogFragment<LayoutAiRoleTypeBinding>() {
    // Only the framework calls this, to rebuild the shown dialog, which then closes at once.
    constructor() : this("")
    override val closesWhenRebuilt = true

    private lateinit var aiTypeSetting: AiTypeSettingFragment

    var updateRoleType: ((String) -> Unit)? = null

    override fun getInflate(): (LayoutInflater) -> LayoutAiRoleTypeBinding = LayoutAiRoleTypeBinding::inflate


    override fun setListeners() {

    }

    override fun init() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // The gravity and animation are set here in init rather than in the constructor.
        gravity = Gravity.BOTTOM
        windowAnimations = R.style.dialog_anim_bottom_up
        binding.addText.setOnClickListener {
            clickOperate()
            dismiss()
            // This runs after dismiss. If updateRoleType is null, the choice is not reported
            // anywhere.
            updateRoleType?.invoke(aiTypeSetting.getRoleType())
        }
        // A new fragment is built on every init and replaces whatever the container holds, under
        // its class-name tag.
        aiTypeSetting = AiTypeSettingFragment()
        aiTypeSetting.apply {
            arguments = Bundle().apply {
                putString("currentType", currentType)
            }
        }
        // commitAllowingStateLoss lets the transaction go through even after state has been saved.
        childFragmentManager.beginTransaction()
            .replace(
                binding.fragmentContainer.id,
                aiTypeSetting,
                AiTypeSettingFragment::class.java.name
            )
            .commitAllowingStateLoss()


    }

    override fun onClick(v: View) {

    }

}
