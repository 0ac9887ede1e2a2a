/*
 * Streams microphone audio from an Android AudioRecord to a native online speech-recognition SDK
 * and delivers the recognized text to a Listener. create() builds the object and queues SDK setup
 * on a dedicated background thread. startRecognition and stopRecognition post their work to that
 * same thread, while Listener calls are posted to the main looper. The SDK drives each session
 * through callbacks: it opens, pauses and closes the recorder, pulls PCM through
 * onNuiNeedAudioData, and reports partial, sentence-end and error events that updateState maps
 * onto RecognitionState. Credentials are set on Auth before initialization and again before each
 * dialog, and release tears down the thread, SDK, recorder and Auth state.
 */
package com.zaltetix.jointota_android.utils.voiceUtils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.KwsResult
import com.alibaba.idst.nui.NativeNui

/**
 * The constructor is private, so instances come only from create(), which makes sure initialize()
 * has started the worker thread and set mHandler before any public method posts to it.
 */
class SpeechRecognizer private constructor(
    private val context: Context,
    private val config: RecognizerConfig,
    private val listener: Listener
) : INativeNuiCallback {

    /**
     * initialize, setParams, startDialog and stopDialog on this handle all run on the AudioThread;
     * release() calls it from the caller's thread.
     */
    private val nuiInstance = NativeNui()
    /**
     * Built lazily by prepareAudioRecorder and set back to null on STATE_CLOSE or release, so the
     * next start builds a fresh recorder.
     */
    private var audioRecorder: AudioRecord? = null
    private val handlerThread = HandlerThread("AudioThread")
    /**
     * Stays null until initialize() starts the thread; posts made through the safe call before
     * then do nothing.
     */
    private var mHandler: Handler? = null
    private var mainHandler = Handler(Looper.getMainLooper())
    /**
     * Becomes true only when the SDK returns 0 from initialize; startRecognition returns early
     * while it is false, so a call made before the async init finishes is dropped, not queued.
     */
    private var mInit = false
    /**
     * Set by stopRecognition and cleared when startDialog succeeds or an error event arrives;
     * while it is set, COMPLETED results are not passed to onFinalResult.
     */
    private var mStopping = false
    /**
     * Written synchronously by updateState and read only by retry().
     */
    private var currentState = RecognitionState.IDLE
    /**
     * Incremented in retry() and not reset anywhere in this class.
     */
    private var retryCount = 0
    private var mDebugPath: String? = null
    private var initParams = ""

    /**
     * Only IDLE and PREPARING reach onStateChanged; updateState routes RECOGNIZING, COMPLETED and
     * ERROR to other Listener methods.
     */
    enum class RecognitionState {
        IDLE,           // 空闲状态
        PREPARING,      // 准备中
        RECOGNIZING,    // 识别中
        COMPLETED,      // 识别完成
        ERROR          // 错误状态
    }

    /**
     * sampleRate feeds the AudioRecord, bufferSize() and nls_config alike, so capture and the
     * recognizer agree on the rate. Empty credential fields are not passed to Auth, except
     * stsToken, which is always set.
     */
    data class RecognizerConfig(
        val appKey: String,
        val token: String = "",
        val accessKey: String = "",
        val url: String = "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1",
        val accessSecret: String = "",
        val stsToken: String = "",
        val sampleRate: Int = 16000,
        val enablePunctuation: Boolean = true,
        val isStartRecognition: Boolean = false
    )

    /**
     * Every callback is posted to the main thread through mainHandler.
     */
    interface Listener {
        fun onInit(status: Int)
        fun onStateChanged(state: RecognitionState)
        fun onPartialResult(text: String?)
        fun onFinalResult(text: String)
        fun onError(code: Int, message: String)
    }

    companion object {

        /**
         * The returned object cannot recognize yet: SDK init finishes later on the AudioThread and
         * is signalled through onInit.
         */
        fun create(
            context: Context,
            config: RecognizerConfig,
            listener: Listener
        ): SpeechRecognizer {
            return SpeechRecognizer(context, config, listener).apply {
                initialize()
            }
        }
    }

    private fun initialize() {
        Log.d("SpeechRecognizer", "Initializing...")
        handlerThread.start()
        mHandler = Handler(handlerThread.looper)

        // The debug directory is created here, before prepareAndInitialize passes the same path to
        // the SDK as debug_path.
        mDebugPath = context.externalCacheDir?.absolutePath + "/debug"
        Utils.createDir(mDebugPath!!)

        // Posting keeps ticket generation and the native init off the caller's thread.
        mHandler?.post { prepareAndInitialize() }
    }

    private fun prepareAndInitialize() {
        Log.d("SpeechRecognizer", "Starting preparation...")

        try {

            if (config.appKey.isNotEmpty()) {
                Auth.setAppKey(config.appKey)
            }
            if (config.token.isNotEmpty()) {
                Auth.setToken(config.token)
            }
            if (config.accessKey.isNotEmpty()) {
                Auth.setAccessKey(config.accessKey)
            }
            if (config.accessSecret.isNotEmpty()) {
                Auth.setAccessKeySecret(config.accessSecret)
            }
            Auth.setStsToken(config.stsToken)


            // An empty accessKey or an empty accessSecret selects the token-based ticket method;
            // only when both are set is the access-key method used.
            val method = when {

                config.accessKey.isEmpty() || config.accessSecret.isEmpty() ->
                    Auth.GetTicketMethod.GET_TOKEN_IN_CLIENT_FOR_ONLINE_FEATURES

                else -> Auth.GetTicketMethod.GET_ACCESS_IN_CLIENT_FOR_ONLINE_FEATURES
            }

            Log.d("SpeechRecognizer", "Using method: $method")
            initParams = genInitParams(mDebugPath!!, method)
            // The params carry the auth ticket, so their content is not logged
            Log.d("SpeechRecognizer", "Init params generated")

            // Passing this as the callback routes SDK events and audio requests to
            // onNuiEventCallback, onNuiNeedAudioData and onNuiAudioStateChanged.
            val ret = nuiInstance.initialize(
                this,
                initParams,
                Constants.LogLevel.LOG_LEVEL_VERBOSE,
                true
            )

            handleInitResult(ret)

        } catch (e: Exception) {
            // mInit stays false after an exception here, so later startRecognition calls return
            // immediately; the listener gets code -1.
            Log.e("SpeechRecognizer", "Init failed", e)
            mainHandler.post {
                listener.onError(-1, "初始化失败: ${e.message}")
            }
        }
    }

    /**
     * The fixed fields are written first and the ticket merged last, so a ticket key sharing a
     * name with a fixed field replaces it. max_log_file_size is 50 * 1024 * 1024 = 52428800 bytes,
     * and an empty config.url falls back to the default endpoint.
     */
    private fun genInitParams(path: String, method: Auth.GetTicketMethod): String {
        val ticket = Auth.getTicket(method)
        Log.d("SpeechRecognizer", "Got ticket with keys: ${ticket?.keys}")

        return JSONObject().apply {
            put("device_id", "empty_device_id")
            put(
                "url", config.url.ifEmpty {
                    "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1"
                }
            )
            put("save_wav", "true")
            put("debug_path", path)
            put("max_log_file_size", 50 * 1024 * 1024)
            put("log_track_level", Constants.LogLevel.toInt(Constants.LogLevel.LOG_LEVEL_INFO).toString())
            put("service_mode", "1")
        }.apply {
            putAll(ticket)
        }.toString()
    }

    private fun handleInitResult(ret: Int) {
        // Runs on the AudioThread. onInit is posted to the main thread after mInit is set.
        if (ret == 0) mInit = true
        mainHandler.post { listener.onInit(ret) }
        Log.d("SpeechRecognizer", "NUI SDK init result code: $ret")
        if (ret == 0) {
            mInit = true
            // Auto-start runs on the AudioThread, and startRecognition posts its real work back to
            // the same thread, so that work runs after this method returns.
            if (config.isStartRecognition) {
                startRecognition()
            }
            Log.d("SpeechRecognizer", "NUI SDK initialized successfully")
        } else {
            Log.e("SpeechRecognizer", "Failed to initialize NUI SDK with result: $ret")
            // updateState posts again inside this post, so onError reaches the listener after
            // onInit has already reported the nonzero code.
            mainHandler.post {
                updateState(RecognitionState.ERROR, "初始化失败: $ret", ret)
            }
        }
    }

    /**
     * Returns silently without the record permission or before init. Otherwise it reports
     * PREPARING at once, then on the AudioThread stops any running dialog before preparing the
     * recorder and starting a new one, so a second call restarts the session instead of
     * overlapping it.
     */
    fun startRecognition() {
        if (!checkPermission() || !mInit) return

        updateState(RecognitionState.PREPARING)
        Log.d("SpeechRecognizer", "开始识别")

        mHandler?.post {
            try {
                nuiInstance.stopDialog()
            } catch (e: Exception) {
                Log.e("SpeechRecognizer", "Error stopping dialog", e)
            }

            prepareAudioRecorder()
            startRecognitionInternal()
        }
    }

    fun stopRecognition() {
        Log.d("SpeechRecognizer", "stopRecognition called")
        // Set before posting, so a sentence-end result arriving while the stop is still queued is
        // already suppressed.
        mStopping = true

        mHandler?.post {
            Log.d("SpeechRecognizer", "停止识别")
            try {
                nuiInstance.stopDialog()
            } catch (e: Exception) {
                Log.e("SpeechRecognizer", "Error stopping dialog", e)
            }

            try {
                // The recorder is stopped but kept, so the next start reuses it unless STATE_CLOSE
                // has released it.
                audioRecorder?.stop()
            } catch (e: Exception) {
                Log.e("SpeechRecognizer", "Error stopping recorder", e)
            }

            updateState(RecognitionState.IDLE)
        }
    }

    /**
     * mInit is cleared so startRecognition returns early afterwards; a HandlerThread cannot be
     * started again once it has quit.
     */
    fun release() {
        Log.d("SpeechRecognizer", "Releasing...")

        try {
            handlerThread.quitSafely()
        } catch (e: Exception) {
            Log.e("SpeechRecognizer", "Error quitting thread", e)
        }

        try {
            nuiInstance.release()
        } catch (e: Exception) {
            Log.e("SpeechRecognizer", "Error releasing NUI", e)
        }

        try {
            audioRecorder?.release()
        } catch (e: Exception) {
            Log.e("SpeechRecognizer", "Error releasing recorder", e)
        }
        audioRecorder = null

        mInit = false
        Auth.clear()
    }

    /**
     * currentState is set on the calling thread while the listener call is posted. A RECOGNIZING
     * update with no message, as from EVENT_TRANSCRIBER_STARTED, reaches onPartialResult as null.
     */
    private fun updateState(
        state: RecognitionState,
        message: String? = null,
        code: Int? = null
    ) {
        currentState = state

        mainHandler.post {
            when (state) {
                RecognitionState.RECOGNIZING -> {
                    listener.onPartialResult(message)
                }

                RecognitionState.COMPLETED -> {
                    try {
                        if (!mStopping) {
                            // Expects message to be JSON holding payload.result; parse failures
                            // are caught and printed, so no final result is delivered for them.
                            val jsonresult = JSON.parseObject(message).getJSONObject("payload")
                                .getString("result")
                            listener.onFinalResult(jsonresult)
                        }
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                RecognitionState.ERROR -> {
                    listener.onError(code ?: -1, message ?: "Unknown error")
                }

                else -> {
                    listener.onStateChanged(state)
                }
            }
        }
    }

    private fun checkPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Recording is not started here; the SDK starts it by reporting STATE_OPEN.
     */
    private fun prepareAudioRecorder() {
        if (audioRecorder == null) {
            audioRecorder = AudioRecord(
                0, // MediaRecorder.AudioSource.DEFAULT
                config.sampleRate,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                bufferSize()
            )
        }
    }

    /**
     * A failed auth refresh is logged and ignored, so the method still sets the recognition params
     * and starts the dialog.
     */
    private fun startRecognitionInternal() {
        // 获取最新的临时Token
        try {
            if (config.accessKey.isNotEmpty() && config.accessSecret.isNotEmpty()) {
                // 如果使用accessKey和accessSecret方式，设置appKey
                Auth.setAppKey(config.appKey)
                Auth.setAccessKey(config.accessKey)
                Auth.setAccessKeySecret(config.accessSecret)

                // 获取新的临时Token
                val ticket = Auth.getTicket(Auth.GetTicketMethod.GET_ACCESS_IN_CLIENT_FOR_ONLINE_FEATURES)
                val authParams = JSONObject().apply {
                    put("app_key", config.appKey)
                    putAll(ticket)
                }

                // 设置到nui实例
                nuiInstance.setParams(authParams.toString())
                Log.d("SpeechRecognizer", "Refreshed auth params")
            }
        } catch (e: Exception) {
            Log.e("SpeechRecognizer", "Error refreshing auth", e)
        }

        // 然后设置识别参数
        val nlsConfig = buildRecognitionParams()
        nuiInstance.setParams(nlsConfig)

        val ret = nuiInstance.startDialog(
            Constants.VadMode.TYPE_P2T,
            buildDialogParams()
        )
        Log.d("SpeechRecognizer", "startDialog result: $ret")

        // mStopping is cleared only on success; a nonzero result becomes an ERROR state tagged
        // with stage startRecognition.
        if (ret == 0) {
            mStopping = false
        } else {
            handleError(ret, "startRecognition")
        }
    }

    /**
     * With the default config this yields
     * {"nls_config":{"enable_intermediate_result":true,"enable_punctuation_prediction":true,"sample_rate":16000},"service_type":4}.
     */
    private fun buildRecognitionParams(): String {
        return JSONObject().apply {
            put(
                "nls_config",
                JSONObject().apply {
                    put("enable_intermediate_result", true)
                    put("enable_punctuation_prediction", config.enablePunctuation)
                    put("sample_rate", config.sampleRate)
                }
            )
            put("service_type", 4)
        }.toString()
    }

    /**
     * The dialog params hold only the fields returned by AuthHelper.refreshTokenParams.
     */
    private fun buildDialogParams(): String {
        return JSONObject().apply {
            putAll(AuthHelper.refreshTokenParams())
        }.toString()
    }

    /**
     * For example, code 5 at stage mic gives "Error code: 5 at stage: mic", passed on to onError
     * with code 5.
     */
    private fun handleError(code: Int, stage: String) {
        val errorMsg = "Error code: $code at stage: $stage"
        updateState(RecognitionState.ERROR, errorMsg, code)
    }

    /**
     * Started and partial events become RECOGNIZING, sentence end becomes COMPLETED, and mic and
     * ASR errors become ERROR; transcriber complete and any other event are only logged.
     */
    override fun onNuiEventCallback(
        event: Constants.NuiEvent,
        resultCode: Int,
        arg2: Int,
        kwsResult: KwsResult?,
        asrResult: AsrResult?
    ) {
        when (event) {
            Constants.NuiEvent.EVENT_TRANSCRIBER_STARTED -> {
                updateState(RecognitionState.RECOGNIZING)
            }

            Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT -> {
                updateState(RecognitionState.RECOGNIZING, asrResult?.asrResult)
            }

            Constants.NuiEvent.EVENT_SENTENCE_END -> {
                updateState(RecognitionState.COMPLETED, asrResult?.asrResult)
            }

            Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE -> {
                Log.d("SpeechRecognizer", "EVENT_TRANSCRIBER_COMPLETE")
            }

            Constants.NuiEvent.EVENT_MIC_ERROR -> {
                // A mic error is logged and reported to the listener.
                mStopping = false
                Log.d(
                    "SpeechRecognizer",
                    "EVENT_MIC_ERROR : $resultCode : ${Utils.getMsgWithErrorCode(resultCode, "start")}"
                )
                handleError(resultCode, "mic")
            }

            Constants.NuiEvent.EVENT_ASR_ERROR -> {
                // Clears the stop flag as the mic case does before reporting the error.
                mStopping = false
                Log.d(
                    "SpeechRecognizer",
                    "EVENT_ASR_ERROR: $resultCode : ${
                        Utils.getMsgWithErrorCode(
                            resultCode,
                            "start"
                        )
                    }"
                )
                handleError(resultCode, "recognition")
            }

            else -> {
                Log.d("SpeechRecognizer", "Unhandled event: $event, resultCode: $resultCode")
            }
        }
    }

    /**
     * Returns the number of bytes read, or -1 when no recorder exists, such as after STATE_CLOSE;
     * negative error codes from AudioRecord.read pass through unchanged.
     */
    override fun onNuiNeedAudioData(buffer: ByteArray, len: Int): Int {
        return audioRecorder?.read(buffer, 0, len) ?: -1
    }

    /**
     * The SDK controls the recorder lifecycle: open starts capture, pause stops it but keeps the
     * object, and close releases it and clears the field so prepareAudioRecorder builds a new one;
     * a null state does nothing.
     */
    override fun onNuiAudioStateChanged(state: Constants.AudioState?) {
        when (state) {
            Constants.AudioState.STATE_OPEN -> {
                Log.d("SpeechRecognizer", "onNuiAudioStateChanged: STATE_OPEN")
                try {
                    audioRecorder?.startRecording()
                } catch (e: Exception) {
                    Log.e("SpeechRecognizer", "Error starting recorder", e)
                }
            }

            Constants.AudioState.STATE_PAUSE -> {
                Log.d("SpeechRecognizer", "onNuiAudioStateChanged: STATE_PAUSE")
                try {
                    audioRecorder?.stop()
                } catch (e: Exception) {
                    Log.e("SpeechRecognizer", "Error stopping recorder", e)
                }
            }

            Constants.AudioState.STATE_CLOSE -> {
                Log.d("SpeechRecognizer", "onNuiAudioStateChanged: STATE_CLOSE")
                try {
                    audioRecorder?.release()
                } catch (e: Exception) {
                    Log.e("SpeechRecognizer", "Error releasing recorder", e)
                }
                audioRecorder = null
            }

            else -> {}
        }
    }

    /**
     * The interface requires these level and voiceprint callbacks; they are left empty.
     */
    override fun onNuiAudioRMSChanged(rms: Float) {}
    override fun onNuiVprEventCallback(event: Constants.NuiVprEvent?) {}

    private fun bufferSize(): Int {
        // For example, 16000 Hz * 40 / 1000 = 640, passed to AudioRecord as a byte count. At
        // 16-bit mono that is 320 samples. It is raised to the platform minimum when that is larger.
        return maxOf(
            config.sampleRate * 40 / 1000,
            AudioRecord.getMinBufferSize(
                config.sampleRate,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT
            )
        )
    }

    /**
     * Acts only while the last state is ERROR and fewer than maxAttempts retries have run; with
     * the default 3, a fourth call after three retries does nothing. startRecognition can still
     * return early without permission or init.
     */
    fun retry(maxAttempts: Int = 3) {
        if (currentState == RecognitionState.ERROR && retryCount < maxAttempts) {
            retryCount++
            startRecognition()
        }
    }
}
