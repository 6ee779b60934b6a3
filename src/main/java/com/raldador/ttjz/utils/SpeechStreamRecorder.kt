package com.raldador.ttjz.utils

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder

/**
 * Records the microphone (16 kHz mono 16-bit PCM) on its own thread and streams each chunk to the
 * sink given to start, until stop. The caller holds RECORD_AUDIO; without it nothing is recorded.
 */
class SpeechStreamRecorder {
    private var record: AudioRecord? = null
    private var thread: Thread? = null
    @Volatile private var recording = false

    @SuppressLint("MissingPermission")
    fun start(sink: (ShortArray, Int) -> Unit) {
        stop()
        val size = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING).coerceAtLeast(SAMPLE_RATE / 5)
        val audioRecord = try {
            AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, size)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release()
            return
        }
        record = audioRecord
        recording = true
        audioRecord.startRecording()
        thread = Thread {
            val buffer = ShortArray(size / 2)
            while (recording) {
                val read = audioRecord.read(buffer, 0, buffer.size)
                if (read > 0) sink(buffer, read)
            }
        }.apply { start() }
    }

    fun stop() {
        recording = false
        thread?.join()
        thread = null
        record?.run {
            stop()
            release()
        }
        record = null
    }

    companion object {
        const val SAMPLE_RATE = 16000
        private const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        private const val ENCODING = AudioFormat.ENCODING_PCM_16BIT
    }
}
