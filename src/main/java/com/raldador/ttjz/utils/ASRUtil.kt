package com.raldador.ttjz.utils

import android.app.Activity
import stubspeech.StreamRecognizer

/**
 * Hold-to-talk speech input: while the button is held the recorder streams the microphone to the
 * recognizer, and on release its final text goes to toTextFinish on the main thread.
 */
class ASRUtil(
    private val activity: Activity,
    private val recorder: SpeechStreamRecorder,
    private val listener: ASRListener
) {
    interface ASRListener {
        fun showInputText(data: String?)
        fun toTextFinish(data: String?)
    }

    private var engine: StreamRecognizer? = null

    fun initEngineBtnClicked() {
        if (engine == null) {
            engine = StreamRecognizer { text -> activity.runOnUiThread { listener.toTextFinish(text) } }
        }
    }

    fun recordBtnTouchDown() {
        val recognizer = engine ?: return
        recorder.start { pcm, length -> recognizer.feed(pcm, length) }
    }

    /** Ends the utterance, so the text heard so far is delivered. */
    fun recordBtnTouchUp() {
        recorder.stop()
        engine?.finish()
    }

    fun stopEngineBtnClicked() {
        recorder.stop()
    }

    fun uninitEngineBtnClicked() {
        engine = null
    }
}
