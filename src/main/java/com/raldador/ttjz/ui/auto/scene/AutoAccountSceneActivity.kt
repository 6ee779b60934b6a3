/*
 * Shows a settings screen of seven toggle switches, one per recognition scene, each mirroring a
 * flag held in AutoAccountCache. getContentView inflates the view binding, and initCreate reads
 * that lateinit binding, so getContentView has to run first or initCreate throws
 * UninitializedPropertyAccessException. Each switch is set from its cached flag and then given a
 * listener that writes every toggle straight back to the cache, so there is no separate save step.
 * The back icon just finishes the activity.
 */
package com.raldador.ttjz.ui.auto.scene

import android.view.View
import com.raldador.ttjz.base.BaseActivity
import com.raldador.ttjz.databinding.ActivityAutoAccountSceneBinding
import com.raldador.ttjz.ui.auto.cache.AutoAccountCache

/**
 * Description: <识别场景><br>
 */
class AutoAccountSceneActivity : BaseActivity() {
    private lateinit var binding: ActivityAutoAccountSceneBinding

    override fun getContentView(): View {
        binding = ActivityAutoAccountSceneBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initCreate() {
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "识别场景"
        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }
        // The initial state is set before the listener is attached, so seeding a switch from the
        // cache does not trigger a write back to it.
        binding.itemWx.setSwitchCheckState(AutoAccountCache.isSceneWX())
        binding.itemWx.setSwitchListener { _, isChecked ->
            AutoAccountCache.setSceneWX(isChecked)
        }
        binding.itemZfb.setSwitchCheckState(AutoAccountCache.isSceneZFB())
        binding.itemZfb.setSwitchListener { _, isChecked ->
            AutoAccountCache.setSceneZFB(isChecked)
        }
        binding.itemTaobao.setSwitchCheckState(AutoAccountCache.isSceneTaoBao())
        binding.itemTaobao.setSwitchListener { _, isChecked ->
            AutoAccountCache.setSceneTaoBao(isChecked)
        }
        binding.itemDouyin.setSwitchCheckState(AutoAccountCache.isSceneDouYin())
        binding.itemDouyin.setSwitchListener { _, isChecked ->
            AutoAccountCache.setSceneDouYin(isChecked)
        }
        binding.itemMeiTuan.setSwitchCheckState(AutoAccountCache.isSceneMeiTuan())
        binding.itemMeiTuan.setSwitchListener { _, isChecked ->
            AutoAccountCache.setSceneMeiTuan(isChecked)
        }
        binding.itemJd.setSwitchCheckState(AutoAccountCache.isSceneJD())
        binding.itemJd.setSwitchListener { _, isChecked ->
            AutoAccountCache.setSceneJD(isChecked)
        }
        binding.itemPdd.setSwitchCheckState(AutoAccountCache.isScenePDD())
        binding.itemPdd.setSwitchListener { _, isChecked ->
            AutoAccountCache.setScenePDD(isChecked)
        }
    }
}
