/*
 * Personalization settings screen, backed by the Configs key-value store. On creation each switch
 * is loaded from its stored flag, and its listener writes the new value back under the same key.
 * Four of the switches also post a shared FlutterBizData event on RxBus. The keyboard-order and
 * home-type choices are stored through KeyboardNumStyle and the "flutterHomeType" key, and the two
 * refresh methods redraw the selected and unselected indicators from that stored state.
 */
package com.raldador.ttjz.ui.personal_setting

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.raldador.ttjz.FlutterBizData
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseActivity
import com.raldador.ttjz.databinding.ActivityPersonalSettingBinding
import com.raldador.ttjz.ui.rate.set.RateSettingActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils

/**
 * 功能描述:个性化界面
 */
class PersonalSettingActivity: BaseActivity() {

    private lateinit var binding: ActivityPersonalSettingBinding
    /**
     * One instance is reused for every post from the four sound, vibrate and remark switches, and
     * no per-switch data is set on it here.
     */
    private val flutterBizData = FlutterBizData().apply { isModifySound = true }

    override fun getContentView(): View {
        // binding is lateinit, so this must run before initCreate or the refresh methods touch it,
        // or the access throws.
        binding = ActivityPersonalSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initCreate() {
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "个性化"
        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }

        // Defaults apply when a key was never stored: background sound, interact sound and remark
        // start on; vibrate and category linking start off.
        var showBackGroundSound = Configs.getInstance().decodeBool("showBackGroundSound", true)
        var showInteractSound = Configs.getInstance().decodeBool("showInteractSound", true)
        var showVibrate = Configs.getInstance().decodeBool("showVibrate", false)
        var showRemark = Configs.getInstance().decodeBool("showRemark", true)
        var categoryAssets = Configs.getInstance().decodeBool("categoryAssets", false)
        // Checked states are restored before any listener is attached, so loading the screen
        // neither re-encodes values nor posts bus events; attaching listeners first would fire
        // them on every open.
        binding.backGroundSoundSwitch.isChecked = showBackGroundSound
        binding.interactSoundSwitch.isChecked = showInteractSound
        binding.vibrateSwitch.isChecked = showVibrate
        binding.remarkSwitch.isChecked = showRemark
        binding.categorySwitch.isChecked = categoryAssets
        binding.backGroundSoundSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            Configs.getInstance().encode("showBackGroundSound", isChecked)
            RxBus.getDefault().post(flutterBizData)
        }
        binding.interactSoundSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            Configs.getInstance().encode("showInteractSound", isChecked)
            RxBus.getDefault().post(flutterBizData)
        }
        binding.vibrateSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            Configs.getInstance().encode("showVibrate", isChecked)
            RxBus.getDefault().post(flutterBizData)
        }
        binding.remarkSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            Configs.getInstance().encode("showRemark", isChecked)
            RxBus.getDefault().post(flutterBizData)
        }
        // Unlike the other switches, this one only stores its flag and shows a snackbar; it posts
        // nothing on RxBus.
        binding.categorySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            Configs.getInstance().encode("categoryAssets", isChecked)
            if(isChecked) {
                showSnackBar(1, "已开启，选择记账分类将自动关联常用资产账户", null)
            } else {
                showSnackBar(1, "已关闭，选择记账分类将不关联常用资产账户", null)
            }
        }

        // The icon and its text label both select the same style, true for descending, so either
        // tap gives the same result.
        binding.ivKeyboardStyleDesc.setOnClickListener {
            KeyboardNumStyle.setStyle(true)
            refreshKeyboardState()
        }

        binding.tvKeyboardDescTip.setOnClickListener {
            KeyboardNumStyle.setStyle(true)
            refreshKeyboardState()
        }

        binding.ivKeyboardStyleAsc.setOnClickListener {
            KeyboardNumStyle.setStyle(false)
            refreshKeyboardState()
        }

        binding.tvKeyboardAscTip.setOnClickListener {
            KeyboardNumStyle.setStyle(false)
            refreshKeyboardState()
        }

        binding.ivSimpleMode.setOnClickListener {
            // 0 selects the simple mode and 1 the Tuan mode; the refresh call reads the value back
            // from Configs rather than using the value just written.
            Configs.getInstance().encode("flutterHomeType", 0)
            refreshSimpleModeState()
        }

        binding.tvSimpleMode.setOnClickListener {
            Configs.getInstance().encode("flutterHomeType", 0)
            refreshSimpleModeState()
        }

        binding.ivSimpleModeTuan.setOnClickListener {
            Configs.getInstance().encode("flutterHomeType", 1)
            refreshSimpleModeState()
        }

        binding.tvSimpleModeTuan.setOnClickListener {
            Configs.getInstance().encode("flutterHomeType", 1)
            refreshSimpleModeState()
        }

        binding.settingView7.setOnClickListener {
            startActivity(Intent(this, RateSettingActivity::class.java))
        }

        // Runs once after setup so the indicators match the stored state when the screen opens,
        // before any tap.
        refreshKeyboardState()
        refreshSimpleModeState()
    }

    private fun refreshKeyboardState() {
        // setCompoundDrawables uses the drawable's bounds as given, so each icon is sized to 20dp
        // square here; a null drawable simply leaves that side empty.
        val selDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_keyboard_style_sel)
        selDrawable?.setBounds(0, 0, Utils.dp2px(20f), Utils.dp2px(20f))

        val unselDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_keyboard_style_unsel)
        unselDrawable?.setBounds(0, 0, Utils.dp2px(20f), Utils.dp2px(20f))
        // Descending puts the selected icon on the descending label and the unselected one on the
        // ascending label; otherwise they are swapped.
        if (KeyboardNumStyle.isDesc()) {
            binding.tvKeyboardDescTip.setCompoundDrawables(selDrawable, null, null, null)
            binding.tvKeyboardAscTip.setCompoundDrawables(unselDrawable, null, null, null)
        } else {
            binding.tvKeyboardDescTip.setCompoundDrawables(unselDrawable, null, null, null)
            binding.tvKeyboardAscTip.setCompoundDrawables(selDrawable, null, null, null)
        }
    }

    private fun refreshSimpleModeState() {
        // Reuses the keyboard-style icons, sized the same way, as the mode indicators.
        val selDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_keyboard_style_sel)
        selDrawable?.setBounds(0, 0, Utils.dp2px(20f), Utils.dp2px(20f))

        val unselDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_keyboard_style_unsel)
        unselDrawable?.setBounds(0, 0, Utils.dp2px(20f), Utils.dp2px(20f))
        // Default 1 means a never-set key shows Tuan mode as selected; any other stored value,
        // such as 0, marks simple mode instead.
        if (Configs.getInstance().decodeInt("flutterHomeType", 1)==1) {
            binding.tvSimpleModeTuan.setCompoundDrawables(selDrawable, null, null, null)
            binding.tvSimpleMode.setCompoundDrawables(unselDrawable, null, null, null)
        } else {
            binding.tvSimpleModeTuan.setCompoundDrawables(unselDrawable, null, null, null)
            binding.tvSimpleMode.setCompoundDrawables(selDrawable, null, null, null)
        }
    }

}
