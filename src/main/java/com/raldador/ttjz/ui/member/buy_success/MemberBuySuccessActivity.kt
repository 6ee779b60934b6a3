/*
 * Shows the screen after a membership purchase and reveals one Lottie view chosen by membership
 * type and a lifetime flag. start packs the EnumMember type code and the flag into intent extras.
 * initCreate reads them back after getContentView has inflated the binding, wires the close button
 * and then picks the animation.
 */
package com.raldador.ttjz.ui.member.buy_success

import android.content.Context
import android.content.Intent
import android.view.View
import com.raldador.ttjz.base.BaseActivity
import com.raldador.ttjz.databinding.ActivityMemberBuySuccessBinding
import com.raldador.ttjz.ui.member.EnumMember

class MemberBuySuccessActivity : BaseActivity() {

    private lateinit var binding: ActivityMemberBuySuccessBinding
    private var type: Int = EnumMember.VIP.type
    private var isForever: Boolean = false
    companion object{
        fun start(context: Context?, type: EnumMember, isForever: Boolean){
            // With a null context start does nothing and no screen opens.
            if (context == null)
                return
            val intent = Intent(context, MemberBuySuccessActivity::class.java)
            intent.putExtra("type", type.type)
            intent.putExtra("isForever", isForever)
            context.startActivity(intent)
        }
    }
    override fun getContentView(): View {
        binding = ActivityMemberBuySuccessBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initCreate() {
        // A missing extra falls back to the VIP type code, and a missing flag falls back to not
        // lifetime.
        type = intent.getIntExtra("type", EnumMember.VIP.type)
        isForever = intent.getBooleanExtra("isForever", false)
        binding.closeImg.setOnClickListener {
            finish()
        }
        showLottie()
    }

    private fun showLottie(){
        // The lifetime flag wins over the type, so NO_AD with isForever true still shows the
        // forever view. A type matching neither VIP nor NO_AD makes none of the three visible
        // here.
        if (isForever)
            binding.lottieForeverVip.visibility = View.VISIBLE
        else if (type == EnumMember.VIP.type)
            binding.lottieNormalVip.visibility = View.VISIBLE
        else if (type == EnumMember.NO_AD.type)
            binding.lottieNoAdVip.visibility = View.VISIBLE
    }
}
