/*
 * Drives a bottom dialog in which the user types a phone number on an on-screen keypad, requests
 * an SMS code, then enters a four-digit code whose last digit starts login or binding at once.
 * Keypad taps go through addNumber and deleteNumber to the phone or code buffer, chosen by
 * isPhone, and each change rewrites the views from those buffers. Network callbacks post their
 * outcome to sendCodeLD or loginLD instead of touching views; the observers registered in init
 * switch stage, show toasts or invoke onLoginSuccess and onLoginFailed. A clipboard listener
 * offers a copied four-digit code as a tap-to-fill chip, and onDestroyView cancels the countdown
 * and unregisters that listener.
 */
package com.raldador.ttjz.widget

import android.content.ClipboardManager
import android.content.Context
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.raldador.ttjz.R
import com.raldador.ttjz.base.InitAndLoginPresenter
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.bean.UpdateInfo
import com.raldador.ttjz.databinding.LayoutPhoneLoginDialogBinding
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.ToastUtils

/**
 * 手机登录
 */
class PhoneLoginDialog(private var isBind: Boolean = true) : BaseDialogFragment<LayoutPhoneLoginDialogBinding>() {

    // Rebuilt by the framework through the default isBind, it would bind on the login screens and
    // report to no one: it closes at once.
    override val closesWhenRebuilt = true

    /**
     * Called with 0 once loginLD delivers an empty or null message; the setters return the dialog
     * so calls can be chained.
     */
    var onLoginSuccess: ((Int) -> Unit)? = null
    fun setOnLoginSuccess(onLoginSuccess: (Int) -> Unit) = apply { this.onLoginSuccess = onLoginSuccess }
    /**
     * Receives 17011 with the LoginInfo that came back when it belongs to a different stored user,
     * or with null when bind itself failed with 17011.
     */
    var onLoginFailed: ((Pair<Int, LoginInfo?>) -> Unit)? = null
    fun setOnLoginFailed(onLoginFailed: (Pair<Int, LoginInfo?>) -> Unit) = apply { this.onLoginFailed = onLoginFailed }
    var countDownTimer: CountDownTimer? = null
    /**
     * Time of the last sendCode attempt, used by requestCode to enforce a five-second gap.
     */
    private var requestTime: Long = 0

    /**
     * Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits.
     */
    private val phoneRegex = "^1(3|4|5|6|7|8|9)\\d{9}$"
    private val codeRegex = "^\\d{4}$"

    /**
     * True while the phone number is being typed, false once a code was sent; it routes keypad
     * input and gates the clipboard listener.
     */
    private var isPhone = true
    /**
     * phone and code are the source of truth; the edit field and the four code cells are always
     * rewritten from them, never read back.
     */
    private var phone = ""
    private var code = ""
    private var waitSeconds = 59
    private var clipboardManager: ClipboardManager? = null
    private var primaryClipListener: ClipboardManager.OnPrimaryClipChangedListener? = null

    override fun getInflate(): (LayoutInflater) -> LayoutPhoneLoginDialogBinding = { LayoutPhoneLoginDialogBinding.inflate(it) }

    protected override fun init() {
        setGravity(Gravity.BOTTOM)
        setCanceledOnTouchOutside(false)
        setWindowAnimations(R.style.dialog_anim_bottom_up)

        binding.num0.setOnClickListener { addNumber("0") }
        binding.num1.setOnClickListener { addNumber("1") }
        binding.num2.setOnClickListener { addNumber("2") }
        binding.num3.setOnClickListener { addNumber("3") }
        binding.num4.setOnClickListener { addNumber("4") }
        binding.num5.setOnClickListener { addNumber("5") }
        binding.num6.setOnClickListener { addNumber("6") }
        binding.num7.setOnClickListener { addNumber("7") }
        binding.num8.setOnClickListener { addNumber("8") }
        binding.num9.setOnClickListener { addNumber("9") }
        binding.deleteImg.setOnClickListener { deleteNumber() }

        // Every init starts in the phone stage, whatever state the fields held before.
        isPhone = true
        binding.phoneGroup.visibility = View.VISIBLE
        binding.codeGroup.visibility = View.GONE
        binding.codeTv.visibility = View.GONE
        binding.title.text = "请输入手机号"
        binding.timeText.text = "获取验证码"
        hideSoftKeyboard()

        binding.phoneEdit.requestFocus()

        // 复制验证码
        val clipboard = requireActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager = clipboard
        // Only acts in the code stage, and only when the newest clip's text is exactly four
        // digits; anything else leaves the chip as it was.
        val listener = ClipboardManager.OnPrimaryClipChangedListener {
            val clip = clipboard.primaryClip
            if (!isPhone && clip != null && clip.itemCount > 0) {
                val itemAt = clip.getItemAt(0)  // 获取最新的一条数据内容
                val pasteText: CharSequence? = itemAt.text
                // 判断是否是验证码
                if (pasteText != null && codeRegex.toRegex().matches(pasteText)) {
                    binding.codeTv.text = pasteText
                    binding.codeTv.visibility = View.VISIBLE
                }
            }
        }
        clipboard.addPrimaryClipChangedListener(listener)
        primaryClipListener = listener

        // An empty listener makes clickView clickable, so taps on it are consumed and do nothing.
        binding.clickView.setOnClickListener { }

        // Feeds the chip text into whichever buffer is active; addCode appends and keeps only four
        // digits, so with code "12" and chip "3456" the buffer becomes "1234", and showCode then
        // starts login.
        binding.codeTv.setOnClickListener {
            binding.codeTv.visibility = View.GONE
            if (isPhone) {
                addPhone(binding.codeTv.text.toString())
            } else {
                addCode(binding.codeTv.text.toString())
            }
        }

        binding.nextText.setOnClickListener { requestCode() }

        // countDownSum starts at waitSeconds and drops to 0 only in onFinish, so this resend works
        // only after a full countdown has ended.
        binding.timeText.setOnClickListener {
            // 倒计时结束走这里，重新发送验证码
            if (countDownSum <= 0) {
                requestCode()
            }
        }

        // An empty string marks success and moves to the code stage with a cleared buffer and a
        // fresh countdown; any other string is an error message to show.
        sendCodeLD.observe(this) { code ->
            if (code.isNullOrEmpty()) {
                isPhone = false
                binding.phoneGroup.visibility = View.GONE
                binding.codeGroup.visibility = View.VISIBLE
                binding.codeTv.visibility = View.GONE
                binding.timeText.text = "获取验证码"
                binding.title.text = "输入验证码"
                this.code = ""
                showCode("")
                countDownTimer(waitSeconds)
                ToastUtils.show("验证码发送成功")
            } else {
                ToastUtils.show(code)
            }
        }

        // The pair's first element is empty or null on success, "17011" for an account conflict,
        // and otherwise an error message, after which the typed code is cleared for re-entry.
        loginLD.observe(this) { pair ->
            if (pair.first.isNullOrEmpty()) {
                onLoginSuccess?.invoke(0)
            } else {
                // On a conflict the dialog does not dismiss itself; the caller decides through
                // onLoginFailed.
                if (pair.first == "17011") {
                    onLoginFailed?.invoke(Pair(17011, pair.second))
                } else {
                    this.code = ""
                    showCode("")
                    ToastUtils.show(pair.first)
                }
            }
        }

        binding.closeImg.setOnClickListener { dismiss() }
    }

    private fun hideSoftKeyboard() {
        val imm = (requireContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        imm.hideSoftInputFromWindow(binding.phoneEdit.windowToken, 0)
    }

    override fun onClick(v: View?) {
    }

    override fun setListeners() {

    }

    val sendCodeLD: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    /**
     * 发送验证码
     */
    private fun requestCode() {
        // Stops before any request when the buffer does not match phoneRegex, for example when it
        // has fewer than 11 digits.
        if (!phoneRegex.toRegex().matches(phone)) {
            ToastUtils.show("请输入正确的手机号")
            return
        }

        // requestTime is set before the request, so failed sends also block another try for five
        // seconds.
        if (System.currentTimeMillis() - requestTime < 5_000) {
            ToastUtils.show("验证码已发送，请稍等")
            return
        }
        requestTime = System.currentTimeMillis()

        // postValue hands the result to the main thread, so the observer in init can update views
        // whatever thread this callback runs on.
        HttpMethods.getInstance(1).sendCode(phone, object : RequestListener<Any> {
            override fun onSuccess(t: Any?) {
                sendCodeLD.postValue("")
            }

            override fun onError(e: RequestException?) {
                if (e != null && !e.errorMsg.isNullOrEmpty()) {
                    sendCodeLD.postValue(e.errorMsg)
                } else {
                    sendCodeLD.postValue("网络异常，请稍后再试")
                }
            }
        })
    }

    val loginLD: MutableLiveData<Pair<String?, LoginInfo?>> by lazy {
        MutableLiveData()
    }

    /**
     * 绑定或登录
     */
    private fun doLoginOrBind() {
        // Both buffers are checked again even though showCode calls this only with four digits, so
        // the phone must still be valid at this point.
        if (!phoneRegex.toRegex().matches(phone)) {
            ToastUtils.show("请输入正确的手机号")
            return
        }
        if (!codeRegex.toRegex().matches(code)) {
            ToastUtils.show("请输入正确的验证码")
            return
        }

        // The catch covers only exceptions thrown while issuing the request; later failures arrive
        // through onError.
        try {

            // isBind picks bind or login; both pass 11, the same value that onLoginOrBindSuccess
            // stores as loginType.
            if (!isBind) {
                HttpMethods.getInstance(1).login(
                    11,
                    object : RequestListener<LoginInfo> {
                        override fun onSuccess(t: LoginInfo?) {
                            onLoginOrBindSuccess(t)
                        }

                        override fun onError(e: RequestException?) {
                            if (e != null && !e.errorMsg.isNullOrEmpty()) {
                                loginLD.postValue(Pair(e.errorMsg, null))
                            } else {
                                loginLD.postValue(Pair("网络异常，请稍后再试", null))
                            }
                        }
                    },
                    code,
                    phone
                )
            } else {
                HttpMethods.getInstance(1).bind(
                    11,
                    object : RequestListener<LoginInfo> {
                        override fun onSuccess(t: LoginInfo?) {
                            onLoginOrBindSuccess(t)
                        }

                        override fun onError(e: RequestException?) {
                            // Bind error code 17011 becomes the "17011" marker with null info,
                            // which the loginLD observer routes to onLoginFailed.
                            if (e != null && e.code == 17011) {
                                loginLD.postValue(Pair("17011", null))
                            } else {
                                if (e != null && !e.errorMsg.isNullOrEmpty()) {
                                    loginLD.postValue(Pair(e.errorMsg, null))
                                } else {
                                    loginLD.postValue(Pair("网络异常，请稍后再试", null))
                                }
                            }
                        }
                    },
                    code,
                    phone
                )
            }

        } catch (e: Exception) {
            loginLD.postValue(Pair(e.message, null))
        }
    }

    /**
     * Compares the stored userId, -1 when none is stored, with the returned one; with 42 stored
     * and 7 returned it posts "17011" and skips saving. A null result with a stored id also counts
     * as a mismatch.
     */
    private fun onLoginOrBindSuccess(t: LoginInfo?) {
        val userId = Configs.getInstance().decodeInt("userId", -1)
        if (userId != -1 && t?.userId != userId) {
            loginLD.postValue(Pair("17011", t))
        } else {
            // With no stored id and a null result nothing is saved, yet the category query still
            // runs and success is posted.
            if (t != null) {
                MyApplication.getApp()?.setAlreadyLogin(true)
                Configs.getInstance().encode("userId", t.userId)
                Configs.getInstance().encode("ttjz_accessToken", t.accessToken)
                Configs.getInstance().encode("ttjz_refreshToken", t.refreshToken)
                Configs.getInstance().encode("loginType", 11)
                Configs.getInstance().encode("loginInfo", t)
                Configs.getInstance().encode("pet", t.pet)
                // Broadcast after every value is stored, so subscribers can read the new tokens
                // from Configs.
                RxBus.getDefault().post(t)
            }
            // Every listener callback is empty, so the outcome of this query has no effect on the
            // dialog.
            InitAndLoginPresenter.queryUserCategory(
                AppDatabase.getDatabase(),
                object : InitAndLoginPresenter.InitAndLoginListener {

                    override fun setUpdateInfo(
                        updateInfo: UpdateInfo?,
                        type: Int,
                        loginType: Int
                    ) {

                    }

                    override fun loginError(e: RequestException?) {

                    }

                    override fun getSuccess() {

                    }

                    override fun loginSuccess() {

                    }
                })

            // Success is posted straight away, without waiting for queryUserCategory to report
            // back.
            loginLD.postValue(Pair("", null))
        }
    }

    private fun addNumber(number: String) {
        if (isPhone) addPhone(number) else addCode(number)
    }

    private fun deleteNumber() {
        if (isPhone) deletePhone() else deleteCode()
    }

    /**
     * Extra digits beyond 11 are dropped, and the cursor is moved to the end after each rewrite.
     */
    private fun addPhone(number: String) {
        phone += number
        if (phone.length > 11) {
            phone = phone.substring(0, 11)
        }
        binding.phoneEdit.setText(phone)
        binding.phoneEdit.setSelection(binding.phoneEdit.text.length)
    }

    private fun deletePhone() {
        if (phone.isNotEmpty()) {
            phone = phone.dropLast(1)
        }
        binding.phoneEdit.setText(phone)
        binding.phoneEdit.setSelection(binding.phoneEdit.text.length)
    }

    /**
     * Returns early once four digits are held, so further taps cannot trigger a second login.
     */
    private fun addCode(number: String) {
        if (code.length >= 4) return
        code += number
        if (code.length > 4) {
            code = code.substring(0, 4)
        }
        showCode(code)
    }

    private fun deleteCode() {
        if (code.isNotEmpty()) {
            code = code.dropLast(1)
        }
        showCode(code)
    }

    /**
     * Puts the "|" cursor in the first empty cell: "12" shows "1", "2", "|" and an empty cell.
     */
    private fun showCode(code: String) {
        when (code.length) {
            0 -> showCodeView("|", "", "", "")
            1 -> showCodeView(code, "|", "", "")
            2 -> showCodeView(code[0].toString(), code[1].toString(), "|", "")
            3 -> showCodeView(code[0].toString(), code[1].toString(), code[2].toString(), "|")
            4 -> showCodeView(
                code[0].toString(),
                code[1].toString(),
                code[2].toString(),
                code[3].toString()
            )
        }

        // Reaching four digits, by typing or by the clipboard chip, is what submits the code.
        if (code.length >= 4) {
            doLoginOrBind()
        }
    }

    /**
     * Any non-empty cell, the cursor included, is marked selected; the cursor is drawn in grey and
     * digits in black.
     */
    private fun showCodeView(code1: String, code2: String, code3: String, code4: String) {

        binding.codeText1.apply {
            text = code1
            isSelected = code1.isNotEmpty()
            setTextColor(
                ContextCompat.getColor(
                    requireContext,
                    if (code1 == "|") R.color.grey_666 else R.color.black_333
                )
            )
        }
        binding.codeText2.apply {
            text = code2
            isSelected = code2.isNotEmpty()
            setTextColor(
                ContextCompat.getColor(
                    requireContext,
                    if (code2 == "|") R.color.grey_666 else R.color.black_333
                )
            )
        }
        binding.codeText3.apply {
            text = code3
            isSelected = code3.isNotEmpty()
            setTextColor(
                ContextCompat.getColor(
                    requireContext,
                    if (code3 == "|") R.color.grey_666 else R.color.black_333
                )
            )
        }
        binding.codeText4.apply {
            text = code4
            isSelected = code4.isNotEmpty()
            setTextColor(
                ContextCompat.getColor(
                    requireContext,
                    if (code4 == "|") R.color.grey_666 else R.color.black_333
                )
            )
        }
    }

    /**
     * Starts at waitSeconds so that the resend tap is ignored until a countdown has finished.
     */
    private var countDownSum = waitSeconds
    private fun countDownTimer(num: Int) {
        countDownTimer?.cancel()
        // Two extra seconds are added, so with 59 the timer runs for 61,000 ms and ticks each
        // second; any earlier timer is cancelled first so that only one updates the label.
        countDownTimer = object : CountDownTimer((num + 2) * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (millisUntilFinished == 0L) {
                    return
                }
                // Integer division shows whole seconds, for example 60,400 ms left shows 60.
                countDownSum = millisUntilFinished.toInt() / 1000
                binding.timeText.text = "重新发送（${countDownSum}s）"
            }

            // Setting 0 here is what makes the resend tap on timeText work again.
            override fun onFinish() {
                countDownSum = 0
                binding.timeText.text = "获取验证码"
            }
        }
        countDownTimer?.start()
    }

    /**
     * The timer is also cancelled on dismiss, so it stops writing to timeText once the dialog
     * closes.
     */
    override fun dismiss() {
        super.dismiss()
        countDownTimer?.cancel()
    }

    /**
     * The listener is registered on a system service, so it must be removed here or it would keep
     * writing to the binding after the view is destroyed.
     */
    override fun onDestroyView() {
        countDownTimer?.cancel()
        primaryClipListener?.let { clipboardManager?.removePrimaryClipChangedListener(it) }
        primaryClipListener = null
        clipboardManager = null
        super.onDestroyView()
    }
}
