/*
 * Keeps a single shared SpeechRecognizer together with the config and listener it was built from.
 * getOrCreate returns the cached instance when both still match, and otherwise releases it and
 * builds a replacement. release drops all three fields, so the next getOrCreate creates a new
 * recognizer.
 */
package com.zaltetix.jointota_android.utils.voiceUtils

import android.content.Context
import android.util.Log

object SpeechRecognizerManager {
    private const val TAG = "SpeechRecognizerManager"
    /**
     * These three fields are set and cleared together; config and listener record what the cached
     * recognizer was created with.
     */
    private var recognizer: SpeechRecognizer? = null
    private var currentConfig: SpeechRecognizer.RecognizerConfig? = null
    private var currentListener: SpeechRecognizer.Listener? = null

    fun getOrCreate(
        context: Context,
        config: SpeechRecognizer.RecognizerConfig,
        listener: SpeechRecognizer.Listener
    ): SpeechRecognizer {
        // Reuse needs an equal config and the same listener; a different listener gets a new
        // recognizer so results reach the current caller.
        return if (recognizer != null && currentConfig == config && currentListener === listener) {
            Log.d(TAG, "Reusing existing recognizer")
            recognizer!!
        } else {
            Log.d(TAG, "Creating new recognizer")
            // The previous recognizer, if any, is released before create is called for its
            // replacement.
            recognizer?.release()
            SpeechRecognizer.create(context, config, listener).also {
                recognizer = it
                currentConfig = config
                currentListener = listener
            }
        }
    }

    fun release() {
        Log.d(TAG, "Releasing recognizer")
        recognizer?.release()
        recognizer = null
        currentConfig = null
        currentListener = null
    }
}
