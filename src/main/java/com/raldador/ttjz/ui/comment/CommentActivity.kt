/*
 * Prompt screen asking the user to rate the app or leave feedback. Opening it stores the current
 * time under commentTime and resets commentNum to 0 in Configs, and every button closes the
 * screen. The feedback button and a successful market launch both set isComment to true, and the
 * market path also reports task 2004 through the presenter. If no market can be launched, a
 * ChooseMarketDialog is shown instead.
 */
package com.raldador.ttjz.ui.comment

import android.content.Intent
import android.view.View
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.databinding.LayoutCommentBinding
import com.raldador.ttjz.ui.feedback.FeedbackActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.MarketUtils
import com.raldador.ttjz.widget.ChooseMarketDialog
import java.lang.ref.WeakReference

class CommentActivity : BasePresenterActivity<CommentContract.MyPresenter, CommentContract.MyView>(),
    CommentContract.MyView{

    private lateinit var binding: LayoutCommentBinding

    /**
     * Held weakly so this activity does not keep a dismissed dialog alive; it is only used to find
     * a dialog that is still on screen.
     */
    private var chooseMarketDialog: WeakReference<ChooseMarketDialog>?=null

    override fun getContentView(): View {
        binding = LayoutCommentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setPresenter(): CommentContract.MyPresenter {
        return CommentPresenter()
    }

    override fun initView() {
        Configs.getInstance().encode("commentTime",System.currentTimeMillis())
        Configs.getInstance().encode("commentNum",0)
        binding.closeImg.setOnClickListener{
            clickOperate()
            finish()
        }
        //想提建议操作
        binding.sureText.setOnClickListener{
            clickOperate()
            Configs.getInstance().encode("isComment",true)
            startActivity(Intent(this, FeedbackActivity::class.java))
            finish()
        }
        binding.cancelText.setOnClickListener{
            clickOperate()
            if (!MarketUtils.startMarket(this))
                showMarketDialog()
            else {
                Configs.getInstance().encode("isComment", true)
                mPresenter.completeTask(2004)
            }
            finish()
        }
    }

    /**
     * 打开第三方应用市场
     */
    private fun showMarketDialog(){
        // Return early when the last dialog still exists and is showing, so repeated taps do not
        // stack a second copy.
        if (chooseMarketDialog!=null){
            val dialog=chooseMarketDialog!!.get()
            if (dialog!=null&&dialog.isShowing)
                return
        }
        chooseMarketDialog= WeakReference(ChooseMarketDialog())
        chooseMarketDialog!!.get()?.show(supportFragmentManager)
    }
}
