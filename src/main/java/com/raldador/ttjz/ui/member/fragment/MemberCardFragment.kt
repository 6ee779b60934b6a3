/*
 * Shows one membership card: the card image, the user's avatar and name, and a validity line for
 * the card type passed in the arguments. onCreate loads the stored login info and the type.
 * onCreateView inflates the binding and fills the views. refreshUserInfo reloads the login info
 * later and redraws only the validity line.
 */
package com.raldador.ttjz.ui.member.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.raldador.ttjz.R
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.bean.UserInfo
import com.raldador.ttjz.databinding.FragmentSubCardBinding
import com.raldador.ttjz.ui.member.EnumMember
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.Utils

class MemberCardFragment : Fragment() {
    private lateinit var mBinding: FragmentSubCardBinding

    private var userInfo: UserInfo? = null
    /**
     * Compared against EnumMember tabIndex values, not type codes; VIP is the default when there
     * are no arguments.
     */
    private var type: Int = EnumMember.VIP.tabIndex

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The user comes from the login info stored in Configs under "loginInfo"; with nothing
        // stored, userInfo stays null and the card shows the guest state.
        val loginInfo = Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)
        userInfo = loginInfo?.user
        val args = arguments
        if (args != null) {
            // If arguments exist but lack the key, getInt returns 0 instead of keeping the VIP
            // default.
            type = args.getInt(KEY_CARD_TYPE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater and not attached to the container.
        mBinding = FragmentSubCardBinding.inflate(layoutInflater)
        initViews()
        return mBinding.root
    }

    private fun initViews() {
        // Both steps read mBinding, so they can run only after inflation.
        refreshVipState()
        refreshHeadIconName()
    }

    private fun refreshHeadIconName() {
        var resId = R.mipmap.img_member_vip_card
        // The first else belongs to the inner forever check. A type matching no branch keeps the
        // plain VIP card image.
        if (type == EnumMember.VIP.tabIndex)
            if (userInfo?.normalVipForever == true)
                resId =  R.mipmap.img_member_vip_forever_card
            else resId = R.mipmap.img_member_vip_card
        else if (type == EnumMember.NO_AD.tabIndex)
            resId = R.mipmap.img_member_no_ad_card
        else if (type == EnumMember.SIMPLE.tabIndex)
            resId = R.mipmap.img_member_sample_card
        mBinding.ivVip.setImageResource(resId)
        mBinding.ivVip.setOnClickListener {
            // Only VIP and SIMPLE cards open the benefit page; a click on any other card does
            // nothing.
            when (type) {
                EnumMember.VIP.tabIndex -> {
                    MemberBenefitActivity.start(requireContext(), EnumMember.revertByType(type), 0, false, "会员中心")
                }
                EnumMember.SIMPLE.tabIndex -> {
                    MemberBenefitActivity.start(requireContext(), EnumMember.revertByType(type), 0, false, "会员中心")
                }
                else -> {

                }
            }
        }
        userInfo?.apply {
            // The avatar loads only when headImage is set, using app_icon as the fallback image.
            headImage?.let {
                Utils.glideLoadImage(
                    activity,
                    it,
                    mBinding.userHeadImg,
                    R.mipmap.app_icon,
                    "app_icon"
                )
            }
        }
        // A null user or nickname shows a fixed guest label.
        mBinding.userNameText.text = userInfo?.nickName ?: "游客账号"
    }

    /**
     * Reloads the user from storage, then redraws the validity line on the view's queue. If the
     * view is gone, nothing is posted, although userInfo is still updated.
     */
    fun refreshUserInfo(){
        val loginInfo = Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)
        userInfo = loginInfo?.user
        view?.post {
            // The posted task may run later, so it checks that the binding exists and the fragment
            // is still added.
            if (::mBinding.isInitialized&&isAdded){
                refreshVipState()
            }
        }
    }

    /**
     * Works out whether the card counts as active and what validity text it shows, then shows or
     * hides memberTime.
     */
    private fun refreshVipState() {
        var vipValidityTime: String?
        var hasVip = false
        when(type){
            EnumMember.VIP.tabIndex->{
                hasVip = userInfo?.normalVipBoolean?:false
                // Lifetime membership shows a fixed label; otherwise normalVipDt is formatted as a
                // date, with 0 when it is missing.
                vipValidityTime = if (hasVip){
                    if (userInfo?.normalVipForever == true)
                        "永久"
                    else Utils.getDateFromTimeMillis9(userInfo?.normalVipDt?:0)
                }
                else{
                    null
                }
            }
            EnumMember.NO_AD.tabIndex->{
                hasVip = userInfo?.adVipBoolean?:false
                // Same rule as VIP, using the ad-free flags and adVipDt.
                vipValidityTime = if (hasVip){
                    if (userInfo?.adVipForever == true)
                        "永久"
                    else Utils.getDateFromTimeMillis9(userInfo?.adVipDt?:0)
                }
                else{
                    null
                }
            }
            EnumMember.SIMPLE.tabIndex->{
                // The trial card always counts as active. It shows the rounded-up day count of
                // visitVipDtSub, plus a note when a normal VIP membership is also active.
                hasVip = true
                vipValidityTime = if (userInfo?.normalVipBoolean == true){
                    "${Utils.getDaysCeiling(userInfo?.visitVipDtSub?:0)}天·优先使用正式会员天数"
                }else{
                    "${Utils.getDaysCeiling(userInfo?.visitVipDtSub ?:0)}天"
                }
            }
            else->{
                vipValidityTime = null
            }
        }
        if (hasVip) {
            mBinding.memberTime.visibility = View.VISIBLE
            // The trial card uses the experience wording; every other type uses the period
            // wording.
            mBinding.memberTime.text = if (type != EnumMember.SIMPLE.tabIndex){
                getString(R.string.member_period_validity, vipValidityTime)
            }else{
                getString(R.string.member_experience_validity, vipValidityTime)
            }
        } else {
            mBinding.memberTime.visibility = View.GONE
        }
    }
}

const val KEY_CARD_TYPE = "key_card_type"
