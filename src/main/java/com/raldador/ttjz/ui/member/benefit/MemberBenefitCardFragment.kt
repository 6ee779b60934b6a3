/*
 * Shows one full-size image: the drawable resource id arrives in the arguments under
 * KEY_CARD_IMG_RES, is read in onCreate, and is set on the bound image view once the layout is
 * inflated.
 */
package com.raldador.ttjz.ui.member.benefit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.FragmentBenefitCardBinding

const val KEY_CARD_IMG_RES = "key_card_img_res"

/**
 * 会员说明页
 */
class MemberBenefitCardFragment : Fragment() {

    private lateinit var mBinding: FragmentBenefitCardBinding

    private var imgRes: Int = R.mipmap.img_big_member_no_ad

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If arguments exist but lack the key, Bundle.getInt returns 0, which replaces the
            // default resource.
            imgRes = it.getInt(KEY_CARD_IMG_RES)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        mBinding = FragmentBenefitCardBinding.inflate(layoutInflater)
        // Runs after inflate because it reads mBinding, which is unset until then.
        initViews()
        return mBinding.root
    }

    private fun initViews() {
        mBinding.iv.setImageResource(imgRes)
    }
}
