package com.zaltetix.jointota_android.utils.voiceUtils

import android.content.Context
import android.util.Log

object SpeechRecognizerManager {
    private const val TAG = "SpeechRecognizerManager"
    private var recognizer: SpeechRecognizer? = null
    private var currentConfig: SpeechRecognizer.RecognizerConfig? = null

    fun getOrCreate(
        context: Context,
        config: SpeechRecognizer.RecognizerConfig,
        listener: SpeechRecognizer.Listener
    ): SpeechRecognizer {
        // Reuse needs an equal config, and on reuse the passed listener is ignored, so the first
        // listener stays attached.
        return if (recognizer != null && currentConfig == config) {
            Log.d(TAG, "Reusing existing recognizer")
            recognizer!!
        } else {
            Log.d(TAG, "Creating new recognizer")
            // The old instance is released before the replacement is created, so at most one
            // recognizer is alive.
            recognizer?.release()
            SpeechRecognizer.create(context, config, listener).also {
                recognizer = it
                currentConfig = config
            }
        }
    }

    fun release() {
        Log.d(TAG, "Releasing recognizer")
        recognizer?.release()
        recognizer = null
        currentConfig = null
    }
}
