package com.raldador.ttjz.ui.chatsetting.fragments

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.raldador.ttjz.base.BaseViewModel
import com.raldador.ttjz.base.livedata.BaseVMFragment
import com.raldador.ttjz.ui.chatsetting.VirtualAIChatPersonaSettingActivity
import com.raldador.ttjz.ui.chatsetting.VirtualVM
import com.raldador.ttjz.utils.PicturePage
import com.raldador.ttjz.widget.PermissionDialog
import java.lang.ref.WeakReference

/**
 * One step of the persona setup. The choices live on the host's VirtualVM; an album pick goes back
 * to the host, which hands the path to the visible step.
 */
abstract class AbsVirualSettingFragment<B : ViewBinding, VM : BaseViewModel> : BaseVMFragment<B, VM>() {

    private var permissionDialog: WeakReference<PermissionDialog>? = null

    private val requestPermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (result.values.all { it }) openAlbum() else showPermissionDialog()
        }

    /**
     * Opened from the AI role settings to change this one step. Protected, so that the host's
     * `Step…Fragment().apply { … }` blocks read the host's own flag, not this still-empty one.
     */
    protected val isFormAIRoleSetting: Boolean
        get() = arguments?.getBoolean("isFormAIRoleSetting") ?: false

    /** Runs block with the host's choices while this step is attached to the setup screen. */
    fun asActivity(block: (VirtualVM, VirtualAIChatPersonaSettingActivity) -> Unit) {
        (activity as? VirtualAIChatPersonaSettingActivity)?.let { block(it.vm, it) }
    }

    open fun getPermissionDesc(): String = "读写外部存储权限使用说明：\n用于设置头像、设置背景图片"

    fun checkPermission() {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            VirtualSettingAIStep2Fragment.permissionsHighLevel
        } else {
            VirtualSettingAIStep2Fragment.permissions
        }
        if (permissions.all { ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED }) {
            openAlbum()
        } else {
            showPermissionDialog()
            requestPermissionsLauncher.launch(permissions)
        }
    }

    fun openAlbum() {
        permissionDialog?.get()?.dismiss()
        asActivity { _, act -> PicturePage().createSelectMaxNum(act) { act.selectAlbumForResult(it) } }
    }

    fun showPermissionDialog() {
        if (permissionDialog?.get()?.isShowing == true) return
        val dialog = PermissionDialog()
        dialog.arguments = Bundle().apply {
            putString("title", "允许访问你的相册")
            putString("content", getPermissionDesc())
        }
        permissionDialog = WeakReference(dialog)
        dialog.show(parentFragmentManager)
    }
}
