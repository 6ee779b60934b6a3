/*
 * Shows the goods passed in the intent and, for some type values, first asks the user to open a
 * blue or yellow box. A tap on a box plays its opening animation and posts a delayed message.
 * After duration milliseconds MyHandler turns that message into blueLottieStop or
 * yellowLottieStop, which show the opened box and scale the list in. The handler holds the
 * activity only through a weak reference.
 */
package com.raldador.ttjz.ui.task_complete

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.base.BaseActivity
import com.raldador.ttjz.bean.GoodsInfo
import com.raldador.ttjz.databinding.ActivityTaskCompleteBinding
import java.lang.ref.WeakReference

class TaskCompleteActivity : BaseActivity() {
    private lateinit var binding: ActivityTaskCompleteBinding

    private val handler = MyHandler(this)
    /**
     * Delay in milliseconds between a box tap and the handler stopping that box's opening
     * animation.
     */
    private var duration = 1000L
    private lateinit var adapter: GoodsAdapter

    override fun getContentView(): View {
        binding = ActivityTaskCompleteBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initCreate() {
        // A missing type extra reads as 1. Like every value other than 3 or 4, it skips the box
        // step.
        val type = intent.getIntExtra("type", 1)
        val goodsList = intent.getParcelableArrayListExtra<GoodsInfo>("goodsList")
        // This must be created before setList runs, because setList writes to this lateinit field.
        adapter = GoodsAdapter(this)

        showBoxDialog(type)

        setList(goodsList)

        binding.blueWaitOpenLottie.setOnClickListener {
            clickOperate()
            binding.blueOpenBoxLottie.playAnimation()
            binding.blueWaitOpenLottie.visibility = GONE
            binding.blueOpenBoxLottie.visibility = VISIBLE
            val message = Message()
            message.what = TYPE_BLUE
            // The message's what picks which stop method the handler calls once the delay ends.
            handler.sendMessageDelayed(message, duration)
        }
        binding.yellowWaitOpenLottie.setOnClickListener {
            clickOperate()
            binding.yellowOpenBoxLottie.playAnimation()
            binding.yellowWaitOpenLottie.visibility = GONE
            binding.yellowOpenBoxLottie.visibility = VISIBLE
            val message = Message()
            message.what = TYPE_YELLOW
            handler.sendMessageDelayed(message, duration)
        }
        binding.receiveText.setOnClickListener {
            clickOperate()
            finish()
        }
    }

    private fun showBoxDialog(type: Int) {
        // A type of 3 shows the closed blue box and 4 shows the closed yellow box. Any other type
        // reveals the list at once. The loading layout is hidden in every case.
        if (type == 3) {
            binding.blueWaitOpenLottie.visibility = VISIBLE
        } else if (type == 4) {
            binding.yellowWaitOpenLottie.visibility = VISIBLE
        } else {
            startAnimation()
        }
        binding.progressBarLayout.visibility = GONE
    }

    fun setList(goodsList: ArrayList<GoodsInfo>?) {
        // If the intent carried no list, the screen closes without showing anything.
        if (goodsList == null) {
            finish()
            return
        }
        adapter.goodsList = goodsList
        binding.recycler.adapter = adapter
        val spanCount = goodsList.size
        // One to three goods get a fixed grid with one column per item, so 2 goods give 2 columns
        // and no scrolling. Zero or more than three goods use a horizontally scrolling row.
        binding.recycler.layoutManager = if (spanCount == 1 || spanCount == 2 || spanCount == 3) {
            object : GridLayoutManager(this, goodsList.size) {
                override fun canScrollVertically(): Boolean {
                    return false
                }

                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
        } else {
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        }
    }

    /**
     * The handler calls this after the delay. It swaps the opening animation for the opened box
     * and then reveals the list.
     */
    fun blueLottieStop() {
        binding.blueBoxLottie.visibility = VISIBLE
        binding.blueOpenBoxLottie.pauseAnimation()
        binding.blueOpenBoxLottie.visibility = GONE
        startAnimation()
    }

    fun yellowLottieStop() {
        binding.yellowBoxLottie.visibility = VISIBLE
        binding.yellowOpenBoxLottie.pauseAnimation()
        binding.yellowOpenBoxLottie.visibility = GONE
        startAnimation()
    }

    private fun startAnimation() {
        binding.listLayout.visibility = VISIBLE
        // Scales the list from nothing to full size on both axes over 600 ms, with both axes
        // running together.
        val objectAnimator01 = ObjectAnimator.ofFloat(binding.listLayout, "scaleX", 0f, 1f)
        val objectAnimator02 = ObjectAnimator.ofFloat(binding.listLayout, "scaleY", 0f, 1f)
        objectAnimator01.duration = 600
        objectAnimator02.duration = 600
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(objectAnimator01, objectAnimator02)
        animatorSet.start()
    }

    private class MyHandler(activity: TaskCompleteActivity) :
        Handler() {
        private val weakReference: WeakReference<TaskCompleteActivity> = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            // Once the activity has been collected, pending messages are ignored.
            if (weakReference.get() != null) {
                if (msg.what == TYPE_BLUE) {
                    weakReference.get()?.blueLottieStop()
                } else if (msg.what == TYPE_YELLOW) {
                    weakReference.get()?.yellowLottieStop()
                }
            }
        }
    }

    companion object {
        /**
         * These codes match the what values set by the two box click listeners.
         */
        val TYPE_BLUE = 1
        val TYPE_YELLOW = 2
    }
}
