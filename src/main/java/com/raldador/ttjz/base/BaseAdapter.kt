/*
 * Gives RecyclerView adapters one click-feedback helper that plays a short keyboard sound and
 * vibrates, each gated by its own stored setting. The SoundPool and its loaded sound id are
 * created with the adapter. The pool is released when the adapter detaches from its RecyclerView
 * and rebuilt, with the sound reloaded, on the next attach; soundPoolReleased records which of
 * those states it is in.
 */
package com.raldador.ttjz.base

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import androidx.recyclerview.widget.RecyclerView

import com.raldador.ttjz.R
import com.raldador.ttjz.utils.Configs

abstract class BaseAdapter<T : RecyclerView.ViewHolder>(mContext: Context) :
    RecyclerView.Adapter<T>() {

    //REVIEW 新的SoundPool实例
    private var soundPool = SoundPool(3, AudioManager.STREAM_MUSIC, 100)
    /**
     * True only between a detach, which releases the pool, and the next attach, which recreates
     * it.
     */
    private var soundPoolReleased = false

    //REVIEW 建屏音资源
    var soundId = soundPool.load(mContext, R.raw.keyboard, 1)

    private val vibrator: Vibrator = mContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    /**
     * Call from item click handlers; the sound defaults to on and the vibration to off when their
     * settings have never been stored.
     */
    fun clickOperate() {
        if (Configs.getInstance().decodeBool("showInteractSound", true)) {
            //REVIEW 播放音频
            soundPool.play(soundId, 0.5f, 0.5f, 1, 0, 1.0f)
        }

        if (Configs.getInstance().decodeBool("showVibrate", false)) {
            // API 26 and above take a VibrationEffect (100 ms at amplitude 100); older devices use
            // the plain duration overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val effect = VibrationEffect.createOneShot(100, 100)
                vibrator.vibrate(effect)
            } else {
                //REMIND Vibration.vibrate()此方法已被弃用。
                vibrator.vibrate(100L)
            }
        }
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Reloading is needed because a released pool cannot play; soundId is replaced with the id
        // from the new pool.
        if (soundPoolReleased) {
            soundPool = SoundPool(3, AudioManager.STREAM_MUSIC, 100)
            soundId = soundPool.load(recyclerView.context, R.raw.keyboard, 1)
            soundPoolReleased = false
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // The pool is released when the adapter leaves its RecyclerView, and it is
        // recreated when the adapter is attached again.
        soundPool.release()
        soundPoolReleased = true
    }


}
