package com.raldador.ttjz.ui.add_asset

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.raldador.ttjz.base.BaseActivity
import com.raldador.ttjz.bean.DefaultAsset
import com.raldador.ttjz.bean.LocalAssetList
import com.raldador.ttjz.databinding.ActivityAddAssetBinding
import com.raldador.ttjz.ui.edit_asset.EditAssetActivity

/**
 * Lists the asset types by group. A tapped type goes to EditAssetActivity as "asset" with
 * "isAdd" true, and this screen closes once the new account is saved.
 */
class AddAssetActivity : BaseActivity() {

    private lateinit var binding: ActivityAddAssetBinding
    private lateinit var editLauncher: ActivityResultLauncher<Intent>

    override fun getContentView(): View {
        binding = ActivityAddAssetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initCreate() {
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "添加资产账户"
        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }
        editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) finish()
        }

        // Each group becomes a title row followed by its types.
        val list = ArrayList<DefaultAsset>()
        for (group in LocalAssetList.getAssetsList()) {
            list.add(DefaultAsset(0, group.typeName, null, true))
            list.addAll(group.list)
        }
        val adapter = AddAssetAdapter(this, list)
        val layoutManager = GridLayoutManager(this, 4)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = if (list[position].isTitle) 4 else 1
        }
        binding.assetTypeRecycler.layoutManager = layoutManager
        binding.assetTypeRecycler.adapter = adapter
    }

    fun startEditAssetActivity(asset: DefaultAsset) {
        val intent = Intent(this, EditAssetActivity::class.java)
        intent.putExtra("isAdd", true)
        intent.putExtra("asset", asset)
        editLauncher.launch(intent)
    }
}
