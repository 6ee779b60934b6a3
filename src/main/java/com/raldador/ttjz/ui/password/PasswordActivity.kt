/*
 * Shows a six-digit PIN screen that either sets a new app password or checks an entered one
 * against the stored "password" value. In check mode, when the stored "isUserSystemPassword" flag
 * is on, it can also accept the device's screen lock or biometrics. Each key press goes through
 * setNum or deleteNum, which edit passwordList; updatePasswordUI then mirrors the filled slots
 * onto the six indicator views in viewList. Every exit calls setResult with RESULT_OK and a "type"
 * extra: 1 for an unlock, 2 for backing out while setting, 3 for a newly saved password and 4
 * after a forget-password event. Only unlocks and saves also store "lastCheckTime".
 * registerForActivityResult has to be called before the activity reaches STARTED, so initView must
 * run during creation.
 */
package com.raldador.ttjz.ui.password

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.databinding.ActivityPasswordBinding
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.utils.RxBus
import rx.Subscription

class PasswordActivity : BasePresenterActivity<PasswordContract.MyPresenter, PasswordContract.MyView>(),
    PasswordContract.MyView {

    /**
     * Starts the system confirm-credential screen used on API 29 and below; an OK result counts as
     * an unlock of type 1.
     */
    private lateinit var mScreenLockResultLauncher: ActivityResultLauncher<Intent>
    // -1 marks an empty digit slot
    private var passwordList: ArrayList<Int> = arrayListOf(-1, -1, -1, -1, -1, -1)
    /**
     * Holds the first entry while setting a password; null or empty means the first entry is still
     * awaited.
     */
    private var firstPassword: String? = null
    /**
     * Read from the "isSetPassword" extra. It picks set or check mode and decides whether back or
     * the arrow can leave.
     */
    private var isSetPassword: Boolean = false
    /**
     * Subscription to ForgetPasswordEvent, released in onDestroy.
     */
    private var subscription: Subscription? = null
    private lateinit var binding: ActivityPasswordBinding

    /**
     * Indicator views in the same order as passwordList slots.
     */
    private lateinit var viewList: ArrayList<View>

    override fun getContentView(): View {
        binding = ActivityPasswordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {

        mScreenLockResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { activityResult ->
            when (activityResult.resultCode) {

                Activity.RESULT_OK -> {
                    Configs.getInstance().encode("lastCheckTime", System.currentTimeMillis())
                    val intent = Intent()
                    intent.putExtra("type", 1)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
            // Runs for every result code, cancel included, and clears the flag that
            // showScreenLockPwd set before launching.
            MyApplication.Companion.setPassword(false)
        }

        passwordList = arrayListOf(-1, -1, -1, -1, -1, -1)
        viewList = arrayListOf(binding.password1, binding.password2, binding.password3,
            binding.password4, binding.password5, binding.password6)
        updatePasswordUI()


        // Falls back to the field's current value, false, when the extra is missing.
        isSetPassword = intent.getBooleanExtra("isSetPassword", isSetPassword)

        // The back arrow is shown only in set mode, since close() does nothing in check mode.
        binding.layoutTitle.backImg.isVisible = isSetPassword


        if (isSetPassword) {
            binding.notice.text = "请设置密码"
        } else {
            // If the system prompt is cancelled or fails, the keypad below stays usable as the
            // fallback.
            if (Configs.getInstance().decodeBool("isUserSystemPassword", false)) {
                checkSystem()
            }
            binding.notice.text = "请输入密码"
        }

        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            close()
        }
        // The forget button is offered only to users who are not visitors.
        binding.ivForget.isVisible = !LoginCache.isVisitor()
        binding.ivForget.setOnClickListener {
            clickOperate()
            startActivity(Intent(this, LockLoginActivity::class.java))
        }
        binding.passwordKeyboard.password0.setOnClickListener {
            clickOperate()
            setNum(0)
        }
        binding.passwordKeyboard.password1.setOnClickListener {
            clickOperate()
            setNum(1)
        }
        binding.passwordKeyboard.password2.setOnClickListener {
            clickOperate()
            setNum(2)
        }
        binding.passwordKeyboard.password3.setOnClickListener {
            clickOperate()
            setNum(3)
        }
        binding.passwordKeyboard.password4.setOnClickListener {
            clickOperate()
            setNum(4)
        }
        binding.passwordKeyboard.password5.setOnClickListener {
            clickOperate()
            setNum(5)
        }
        binding.passwordKeyboard.password6.setOnClickListener {
            clickOperate()
            setNum(6)
        }
        binding.passwordKeyboard.password7.setOnClickListener {
            clickOperate()
            setNum(7)
        }
        binding.passwordKeyboard.password8.setOnClickListener {
            clickOperate()
            setNum(8)
        }
        binding.passwordKeyboard.password9.setOnClickListener {
            clickOperate()
            setNum(9)
        }
        binding.passwordKeyboard.deleteImg.setOnClickListener {
            clickOperate()
            deleteNum()
        }

        // A forget-password event clears the stored password and returns type 4 to the caller.
        subscription = RxBus.getDefault().onSubscribe(
            RxBus.getDefault().toObservable<ForgetPasswordEvent>(
                ForgetPasswordEvent::class.java), that@{
            PasswordHelper.clearPassword()
            val intent = Intent()
            intent.putExtra("type", 4)
            setResult(Activity.RESULT_OK, intent)
            finish()
        })
    }

    /**
     * Finds the first empty slot and clears the one before it. For [3,7,-1,-1,-1,-1], index is 2,
     * so slot 1 is emptied. With no digits entered, index is 0 and nothing changes.
     */
    private fun deleteNum() {
        var index = 0
        for (i in passwordList.indices) {
            if (passwordList[i] < 0) {
                index = i
                break
            }
        }
        if (index > 0)
            passwordList[index - 1] = -1
        updatePasswordUI()
    }

    private fun setNum(num: Int) {
        // Fills the first empty slot, and index records which slot it was. The sixth digit lands
        // in slot 5, so index 5 is the signal that the entry is complete.
        var index = 5
        for (i in passwordList.indices) {
            if (passwordList[i] < 0) {
                passwordList[i] = num
                index = i
                break
            }
        }

        var password: String
        // First complete entry in set mode: it is stored and the keypad is cleared for the
        // confirmation entry.
        if (index >= 5 && isSetPassword && TextUtils.isEmpty(
                firstPassword
            )
        ) {
            password = ""
            // Concatenates the digits, so [1,2,3,4,5,6] becomes "123456". No -1 can appear here
            // because index 5 means every slot is filled.
            passwordList.forEach {
                password += it
            }
            firstPassword = password
            binding.notice.text = "请再次输入密码"
            // The list is replaced rather than edited, and the updatePasswordUI call at the end
            // clears the indicators.
            passwordList = arrayListOf(-1, -1, -1, -1, -1, -1)
        } else if (index >= 5 && isSetPassword && !TextUtils.isEmpty(
                firstPassword
            )
        ) {
            password = ""
            passwordList.forEach {
                password += it
            }
            // A matching confirmation saves the password and stamps the check time before
            // returning type 3.
            if (password == firstPassword) {
                Configs.getInstance().encode("password", password)
                Configs.getInstance().encode("lastCheckTime", System.currentTimeMillis())
                val intent = Intent()
                intent.putExtra("type", 3)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                showSnackBar(0, "哎呀，两次密码不一样呢~")
                binding.notice.text = "请设置密码吧！"
                // A mismatch discards both entries, so setting starts over from the first one.
                firstPassword = null
                passwordList = arrayListOf(-1, -1, -1, -1, -1, -1)
            }
        } else if (index >= 5 && !isSetPassword) {
            password = ""
            passwordList.forEach {
                password += it
            }
            // Check mode compares the entry with the stored "password" string. A wrong entry only
            // clears the keypad, with no limit on attempts.
            if (password == Configs.getInstance().decodeString("password")) {
                Configs.getInstance().encode("lastCheckTime", System.currentTimeMillis())
                val intent = Intent()
                intent.putExtra("type", 1)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                showSnackBar(0, "哎呀，密码错误~")
                passwordList = arrayListOf(-1, -1, -1, -1, -1, -1)
            }
        }
        // Runs on every path, including after finish(), so the indicators always match
        // passwordList.
        updatePasswordUI()
    }

    private fun updatePasswordUI() {
        passwordList.forEachIndexed { i, value ->
            run {
                // Guards against viewList being shorter than passwordList.
                if (viewList.size > i)
                    viewList[i].isSelected = passwordList[i] >= 0
            }
        }
    }

    private fun checkSystem() {
        val keyLockMgr = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // Without a secure keyguard no system prompt is shown and only the keypad is used.
        if (keyLockMgr.isKeyguardSecure) {
            val manager = BiometricManager.from(this)
            when {

                // On API 29 and below the confirm-credential intent is used, because the androidx
                // BiometricPrompt accepts DEVICE_CREDENTIAL alone only from API 30.
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q -> {
                    showScreenLockPwd()
                }
                // Enrolled weak biometrics get the fingerprint prompt; otherwise the device
                // credential prompt is shown.
                manager.canAuthenticate(BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS -> {
                    showFingerVerify()
                }
                else -> {
                    showDeviceLockVerify()
                }
            }
        }
    }

    private fun showScreenLockPwd() {
        val km = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // KeyguardManager returns null here when no secure lock is set, which leads to the
        // snackbar branch.
        val intent = km.createConfirmDeviceCredentialIntent("锁屏暗码", "请输入锁屏暗码验证您的身份")
        if (intent != null) {
            // The flag is set before launching and cleared in the launcher callback whatever the
            // result.
            MyApplication.Companion.setPassword(true)
            mScreenLockResultLauncher.launch(intent)
        } else {
            showSnackBar(0, "当前设备暂未设置锁屏暗码")
        }
    }

    private fun showDeviceLockVerify() {
        val mBiometricPrompt = BiometricPrompt(this, ContextCompat.getMainExecutor(this),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    Configs.getInstance().encode("lastCheckTime", System.currentTimeMillis())
                    val intent = Intent()
                    intent.putExtra("type", 1)
                    setResult(Activity.RESULT_OK, intent)
                    this@PasswordActivity.finish()
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // Errors from the negative button and those with an empty message are not
                    // shown.
                    if (errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON && errString.toString().isNotEmpty()
                    ) {
                        showSnackBar(0, errString.toString())
                    }
                }
            })
        // No negative button text is set, because the androidx library rejects one when
        // DEVICE_CREDENTIAL is allowed.
        val mPromptInfo: BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
            .setAllowedAuthenticators(DEVICE_CREDENTIAL)
            .setTitle("锁屏密码")
            .setConfirmationRequired(true)
            .setSubtitle("请输入锁屏密码验证您的身份")
            .build()
        mBiometricPrompt.authenticate(mPromptInfo)
    }

    private fun showFingerVerify() {
        val mBiometricPrompt = BiometricPrompt(this, ContextCompat.getMainExecutor(this),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    Configs.getInstance().encode("lastCheckTime", System.currentTimeMillis())
                    val intent = Intent()
                    intent.putExtra("type", 1)
                    setResult(Activity.RESULT_OK, intent)
                    this@PasswordActivity.finish()
                }

                // Errors are ignored, leaving the user on the keypad.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                }
            })
        // A prompt limited to biometrics requires negative button text, set below.
        val mPromptInfo: BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
            .setAllowedAuthenticators(BIOMETRIC_WEAK)
            .setTitle("指纹解锁")
            .setConfirmationRequired(true)
            .setSubtitle("请使用您的指纹进行解锁")
            .setNegativeButtonText("取消识别")
            .build()
        mBiometricPrompt.authenticate(mPromptInfo)
    }

    /**
     * In check mode back does nothing, since close() acts only in set mode.
     */
    override fun onBackPressed() {
        close()
    }

    private fun close() {
        if (isSetPassword) {
            val intent = Intent()
            intent.putExtra("type", 2)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun setPresenter(): PasswordContract.MyPresenter {
        return PasswordPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes so the event handler cannot call finish() on a destroyed activity.
        subscription?.apply {
            if (!isUnsubscribed) {
                unsubscribe()
            }
        }
    }
}
