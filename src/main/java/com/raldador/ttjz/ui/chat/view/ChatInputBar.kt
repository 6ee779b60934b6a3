/*
 * A custom chat input bar that switches between a text field and a hold-to-talk voice mode, and
 * shows a horizontal row of shortcut chips. Typed text and recognized speech both reach one
 * text-create callback, with a flag telling them apart. The chosen mode is saved through
 * ConfigCache and restored during init. Long-press callbacks on clAudioReadyBar drive ASRUtil
 * recording and the blue or red speaking overlays; mIsNeedRecord decides whether a finished
 * recognition result is delivered. Chip listeners should be set before setChatBar, because
 * setChatBar copies the current listener values into new ChatBar items.
 */
package com.raldador.ttjz.ui.chat.view

import android.Manifest.permission
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.raldador.ttjz.R
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.BackgroundChatMode
import com.raldador.ttjz.databinding.ViewChatInputBarBinding
import com.raldador.ttjz.utils.AIRoleInfoCache
import com.raldador.ttjz.utils.ASRUtil
import com.raldador.ttjz.utils.ConfigCache
import com.raldador.ttjz.utils.PermissionUtils
import com.raldador.ttjz.utils.SpeechStreamRecorder
import com.raldador.ttjz.utils.ViewUtils

class ChatInputBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this bar. It is
     * declared before init, so it is ready when initViews runs.
     */
    private val mBinding = ViewChatInputBarBinding.inflate(LayoutInflater.from(context), this, true)
    private var mAdapter: ChatBarAdapter? = null
    /**
     * Receives the text plus isVoice: true for speech recognition results, false for text typed
     * and confirmed with the Done action.
     */
    private var mTextCreateListener: ((String, Boolean) -> Unit)? = null

    /**
     * These fields have no initializer and are assigned in the init block; setChatBar uses them
     * whenever a caller passes null.
     */
    private var mLedgerName: String
    private var mAssetName: String
    private var mChooseLedgerListener: (() -> Unit)? = null
    private var mAutoAccountListener: (() -> Unit)? = null
    private var mManualAccountListener: (() -> Unit)? = null
    private var mAssetAccountListener: (() -> Unit)? = null
    private var mBillInputListener: (() -> Unit)? = null

    var pickAlbum: (() -> Unit)? = null
    private var isStyleAudio: Boolean = true

    private var mShowPermissionListener: (() -> Unit)? = null

    /**
     * Set true only when a long press finishes normally and cleared on onCancel. toTextFinish
     * reads it, so the result of a cancelled recording is dropped.
     */
    private var mIsNeedRecord = false

    // 仅在 Activity 上下文中创建语音识别工具
    private var audioRecorder: ASRUtil? = null
        get() {
            // Created on first access and cached in the backing field. With a non-Activity context
            // it stays null, so every audioRecorder?. call below does nothing.
            if (field == null) {
                val context: Context = context
                if (context is Activity) {
                    field = ASRUtil(context, SpeechStreamRecorder(), object : ASRUtil.ASRListener {
                        // Partial recognition text is ignored; only the final result from
                        // toTextFinish is forwarded.
                        override fun showInputText(data: String?) {
                        }

                        override fun toTextFinish(data: String?) {
                            if (mIsNeedRecord && data != null && data.isNotEmpty()) {
                                invokeTextCreateListener(data, true)
                            }
                        }
                    })
                }
            }
            return field
        }

    init {
        // initViews may call showText or showAudio, which only touch mBinding, so running it
        // before the label defaults are assigned is fine.
        initViews()
        mLedgerName = "默认账本"
        mAssetName = "资产账户"
    }

    private fun initViews() {

        mBinding.videoImage.setOnClickListener {
            ConfigCache.setUserChatInputType("audio")
            showAudio()
        }

        mBinding.keyboardImage.setOnClickListener {
            ConfigCache.setUserChatInputType("text")
            showText()
        }

        // The adapter starts with no items; chips appear only after setChatBar fills chatBarList.
        mAdapter = ChatBarAdapter(context)

        val layoutManager = LinearLayoutManager(mBinding.recycler.context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        mBinding.recycler.layoutManager = layoutManager
        // Item animations are turned off, so each full list replacement from setChatBar redraws
        // without animation.
        mBinding.recycler.itemAnimator = null
        mBinding.recycler.adapter = mAdapter

        //相册识图
        mBinding.identifyImg.setOnClickListener {
            pickAlbum?.invoke()
        }

        // Recording starts only in voice mode. While the bar is in text mode, a long press has no
        // effect.
        mBinding.clAudioReadyBar.setOnTouchListener(object : LongPressListener() {
            override fun onLongPress() {
                if (isStyleAudio) {
                    //先检查是否授权
                    if (PermissionUtils.hasPermission(MyApplication.app!!, permission.RECORD_AUDIO)) {
                        // The blue overlay is shown first, then the engine is initialized and
                        // touch-down starts recording.
                        refreshSpeakingStyle(true, false)
                        audioRecorder?.initEngineBtnClicked()
                        audioRecorder?.recordBtnTouchDown()
                    } else {
                        mShowPermissionListener?.invoke()
                    }
                }
            }

            override fun onLongPressAgain() {
                // Returns from the red overlay to the blue one while the recording keeps running.
                refreshSpeakingStyle(true)
            }

            override fun onLongPressCancel() {
                // Shows only the red overlay; recording is not stopped here.
                refreshSpeakingStyle(false, true)
            }

            override fun onLongPressFinish() {
                // The flag is set before recordBtnTouchUp, so the final result that follows will
                // be passed on with isVoice true.
                refreshBtnStyle()
                mIsNeedRecord = true
                audioRecorder?.recordBtnTouchUp()
            }

            override fun onCancel() {
                refreshBtnStyle()
                // The flag is cleared before touch-up, so any recognition result that arrives
                // later is discarded.
                mIsNeedRecord = false
                audioRecorder?.recordBtnTouchUp()
            }

        })

        // On Done, empty text still consumes the event but sends nothing. Non-empty text is sent
        // with isVoice false, then the field is cleared and the keyboard hidden.
        mBinding.etInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val text = mBinding.etInput.text.toString()
                if (text.isNotEmpty()) {
                    invokeTextCreateListener(text, false)
                    mBinding.etInput.setText("")
                    with(ViewUtils) { hideKeyboard() }
                }
                true
            } else {
                false
            }
        }

        //判断是否是文字输入
        val inputType = ConfigCache.getUserChatInputType()
        if (inputType == "text") {
            showText()
        } else if (inputType == "audio") {
            showAudio()
        }
    }

    fun showText() {
        // Only swaps visibility; it does not focus the field or open the keyboard.
        isStyleAudio = false
        refreshBtnStyle()
    }

    fun showAudio() {
        isStyleAudio = true
        with(ViewUtils) { hideKeyboard() }
        refreshBtnStyle()
    }

    /**
     * A null argument keeps the previous name. For example, setChatBar(assetName = "X") changes
     * only the asset chip label. The whole list is rebuilt on each call, and only the
     * manual-account item is marked true. In simple mode that item gets the _select background and
     * the others the light one; in every other mode all five use the dark background.
     */
    fun setChatBar(ledgerName: String? = null, assetName: String? = null) {
        ledgerName?.let {
            mLedgerName = it
        }
        assetName?.let {
            mAssetName = it
        }
        if (BackgroundChatMode.SIMPLE_MODE.ordinal == AIRoleInfoCache.getBackgroundMode()) {
            mAdapter?.chatBarList = (
                arrayListOf(
                    ChatBar(R.drawable.icon_chat_ledger, R.drawable.shape_rect_white_radius16_ttjz_chatbottomitem, mLedgerName, false, mChooseLedgerListener),
                    ChatBar(R.drawable.icon_chat_manual_account, R.drawable.shape_rect_white_radius16_ttjz_chatbottomitem_select, "手动记账", true, mManualAccountListener),
                    ChatBar(R.drawable.icon_chat_auto_account, R.drawable.shape_rect_white_radius16_ttjz_chatbottomitem, "自动记账", false, mAutoAccountListener),
                    ChatBar(R.drawable.icon_chat_asset_account, R.drawable.shape_rect_white_radius16_ttjz_chatbottomitem, mAssetName, false, mAssetAccountListener),
                    ChatBar(R.drawable.icon_chat_input_bill, R.drawable.shape_rect_white_radius16_ttjz_chatbottomitem, "账单导入", false, mBillInputListener),
                )
            )
        } else {
            mAdapter?.chatBarList = (
                arrayListOf(
                    ChatBar(R.drawable.icon_chat_ledger, R.drawable.shape_rect_white_radius16_ttjz_chatbottomitem_dark, mLedgerName, false, mChooseLedgerListener),
                    ChatBar(R.drawable.icon_chat_manual_account, R.drawable.shape_rect_white_radius16_ttjz_chatbottomitem_dark, "手动记账", true, mManualAccountListener),
                    ChatBar(R.drawable.icon_chat_auto_account, R.drawable.shape_rect_white_radius16_ttjz_chatbottomitem_dark, "自动记账", false, mAutoAccountListener),
                    ChatBar(R.drawable.icon_chat_asset_account, R.drawable.shape_rect_white_radius16_ttjz_chatbottomitem_dark, mAssetName, false, mAssetAccountListener),
                    ChatBar(R.drawable.icon_chat_input_bill, R.drawable.shape_rect_white_radius16_ttjz_chatbottomitem_dark, "账单导入", false, mBillInputListener),
                )
            )
        }
        // A full refresh, because the list object itself was replaced.
        mAdapter?.notifyDataSetChanged()
    }

    fun setOnTextCreateListener(listener: (String, Boolean) -> Unit) {
        mTextCreateListener = listener
    }

    fun setShowPermissionListener(listener: () -> Unit) {
        mShowPermissionListener = listener
    }

    fun setBtnManualListener(listener: () -> Unit) {
        mManualAccountListener = listener
    }

    fun setBtnAssetAccountListener(listener: () -> Unit) {
        mAssetAccountListener = listener
    }

    fun setBtnBillInputListener(listener: () -> Unit) {
        mBillInputListener = listener
    }

    fun setChooseLedgerListener(listener: () -> Unit) {
        mChooseLedgerListener = listener
    }

    fun setAutoAccountListener(listener: () -> Unit) {
        mAutoAccountListener = listener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Reading the getter here creates the recognizer if it did not exist yet, and then stops
        // and uninitializes it.
        audioRecorder?.stopEngineBtnClicked()
        audioRecorder?.uninitEngineBtnClicked()
    }

    private fun invokeTextCreateListener(text: String?, isVoice: Boolean) {
        // Guards both entry points, so neither empty typed text nor empty recognized text reaches
        // the listener.
        if (text.isNullOrEmpty()) {
            return
        }
        mTextCreateListener?.invoke(text, isVoice)
    }

    /**
     * 刷新语言输入布局
     */
    private fun refreshBtnStyle() {
        // Both branches call refreshSpeakingStyle(false, false), so switching modes always clears
        // any speaking overlay.
        if (isStyleAudio) {
            mBinding.tvSpeek.visibility = View.VISIBLE
            mBinding.keyboardImage.visibility = View.VISIBLE
            mBinding.etInput.visibility = View.GONE
            mBinding.videoImage.visibility = View.GONE
            refreshSpeakingStyle(false, false)
        } else {
            mBinding.tvSpeek.visibility = View.GONE
            mBinding.keyboardImage.visibility = View.GONE
            mBinding.etInput.visibility = View.VISIBLE
            mBinding.videoImage.visibility = View.VISIBLE
            refreshSpeakingStyle(false, false)
        }
    }

    /**
     * 显示简洁模式
     */
    fun showSimpleMode() {
        // Changes only images and colors. The chip backgrounds are chosen separately by setChatBar
        // from AIRoleInfoCache, so that method must be called again for the chips to match.
        mBinding.clAudioReadyBar.setBackgroundResource(R.mipmap.ic_chat_bg)
        mBinding.identifyImg.setImageResource(R.mipmap.icon_identify_images)
        mBinding.keyboardImage.setImageResource(R.mipmap.icon_input_keyboard)
        mBinding.videoImage.setImageResource(R.mipmap.icon_input_voice)
        mBinding.tvSpeek.setTextColor(Color.parseColor("#444444"))
        mBinding.etInput.setBackgroundColor(Color.parseColor("#FFFFFF"))
        mBinding.etInput.setTextColor(Color.parseColor("#333333"))
        mBinding.etInput.setHintTextColor(Color.parseColor("#AAAAAA"))
    }

    /**
     * 显示Immerse模式
     */
    fun showImmerseMode() {
        mBinding.clAudioReadyBar.setBackgroundResource(R.mipmap.ic_chat_bg1)
        mBinding.identifyImg.setImageResource(R.mipmap.icon_identify_images_dark)
        mBinding.keyboardImage.setImageResource(R.mipmap.icon_input_keyboard_dark)
        mBinding.videoImage.setImageResource(R.mipmap.icon_input_voice_dark)
        mBinding.tvSpeek.setTextColor(Color.parseColor("#FFFFFF"))
        // The fully transparent color lets the ic_chat_bg1 background show through the input
        // field.
        mBinding.etInput.setBackgroundColor(Color.parseColor("#00000000"))
        mBinding.etInput.setTextColor(Color.parseColor("#FFFDF8"))
        mBinding.etInput.setHintTextColor(Color.parseColor("#FFFDF8"))
    }

    /**
     * 刷新说话状态样式 isBlue 显示蓝色提示，isRed 显示红色提示，都为false时恢复按钮
     */
    private fun refreshSpeakingStyle(isBlue: Boolean = false, isRed: Boolean = false) {
        // If both flags are true, the blue branch wins. clTopBtn becomes INVISIBLE rather than
        // GONE, so it keeps its space and the layout does not shift.
        if (isBlue) {
            mBinding.clTopBtn.visibility = View.INVISIBLE
            mBinding.groupSpeakingBlue.visibility = View.VISIBLE
            mBinding.tvSpeakingBlueTip.visibility = View.VISIBLE
            mBinding.lottieView.visibility = View.VISIBLE
            mBinding.groupSpeakingRed.visibility = View.GONE
            mBinding.tvSpeakingRedTip.visibility = View.GONE
        } else {
            // The red branch makes bgAudioSpeakingRed visible, not groupSpeakingRed, and hides the
            // blue group and tip.
            if (isRed) {
                mBinding.clTopBtn.visibility = View.INVISIBLE
                mBinding.bgAudioSpeakingRed.visibility = View.VISIBLE
                mBinding.tvSpeakingRedTip.visibility = View.VISIBLE
                mBinding.lottieView.visibility = View.VISIBLE
                mBinding.groupSpeakingBlue.visibility = View.GONE
                mBinding.tvSpeakingBlueTip.visibility = View.GONE
            } else {
                // The reset branch hides both groups, both tips and the Lottie view, and shows the
                // top button again.
                mBinding.clTopBtn.visibility = View.VISIBLE
                mBinding.tvSpeakingBlueTip.visibility = View.GONE
                mBinding.tvSpeakingRedTip.visibility = View.GONE
                mBinding.groupSpeakingRed.visibility = View.GONE
                mBinding.groupSpeakingBlue.visibility = View.GONE
                mBinding.lottieView.visibility = View.GONE
            }
        }
    }

}
