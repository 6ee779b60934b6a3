/*
 * Lets the user pick a role name from a three-column grid of preset names or type a custom one, in
 * a dialog anchored to the bottom. Confirming takes the typed text while the text field is
 * visible, otherwise the grid adapter's current name; an empty result shows a toast and keeps the
 * dialog open, a non-empty one closes it first and then passes the name on.
 */
package com.raldador.ttjz.ui.ai_role

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.drake.softinput.setWindowSoftInput
import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.LayoutRoleYourNameBinding
import com.raldador.ttjz.utils.ToastUtils
import com.raldador.ttjz.widget.BaseDialogFragment

class RoleYourNameDialog(
    private val curRoleName: String?,
    private val roleList: List<String>,
    private val mSubmitListener: (name: String) -> Unit
) :
    BaseDialogFragment<LayoutRoleYourNameBinding>() {

    // Only the framework calls this, to rebuild the shown dialog, which then closes at once.
    constructor() : this(null, emptyList(), {})
    override val closesWhenRebuilt = true

    private lateinit var mAdapter: RoleYourNameAdapter

    override fun getInflate(): (LayoutInflater) -> LayoutRoleYourNameBinding =
        LayoutRoleYourNameBinding::inflate

    override fun init() {
        binding.ivClose.setOnClickListener { dismiss() }
        gravity = Gravity.BOTTOM
        windowAnimations = R.style.dialog_anim_bottom_up
        setWindowSoftInput(binding.etInput)
        // INVISIBLE rather than GONE keeps the field's space, so the grid does not move when the
        // adapter toggles it.
        mAdapter = RoleYourNameAdapter(requireActivity()) { _, showInput ->
            binding.etInput.visibility = if (showInput) View.VISIBLE else View.INVISIBLE
        }
        mAdapter.setDataList(roleList, curRoleName)
        binding.recycler.adapter = mAdapter
        binding.recycler.layoutManager = GridLayoutManager(requireContext, 3)

        // A current name missing from the preset list counts as custom: with list Mom, Dad and
        // current name Ada, the field is filled and shown; with Mom or null it stays hidden.
        if (!curRoleName.isNullOrEmpty() && !roleList.contains(curRoleName)) {
            binding.etInput.setText(curRoleName)
            binding.etInput.visibility = View.VISIBLE
        } else {
            binding.etInput.visibility = View.INVISIBLE
        }

        //确定
        binding.btn.setOnClickListener {
            val result =
                if (binding.etInput.visibility == View.VISIBLE)
                    binding.etInput.text.toString()
                else mAdapter.getCurName()

            if (result.isNullOrEmpty()) {
                ToastUtils.show("名字不能为空")
            } else {
                dismiss()
                mSubmitListener.invoke(result)
            }
        }

    }

    override fun setListeners() {

    }

    override fun onClick(v: View?) {
    }

}
