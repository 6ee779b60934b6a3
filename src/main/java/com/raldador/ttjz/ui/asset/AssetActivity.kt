/*
 * Hosts an AssetFragment in fm_container and keeps it current: each Bill posted on RxBus copies
 * the application's asset list into BusinessActivity.sAssetsList and asks the fragment to refresh.
 * The subscription made in initViews lives until onDestroy.
 */
package com.raldador.ttjz.ui.asset

import androidx.fragment.app.FragmentTransaction
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseVMActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.databinding.ActivityAssetBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.ui.business.BusinessActivity
import com.raldador.ttjz.utils.RxBus
import rx.Subscription

class AssetActivity : BaseVMActivity<ActivityAssetBinding, AssetVM>() {

    private var assetFragment: AssetFragment ?= null

    private var mSubscription : Subscription? = null

    override fun initViews() {
        BizEvent.sendPropertyClick()
        binding.backImg.setOnClickListener {
            finish()
        }
        initFragment()
        mSubscription = RxBus.getDefault()
            .onSubscribe(
                RxBus.getDefault().toObservable(
                    Bill::class.java
                )
            ) {
                BusinessActivity.sAssetsList = (this.application as MyApplication).assetsList
                assetFragment?.updateInfo()
            }

    }

    private fun initFragment() {
        val assetFragment = AssetFragment.newInstance(2)
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            R.id.fm_container, assetFragment
        )
        // Allows the commit even after state has been saved, at the risk of losing this
        // transaction if the activity is later restored.
        transaction.commitAllowingStateLoss()
        this.assetFragment = assetFragment
    }

    override fun onDestroy() {
        super.onDestroy();
        // A null subscription also passes this check, since null != true, but the safe call then
        // does nothing.
        if (mSubscription?.isUnsubscribed != true) {
            mSubscription?.unsubscribe();
        }
    }

}
