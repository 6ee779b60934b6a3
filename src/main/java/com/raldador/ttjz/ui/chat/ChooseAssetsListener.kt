/*
 * Handles the asset chooser dialog for ChatActivity. Picking an asset stores it as the default,
 * clears the ViewModel's asset parameter, closes the dialog and relabels the chat bar. Tapping add
 * loads every asset off the main thread, then opens either the VIP benefit page or the add-asset
 * screen.
 */
package com.raldador.ttjz.ui.chat

import android.content.Intent
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.repo.AssetRepo
import com.raldador.ttjz.ui.add_asset.AddAssetActivity
import com.raldador.ttjz.ui.member.EnumMember
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.utils.ConfigCache
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.widget.ChooseAssetsDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Choose assets dialog listener implementation. */
internal class ChooseAssetsListener(
    private val activity: ChatActivity,
    private val dialog: ChooseAssetsDialog
) : ChooseAssetsDialog.ChooserListener {
    override fun onSelected(assets: Assets) {
        ConfigCache.defSelectedAssetId = assets.id
        activity.vm.mParamAssetId = null
        activity.chooseAssetsDialog?.get()?.dismiss()
        activity.binding.btn.setChatBar(assetName = assets.name)
    }

    override fun onClickAdd() {
        // Cancelling any earlier job keeps repeated taps from running overlapping checks.
        activity.addAssetJob?.cancel()
        activity.addAssetJob = CoroutineScope(Dispatchers.Main).launch {
            val assetsList = withContext(Dispatchers.IO) {
                // A null result is treated as an empty list, so the limit check passes.
                AssetRepo.getAllQuick() ?: listOf()
            }
            // Non-VIP users may hold at most three assets
            if (!LoginCache.isVipCheckOr(true) && assetsList.size >= 3) {
                MemberBenefitActivity.start(activity, EnumMember.VIP, 4, false, "资产账户")
            } else {
                activity.chooseAssetsDialog?.get()?.dismiss()
                dialog.startActivity(Intent(activity, AddAssetActivity::class.java))
            }
        }
    }
}
