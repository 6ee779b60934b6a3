/*
 * Settings screen for password protection. It has a password switch, a system-lock switch and a
 * choice between checking at intervals or every time, and all three are saved in Configs. When a
 * password is already stored, opening the screen launches PasswordActivity with isSetPassword
 * false. The launcher callback then reads an integer "type" extra from the result to close the
 * screen, show the options group, hide it, or turn the password on. Turning on the system-password
 * switch goes through checkSystem, which saves true only when the device keyguard is secure.
 */
package com.raldador.ttjz.ui.password_setting

import android.app.Activity
import android.app.KeyguardManager
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.raldador.ttjz.base.BaseActivity
import com.raldador.ttjz.databinding.ActivityPasswordSettingBinding
import com.raldador.ttjz.ui.password.PasswordActivity
import com.raldador.ttjz.utils.Configs

class PasswordSettingActivity : BaseActivity() {
    private lateinit var binding: ActivityPasswordSettingBinding
    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>
    override fun getContentView(): View {
        binding = ActivityPasswordSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initCreate() {

        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "密码保护"
        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }

        // The launcher is registered here, before startPasswordActivity below calls launch.
        // Activity result launchers must be registered before the activity reaches STARTED.
        intentActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
                if (result != null && result.resultCode == Activity.RESULT_OK && result.data != null) {
                    // A missing extra defaults to 0, which closes the screen. For example, type 3
                    // checks the switch, shows the group and runs checkSystem, which may then
                    // switch the system password on.
                    when (result.data!!.getIntExtra("type", 0)) {
                        0 -> finish()
                        1 -> binding.group.visibility = View.VISIBLE
                        2 -> {
                            binding.group.visibility = View.GONE
                            binding.passwordSwitch.isChecked = false
                        }
                        3 -> {
                            binding.passwordSwitch.isChecked = true
                            binding.group.visibility = View.VISIBLE
                            checkSystem()
                        }
                    }
                }
            }
        // When a password is stored, the options group stays in its layout state until a result of
        // type 1 or 3 shows it.
        if (TextUtils.isEmpty(Configs.getInstance().decodeString("password"))) {
            binding.group.visibility = View.GONE
            binding.passwordSwitch.isChecked = false
        } else {
            startPasswordActivity(false)
            binding.passwordSwitch.isChecked = true
        }


        val decodeBool: Boolean = Configs.getInstance().decodeBool("isUserSystemPassword", false)
        binding.systemPasswordSwitch.isChecked = decodeBool

        /**
         * 设置验证方式
         */
        val boolean = Configs.getInstance().decodeBool("checkInterval", true)
        binding.intervalImg.isSelected = boolean
        binding.everyImg.isSelected = !boolean

        // The two rows exclude each other: each writes the flag and sets both images.
        binding.settingView3.setOnClickListener {
            clickOperate()
            Configs.getInstance().encode("checkInterval", true)
            binding.intervalImg.isSelected=true
            binding.everyImg.isSelected=false
        }
        binding.settingView4.setOnClickListener {
            clickOperate()
            Configs.getInstance().encode("checkInterval", false)
            binding.intervalImg.isSelected=false
            binding.everyImg.isSelected=true
        }

        /**
         * 设置密码
         */
        binding.passwordSwitch.setOnClickListener {
            clickOperate()
            // The switch acts on the stored password, not on isChecked. With no password it
            // launches set mode; otherwise it clears the password at once and hides the group.
            if (TextUtils.isEmpty(Configs.getInstance().decodeString("password"))) {
                startPasswordActivity(true)
            } else {
                Configs.getInstance().encode("password", "")
                binding.group.visibility = View.GONE
            }
        }
        binding.systemPasswordSwitch.setOnClickListener {
            clickOperate()
            // Turning off just saves false. Turning on goes to checkSystem, which may refuse and
            // uncheck the switch.
            if (Configs.getInstance().decodeBool("isUserSystemPassword", false)) {
                Configs.getInstance().encode("isUserSystemPassword", false)
            } else {
                checkSystem()
            }
        }

    }

    private fun checkSystem() {
        val systemService = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        // True when the device has a secure lock such as a PIN, pattern or password.
        val keyguardSecure = systemService.isKeyguardSecure

        if (keyguardSecure) {
            Configs.getInstance().encode("isUserSystemPassword", true)
            binding.systemPasswordSwitch.isChecked = true
        } else {
            // The message says no system password is set and asks the user to enable one in
            // Settings.
            showSnackBar(0, "您尚未设置系统密码，请前往”设置“中启用", null)
            Configs.getInstance().encode("isUserSystemPassword", false)
            binding.systemPasswordSwitch.isChecked = false
        }
    }

    /**
     * 密码
     */
    private fun startPasswordActivity(isSetPassword: Boolean) {
        val intent = Intent(this, PasswordActivity::class.java)
        // This screen sends true when no password is stored and false when one exists.
        intent.putExtra("isSetPassword", isSetPassword)
        intentActivityResultLauncher.launch(intent)
    }

}
