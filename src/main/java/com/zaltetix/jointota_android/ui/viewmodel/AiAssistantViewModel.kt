/*
 * Drives an AI chat screen: it keeps the message list in LiveData, POSTs each user message or
 * structured context to a streaming endpoint with OkHttp, and turns the returned server-sent-event
 * lines into chat bubbles. Lines are read on an io thread and handed to parseSSELine on the main
 * thread, which routes each JSON object by its type into plain text, command recommendation
 * bubbles or key/value render cards. Plain text is shown with a typewriter animation driven by a
 * main-looper Handler, which writes into the bubble at currentDisplayIndex. A device command parse
 * switches into a buffered mode: text, recommendations and cards are collected in pending fields
 * and merged into one render-card bubble when the stream ends, [DONE] arrives or a 40-second timer
 * fires. Every send path first checks isReceiving, then cancels the previous call and flushes the
 * animation before it starts a new request.
 */
package com.zaltetix.jointota_android.ui.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.jalnolio.library_common.base.BaseViewModel
import com.jalnolio.library_common.bus.RxBus
import com.jalnolio.library_common.bus.event.BaseEvent
import com.jalnolio.library_common.bus.event.EventCode
import com.jalnolio.library_common.bus.event.SingleLiveEvent
import com.jalnolio.library_common.dto.ScanBean
import com.jalnolio.library_common.utils.LogUtils
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.entities.ChatMessage
import com.zaltetix.jointota_android.entities.KvItem
import com.zaltetix.jointota_android.entities.KvTable
import com.zaltetix.jointota_android.entities.MessageType
import com.zaltetix.jointota_android.entities.RenderCardsData
import com.zaltetix.jointota_android.utils.BLEInstructionHelper
import com.zaltetix.jointota_android.utils.DataManager
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * AI Assistant ViewModel
 * Handles SSE streaming responses from AI API
 */
class AiAssistantViewModel(application: Application) : BaseViewModel(application) {

    // LiveData for UI
    val messages = MutableLiveData<List<ChatMessage>>()
    /**
     * Set true by sendChatRequest and back to false when the stream errors or completes, or by
     * cancelCurrentRequest; each send entry point returns early while it is true, so a new request
     * cannot start over a running one.
     */
    val isReceiving = MutableLiveData<Boolean>(false)
    /**
     * True while a typewriter runnable is scheduled. appendContent starts a new animation only
     * when this is false, and canSend also requires it to be false.
     */
    val isTyping = MutableLiveData<Boolean>(false)  // 打字机效果进行中
    /**
     * Set to true after each visible change to the list, as a signal for the view to scroll to the
     * newest bubble.
     */
    val scrollToBottom = MutableLiveData<Boolean>(false)
    /**
     * Emitted on each typewriter tick with the bubble index and its partial text, so a view can
     * refresh one row; messages itself is not reassigned on those ticks.
     */
    val messageUpdate = MutableLiveData<Pair<Int, String>>()  // 消息更新事件 (index, content)
    /**
     * Written with postValue from a render_cards payload or from the first recommendation item; an
     * empty id is never posted.
     */
    val detectedDeviceId = MutableLiveData<String?>()  // 检测到的设备ID（扫描指令用）

    // Session management
    private var sessionId: String? = null
    /**
     * The OkHttp call of the latest stream, kept so that cancelCurrentRequest and onCleared can
     * abort it.
     */
    private var currentCall: Call? = null
    
    // Track current AI message being updated
    private var currentDisplayIndex: Int = -1
    
    // 打字机效果相关
    private var pendingContent = ""       // 服务端返回的完整内容
    /**
     * displayContent is always a prefix of pendingContent; each animation tick extends it until
     * the lengths match. sendChatRequest resets both to "".
     */
    private var displayContent = ""       // 当前显示的内容
    /**
     * Lets only the first text chunk of a reply blank the bubble; later chunks would otherwise
     * erase what the typewriter has already shown.
     */
    private var isMessageCreated = false  // 追踪空消息是否已创建（收到第一个内容后才创建）
    /**
     * Bound to the main looper so that the runnable can set LiveData through .value instead of
     * postValue.
     */
    private val displayHandler = Handler(Looper.getMainLooper())
    private var displayRunnable: Runnable? = null

    // Two-phase rendering: wait for command parse result after device response
    private var isProcessingDeviceResponse = false
    /**
     * Request and response commands of the device parse, shown on the final card as the sent and
     * received commands.
     */
    private var pendingSendCommand: String? = null
    private var pendingResponseCommand: String? = null
    /**
     * Recommendation items gathered across every mo_command_recommendations event of a device
     * parse.
     */
    private var pendingCommandItems = mutableListOf<CommandRecommendation>()
    /**
     * Text gathered during a device parse; when it is non-empty it becomes the card description.
     */
    private var pendingTextContent = StringBuilder()
    /**
     * The whole event JSON of the latest kv_tables card; a later card replaces an earlier one.
     */
    private var pendingRenderCardsData: JSONObject? = null
    private var pendingRenderCardsRawJson: String? = null
    private var pendingCommandRecommendations: List<CommandRecommendation>? = null
    /**
     * Timer for the device parse. It is cancelled in clearDeviceResponsePendingData, so any reset
     * of device mode also stops it.
     */
    private var deviceResponseTimeoutHandler = Handler(Looper.getMainLooper())
    private var deviceResponseTimeoutRunnable: Runnable? = null

    companion object {
        /**
         * Streaming chat endpoint that every request in sendChatRequest is POSTed to.
         */
        private const val AI_URL = "http://203.0.113.10:8001/api/v2/chat/stream/YOUR_AGENT_ID"
        /**
         * 40000 ms is 40 s, which is shorter than the 60 s read timeout set in sendChatRequest, so
         * a stalled device parse is rendered from its buffered data before OkHttp gives up.
         */
        private const val DEVICE_RESPONSE_TIMEOUT_MS = 40000L
    }

    /**
     * Replaces the whole list with the welcome bubble; calling it again discards the existing
     * history.
     */
    fun init() {
        // Add welcome message
        val welcomeMessage = ChatMessage(
            type = MessageType.AI,
            content = getApplication<Application>().getString(R.string.AI_Assistant_Welcome_Message)
        )
        messages.value = mutableListOf(welcomeMessage)
    }

    /**
     * Only shows the text in a bubble and sends nothing. For example, "a\n\n  b " becomes "a   b"
     * after the replacements, then "a b" after the whitespace collapse and trim.
     */
    fun addUserMessage(text: String) {
        // 清理文本中的特殊换行符（包括 \u2028 等），将它们替换为空格
        val cleanedText = text
            .replace("\n", " ")
            .replace("\u000B", " ")  // 垂直制表符
            .replace("\u000C", " ")  // 换页符
            .replace("\r", " ")
            .replace("\u0085", " ")  // 下一行
            .replace("\u2028", " ")  // 行分隔符
            .replace("\u2029", " ")  // 段落分隔符
            .replace("\\s+".toRegex(), " ") // 将多个空格替换为单个空格
            .trim()  // 去除首尾空格
        
        val userMessage = ChatMessage(
            type = MessageType.USER,
            content = cleanedText
        )
        // The list is copied and reassigned so that observers see a new list instance; the
        // ChatMessage objects inside it are shared with the old list.
        val currentList = messages.value?.toMutableList() ?: mutableListOf()
        currentList.add(userMessage)
        messages.value = currentList
        scrollToBottom.value = true
    }

    /**
     * Appends a finished AI bubble without touching currentDisplayIndex, so streamed text never
     * flows into it.
     */
    fun addAiMessage(text: String) {
        val aiMessage = ChatMessage(
            type = MessageType.AI,
            content = text
        )
        val currentList = messages.value?.toMutableList() ?: mutableListOf()
        currentList.add(aiMessage)
        messages.value = currentList
        scrollToBottom.value = true
    }

    /**
     * 添加一条等待中的空 AI 消息，用于在命令发送后显示"等待响应"状态。
     * 设置 currentDisplayIndex，以便 createFallbackDeviceResponse 可以正确移除它。
     */
    fun addAiWaitingMessage() {
        val aiMessage = ChatMessage(
            type = MessageType.AI,
            content = "",
            isWaiting = true
        )
        val currentList = messages.value?.toMutableList() ?: mutableListOf()
        currentList.add(aiMessage)
        // The placeholder is the last element, so a list that now holds 3 messages gives index 2.
        currentDisplayIndex = currentList.size - 1
        messages.value = currentList
        scrollToBottom.value = true
    }

    /**
     * 设备指令解析请求
     * 调用 API 接口进行设备指令解析
     */
    fun sendDeviceCommandParse(deviceId: String, requestCommand: String, responseCommand: String) {
        // Ignored while a stream is running, so a second device parse cannot interleave with the
        // first one's buffers.
        if (isReceiving.value == true) return

        // Cancel any existing request
        cancelCurrentRequest()
        stopDisplayAnimation()
        // Resetting this lets the first text chunk of the new reply blank the placeholder before
        // typing starts.
        isMessageCreated = false

        // Reset two-phase state
        clearDeviceResponsePendingData()
        // These are set after the clears above, because each clear nulls them and resets the
        // device-mode flag.
        pendingSendCommand = requestCommand
        pendingResponseCommand = responseCommand
        isProcessingDeviceResponse = true

        // Sent as structured_context as
        // {"kind":"mo_device_command_parse","payload":{"device_id":…,"request_command":…,"response_command":…}},
        // together with an empty message text.
        val structuredContext = JSONObject(
            hashMapOf(
                "kind" to "mo_device_command_parse",
                "payload" to hashMapOf(
                    "device_id" to deviceId,
                    "request_command" to requestCommand,
                    "response_command" to responseCommand
                )
            )
        )

        // Add AI waiting message
        val currentList = messages.value?.toMutableList() ?: mutableListOf()
        val aiMessage = ChatMessage(
            type = MessageType.AI,
            content = "",
            isWaiting = true
        )
        currentList.add(aiMessage)
        currentDisplayIndex = currentList.size - 1
        messages.value = currentList
        scrollToBottom.value = true

        // Start timeout for device response
        startDeviceResponseTimeout()

        // Send request
        sendChatRequest("", structuredContext)
    }

    /**
     * Removes any earlier pending runnable first, so at most one timeout is queued on the handler.
     */
    private fun startDeviceResponseTimeout() {
        deviceResponseTimeoutRunnable?.let {
            deviceResponseTimeoutHandler.removeCallbacks(it)
        }
        deviceResponseTimeoutRunnable = Runnable {
            onDeviceResponseTimeout()
        }
        // Posted on the main looper, and the runnable was assigned just above;
        // onDeviceResponseTimeout therefore runs on the UI thread.
        deviceResponseTimeoutHandler.postDelayed(deviceResponseTimeoutRunnable!!, DEVICE_RESPONSE_TIMEOUT_MS)
    }

    private fun cancelDeviceResponseTimeout() {
        deviceResponseTimeoutRunnable?.let {
            deviceResponseTimeoutHandler.removeCallbacks(it)
        }
        deviceResponseTimeoutRunnable = null
    }

    /**
     * Aborts the call if it is still live, drops all device-mode buffers and the timer, and sets
     * isReceiving to false so that the caller can start a new request.
     */
    private fun cancelCurrentRequest() {
        currentCall?.let {
            if (!it.isCanceled()) {
                it.cancel()
            }
        }
        currentCall = null
        // Clear two-phase rendering state to release device-related references
        clearDeviceResponsePendingData()
        // Reset isReceiving so new requests can proceed
        isReceiving.value = false
    }

    /**
     * Leaves device-response mode. The timer is cancelled first, so a timeout that is already
     * queued cannot render after the reset.
     */
    private fun clearDeviceResponsePendingData() {
        cancelDeviceResponseTimeout()
        pendingSendCommand = null
        pendingResponseCommand = null
        pendingCommandItems.clear()
        pendingTextContent.clear()
        pendingRenderCardsData = null
        pendingRenderCardsRawJson = null
        isProcessingDeviceResponse = false
    }

    /**
     * Renders whatever has been buffered. Both branches end in clearDeviceResponsePendingData, so
     * a later [DONE] or stream completion finds isProcessingDeviceResponse false and does not add
     * a second bubble.
     */
    private fun onDeviceResponseTimeout() {
        if (pendingRenderCardsData != null) {
            createRenderCardsCellWithData(pendingRenderCardsData!!, pendingRenderCardsRawJson)
        } else {
            createFallbackDeviceResponse()
        }
    }

    /**
     * 无命令推荐时，创建文本消息气泡
     */
    private fun createTextOnlyResponse() {
        // Stopping the animation first writes any streamed text into the placeholder, so the
        // removal below only drops a placeholder that never received content.
        stopDisplayAnimation()
        isMessageCreated = false

        val currentList = messages.value?.toMutableList() ?: mutableListOf()

        // 移除 currentDisplayIndex 处的等待消息（如果有，且内容为空）
        if (currentDisplayIndex >= 0 && currentDisplayIndex < currentList.size) {
            val existingMessage = currentList[currentDisplayIndex]
            if (existingMessage.isWaiting && existingMessage.content.isEmpty()) {
                currentList.removeAt(currentDisplayIndex)
            }
        }

        // 创建文本消息
        val textMessage = ChatMessage(
            type = MessageType.AI,
            content = pendingTextContent.toString()
        )
        // The text bubble is added even when pendingTextContent is empty; the recommendation
        // bubble, if any, follows it.
        currentList.add(textMessage)

        // 如果有 command items，创建命令推荐气泡
        if (pendingCommandItems.isNotEmpty()) {
            val commandMessage = ChatMessage(
                type = MessageType.AI_COMMAND_RECOMMENDATIONS,
                content = "",
                commandRecommendations = pendingCommandItems.toList()
            )
            currentList.add(commandMessage)
        }

        // Reset to -1 so that later chunks or animation ticks do not write into the new bubbles.
        currentDisplayIndex = -1
        messages.value = currentList
        scrollToBottom.value = true
        clearDeviceResponsePendingData()
    }

    /**
     * 有命令推荐但无文本时，创建命令推荐气泡
     */
    private fun createCommandItemsOnlyResponse() {
        // Builds a single recommendation bubble from the buffered items; any buffered text is not
        // used.
        stopDisplayAnimation()
        isMessageCreated = false

        val currentList = messages.value?.toMutableList() ?: mutableListOf()

        // 移除 currentDisplayIndex 处的等待消息（如果有，且内容为空）
        if (currentDisplayIndex >= 0 && currentDisplayIndex < currentList.size) {
            val existingMessage = currentList[currentDisplayIndex]
            if (existingMessage.isWaiting && existingMessage.content.isEmpty()) {
                currentList.removeAt(currentDisplayIndex)
            }
        }

        // toList copies the items, because clearDeviceResponsePendingData below empties
        // pendingCommandItems.
        val commandMessage = ChatMessage(
            type = MessageType.AI_COMMAND_RECOMMENDATIONS,
            content = "",
            commandRecommendations = pendingCommandItems.toList()
        )
        currentList.add(commandMessage)

        currentDisplayIndex = -1
        messages.value = currentList
        scrollToBottom.value = true
        clearDeviceResponsePendingData()
    }

    /**
     * 清除等待状态
     */
    private fun clearWaitingState() {
        // Drops only an empty waiting placeholder; a placeholder that already received text stays
        // in the list.
        stopDisplayAnimation()
        val currentList = messages.value?.toMutableList() ?: mutableListOf()
        // 只移除等待中的空消息，保留有内容的消息
        if (currentDisplayIndex >= 0 && currentDisplayIndex < currentList.size) {
            val existingMessage = currentList[currentDisplayIndex]
            if (existingMessage.isWaiting && existingMessage.content.isEmpty()) {
                currentList.removeAt(currentDisplayIndex)
            }
        }
        currentDisplayIndex = -1
        messages.value = currentList
        scrollToBottom.value = true
        clearDeviceResponsePendingData()
    }

    private fun createFallbackDeviceResponse() {
        stopDisplayAnimation()
        isMessageCreated = false

        // Always show device response info if there's any content
        val hasContent = pendingTextContent.isNotEmpty() ||
                pendingCommandItems.isNotEmpty() ||
                pendingSendCommand != null ||
                pendingResponseCommand != null

        if (!hasContent) {
            // 完全没有内容，清除等待状态
            clearWaitingState()
            return
        }

        val currentList = messages.value?.toMutableList() ?: mutableListOf()

        // 移除 currentDisplayIndex 处的等待消息（如果有，且内容为空）
        if (currentDisplayIndex >= 0 && currentDisplayIndex < currentList.size) {
            val existingMessage = currentList[currentDisplayIndex]
            if (existingMessage.isWaiting && existingMessage.content.isEmpty()) {
                currentList.removeAt(currentDisplayIndex)
            }
        }

        // The card has no kv tables. Its description is the buffered text, or the generic
        // device-response string when no text arrived.
        val renderCardsData = RenderCardsData(
            cardType = "device_response",
            kvTables = emptyList(),
            successTitle = getApplication<Application>().getString(R.string.ai_command_send_success),
            successDesc = if (pendingTextContent.isNotEmpty()) pendingTextContent.toString() else getApplication<Application>().getString(R.string.ai_got_device_response),
            sendCommand = pendingSendCommand,
            responseCommand = pendingResponseCommand,
            commandItems = if (pendingCommandItems.isNotEmpty()) pendingCommandItems.toList() else null
        )
        val newMessage = ChatMessage(
            type = MessageType.AI_RENDER_CARDS,
            content = ""
        )
        // The commands are also stored on the message itself, alongside the card data.
        newMessage.renderCards = renderCardsData
        newMessage.sentCommand = pendingSendCommand
        newMessage.receivedCommand = pendingResponseCommand
        currentList.add(newMessage)

        currentDisplayIndex = -1
        messages.value = currentList
        scrollToBottom.value = true
        // Cleared only after the card has copied the pending values it needs.
        clearDeviceResponsePendingData()
    }

    /**
     * Plain text send with no structured context; empty text is ignored further down.
     */
    fun sendMessage(text: String) {
        sendMessage(text, null)
    }

    /**
     * Send message with structured context.
     */
    fun sendMessageWithStructuredContext(text: String, structuredContext: JSONObject) {
        // Unlike the private sendMessage, this overload does not reject empty text.
        if (isReceiving.value == true) return

        cancelCurrentRequest()
        stopDisplayAnimation()
        isMessageCreated = false

        // Add user message
        val userMessage = ChatMessage(
            type = MessageType.USER,
            content = text
        )
        val currentList = messages.value?.toMutableList() ?: mutableListOf()
        currentList.add(userMessage)

        // Add waiting AI message that will be filled with streaming content
        val aiMessage = ChatMessage(
            type = MessageType.AI,
            content = "",
            isWaiting = true
        )
        currentList.add(aiMessage)
        currentDisplayIndex = currentList.size - 1
        messages.value = currentList
        scrollToBottom.value = true

        // Send chat request with structured context
        sendChatRequest(text, structuredContext)
    }

    /**
     * Send chat request with structured context without adding user message.
     */
    fun sendChatRequestOnly(text: String, structuredContext: JSONObject) {
        // Adds neither a user bubble nor a placeholder and leaves currentDisplayIndex as it is.
        // Streamed text therefore goes to whatever bubble the index points at; when the index is
        // -1 the text is only buffered, while recommendations and cards are still appended.
        if (isReceiving.value == true) return

        cancelCurrentRequest()
        stopDisplayAnimation()
        isMessageCreated = false

        sendChatRequest(text, structuredContext)
    }

    private fun sendMessage(text: String, structuredContext: JSONObject?) {
        if (isReceiving.value == true) return
        // Only a completely empty string is rejected; whitespace-only text is still sent.
        if (text.isEmpty()) return

        // Cancel any existing request
        cancelCurrentRequest()
        stopDisplayAnimation()
        isMessageCreated = false

        // Add user message
        val userMessage = ChatMessage(
            type = MessageType.USER,
            content = text
        )
        val currentList = messages.value?.toMutableList() ?: mutableListOf()
        currentList.add(userMessage)

        // Add waiting AI message that will be filled with streaming content
        val aiMessage = ChatMessage(
            type = MessageType.AI,
            content = "",
            isWaiting = true
        )
        currentList.add(aiMessage)
        currentDisplayIndex = currentList.size - 1
        messages.value = currentList
        scrollToBottom.value = true

        // Send chat request
        sendChatRequest(text, structuredContext)
    }

    private fun sendChatRequest(text: String, structuredContext: JSONObject?) {
        isReceiving.value = true
        // Buffers start empty, so the typewriter and rawMarkdown begin from the new reply only.
        pendingContent = ""
        displayContent = ""

        // A new client is built for each request. The 60 s read timeout applies to each read from
        // the stream, so a 60 s gap without data fails the call and runs the error handler.
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

        // Build request body with structured_context
        val jsonBody = JSONObject()
        // For example {"message":"hi","stream":true,"session_id":"…"}; session_id is added only
        // after a response has supplied one.
        jsonBody.put("message", text)
        jsonBody.put("stream", true)
        if (structuredContext != null) {
            jsonBody.put("structured_context", structuredContext)
        }
        if (sessionId != null) {
            jsonBody.put("session_id", sessionId)
        }

        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody = jsonBody.toString().toRequestBody(mediaType)

        LogUtils.d("AI_REQUEST", jsonBody.toString())

        // The language header is "1" when DataManager reports Chinese and "0" otherwise.
        val language = if (DataManager.instance.isChinese()) 1 else 0
        val headerToken = DataManager.instance.appToken
        // The token itself is masked in the log.
        LogUtils.d("AI_HEADER", "Authorization: ***")
        LogUtils.d("AI_HEADER", "X-Agent-Platform: mo")
        LogUtils.d("AI_HEADER", "language: $language")


        // Build request
        val request = Request.Builder()
            .url(AI_URL)
            .post(requestBody)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "*/*")
            .addHeader("Cache-Control", "no-cache")
            .addHeader("Authorization", headerToken)
            .addHeader("X-Agent-Platform", "mo")
            .addHeader("language","$language")
            .build()

        // Stored in the field so that a later cancel can abort this call.
        currentCall = client.newCall(request)

        // Execute request in background thread
        Observable.create<String> { emitter ->
            try {
                // The call is executed synchronously on the io thread chosen by subscribeOn, and
                // use closes the response when reading ends.
                val call = currentCall
                call?.execute().use { response ->

                if (response?.isSuccessful == true) {
                    response.body?.let { body ->
                        val reader = BufferedReader(
                            InputStreamReader(body.byteStream(), StandardCharsets.UTF_8)
                        )
                        var line: String?

                        while (reader.readLine().also { line = it } != null) {
                            emitter.onNext(line!!)
                        }
                    }
                    emitter.onComplete()
                } else {
                    // A non-2xx status becomes an error such as "Request failed: 401"; a null
                    // response gives "Request failed: null".
                    emitter.onError(Exception("Request failed: ${response?.code}"))
                }
                }
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(
                { line -> parseSSELine(line) },
                { error ->
                    isReceiving.value = false
                    // Device mode is dropped without rendering a card. The animation flush that
                    // follows keeps any partial text, and handleError only fills a bubble that is
                    // still empty.
                    clearDeviceResponsePendingData()
                    stopDisplayAnimation()
                    handleError()
                },
                {
                    // Completion repeats the [DONE] handling. If [DONE] has already rendered, the
                    // flag is now false and nothing more is added.
                    isReceiving.value = false
                    stopDisplayAnimation()
                    if (isProcessingDeviceResponse) {
                        cancelDeviceResponseTimeout()
                        if (pendingRenderCardsData != null) {
                            createRenderCardsCellWithData(pendingRenderCardsData!!, pendingRenderCardsRawJson)
                        } else {
                            createFallbackDeviceResponse()
                        }
                    }
                }
            )
    }

    /**
     * Blank lines are skipped. "data: " lines lose their 6-character prefix, so data:
     * {"content":"Hi"} yields {"content":"Hi"}. Bare lines that start with { are parsed directly,
     * and every other line (event names, comments) is ignored.
     */
    private fun parseSSELine(line: String) {
        val trimmedLine = line.trim()
        
        // Skip empty lines
        if (trimmedLine.isEmpty()) {
            return
        }

        // Handle SSE data lines
        when {
            trimmedLine.startsWith("data: ") -> {
                val data = trimmedLine.substring(6)
                // Check for end marker
                if (data.equals("[DONE]", ignoreCase = true)) {
                    // [DONE] is matched case-insensitively. Outside device mode it does nothing;
                    // stream completion then resets isReceiving.
                    if (isProcessingDeviceResponse) {
                        cancelDeviceResponseTimeout()
                        if (pendingRenderCardsData != null) {
                            createRenderCardsCellWithData(pendingRenderCardsData!!, pendingRenderCardsRawJson)
                        } else {
                            createFallbackDeviceResponse()
                        }
                    }
                } else {
                    parseJsonData(data)
                }
            }
            trimmedLine.startsWith("{") -> {
                parseJsonData(trimmedLine)
            }
        }
    }

    private fun parseJsonData(jsonStr: String) {
        try {
            val json = JSONObject(jsonStr)
            
            // Handle session_id
            if (json.has("session_id")) {
                sessionId = json.optString("session_id", "")
            }
            
            // Check for device_id in render_cards (for scan command results)
            var foundDeviceId: String? = null
            // Device ids are extracted before the type dispatch, so they are reported even when
            // the card or items are only buffered.
            if (json.has("type") && json.optString("type") == "render_cards") {
                json.optJSONObject("render_cards")?.let { renderCards ->
                    if (renderCards.has("card_payload")) {
                        renderCards.optJSONObject("card_payload")?.let { cardPayload ->
                            if (cardPayload.has("device_id")) {
                                foundDeviceId = cardPayload.optString("device_id", "")
                            }
                        }
                    }
                }
            }
            
            // Check for device_id in mo_command_recommendations items
            if (json.has("type") && json.optString("type") == "mo_command_recommendations") {
                json.optJSONObject("mo_command_recommendations")?.let { dataObj ->
                    if (dataObj.has("items")) {
                        val itemsArray = dataObj.optJSONArray("items")
                        if (itemsArray != null && itemsArray.length() > 0) {
                            itemsArray.optJSONObject(0)?.let { firstItem ->
                                if (firstItem.has("device_id")) {
                                    foundDeviceId = firstItem.optString("device_id", "")
                                }
                            }
                        }
                    }
                }
            }
            
            // 通知设备ID（用于扫描指令）
            if (!foundDeviceId.isNullOrEmpty()) {
                // postValue can also deliver the same id a second time from
                // parseCommandRecommendations.
                detectedDeviceId.postValue(foundDeviceId)
            }
            
            // Handle different message types based on "type" field
            if (json.has("type")) {
                // Only two types have their own parsers; every other type, including "text", falls
                // through to the generic handling below.
                when (json.optString("type", "")) {
                    "mo_command_recommendations" -> {
                        parseCommandRecommendations(json)
                        return
                    }
                    "render_cards" -> {
                        parseRenderCards(json, jsonStr)
                        return
                    }
                }
            }
            // An object that has both code and message is treated as a status reply whose message
            // is the text, and the method returns so the fallback does not read message again.
            if (json.has("code") && json.has("message")) {
                // Never create spacer bubbles. Device-response mode merges into one AI_RENDER_CARDS cell.
                val messageContent = json.optString("message", "")
                if (messageContent.isNotEmpty()) {
                    if (isProcessingDeviceResponse) {
                        pendingTextContent.append(messageContent)
                    } else {
                        appendContent(messageContent)
                    }
                }
                return
            }
            
            // Fallback: handle other message formats
            val content = when {
                json.has("type") && json.optString("type") == "text" && json.has("text") -> json.optString("text", "")
                json.has("content") -> json.optString("content", "")
                json.has("message") -> json.optString("message", "")
                json.has("data") -> json.optString("data", "")
                json.has("choices") -> {
                    // OpenAI format
                    val choices = json.optJSONArray("choices")
                    if (choices != null && choices.length() > 0) {
                        val choice = choices.optJSONObject(0)
                        choice?.optJSONObject("delta")?.optString("content", "")
                            ?: choice?.optString("text", "")
                            ?: ""
                    } else ""
                }
                else -> ""
            }
            
            if (content!!.isNotEmpty()) {
                // In device mode text is only collected for the card description; otherwise it
                // feeds the typewriter.
                if (isProcessingDeviceResponse) {
                    pendingTextContent.append(content)
                } else {
                    appendContent(content)
                }
            }
            
        } catch (e: Exception) {
            // Lines that are not valid JSON are ignored
            e.printStackTrace()
        }
    }

    private fun parseCommandRecommendations(json: JSONObject) {
        try {
            // An event without the mo_command_recommendations object or its items array is
            // ignored.
            var data = json.optJSONObject("mo_command_recommendations") ?: return
            val itemsArray = data.optJSONArray("items") ?: return
            
            val commandItems = mutableListOf<CommandRecommendation>()
            // At most 4 items are used: with 6 items, indices 0 to 3 are read.
            val maxItems = minOf(itemsArray.length(), 4)
            
            for (i in 0 until maxItems) {
                itemsArray.optJSONObject(i)?.let { itemJson ->
                    val commandId = itemJson.optString("command_id", "")
                    val toolName = itemJson.optString("tool_name", "")
                    val title = itemJson.optString("title", "")
                    val description = itemJson.optString("description", "")
                    // isNull is true both for a missing key and for JSON null, so command and
                    // deviceId are null in either case rather than "".
                    val command = if (itemJson.isNull("command")) null else itemJson.optString("command", "")
                    val commandTemplate = itemJson.optString("command_template", "")
                    val isExecutable = itemJson.optBoolean("is_executable", false)
                    val deviceId = if (itemJson.isNull("device_id")) null else itemJson.optString("device_id", "")
                    val isComplexForm = itemJson.optBoolean("is_complex_form", false)

                    var recommendation = CommandRecommendation(
                        commandId = commandId,
                        toolName = toolName,
                        title = title,
                        description = description,
                        command = command,
                        commandTemplate = commandTemplate,
                        isExecutable = isExecutable,
                        deviceId = deviceId,
                        isComplexForm = isComplexForm
                    )
                    // The item's full JSON is kept on the recommendation alongside the parsed
                    // fields.
                    recommendation.rawItemDict = itemJson.toString()
                    
                    // If not executable, create instruction
                    if (!isExecutable) {
                        // An instruction is built only for non-executable items that have both a
                        // device id and a command id; other items keep a null instruction.
                        if (!deviceId.isNullOrEmpty() && commandId.isNotEmpty()) {
                            recommendation.instruction = BLEInstructionHelper.getInstructionByDeviceId(
                                deviceId,
                                commandId,
                                toolName
                            )
                        }
                    }
                    
                    commandItems.add(recommendation)
                }
            }
            
            if (commandItems.isNotEmpty()) {
                // 通知设备ID（用于扫描指令）
                val firstDeviceId = commandItems.firstOrNull()?.deviceId
                if (!firstDeviceId.isNullOrEmpty()) {
                    detectedDeviceId.postValue(firstDeviceId)
                }

                if (isProcessingDeviceResponse) {
                    // In device mode the items accumulate across events, each event adding up to
                    // 4, and they appear later on the combined card.
                    pendingCommandItems.addAll(commandItems)
                } else {
                    pendingCommandRecommendations = commandItems
                    stopDisplayAnimation()
                    isMessageCreated = false

                    val currentList = messages.value?.toMutableList() ?: mutableListOf()

                    // The placeholder is replaced only while it is still empty; when text has
                    // already streamed into it, the recommendations are appended after it.
                    if (currentDisplayIndex >= 0 && currentDisplayIndex < currentList.size) {
                        val existingMessage = currentList[currentDisplayIndex]
                        if (existingMessage.isWaiting && existingMessage.content.isEmpty()) {
                            currentList.removeAt(currentDisplayIndex)
                        }
                    }

                    val commandMessage = ChatMessage(
                        type = MessageType.AI_COMMAND_RECOMMENDATIONS,
                        content = "",
                        commandRecommendations = commandItems
                    )
                    currentList.add(commandMessage)

                    currentDisplayIndex = -1
                    messages.value = currentList
                    scrollToBottom.value = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * 添加手动创建的单个命令推荐项
     */
    fun addSingleRecommendation(recommendation: CommandRecommendation) {
        // If not executable, create instruction
        if (!recommendation.isExecutable) {
            // Same instruction rule as in parseCommandRecommendations, applied in place to the
            // caller's object.
            val deviceId = recommendation.deviceId
            if (!deviceId.isNullOrEmpty() && recommendation.commandId.isNotEmpty()) {
                recommendation.instruction = BLEInstructionHelper.getInstructionByDeviceId(
                    deviceId,
                    recommendation.commandId,
                    recommendation.toolName
                )
            }
        }
        
        // Shown immediately, whatever the current device mode or stream state.
        stopDisplayAnimation()
        isMessageCreated = false

        val currentList = messages.value?.toMutableList() ?: mutableListOf()

        // Remove waiting placeholder if exists
        if (currentDisplayIndex >= 0 && currentDisplayIndex < currentList.size) {
            val existingMessage = currentList[currentDisplayIndex]
            if (existingMessage.isWaiting && existingMessage.content.isEmpty()) {
                currentList.removeAt(currentDisplayIndex)
            }
        }

        // Add the recommendation as a new message
        val commandMessage = ChatMessage(
            type = MessageType.AI_COMMAND_RECOMMENDATIONS,
            content = "",
            commandRecommendations = listOf(recommendation)
        )
        currentList.add(commandMessage)

        currentDisplayIndex = -1
        messages.value = currentList
        scrollToBottom.value = true
    }

    private fun parseRenderCards(json: JSONObject, rawJson: String) {
        try {
            // Only cards whose card_payload has kv_tables are taken up; other render_cards events
            // are ignored.
            val renderCards = json.optJSONObject("render_cards") ?: return
            val cardType = renderCards.optString("card_type", "")
            
            renderCards.optJSONObject("card_payload")?.let { cardPayload ->
                if (cardPayload.has("kv_tables")) {
                    if (isProcessingDeviceResponse) {
                        // In device mode the whole event and its raw string are stashed; if
                        // several cards arrive, the last one is rendered.
                        pendingRenderCardsData = json
                        pendingRenderCardsRawJson = rawJson
                    } else {
                        createRenderCardsCellWithData(json, rawJson)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Turns each kv_tables entry into a KvTable; missing keys become "". For example,
     * {"title":"Status","datas":[{"key":"Volt","value":"3.7"}]} gives
     * KvTable("Status",[KvItem("Volt","3.7")]).
     */
    private fun createRenderCardsCellWithData(json: JSONObject, rawJson: String?) {
        try {
            val renderCards = json.optJSONObject("render_cards") ?: return
            val cardType = renderCards.optString("card_type", "")

            renderCards.optJSONObject("card_payload")?.let { cardPayload ->
                if (!cardPayload.has("kv_tables")) {
                    return@let
                }

                val kvTables = mutableListOf<KvTable>()
                val kvTablesArray = cardPayload.optJSONArray("kv_tables")
                if (kvTablesArray != null) {
                    for (i in 0 until kvTablesArray.length()) {
                        kvTablesArray.optJSONObject(i)?.let { tableJson ->
                            val title = tableJson.optString("title", "")
                            val datas = mutableListOf<KvItem>()

                            val datasArray = tableJson.optJSONArray("datas")
                            if (datasArray != null) {
                                for (j in 0 until datasArray.length()) {
                                    datasArray.optJSONObject(j)?.let { itemJson ->
                                        val key = itemJson.optString("key", "")
                                        val value = itemJson.optString("value", "")
                                        datas.add(KvItem(key, value))
                                    }
                                }
                            }

                            kvTables.add(KvTable(title, datas))
                        }
                    }
                }

                // Outside device mode the pending fields are empty or null, so the description
                // falls back to the generic string and no commands or items are attached.
                val renderCardsData = RenderCardsData(
                    cardType = cardType,
                    kvTables = kvTables,
                    successTitle = getApplication<Application>().getString(R.string.ai_command_send_success),
                    successDesc = if (pendingTextContent.isNotEmpty()) pendingTextContent.toString() else getApplication<Application>().getString(R.string.ai_got_device_response),
                    sendCommand = pendingSendCommand,
                    responseCommand = pendingResponseCommand,
                    commandItems = if (pendingCommandItems.isNotEmpty()) pendingCommandItems.toList() else null
                )
                
                stopDisplayAnimation()
                isMessageCreated = false

                val currentList = messages.value?.toMutableList() ?: mutableListOf()

                if (currentDisplayIndex >= 0 && currentDisplayIndex < currentList.size) {
                    val existingMessage = currentList[currentDisplayIndex]
                    if (existingMessage.isWaiting && existingMessage.content.isEmpty()) {
                        currentList.removeAt(currentDisplayIndex)
                    }
                }

                val message = ChatMessage(
                    type = MessageType.AI_RENDER_CARDS,
                    content = ""
                )
                message.renderCards = renderCardsData
                message.sentCommand = pendingSendCommand
                message.receivedCommand = pendingResponseCommand
                currentList.add(message)

                currentDisplayIndex = -1
                messages.value = currentList
                scrollToBottom.value = true
                // Leaving device mode here is what stops the timeout, [DONE] and completion from
                // rendering a second card.
                clearDeviceResponsePendingData()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Device mode is also dropped on a parse failure, so later events are shown normally
            // and not buffered.
            clearDeviceResponsePendingData()
        }
    }

    /**
     * Both updates the bubble at currentDisplayIndex and buffers the text; when the index is -1,
     * the text is only buffered.
     */
    private fun appendContent(content: String) {
        // 清除等待状态（第一次收到内容时）
        if (currentDisplayIndex >= 0) {
            val currentList = messages.value?.toMutableList() ?: mutableListOf()
            if (currentDisplayIndex < currentList.size) {
                val message = currentList[currentDisplayIndex]
                if (message.isWaiting) {
                    message.isWaiting = false
                }
                // rawMarkdown is set before pendingContent grows, so it holds the whole reply so
                // far: with pendingContent "Hel" and content "lo" it becomes "Hello".
                message.rawMarkdown = pendingContent + content
                // 只有在消息尚未创建时才重置内容（第一次收到内容时）
                // 避免后续 SSE 消息清空打字机效果的增量显示
                if (!isMessageCreated) {
                    message.content = ""  // 清空初始内容，准备打字机效果
                    messages.value = currentList
                    isMessageCreated = true
                    scrollToBottom.value = true
                }
            }
        }
        
        // 将内容累积到待显示缓冲区
        pendingContent += content
        
        // 启动打字机效果（如果尚未启动）
        if (isTyping.value != true) {
            startDisplayAnimation()
        }
    }
    
    /**
     * 启动打字机效果动画
     * 逐字显示内容，每次显示1-3个字符
     */
    private fun startDisplayAnimation() {
        // Each tick shows 1 to 3 more characters every 30 ms, so a 30-character reply takes 10 to
        // 30 ticks, or about 0.3 to 0.9 s. Once the display catches up, the runnable stops and
        // isTyping turns false; the next chunk then starts a fresh runnable.
        isTyping.value = true
        
        displayRunnable = object : Runnable {
            override fun run() {
                if (displayContent.length < pendingContent.length) {
                    // 打字机效果：每次显示 1-3 个字符（随机以增加自然感）
                    val charsToAdd = (1..3).random()
                    // minOf keeps the end within the text: with 9 of 10 characters shown and 3
                    // drawn, endIndex is 10.
                    val endIndex = minOf(displayContent.length + charsToAdd, pendingContent.length)
                    displayContent = pendingContent.substring(0, endIndex)
                    
                    // 更新 UI
                    updateMessageContent(displayContent)
                    
                    // 继续动画
                    displayHandler.postDelayed(this, 30)  // 30ms 间隔
                } else {
                    // 动画完成
                    isTyping.value = false
                    if (isReceiving.value != true) {
                        // 服务端已完成，无需额外处理
                    }
                }
            }
        }
        // The first tick is posted immediately rather than after 30 ms.
        displayHandler.post(displayRunnable!!)
    }
    
    /**
     * 停止打字机效果动画
     */
    private fun stopDisplayAnimation() {
        // Cancels the queued tick, then writes the full pendingContent into the bubble at
        // currentDisplayIndex, so stopping never leaves text half-typed.
        displayRunnable?.let { displayHandler.removeCallbacks(it) }
        displayRunnable = null
        isTyping.value = false
        
        // 确保显示完整内容
        if (pendingContent.isNotEmpty()) {
            displayContent = pendingContent
            val currentList = messages.value?.toMutableList() ?: mutableListOf()
            if (currentDisplayIndex >= 0 && currentDisplayIndex < currentList.size) {
                currentList[currentDisplayIndex].content = displayContent
                messages.value = currentList
                scrollToBottom.value = true
            }
        }
    }
    
    /**
     * Mutates the message object in place without reassigning messages; observers of messages are
     * not notified, so the row learns of the change through messageUpdate.
     */
    private fun updateMessageContent(content: String) {
        if (currentDisplayIndex >= 0) {
            val currentList = messages.value ?: mutableListOf()
            if (currentDisplayIndex < currentList.size) {
                currentList[currentDisplayIndex].content = content
                // 使用 LiveData 通知 UI 更新
                messageUpdate.value = Pair(currentDisplayIndex, content)
                scrollToBottom.value = true
            }
        }
    }

    /**
     * Only a bubble that is still waiting and empty becomes the network error text; a bubble that
     * already shows partial text keeps it.
     */
    private fun handleError() {
        if (currentDisplayIndex >= 0) {
            val currentList = messages.value?.toMutableList() ?: mutableListOf()
            if (currentDisplayIndex < currentList.size) {
                val message = currentList[currentDisplayIndex]
                if (message.content.isEmpty() && message.isWaiting) {
                    // 只有当没有内容且仍在等待状态时，才显示网络错误
                    message.isWaiting = false
                    message.content = getApplication<Application>().getString(R.string.AI_Assistant_Network_Error)
                    messages.value = currentList
                }
            }
        }
    }

    /**
     * Sending is allowed only when the stream has ended and the typewriter has caught up.
     */
    fun canSend(): Boolean {
        return isReceiving.value != true && isTyping.value != true
    }

    /**
     * Scan events set the text field and fire scanEvent with the scanned id, then the mac, and ""
     * when both are null.
     */
    override fun registerRxBus(mSubscriptions: CompositeDisposable) {
        super.registerRxBus(mSubscriptions)
        mSubscriptions.add(
            RxBus.getDefault().toObservable<BaseEvent<*>>(BaseEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { baseEvent ->
                    val eventCode = baseEvent.eventCode
                    when (eventCode) {
                        EventCode.EVENT_SCAN_CODE -> {
                            val scan = baseEvent.data as ScanBean
                            val displayText = scan.id ?: scan.mac ?: ""
                            textField.set(displayText)
                            scanEvent.value = displayText
                        }
                    }
                }
        )
    }

    /**
     * Aborts the stream, flushes the typewriter, and drops device mode with its timer so that no
     * queued runnable outlives the ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        currentCall?.cancel()
        stopDisplayAnimation()
        clearDeviceResponsePendingData()
    }

    var scan: ScanBean? = null
    /**
     * Holds the last scanned id or mac text written by the scan event handler.
     */
    var textField = ObservableField<String>()
    /**
     * One-shot event carrying the same scanned text to the screen.
     */
    val scanEvent = SingleLiveEvent<String>()
}
