/*
 * Runs the chat screen of an assistant that turns typed, scanned or spoken text into recommended
 * device commands, and sends the chosen command to a device over Bluetooth. Text from the input
 * box, scan results and voice recognition go to AiAssistantViewModel. Its LiveData lists of
 * ChatMessage drive the nested ChatAdapter, which draws user bubbles, streaming AI text,
 * recommendation cards with inline parameter editors, and result cards. Tapping a recommendation
 * does one of three things: it asks the assistant for details, opens a command page, or builds a
 * command string and writes it through BluetoothClientHelper. The device reply comes back through
 * the listener into receive. mDeviceId, mCommend and mCurrentRecommendation are written just
 * before each send and read when the reply, failure or resend arrives, so only one command is
 * tracked at a time.
 */
package com.zaltetix.jointota_android.ui.activities

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.ex.setThrottleListener
import com.jalnolio.library_common.utils.CommUtil
import com.jalnolio.library_common.utils.LogUtils
import com.jalnolio.library_common.utils.StrUtil
import com.gyf.immersionbar.ImmersionBar
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivityAiAssistantBinding
import com.zaltetix.jointota_android.entities.ChatMessage
import com.zaltetix.jointota_android.entities.CommendModel
import com.zaltetix.jointota_android.entities.EmptyModel
import com.zaltetix.jointota_android.entities.InputModel
import com.zaltetix.jointota_android.entities.KvItem
import com.zaltetix.jointota_android.entities.KvTable
import com.zaltetix.jointota_android.entities.MessageType
import com.zaltetix.jointota_android.entities.PeriodModel
import com.zaltetix.jointota_android.entities.RadioModel
import com.zaltetix.jointota_android.entities.RfidModel
import com.zaltetix.jointota_android.entities.SelectionModel
import com.zaltetix.jointota_android.ex.toJson
import com.zaltetix.jointota_android.ui.viewmodel.AiAssistantViewModel
import com.zaltetix.jointota_android.ui.viewmodel.CommandRecommendation
import com.zaltetix.jointota_android.utils.BLEInstruction
import com.zaltetix.jointota_android.utils.BLEInstructionHelper
import com.zaltetix.jointota_android.utils.BaseCommend
import com.zaltetix.jointota_android.utils.BluetoothClientHelper
import com.zaltetix.jointota_android.utils.CommendMap
import com.zaltetix.jointota_android.utils.DialogAppUtils
import com.zaltetix.jointota_android.utils.IBluetoothListener
import com.zaltetix.jointota_android.utils.InstructionType
import com.zaltetix.jointota_android.utils.MarkdownUtils
import com.zaltetix.jointota_android.utils.bleUtils.BleCommonUtils
import com.zaltetix.jointota_android.utils.bleUtils.BleWorkUtils
import com.zaltetix.jointota_android.utils.voiceUtils.SpeechRecognizer
import kotlin.text.Charsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.jetbrains.anko.startActivity
import org.json.JSONObject

/**
 * BaseActivity binds the activity to ActivityAiAssistantBinding and AiAssistantViewModel. initData
 * wires the list, observers, Bluetooth and voice. initClickEvent wires user input. onDestroy
 * releases the recognizer and the Bluetooth link.
 */
class AiAssistantActivity : BaseActivity<ActivityAiAssistantBinding, AiAssistantViewModel>() {

    companion object {
        private const val REQUEST_CODE_VOICE_INPUT = 1001
    }

    /**
     * Created in initData before any observer is attached, because the first emission calls
     * setData and scrollToBottom, which both read it.
     */
    private lateinit var chatAdapter: ChatAdapter
    
    // Pass data
    private var mMac: String? = null
    /**
     * Command string of the last send. receive needs it non-null to treat a reply as a success,
     * and passes it to the view model and to the result dialog.
     */
    private var mCommend: String? = null
    /**
     * Device id of the last send, set together with mCommend and mMac. receive only calls
     * sendDeviceCommandParse when it is non-null.
     */
    private var mDeviceId: String? = null
    /**
     * Set right before a send from a recommendation. The confirm callback of the result dialog
     * resends it through sendCommend, so it must hold the recommendation that was just sent.
     */
    private var mCurrentRecommendation: CommandRecommendation? = null  // 保存当前选中的指令
    /**
     * Built in initData and tied to this activity's lifecycle. Every use goes through a null-safe
     * call, so a call made before initData does nothing.
     */
    private var ble: BluetoothClientHelper? = null
    /**
     * Cleared after the first send starts, so a device that already reports as connected is still
     * searched for once on this screen.
     */
    private var isFirst = true  // 是否第一次发送（第一次发送时先搜索设备）
    /**
     * Last device id shown in the tip bar. updateDeviceId compares against it to skip redrawing
     * the same id.
     */
    private var currentDeviceId: String? = null
    
    // Voice recognizer
    private var recognizer: SpeechRecognizer? = null
    /**
     * True from startVoiceInput until a stop path runs (tap, long-press release, cancel or
     * recognizer error). startVoiceInput reads it to stop recording instead of starting a second
     * time.
     */
    private var isRecording = false
    /**
     * Only the size of the previous list is compared. The list scrolls when a message is added or
     * removed, but not when a same-sized list is emitted again, as in a content refresh.
     */
    private var lastMessages: List<ChatMessage>? = null
    
    // Long press voice input
    private var touchDownTime: Long = 0
    /**
     * Y of the finger at ACTION_DOWN, in the voice button's own pixels. A later move of more than
     * 100 pixels above it cancels a long-press recording.
     */
    private var initialY = 0f
    /**
     * Set only by longPressRunnable. ACTION_UP reads it to choose between ending a long-press
     * recording and treating the touch as a tap.
     */
    private var isLongPressTriggered = false
    /**
     * Set by an upward swipe during a long-press recording. On release it causes
     * textBeforeVoiceRecording to be restored instead of keeping the recognized text.
     */
    private var isCancelled = false
    private var isVoiceRecordingFromLongPress = false // 标记是否从长按开始的语音录制
    /**
     * Main-looper handler, so longPressRunnable runs on the UI thread and ACTION_UP can remove it
     * before its 300 ms delay ends.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    
    // 语音输入相关
    private var originalInputText: String = "" // 语音输入前的文本
    /**
     * originalInputText moves forward after every final result so that dictation can be chained.
     * This one stays at the text seen when the long press began, so a cancel drops every result of
     * that press.
     */
    private var textBeforeVoiceRecording: String = "" // 语音输入开始时的文本（用于取消时恢复）

    override fun initVariableId(): Int {
        return 2
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_ai_assistant
    }

    /**
     * Order matters. The adapter exists before the observers attach, because the first LiveData
     * emission calls setData. The Bluetooth helper exists before initBleListener registers its
     * listener on it.
     */
    override fun initData() {
        super.initData()
        
        // 1. Setup Status Bar
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()

        // 蓝牙初始化
        ble = BluetoothClientHelper().setLifecycleRegistry(lifecycle).initBle(this)
            
        // 2. Setup RecyclerView
        chatAdapter = ChatAdapter { recommendation ->
            onRecommendationClick(recommendation)
        }
        // Vertical list. Whole-list refreshes come from setData, and single-row streaming
        // refreshes come from updateMessageContent.
        binding.rvChat.apply {
            layoutManager = LinearLayoutManager(this@AiAssistantActivity)
            adapter = chatAdapter
        }
        
        // 3. Setup ViewModel
        viewModel.init()
        
        // 4. Setup observeLiveData
        viewModel.messages.observe(this, Observer { messages ->
            val shouldScroll = (currentFocus?.id != R.id.etParam) && (lastMessages?.size != messages.size)
            // shouldScroll above is false while a parameter field (id etParam) has focus, so
            // editing an inline parameter does not pull the list away. It is also false when the
            // message count is unchanged.
            lastMessages = messages
            chatAdapter.setData(messages)
            if (messages.isNotEmpty() && shouldScroll) {
                scrollToBottom()
            }
        })
        
        // Listen for message content updates (for streaming performance)
        viewModel.messageUpdate.observe(this, Observer { (position, content) ->
            chatAdapter.updateMessageContent(position, content)
        })
        
        // One-shot scroll request. It is reset to false after handling, so the same true value is
        // not acted on again when it is observed later.
        viewModel.scrollToBottom.observe(this, Observer { scroll ->
            if (scroll) {
                if (currentFocus?.id != R.id.etParam) {
                    scrollToBottom()
                }
                viewModel.scrollToBottom.value = false
            }
        })
        
        // Null or empty ids are ignored, so the tip bar keeps the last non-empty id.
        viewModel.detectedDeviceId.observe(this, Observer { deviceId ->
            if (!deviceId.isNullOrEmpty()) {
                updateDeviceId(deviceId)
            }
        })
        
        // A scan result is appended to what is already typed, e.g. typed "find " and scan "A1"
        // give "find A1", and the cursor moves to the end. An empty result is ignored.
        viewModel.scanEvent.observe(this, Observer { result ->
            if (result.isNotEmpty()) {
                val currentText = binding.etInput.text.toString()
                val newText = if (currentText.isNotEmpty()) {
                    "$currentText$result"
                } else {
                    result
                }
                binding.etInput.setText(newText)
                binding.etInput.setSelection(newText.length)
            }
        })
        
        // Observe sending state (for network request sending)
        viewModel.isReceiving.observe(this, Observer { isReceiving ->
            updateAllButtonsState()
        })
        
        // Observe receiving state (for AI response typing)
        viewModel.isTyping.observe(this, Observer { isTyping ->
            updateAllButtonsState()
        })
        
        // Initial state update
        updateAllButtonsState()
        
        // 5. Handle Keyboard
        observeKeyboard()
        
        // 6. Initialize BLE listener
        initBleListener()
        
        // 7. Initialize voice recognizer
        initVoiceRecognizer()
    }
    
    /**
     * Builds the recognizer from credentials kept in string resources. Recognized text reaches the
     * input box only through onFinalResult; partial results are only logged.
     */
    private fun initVoiceRecognizer() {
        // 从 strings.xml 读取阿里云配置
        val appKey = getString(R.string.Aliyun_Voice_appKey)
        val accessToken = getString(R.string.Aliyun_Voice_accessKey)
        val accessKeySecret = getString(R.string.Aliyun_Voice_accessSecret)
        val url = getString(R.string.Aliyun_Voice_url)
        
        // 创建 RecognizerConfig，不使用SDK的弹窗
        val config = SpeechRecognizer.RecognizerConfig(
            appKey = appKey,
            accessKey = accessToken,
            url = url,
            accessSecret = accessKeySecret
        )
        
        // Held until onDestroy releases it. Start and stop calls go through the null-safe
        // reference.
        recognizer = SpeechRecognizer.create(
            context = this,
            config = config,
            listener = object : SpeechRecognizer.Listener {
                override fun onStateChanged(state: SpeechRecognizer.RecognitionState) {
                    LogUtils.d("Voice onStateChanged: $state")
                }

                override fun onPartialResult(text: String?) {
                    // 不显示识别结果到输入框
                    LogUtils.d("Voice onPartialResult: $text")
                }

                // Appends the recognized text to originalInputText, then makes the combined text
                // the new base. So two phrases in one session build up, e.g. "" + "turn on" and
                // then "turn on" + " now". An empty result leaves the box untouched but still
                // refreshes the buttons. isRecording is left to the stop paths.
                override fun onFinalResult(text: String) {
                    LogUtils.d("Voice onFinalResult: $text, isRecording: $isRecording")
                    // 识别完成后，将结果写入输入框
                    if (text != null) {
                        if (text.isNotEmpty()) {
                            // 在原有内容后追加语音识别结果
                            val finalText = if (originalInputText.isNotEmpty()) {
                                "$originalInputText$text"
                            } else {
                                text
                            }
                            LogUtils.d("Setting input text: $finalText")
                            binding.etInput.setText(finalText)
                            binding.etInput.setSelection(finalText.length)
                            // 更新原始文本，支持连续语音输入
                            originalInputText = finalText
                        }
                        // 语音输入结束后更新按钮状态
                        updateAllButtonsState()
                    }
                    // 注意：这里不修改 isRecording 和按钮状态，由统一的停止流程处理
                    LogUtils.d("Result processed, isRecording: $isRecording")
                }

                // Any recognizer error ends the recording state and deselects the voice button.
                // textBeforeVoiceRecording is not restored here.
                override fun onError(error: Int, errorInfo: String) {
                    LogUtils.d("Voice onError: $error, $errorInfo")
                    // 识别错误，停止语音输入
                    isRecording = false
                    binding.ivVoice.isSelected = false
                    toastShow("语音识别错误: $errorInfo")
                }

                override fun onInit(code: Int) {
                    LogUtils.d("Voice onInit: $code")
                }
            }
        )
    }
    
    /**
     * Each callback that touches the UI or the view model is posted with runOnUiThread. A message
     * goes to receive as a success, and connect or send failures go to receive as failures. A
     * disconnect only closes the progress dialog, and a successful write does nothing until the
     * reply arrives.
     */
    private fun initBleListener() {
        ble?.setIBluetoothListener(object : IBluetoothListener {
            override fun onSendMsgSuccess() {
                // 发送成功，不处理
            }

            override fun onReceiveMessage(msg: String) {
                runOnUiThread {
                    receive(true, msg)
                }
            }

            override fun onConnectFailed() {
                runOnUiThread {
                    receive(false, null)
                }
            }

            override fun onSendMsgFailed() {
                runOnUiThread {
                    dismissDialog()
                    receive(false, null)
                }
            }

            override fun onDisconnect() {
                runOnUiThread {
                    dismissDialog()
                }
            }

            override fun onBleErrorStatus(errType: Int, errMsg: String) {
                // 处理BLE错误状态，显示错误提示
                runOnUiThread {
                    // Error type 6 is not shown; every other error type is shown as a toast with
                    // its message.
                    if (errType != 6) {
                        toastShow(errMsg)
                    }
                }
            }
        })
    }
    
    /**
     * Sorts a device reply into success or failure. The short reply is the text from the first "("
     * to the first ")", both included. Success needs that short reply plus a recorded device id
     * and command. Both paths close the progress dialog and show the result dialog, whose confirm
     * button resends mCurrentRecommendation.
     */
    private fun receive(isSuccess: Boolean, msg: String?) {
        var simpleCommend: String? = null
        // A null message, or one missing either parenthesis, leaves simpleCommend null, which
        // forces the failure branch.
        if (!(msg == null || !msg.contains("(") || !msg.contains(")"))) {
            // Example: "OK(1,2)" gives "(1,2)".
            simpleCommend = msg.substring(msg.indexOf("("), msg.indexOf(")") + 1)
            LogUtils.d("receive>>>$simpleCommend")
            // Empty parentheses count as no reply, so "()" ends in the failure branch.
            if (simpleCommend == "()") {
                simpleCommend = null
            }
        }
        dismissDialog()
        // Pass to VM
        if (isSuccess && simpleCommend != null && mDeviceId != null && mCommend != null) {
            // Show dialog
            DialogAppUtils.getInstance().showCommendDialog(
                this,
                isSuccess,
                mCommend ?: "",
                msg
            ) {
                // Confirm Callback
                mCurrentRecommendation?.let { sendCommend(it) }
            }
            // The non-null assertions hold because the condition above checked both fields. The
            // view model receives the sent command and the short reply.
            viewModel.sendDeviceCommandParse(mDeviceId!!, mCommend!!, simpleCommend)
        } else {
            // 指令发送失败，优先显示返回的消息作为原因
            val errorMessage = if (!msg.isNullOrEmpty()) {
                // The full reply text fills the reason format. If formatting throws, the generic
                // failure text is used instead.
                try {
                    String.format(getString(R.string.AI_Assistant_Command_Send_Failed_Reason), msg)
                } catch (e: Exception) {
                    getString(R.string.AI_Assistant_Command_Send_Failed)
                }
            } else {
                getString(R.string.AI_Assistant_Command_Send_Failed)
            }
            // The failure is written into the chat before the dialog appears, so it stays after
            // the dialog is dismissed.
            viewModel.addAiMessage(errorMessage)
            // Show dialog
            DialogAppUtils.getInstance().showCommendDialog(
                this,
                isSuccess,
                mCommend ?: "",
                msg
            ) {
                // Confirm Callback
                mCurrentRecommendation?.let { sendCommend(it) }
            }
        }
    }
    
    /**
     * Picks one of four routes for a tapped recommendation. It can write the recommendation's
     * ready command, send the instruction's initialInstruction, open a command page, or ask the
     * assistant for details through sendCommandSelection. Nothing happens, apart from a toast,
     * while a reply is pending.
     */
    private fun onRecommendationClick(recommendation: CommandRecommendation) {
        // 检查是否正在等待AI响应
        if (isWaitingForAi()) {
            toastShow(getString(R.string.AI_Assistant_Waiting_Tip))
            return
        }
        
        // Command 和 DeviceID 都有时，直接 sendCommend
        if (recommendation.isExecutable && !recommendation.command.isNullOrEmpty() && !recommendation.deviceId.isNullOrEmpty()) {
             // Executable, with both a command and a device id: the recommendation's own command
             // string is written as it is.
             mCurrentRecommendation = recommendation
             sendCommend(recommendation)
             return
        }
        
        // 如果 instructionType == NORMAL && !isComplexForm && initialInstruction 不为空 && 不需要跳转新页面，
        // 则直接发送指令码；否则跳转到指令详情页面
        recommendation.instruction?.let { instruction ->
            if (instruction.instructionType == InstructionType.NORMAL && 
                !recommendation.isComplexForm && 
                instruction.initialInstruction.isNotEmpty() &&
                !shouldPushToNewViewController(instruction)) {
                // 直接发送指令
                if (!recommendation.deviceId.isNullOrEmpty()) {
                    // With a device id, the simple instruction's initialInstruction is sent and
                    // the recommendation is recorded for resend. Without a device id, the
                    // assistant is asked instead.
                    if (instruction.initialInstruction.isNotEmpty()) {
                        mCurrentRecommendation = recommendation
                        sendCommendWithInstruction(recommendation.deviceId!!, instruction.initialInstruction, instruction.instructionDescription)
                    } else {
                        sendCommandSelection(recommendation)
                    }
                } else {
                    sendCommandSelection(recommendation)
                }
                return
            }
            
            // 不满足上述条件的，跳转到指令详情页面
            navigateToCommandDetail(recommendation, instruction)
            // Any instruction that fails the direct-send test opens a page, e.g. a complex form or
            // a type that BLEInstructionHelper routes to a new page.
            return
        }
        
        // 发送指令选择（AI 能力）- 兼容无结构化指令数据的情况
        sendCommandSelection(recommendation)
    }
    
    /**
     * 跳转到指令详情页面
     */
    private fun navigateToCommandDetail(recommendation: CommandRecommendation, instruction: BLEInstruction) {
        // The title is "instructionNo title" when both exist, then the title alone, then the
        // instruction description.
        val title = if (!instruction.instructionNo.isNullOrEmpty() && !recommendation.title.isNullOrEmpty()) {
            "${instruction.instructionNo} ${recommendation.title}"
        } else if (!recommendation.title.isNullOrEmpty()) {
            recommendation.title
        } else {
            instruction.instructionDescription
        }
        
        // Carries the title, instruction type and device id to the next page as JSON under
        // "it_json". The third argument is passed empty.
        val data = CommendModel(
            title,
            instruction.type,
            "",
            recommendation.deviceId
        )

        // Types in needParamsList open ContainerActivity, types in energyControlIds open
        // EnergyControlActivity, and all other types open CommendActivity.
        val needParamsList = listOf(32, 26, 110, 126, 79, 136, 138)
        val energyControlIds = listOf(124, 103)
        
        // For a needParamsList type, pageIndex is its position in the list, except 79, which gets
        // 1. Page_Type is 110, 6, 136 or 138 for those four types and 4 for the rest. Example: 126
        // gives pageIndex 3 and Page_Type 6; 26 gives pageIndex 1 and Page_Type 4.
        val pageTypeValue = when {
            needParamsList.contains(instruction.type) -> {
                data.pageIndex = needParamsList.indexOf(instruction.type)
                if (instruction.type == 79) {
                    data.pageIndex = 1
                }
                when (instruction.type) {
                    110 -> 110
                    126 -> 6
                    136 -> 136
                    138 -> 138
                    else -> 4
                }
            }
            // These two branches start their own activity and return, so only needParamsList types
            // reach the ContainerActivity start below.
            energyControlIds.contains(instruction.type) -> {
                // 124 或 103 类型，跳转到 EnergyControlActivity
                startActivity<EnergyControlActivity>("it_json" to data.toJson())
                return
            }
            else -> {
                startActivity<CommendActivity>("it_json" to data.toJson())
                return
            }
        }
        
        startActivity<ContainerActivity>(
            "Page_Type" to pageTypeValue,
            "it_json" to data.toJson()
        )
    }

    /**
     * 发送指令选择请求（用户消息 + 等待消息 + 请求）
     */
    private fun sendCommandSelection(recommendation: CommandRecommendation) {
        // The query is shown as a user message followed by a waiting bubble, then the request is
        // sent with an empty text argument.
        val userMessage = "${getString(R.string.AI_Assistant_Query_Instruction)}: ${recommendation.title}"
        viewModel.addUserMessage(userMessage)
        viewModel.addAiWaitingMessage()

        val params = HashMap<String, Any?>()
        // The request kind marks this as a command selection. The payload travels as a nested
        // JSONObject.
        params["kind"] = "mo_command_selection"
        val rawItemDict = recommendation.rawItemDict
        // The recommendation's raw item map is sent as the payload when present; otherwise only
        // command_id and tool_name are sent, either of which may be null.
        val payload = if (!rawItemDict.isNullOrEmpty()) {
            JSONObject(rawItemDict)
        } else {
            val payloadMap = HashMap<String, Any?>()
            payloadMap["command_id"] = recommendation.commandId
            payloadMap["tool_name"] = recommendation.toolName
            JSONObject(payloadMap)
        }
        params["payload"] = payload
        // The map is wrapped into the JSONObject that sendChatRequestOnly takes.
        viewModel.sendChatRequestOnly("", JSONObject(params))
    }
    
    /**
     * 判断指令类型是否需要跳转到新视图控制器（需要参数输入或特殊指令）
     */
    private fun shouldPushToNewViewController(instruction: BLEInstruction): Boolean {
        // Kept as a local wrapper so the recommendation rows and onRecommendationClick apply the
        // same routing test.
        return BLEInstructionHelper.shouldPushToNewViewController(instruction)
    }
    
    /**
     * Shared send path for command strings built from instructions. An empty device id stops with
     * a toast. Otherwise the user message is added and the target is recorded, and Bluetooth runs
     * only when the id maps to a MAC.
     */
    private fun sendCommendWithInstruction(deviceId: String, command: String?, instructionDesc: String = "") {
        if (deviceId.isEmpty()) {
            toastShow(getString(R.string.Scan_Input))
            return
        }
        
        // 在聊天消息中添加用户发送的指令消息
        val commandMessage = getString(R.string.AI_Assistant_Send_Instruction_Format, command)
        // The command text itself appears in the chat through the format string.
        viewModel.addUserMessage(commandMessage)
        
        // Recorded before any Bluetooth call, because receive and the timeout handler read these
        // fields when the outcome arrives.
        mDeviceId = deviceId
        // BleCommonUtils maps the device id to a MAC. A null result skips the whole Bluetooth
        // step, leaving only the chat message.
        val mac = BleCommonUtils.getAssetIdToMac(deviceId)
        mMac = mac
        mCommend = command

        if (mac != null) {
            // The lambda given to the progress dialog is its timeout handler. It drops the link,
            // then adds a failure message with the timeout reason to the chat and shows a toast.
            showDialog("", true) {
                // Timeout
                ble?.disconnect(false, true)
                runOnUiThread {
                    // 指令发送超时
                    val errorMsg = try {
                        String.format(getString(R.string.AI_Assistant_Command_Send_Failed_Reason), getString(R.string.Ble_OverTime))
                    } catch (e: Exception) {
                        getString(R.string.AI_Assistant_Command_Send_Failed)
                    }
                    viewModel.addAiMessage(errorMsg)
                    toastShow(getString(R.string.Ble_OverTime))
                }
            }
            // 未连接或第一次发送时，先搜索蓝牙设备，然后再连接
            if (ble?.isConnect(mac) == false || isFirst) {
                // The search resolves the device id to an address. The callback connects with
                // mCommend as the command to send and replaces mMac with the found address.
                ble?.searchCheck(deviceId) { macAddress ->
                    ble?.connect(macAddress, mCommend)
                    mMac = macAddress
                }
                // Cleared as soon as the search starts, not when it succeeds.
                isFirst = false
            } else {
                // The device is connected and this is not the first send, so the command is
                // written over the open link.
                ble?.write(mCommend)
            }
        }
    }
    
    /**
     * Sends a recommendation's ready-made command. It returns without a message when the device id
     * or command is null, and with a toast when the id is empty. It then runs the same
     * connect-or-write steps as sendCommendWithInstruction.
     */
    private fun sendCommend(recommendation: CommandRecommendation) {
        val deviceId = recommendation.deviceId ?: return
        val command = recommendation.command ?: return
        
        if (deviceId.isEmpty()) {
            toastShow(getString(R.string.Scan_Input))
            return
        }
        
        // 在聊天消息中添加用户发送的指令消息
        val instructionDesc = recommendation.instruction?.instructionDescription ?: recommendation.title
        // The chat line joins the label, the instruction description (or the title when there is
        // none) and the raw command with no separator, e.g. "Lock" and "(1)" give "<label>:
        // Lock(1)".
        val commandMessage = "${getString(R.string.AI_Assistant_Send_Instruction)}: $instructionDesc$command"
        viewModel.addUserMessage(commandMessage)
        
        mDeviceId = deviceId
        val mac = BleCommonUtils.getAssetIdToMac(deviceId)
        mMac = mac
        mCommend = command

        if (mac != null) {
            showDialog("", true) {
                // Timeout
                ble?.disconnect(false, true)
                runOnUiThread {
                    // 指令发送超时
                    val errorMsg = try {
                        String.format(getString(R.string.AI_Assistant_Command_Send_Failed_Reason), getString(R.string.Ble_OverTime))
                    } catch (e: Exception) {
                        getString(R.string.AI_Assistant_Command_Send_Failed)
                    }
                    viewModel.addAiMessage(errorMsg)
                    toastShow(getString(R.string.Ble_OverTime))
                }
            }
            // 未连接或第一次发送时，先搜索蓝牙设备，然后再连接
            if (ble?.isConnect(mac) == false || isFirst) {
                ble?.searchCheck(deviceId) { macAddress ->
                    ble?.connect(macAddress, mCommend)
                    mMac = macAddress
                }
                isFirst = false
            } else {
                ble?.write(mCommend)
            }
        }
    }

    /**
     * Detects the soft keyboard from layout changes. The part of the root view below the visible
     * frame is taken as the keyboard height. Example: root 2000 px and visible bottom 1400 give
     * 600 px, which is above 15 % (300 px), so the keyboard counts as shown.
     */
    private fun observeKeyboard() {
        var isKeyboardVisible = false
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            binding.root.getWindowVisibleDisplayFrame(r)
            val screenHeight = binding.root.height
            val keypadHeight = screenHeight - r.bottom
            val isVisible = keypadHeight > screenHeight * 0.15

            // Acts only when the state changes, and only on opening, so each keyboard appearance
            // scrolls once. Posting defers the scroll until after the current layout pass.
            if (isVisible != isKeyboardVisible) {
                isKeyboardVisible = isVisible
                if (isVisible) {
                    // Skipped when a parameter field has focus, so the field being edited stays in
                    // view.
                    if (currentFocus?.id != R.id.etParam) {
                        binding.rvChat.post { scrollToBottom() }
                    }
                }
            }
        }
    }

    /**
     * Wires the back, scan, voice and send controls, plus input watching. The throttled listeners
     * come from the common library's setThrottleListener.
     */
    override fun initClickEvent() {
        super.initClickEvent()
        
        binding.btnBack.setThrottleListener {
            finish()
        }
        
        // Refused with a toast while a reply is pending. Camera permission is requested first, and
        // scanBarcode runs only in its callback.
        binding.ivScan.setThrottleListener {
            // 检查是否正在等待AI响应
            if (isWaitingForAi()) {
                toastShow(getString(R.string.AI_Assistant_Waiting_Tip))
                return@setThrottleListener
            }
            requestPermission(
                callback = { scanBarcode() },
                permissions = arrayOf(Manifest.permission.CAMERA),
                tips = getString(R.string.QrScan_Page_tips)
            )
        }
        
        // Long press voice input
        binding.ivVoice.setOnTouchListener { _, event ->
            when (event.action) {
                // A 300 ms timer separates a tap from a long press. A tap toggles recording, a
                // long press records until release, and sliding up during a long press cancels.
                // Returning true consumes the events, so the view keeps receiving MOVE and UP.
                MotionEvent.ACTION_DOWN -> {
                    // 检查是否正在等待AI响应
                    if (isWaitingForAi()) {
                        toastShow(getString(R.string.AI_Assistant_Waiting_Tip))
                        return@setOnTouchListener true
                    }
                    touchDownTime = System.currentTimeMillis()
                    initialY = event.y
                    isLongPressTriggered = false
                    isCancelled = false
                    // The flags are reset and longPressRunnable is armed. If the finger lifts
                    // first, UP removes it.
                    mainHandler.postDelayed(longPressRunnable, 300) // 300ms 认为是长按
                    true
                }
                // Moves matter only once longPressRunnable has started a long-press recording.
                // Rising more than 100 px above the down point then marks the recording as
                // cancelled, and moving back down does not clear the mark.
                MotionEvent.ACTION_MOVE -> {
                    // 只有在长按录制状态下才处理上滑取消
                    if (isVoiceRecordingFromLongPress && initialY - event.y > 100) {
                        isCancelled = true
                        // 不显示 tips，直接取消
                    }
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // The runnable is removed first, so a release before 300 ms leaves
                    // isLongPressTriggered false and counts as a tap.
                    mainHandler.removeCallbacks(longPressRunnable)
                    val duration = System.currentTimeMillis() - touchDownTime
                    
                    // Ends a long press. A cancel restores the pre-press text and shows a toast; a
                    // normal end keeps whatever onFinalResult wrote. Both paths clear the
                    // recording flags.
                    if (isLongPressTriggered) {
                        // 长按已触发，取消或结束录制
                        if (isCancelled) {
                            // 取消：恢复到输入前的文本状态
                            LogUtils.d("Voice cancelled, restoring text: $textBeforeVoiceRecording")
                            // 停止识别
                            try {
                                // Stop errors are logged and ignored, so the text and flags are
                                // still reset.
                                recognizer?.stopRecognition()
                            } catch (e: Exception) {
                                LogUtils.d("Stop voice error: ${e.message}")
                            }
                            // 恢复到语音输入前的文本
                            binding.etInput.setText(textBeforeVoiceRecording)
                            binding.etInput.setSelection(textBeforeVoiceRecording.length)
                            isRecording = false
                            binding.ivVoice.isSelected = false
                            isVoiceRecordingFromLongPress = false
                            toastShow("已取消")
                        } else {
                            // 正常结束：停止识别
                            LogUtils.d("Voice stopped normally from long press")
                            try {
                                recognizer?.stopRecognition()
                            } catch (e: Exception) {
                                LogUtils.d("Stop voice error: ${e.message}")
                            }
                            isRecording = false
                            binding.ivVoice.isSelected = false
                            isVoiceRecordingFromLongPress = false
                        }
                    } else {
                        // 不是长按，处理单击
                        if (duration < 300) {
                            // 检查是否正在等待AI响应
                            if (isWaitingForAi()) {
                                // A touch shorter than 300 ms is a tap. After this waiting check
                                // it asks for microphone permission, and because startVoiceInput
                                // toggles, a second tap stops what the first started.
                                toastShow(getString(R.string.AI_Assistant_Waiting_Tip))
                                return@setOnTouchListener true
                            }
                            // 单击：切换开始/结束
                            requestPermission(
                                callback = { startVoiceInput() },
                                permissions = arrayOf(Manifest.permission.RECORD_AUDIO),
                                tips = getString(R.string.Voice_Input_Permission_Tips)
                            )
                        }
                    }
                    // Both release paths consume the event.
                    true
                }
                else -> false
            }
        }
        
        binding.btnSend.setThrottleListener {
            sendMessage()
        }
        
        // Re-evaluates the buttons on every edit, so send turns on as soon as the trimmed text is
        // non-empty.
        binding.etInput.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateAllButtonsState()
            }
        })
    }
    
    /**
     * Runs 300 ms after ACTION_DOWN unless removed. It saves the current text both as the restore
     * point and as the base for appending, then starts recording after the microphone permission
     * check.
     */
    private val longPressRunnable = Runnable {
        isLongPressTriggered = true
        isVoiceRecordingFromLongPress = true
        isCancelled = false
        // 保存当前文本内容，用于取消时恢复
        textBeforeVoiceRecording = binding.etInput.text.toString()
        // 保存当前文本内容，用于语音输入时追加
        originalInputText = textBeforeVoiceRecording
        // 开始录制
        requestPermission(
            callback = { startVoiceInput() },
            permissions = arrayOf(Manifest.permission.RECORD_AUDIO),
            tips = getString(R.string.Voice_Input_Permission_Tips)
        )
    }
    
    /**
     * A second call while recording stops instead of starting. On start, the current box text
     * becomes the base for appending. If starting throws, the button and flag are reset and a
     * toast shows the error.
     */
    private fun startVoiceInput() {
        if (isRecording) {
            // 如果正在录制，停止录制
            stopVoiceInput()
            return
        }
        
        try {
            // 不清空现有文本内容，保存原始文本用于追加
            originalInputText = binding.etInput.text.toString()
            
            // 开始录制
            binding.ivVoice.isSelected = true
            isRecording = true
            recognizer?.startRecognition()
            
            toastShow(getString(R.string.Voice_Input_Start))
        } catch (e: Exception) {
            toastShow("无法启动语音输入: ${e.message}")
            binding.ivVoice.isSelected = false
            isRecording = false
        }
    }
    
    /**
     * Stops a recording. The input box keeps any text that onFinalResult has already written.
     */
    private fun stopVoiceInput() {
        LogUtils.d("stopVoiceInput called")
        // 停止录制
        try {
            recognizer?.stopRecognition()
        } catch (e: Exception) {
            LogUtils.d("Stop voice error: ${e.message}")
        }
        
        isRecording = false
        binding.ivVoice.isSelected = false
        // 注意：这里不清空输入框
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
    
    /**
     * Sends the trimmed text only when no reply is pending and the view model allows it. The box
     * is cleared before the view model call.
     */
    private fun sendMessage() {
        // 检查是否正在等待AI响应
        if (isWaitingForAi()) {
            toastShow(getString(R.string.AI_Assistant_Waiting_Tip))
            return
        }
        
        // Whitespace-only input trims to empty and is not sent.
        val text = binding.etInput.text.toString().trim()
        if (text.isNotEmpty() && viewModel.canSend()) {
            binding.etInput.setText("")
            viewModel.sendMessage(text)
            // Update button state after sending
            updateAllButtonsState()
        }
    }
    
    /**
     * 检查是否正在等待AI响应（发送中或接收中）
     */
    private fun isWaitingForAi(): Boolean {
        // Pending means either LiveData holds true. A null value counts as not pending.
        return viewModel.isReceiving.value == true || viewModel.isTyping.value == true
    }
    
    private fun updateAllButtonsState() {
        // Send is enabled only when all three hold: the view model allows sending, the trimmed
        // text is non-empty, and no reply is pending. Voice and scan stay enabled while waiting
        // and are only dimmed; their handlers refuse with a toast instead.
        val canSend = viewModel.canSend() && binding.etInput.text.toString().trim().isNotEmpty() && !isWaitingForAi()
        val isWaiting = isWaitingForAi()
        
        // 更新发送按钮状态
        binding.btnSend.isEnabled = canSend
        binding.btnSend.alpha = if (canSend) 1.0f else 0.5f
        
        // 更新语音按钮样式（等待时降低透明度）
        binding.ivVoice.alpha = if (isWaiting) 0.5f else 1.0f
        
        // 更新扫码按钮样式（等待时降低透明度）
        binding.ivScan.alpha = if (isWaiting) 0.5f else 1.0f
    }
    
    /**
     * The count is read now, but the scroll is posted so it runs after pending adapter work. An
     * empty list does nothing.
     */
    private fun scrollToBottom() {
        val count = chatAdapter.itemCount
        if (count > 0) {
            binding.rvChat.post {
                binding.rvChat.scrollToPosition(count - 1)
            }
        }
    }
    
    /**
     * Update device ID display
     */
    private fun updateDeviceId(deviceId: String?) {
        // Repeated detections of the same id do not touch the views. The tip bar becomes visible
        // when the first id arrives.
        if (deviceId == currentDeviceId) return
        currentDeviceId = deviceId
        
        val tipText = getString(R.string.AI_Assistant_DeviceId_Tip, deviceId)
        binding.deviceIdLabel.text = tipText
        binding.deviceIdTipView.visibility = View.VISIBLE
    }
    
    /**
     * Releases the recognizer and drops the reference, then disconnects Bluetooth.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 清理语音识别资源
        recognizer?.let {
            it.release()
        }
        recognizer = null
        // 清理蓝牙连接
        ble?.disconnect()
    }
    
    /**
     * Format timestamp to HH:mm format
     */
    private fun formatTimestamp(timestamp: Long): String {
        // 24-hour clock in the device time zone and locale, e.g. a message sent at 14:05 local
        // time shows "14:05".
        val date = Date(timestamp)
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        return format.format(date)
    }

    // Inner Adapter with all ViewHolders
    inner class ChatAdapter(private val onRecommendationClick: (CommandRecommendation) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        
        /**
         * Replaced as a whole by setData. updateMessageContent changes an entry of this list in
         * place.
         */
        private var messages: List<ChatMessage> = emptyList()
        
        /**
         * Private view type codes, one for each MessageType value.
         */
        private val TYPE_USER = 1
        private val TYPE_AI = 2
        private val TYPE_AI_COMMAND_RECOMMENDATIONS = 3
        private val TYPE_AI_RENDER_CARDS = 4

        /**
         * Full refresh with notifyDataSetChanged, so every visible row binds again.
         */
        fun setData(newMessages: List<ChatMessage>) {
            messages = newMessages
            notifyDataSetChanged()
        }
        
        /**
         * Out-of-range positions are ignored. The change is flagged with the CONTENT_UPDATE
         * payload, so only the text of an AI row is redrawn and not the whole row.
         */
        fun updateMessageContent(position: Int, content: String) {
            if (position >= 0 && position < messages.size) {
                messages[position].content = content
                // Notify with payload so we can handle content update separately
                notifyItemChanged(position, "CONTENT_UPDATE")
            }
        }

        /**
         * The when covers each listed MessageType, so every message maps to one holder type.
         */
        override fun getItemViewType(position: Int): Int {
            val message = messages[position]
            return when (message.type) {
                MessageType.USER -> TYPE_USER
                MessageType.AI -> TYPE_AI
                MessageType.AI_COMMAND_RECOMMENDATIONS -> TYPE_AI_COMMAND_RECOMMENDATIONS
                MessageType.AI_RENDER_CARDS -> TYPE_AI_RENDER_CARDS
            }
        }

        /**
         * Any view type that is not matched falls through to the render-card layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                TYPE_USER -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_chat_user, parent, false)
                    UserViewHolder(view)
                }
                TYPE_AI -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_chat_ai, parent, false)
                    AiViewHolder(view)
                }
                TYPE_AI_COMMAND_RECOMMENDATIONS -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_chat_ai_command_recommendations, parent, false)
                    AiCommandRecommendationsViewHolder(view)
                }
                else -> {
                    // AI_RENDER_CARDS
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_chat_ai_render_cards, parent, false)
                    AiRenderCardsViewHolder(view)
                }
            }
        }

        /**
         * Full bind, dispatched by holder class.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val message = messages[position]
            when (holder) {
                is UserViewHolder -> holder.bind(message)
                is AiViewHolder -> holder.bind(message)
                is AiCommandRecommendationsViewHolder -> holder.bind(message)
                is AiRenderCardsViewHolder -> holder.bind(message)
            }
        }
        
        /**
         * With the CONTENT_UPDATE payload, only AiViewHolder refreshes its text; other holder
         * types do nothing for that payload. Without it, the base class forwards to the
         * two-argument onBindViewHolder for a full bind.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
            if (payloads.isNotEmpty() && payloads.contains("CONTENT_UPDATE")) {
                // Handle content update only
                val message = messages[position]
                when (holder) {
                    is AiViewHolder -> holder.updateContent(message)
                }
            } else {
                // Full bind
                super.onBindViewHolder(holder, position, payloads)
            }
        }

        override fun getItemCount(): Int = messages.size
        
        // User Message ViewHolder
        inner class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val tvContent: TextView = itemView.findViewById(R.id.tvContent)
            private val tvTime: TextView = itemView.findViewById(R.id.tvTime)
            private val llMessage: LinearLayout = itemView.findViewById(R.id.llMessage)
            
            /**
             * Line breaks and runs of whitespace collapse into single spaces, e.g. "a\n\nb   c "
             * becomes "a b c". The bubble width is set after layout by posting.
             */
            fun bind(message: ChatMessage) {
                // Replace newlines with space
                val displayText = message.content
                    .replace(Regex("[\\n\\r]+"), " ")
                    .replace(Regex("\\s+"), " ")
                    .trim()
                tvContent.text = displayText
                tvTime.text = formatTimestamp(message.timestamp)
                tvTime.visibility = View.VISIBLE
                
                // Adjust bubble width based on text length
                llMessage.post {
                    adjustBubbleWidth(displayText)
                }
            }
            
            /**
             * Width is the text width plus 20 dp padding and 4 dp border, capped at the screen
             * width minus 44 dp. Example at density 3 on a 1080 px screen: cap 1080 - 72 - 60 =
             * 948, and a 300 px text gives 300 + 60 + 12 = 372.
             */
            private fun adjustBubbleWidth(text: String) {
                // Use screen width as max
                val screenWidth = itemView.context.resources.displayMetrics.widthPixels
                val avatarWidth = dpToPx(24, itemView.context)
                val spaceWidth = dpToPx(20, itemView.context)
                val maxBubbleWidth = screenWidth - avatarWidth - spaceWidth
                
                val textWidth = measureTextWidth(text, 13f)
                val padding = dpToPx(20, itemView.context)
                val borderWidth = dpToPx(4, itemView.context)
                val calculatedWidth = minOf(textWidth + padding + borderWidth, maxBubbleWidth)
                
                val layoutParams = llMessage.layoutParams
                layoutParams.width = calculatedWidth
                llMessage.layoutParams = layoutParams
            }
            
            /**
             * Measures a throwaway TextView with unbounded specs, so the result is the single-line
             * width of the text at the given size, whatever the bubble's size.
             */
            private fun measureTextWidth(text: String, textSizeSp: Float): Int {
                val textView = TextView(itemView.context)
                textView.textSize = textSizeSp
                textView.text = text
                textView.setPadding(0, 0, 0, 0)
                textView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                return textView.measuredWidth
            }
            
            /**
             * The fraction is cut off, e.g. 20 dp at density 2.625 is 52.5 and gives 52.
             */
            private fun dpToPx(dp: Int, context: Context): Int {
                return (dp * context.resources.displayMetrics.density).toInt()
            }
        }
        
        // AI Message ViewHolder
        inner class AiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val tvContent: TextView = itemView.findViewById(R.id.tvContent)
            private val llWaiting: LinearLayout = itemView.findViewById(R.id.llWaiting)
            private val llMessage: LinearLayout = itemView.findViewById(R.id.llMessage)
            private val tvTime: TextView = itemView.findViewById(R.id.tvTime)
            private val ivAvatar: ImageView = itemView.findViewById(R.id.ivAvatar)
            private val dot1: View = itemView.findViewById(R.id.dot1)
            private val dot2: View = itemView.findViewById(R.id.dot2)
            private val dot3: View = itemView.findViewById(R.id.dot3)
            /**
             * Parent set that holds each dot's looping animator and is itself never started.
             * Non-null means the dots are running.
             */
            private var animatorSet: AnimatorSet? = null

            /**
             * Restarts the dots when a waiting row comes back into view and stops them when it
             * leaves, so a detached row keeps no running animators.
             */
            init {
                itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        if (llWaiting.visibility == View.VISIBLE && animatorSet == null) {
                            startWaitingAnimation()
                        }
                    }
                    override fun onViewDetachedFromWindow(v: View) {
                        stopWaitingAnimation()
                    }
                })
            }
            
            /**
             * Waiting messages show only the bouncing dots. Other messages render rawMarkdown, or
             * content when there is none, as Markdown with clickable links. They then stop the
             * dots and size the bubble after layout.
             */
            fun bind(message: ChatMessage) {
                // Check if this is waiting message
                if (message.isWaiting) {
                    // Show waiting view
                    llWaiting.visibility = View.VISIBLE
                    llMessage.visibility = View.GONE
                    tvTime.visibility = View.GONE
                    // Start animation
                    startWaitingAnimation()
                } else {
                    // Show message view
                    llWaiting.visibility = View.GONE
                    llMessage.visibility = View.VISIBLE
                    tvTime.visibility = View.VISIBLE
                    tvTime.text = formatTimestamp(message.timestamp)
                    
                    // 使用 Markdown 解析
                    // 优先使用 rawMarkdown 进行格式化显示
                    val contentToRender = message.rawMarkdown ?: message.content
                    // An empty text clears the view, so a recycled row does not keep old text.
                    if (!contentToRender.isNullOrEmpty()) {
                        tvContent.text = MarkdownUtils.parseToSpannable(this@AiAssistantActivity, contentToRender)
                        // 设置链接可点击
                        tvContent.movementMethod = LinkMovementMethod.getInstance()
                    } else {
                        tvContent.text = ""
                    }
                    
                    // Stop animation
                    stopWaitingAnimation()
                    
                    // Adjust bubble width based on text length
                    llMessage.post {
                        adjustBubbleWidth(contentToRender ?: message.content ?: "")
                    }
                }
            }
            
            /**
             * Update content only (for streaming)
             */
            fun updateContent(message: ChatMessage) {
                // 使用 Markdown 解析
                if (!message.content.isNullOrEmpty()) {
                    // Streaming updates render content, not rawMarkdown, while the width below is
                    // measured from rawMarkdown when it is present.
                    tvContent.text = MarkdownUtils.parseToSpannable(this@AiAssistantActivity, message.content)
                    // 注意：流式更新时不需要重复设置 movementMethod，因为已经在bind中设置了
                } else {
                    tvContent.text = ""
                }
                
                // Adjust bubble width based on text length
                // 优先使用 rawMarkdown 而不是 content
                val contentToMeasure = message.rawMarkdown ?: message.content ?: ""
                // Measuring is posted to run after the current layout pass, as in bind.
                llMessage.post {
                    adjustBubbleWidth(contentToMeasure)
                }
            }
            
            /**
             * Same sizing rule as the user bubble: text width plus 24 dp, capped at the screen
             * width minus 44 dp.
             */
            private fun adjustBubbleWidth(text: String) {
                // Use screen width as max
                val screenWidth = itemView.context.resources.displayMetrics.widthPixels
                val avatarWidth = dpToPx(24, itemView.context)
                val spaceWidth = dpToPx(20, itemView.context)
                val maxBubbleWidth = screenWidth - avatarWidth - spaceWidth
                
                val textWidth = measureTextWidth(text, 13f)
                val padding = dpToPx(20, itemView.context)
                val borderWidth = dpToPx(4, itemView.context)
                val calculatedWidth = minOf(textWidth + padding + borderWidth, maxBubbleWidth)
                
                val layoutParams = llMessage.layoutParams
                layoutParams.width = calculatedWidth
                llMessage.layoutParams = layoutParams
            }
            
            private fun measureTextWidth(text: String, textSizeSp: Float): Int {
                val textView = TextView(itemView.context)
                textView.textSize = textSizeSp
                textView.text = text
                // padding 置 0，测量纯文本宽度
                textView.setPadding(0, 0, 0, 0)
                textView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                return textView.measuredWidth
            }
            
            private fun dpToPx(dp: Int, context: Context): Int {
                return (dp * context.resources.displayMetrics.density).toInt()
            }
            
            /**
             * Each dot runs its own endless cycle. It rises 5 px while fading from 0.3 to 1.0
             * alpha over 400 ms, then returns over 400 ms. The dots start 0, 150 and 300 ms apart,
             * which gives a wave.
             */
            private fun startWaitingAnimation() {
                // Stop any existing animation
                stopWaitingAnimation()
                
                val dots = listOf(dot1, dot2, dot3)
                val animators = mutableListOf<Animator>()
                
                dots.forEachIndexed { index, dot ->
                    // Jump animation: translationY from 0 to -5 and back
                    val jumpUpY = ObjectAnimator.ofFloat(dot, "translationY", 0f, -5f)
                    val jumpDownY = ObjectAnimator.ofFloat(dot, "translationY", -5f, 0f)
                    
                    // Opacity animation: 0.3 to 1.0 and back
                    val fadeIn = ObjectAnimator.ofFloat(dot, "alpha", 0.3f, 1.0f)
                    val fadeOut = ObjectAnimator.ofFloat(dot, "alpha", 1.0f, 0.3f)
                    
                    val jumpUp = AnimatorSet().apply {
                        playTogether(jumpUpY, fadeIn)
                        duration = 400
                        // The delay sits on the upward half of each cycle, so it applies again on
                        // every restart and keeps the offset between the dots.
                        startDelay = (index * 150).toLong()
                        interpolator = AccelerateDecelerateInterpolator()
                    }
                    
                    val jumpDown = AnimatorSet().apply {
                        playTogether(jumpDownY, fadeOut)
                        duration = 400
                        interpolator = AccelerateDecelerateInterpolator()
                    }
                    
                    val dotAnimator = AnimatorSet().apply {
                        playSequentially(jumpUp, jumpDown)
                    }
                    // The listener is added right after start. The first run ends later, so its
                    // end is still reported.
                    dotAnimator.start()
                    
                    // Restart animation when finished
                    dotAnimator.addListener(object : android.animation.Animator.AnimatorListener {
                        override fun onAnimationStart(animation: android.animation.Animator) {}
                        // Loops only while the waiting view is visible and this animator still
                        // belongs to animatorSet. cancel() also ends an animator, but
                        // stopWaitingAnimation clears animatorSet first, so the check fails and
                        // the loop stops.
                        override fun onAnimationEnd(animation: android.animation.Animator) {
                            // Restart animation for this dot if still in waiting state
                            if (llWaiting.visibility == View.VISIBLE && animatorSet?.childAnimations?.contains(dotAnimator) == true) {
                                dotAnimator.start()
                            }
                        }
                        override fun onAnimationCancel(animation: android.animation.Animator) {}
                        override fun onAnimationRepeat(animation: android.animation.Animator) {}
                    })
                    
                    animators.add(dotAnimator)
                }
                
                // Collected only so stopWaitingAnimation can cancel the dots and the end listeners
                // can check membership.
                animatorSet = AnimatorSet().apply {
                    playTogether(animators)
                }
            }
            
            /**
             * The field is cleared before cancelling, so the end callbacks fired by cancel do not
             * restart the dots. Each dot then goes back to offset 0 and alpha 0.3.
             */
            private fun stopWaitingAnimation() {
                val set = animatorSet
                animatorSet = null
                set?.childAnimations?.forEach { it.cancel() }
                
                // Reset dots to initial state
                listOf(dot1, dot2, dot3).forEach { dot ->
                    dot.translationY = 0f
                    dot.alpha = 0.3f
                }
            }
        }
        
        // AI Command Recommendations ViewHolder
        inner class AiCommandRecommendationsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Nested vertical list with one row per recommendation.
             */
            private val rvRecommendations: RecyclerView = itemView.findViewById(R.id.rvRecommendations)
            private val tvTime: TextView = itemView.findViewById(R.id.tvTime)
            private val llBubble: LinearLayout = itemView.findViewById(R.id.llBubble)
            private val recommendationsAdapter = InnerRecommendationAdapter()
            
            /**
             * The adapter and spacing decoration are set once per holder, so a rebind only
             * replaces data. Every row after the first gets 12 dp above it.
             */
            init {
                rvRecommendations.layoutManager = LinearLayoutManager(itemView.context)
                rvRecommendations.adapter = recommendationsAdapter
                val spacing = dpToPx(12, itemView.context)
                // 推荐项之间的间距
                rvRecommendations.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        if (parent.getChildAdapterPosition(view) > 0) {
                            outRect.top = spacing
                        }
                    }
                })
            }
            
            /**
             * Unlike the other holders, this measurement keeps the TextView's default padding.
             */
            private fun measureTextWidth(text: String, textSizeSp: Float): Int {
                val textView = TextView(itemView.context)
                textView.textSize = textSizeSp
                textView.text = text
                textView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                return textView.measuredWidth
            }
            
            /**
             * Width is the widest text among all recommendations plus 20 dp padding and 40 dp end
             * space, held between two thirds of the cap and the cap itself. Example with a 948 px
             * cap at density 3: the floor is 632, and a 200 px widest text gives 200 + 60 + 120 =
             * 380, which is raised to 632.
             */
            private fun adjustBubbleWidth(recommendations: List<CommandRecommendation>) {
                // Use screen width as max
                val screenWidth = itemView.context.resources.displayMetrics.widthPixels
                val avatarWidth = dpToPx(24, itemView.context)
                val spaceWidth = dpToPx(20, itemView.context)
                val maxBubbleWidth = screenWidth - avatarWidth - spaceWidth
                
                val minBubbleWidth = maxBubbleWidth * 2 / 3
                
                val padding = dpToPx(20, itemView.context)
                val paddingEnd = dpToPx(40, itemView.context)
                val switchWidth = dpToPx(20, itemView.context)
                
                var maxTextWidth = 0
                recommendations.forEach { recommendation ->
                    val titleWidth = measureTextWidth(recommendation.title ?: "", 12f)
                    val descWidth = measureTextWidth(recommendation.description ?: "", 10f)
                    val commandWidth = if (!recommendation.command.isNullOrEmpty()) {
                        measureTextWidth(recommendation.command!!, 10f)
                    } else {
                        0
                    }
                    
                    // Title at 12 sp, description and command at 10 sp. A SWITCH instruction adds
                    // 20 dp to its widest line.
                    val maxItemWidth = maxOf(titleWidth, descWidth, commandWidth)
                    val finalWidth = if (recommendation.instruction?.instructionType == InstructionType.SWITCH) {
                        maxItemWidth + switchWidth
                    } else {
                        maxItemWidth
                    }
                    
                    if (finalWidth > maxTextWidth) {
                        maxTextWidth = finalWidth
                    }
                }
                
                val calculatedWidth = maxTextWidth + padding + paddingEnd
                val finalWidth = minOf(maxOf(calculatedWidth, minBubbleWidth), maxBubbleWidth)
                
                val layoutParams = llBubble.layoutParams
                layoutParams.width = finalWidth
                llBubble.layoutParams = layoutParams
            }
            
            private fun dpToPx(dp: Int, context: Context): Int {
                return (dp * context.resources.displayMetrics.density).toInt()
            }
            
            /**
             * When commandRecommendations is null, the inner list and bubble width keep what an
             * earlier bind set.
             */
            fun bind(message: ChatMessage) {
                tvTime.text = formatTimestamp(message.timestamp)
                tvTime.visibility = View.VISIBLE
                val recommendations = message.commandRecommendations
                if (recommendations != null) {
                    recommendationsAdapter.setData(recommendations)
                    
                    // Adjust bubble width based on text length
                    llBubble.post {
                        adjustBubbleWidth(recommendations)
                    }
                }
            }
                    
            // Inner adapter for recommendations
            inner class InnerRecommendationAdapter : RecyclerView.Adapter<InnerRecommendationAdapter.ViewHolder>() {
                private var items: List<CommandRecommendation> = emptyList()
                
                /**
                 * Full refresh of the inner list.
                 */
                fun setData(data: List<CommandRecommendation>) {
                    items = data
                    notifyDataSetChanged()
                }
                
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_command_recommendation, parent, false)
                    return ViewHolder(view)
                }
                
                override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                    holder.bind(items[position])
                }
                
                override fun getItemCount(): Int = items.size
                
                inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
                    private val llInstructionTag: LinearLayout = itemView.findViewById(R.id.llInstructionTag)
                    private val tvInstructionTag: TextView = itemView.findViewById(R.id.tvInstructionTag)
                    private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
                    private val tvCommand: TextView = itemView.findViewById(R.id.tvCommand)
                    private val tvDescription: TextView = itemView.findViewById(R.id.tvDescription)
                    private val llParams: LinearLayout = itemView.findViewById(R.id.llParams)
                    private val btnAction: LinearLayout = itemView.findViewById(R.id.btnAction)
                    private val tvActionText: TextView = itemView.findViewById(R.id.tvActionText)
                    
                    /**
                     * The item this row was last bound to.
                     */
                    private var currentItem: CommandRecommendation? = null
                    /**
                     * Filled from the instruction's cellDataSource by buildParamViews. The radio
                     * and input views write the user's choices back into these same objects, and
                     * collectParamsAndSend reads them.
                     */
                    private val paramModels = mutableListOf<Any>() // 参数模型（RadioModel, InputModel, SelectionModel 等）
                    /**
                     * Set by the current-time button. 0 means no time was picked, and sending then
                     * uses the time of the tap.
                     */
                    private var timingCurrentTime: Long = 0L // 时间指令的当前选择时间
                    private var timingInputView: EditText? = null // 时间输入框
                    
                    /**
                     * Clears everything a recycled row may hold from an earlier item before
                     * binding this one.
                     */
                    fun bind(item: CommandRecommendation) {
                        currentItem = item
                        llParams.removeAllViews()
                        paramModels.clear()
                        timingCurrentTime = 0L
                        timingInputView = null
                        val instruction = item.instruction
                        
                        // Generate and display instruction tag
                        val instructionNo = generateInstructionNo(item)
                        if (instructionNo.isNotEmpty()) {
                            llInstructionTag.visibility = View.VISIBLE
                            tvInstructionTag.text = instructionNo
                        } else {
                            llInstructionTag.visibility = View.GONE
                        }
                        
                        // Title
                        tvTitle.text = item.title
                        
                        // Check if needs params (cellDataSource) - exclude RadioModel and InputModel
                        val hasOtherParams = instruction?.cellDataSource?.any { 
                            // hasOtherParams is true when cellDataSource holds any model other
                            // than radio or input. No inline editors are shown for such items, or
                            // for executable items, non-NORMAL types, complex forms or
                            // instructions routed to a new page; those use onRecommendationClick.
                            it !is RadioModel && it !is InputModel 
                        } ?: false
                        
                        // Determine if should show params (RadioModel or InputModel)
                        val shouldShowParams = !item.isExecutable &&
                            instruction != null &&
                            instruction.initialInstruction.isNotEmpty() &&
                            instruction.instructionType == InstructionType.NORMAL &&
                            !item.isComplexForm &&
                            !hasOtherParams &&
                            !shouldPushToNewViewController(instruction)
                        
                        // Display content based on executable status
                        if (item.isExecutable) {
                            tvCommand.visibility = View.VISIBLE
                            // Executable items show the command line when there is a command, with
                            // the description below it or empty. Without a command, the command
                            // line is hidden.
                            if (!item.command.isNullOrEmpty() && !item.description.isNullOrEmpty()) {
                                tvCommand.text = item.command
                                tvDescription.text = item.description
                            } else if (!item.command.isNullOrEmpty()) {
                                tvCommand.text = item.command
                                tvDescription.text = ""
                            } else {
                                tvCommand.visibility = View.GONE
                                tvDescription.text = item.description
                            }
                            tvActionText.text = getString(R.string.AI_Assistant_Send_Instruction)
                        } else {
                            tvCommand.visibility = View.GONE
                            tvDescription.text = item.description
                            if (instruction != null && instruction.initialInstruction.isNotEmpty()) {
                                if (shouldPushToNewViewController(instruction)) {
                                    tvActionText.text = getString(R.string.AI_Assistant_Send_Instruction)
                                } else {
                                    tvActionText.text = getString(R.string.AI_Assistant_Send_Instruction)
                                }
                            } else {
                                // Non-executable items without an initialInstruction get the query
                                // label.
                                tvActionText.text = getString(R.string.AI_Assistant_Query_Instruction)
                            }
                        }
                        
                        // Show/hide params container
                        if (shouldShowParams && instruction != null) {
                            // The editors are built on every bind, because llParams was emptied
                            // above.
                            llParams.visibility = View.VISIBLE
                            buildParamViews(instruction)
                        } else {
                            llParams.visibility = View.GONE
                        }
                        
                        // Setup action button
                        btnAction.setOnClickListener {
                            // The waiting check runs at tap time, since this listener stays in
                            // place after bind returns.
                            if (isWaitingForAi()) {
                                toastShow(getString(R.string.AI_Assistant_Waiting_Tip))
                                return@setOnClickListener
                            }
                            // The inline editors are used only when a device id is present.
                            // Otherwise the tap goes to onRecommendationClick, which for these
                            // items asks the assistant instead.
                            if (shouldShowParams && instruction != null && !item.deviceId.isNullOrEmpty()) {
                                // Collect params and send
                                collectParamsAndSend(item, instruction)
                            } else {
                                // Use original logic
                                onRecommendationClick(item)
                            }
                        }
                    }
                    
                    /**
                     * Build parameter views based on instruction params
                     */
                    private fun buildParamViews(instruction: BLEInstruction) {
                        // Exceptions while building are swallowed, leaving any views added before
                        // the failure.
                        try {
                            // 先收集所有参数模型
                            val dataSource = instruction.cellDataSource
                            // Every model is kept even when no view is built for it, so
                            // collectParamsAndSend still sees EmptyModel and the rest. Types 2 and
                            // 61 get the single time picker instead of per-model views.
                            paramModels.addAll(dataSource)
                            
                            // 类型 2 和 61 为时间指令
                            if (instruction.type == 2 || instruction.type == 61) {
                                // 显示时间选择视图
                                addTimingParamView()
                            } else {
                                // Build views for other param types
                                for (baseModel in dataSource) {
                                    when (baseModel) {
                                        is RadioModel -> {
                                            // 修正超出范围的 selectType
                                            val index = if (baseModel.isZeroIndex) 0 else 1
                                            // Clamps selectType into the valid range: 0..size-1
                                            // for zero-based models, 1..size for the others.
                                            // Example: three titles, one-based, selectType 0
                                            // becomes 1.
                                            val maxIndex = if (baseModel.isZeroIndex) baseModel.titles.size - 1 else baseModel.titles.size
                                            if (baseModel.selectType < index || baseModel.selectType > maxIndex) {
                                                baseModel.selectType = index
                                            }
                                            addRadioParamView(baseModel)
                                        }
                                        is InputModel -> {
                                            addInputParamView(baseModel)
                                        }
                                        else -> {
                                            // Skip other types (EmptyModel, SelectionModel, etc.)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Ignore parse error
                        }
                    }
                    
                    
                    /**
                     * Collect params and send command
                     */
                    private fun collectParamsAndSend(recommendation: CommandRecommendation, instruction: BLEInstruction) {
                        // Builds the command string from the editors and sends it. Any failed
                        // check shows the model's tip or a fixed message as a toast and returns
                        // without sending.
                        val deviceId = recommendation.deviceId ?: return
                        
                        // Check if this is timing instruction (类型2和61)
                        val isTimingInstruction = instruction.type == 2 || instruction.type == 61
                        
                        // paramString becomes the full command. dataSender holds an input value
                        // that is later replaced by its byte form.
                        var paramString: String
                        var dataSender: String? = null
                        
                        if (isTimingInstruction) {
                            // Handle timing instruction
                            val timeData = if (timingCurrentTime != 0L) {
                                timingCurrentTime
                            } else {
                                System.currentTimeMillis()
                            }
                            
                            // Format time as yyyyMMddHHmmss in UTC
                            val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
                            // UTC with a fixed US locale keeps the 14 digits of yyyyMMddHHmmss in
                            // ASCII, independent of the device settings.
                            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                            val dateString = dateFormat.format(Date(timeData))

                            // BaseCommend.timing builds the whole command from the date string.
                            // The flag tells type 61 apart from type 2.
                            val timingCommand = BaseCommend.timing(dateString, instruction.type == 61)
                            paramString = timingCommand
                        } else {
                            // Collect params from paramModels
                            val stringBuilder = StringBuilder()
                            
                            // Each model adds one or more comma-terminated fields in
                            // cellDataSource order. The trailing comma is removed later.
                            for (baseModel in paramModels) {
                                when (baseModel) {
                                    is RadioModel -> {
                                        var selectType = baseModel.selectType
                                        if (baseModel.indexList != null) {
                                            // With indexList, the selected position is turned into
                                            // a value, e.g. selectType 1 with indexList [5, 9]
                                            // sends 9.
                                            selectType = baseModel.indexList!![selectType]
                                        }
                                        // A field is prefix + value + suffix, e.g. prefix "A",
                                        // value 2 and empty suffix give "A2,".
                                        stringBuilder.append("${baseModel.prefix}${selectType}${baseModel.suffix},")
                                        // Check if should stop collecting (isQuery)
                                        if (baseModel.resetList.contains(baseModel.selectType) && baseModel.isQuery) {
                                            // If the raw selectType is in resetList and the model
                                            // is a query, the remaining models are skipped, so the
                                            // command ends after this field.
                                            break
                                        }
                                    }
                                    // Input
                                    is InputModel -> {
                                        var data = baseModel.input
                                        val isEmpty = data.isNullOrEmpty()
                                        // A required input left empty stops the send.
                                        if (baseModel.isCheck && isEmpty) {
                                            toastShow(baseModel.tip)
                                            return
                                        }
                                        // A non-empty value must lie within range, ends included.
                                        // With enableSetZero, an out-of-range 0 is still accepted.
                                        // Example: range 1..100 rejects "150", and with
                                        // enableSetZero accepts "0".
                                        if (baseModel.range != null) {
                                            if (!isEmpty) {
                                                val min = baseModel.range.first
                                                val max = baseModel.range.last
                                                if ((min > data!!.toLong()) || (data.toLong() > max)) {
                                                    // 允许设置成0
                                                    if (baseModel.enableSetZero && data.toLong() == 0L) {
                                                    } else {
                                                        toastShow(baseModel.tip)
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                        
                                        // isSetZero turns an empty value into "0", so the field is
                                        // never sent empty.
                                        if (baseModel.isSetZero) {
                                            data = if (!data.isNullOrEmpty()) {
                                                data
                                            } else {
                                                "0"
                                            }
                                        }
                                        
                                        // 处理 calculationType
                                        if (!data.isNullOrEmpty()) {
                                            // calculationType 1 sends (v + 50) * 10 and 2 sends v
                                            // * 10, e.g. "5" becomes "550" or "50". Other types
                                            // pass the value through.
                                            when (baseModel.calculationType) {
                                                1 -> {
                                                    // type1: (data + 50) * 10
                                                    val temp = data.toInt()
                                                    data = ((temp + 50) * 10).toString()
                                                }
                                                2 -> {
                                                    // type2: data * 10
                                                    data = (data.toInt() * 10).toString()
                                                }
                                                // 其他类型直接使用 data
                                            }
                                        }
                                        
                                        // The last input flagged isEscape is remembered for the
                                        // byte substitution after the command is assembled.
                                        if (baseModel.isEscape) {
                                            // 需要转义的数据
                                            dataSender = data
                                        }
                                        
                                        stringBuilder.append("${baseModel.prefix}${data}${baseModel.suffix},")
                                    }
                                    is SelectionModel -> {
                                        // A selection adds its value alone, with no prefix or
                                        // suffix. A required empty selection stops the send.
                                        if (baseModel.isCheck && baseModel.value.isNullOrEmpty()) {
                                            toastShow(baseModel.tip)
                                            return
                                        }
                                        stringBuilder.append("${baseModel.value},")
                                    }
                                    is EmptyModel -> {
                                        // An empty fixed value adds no field.
                                        if (!baseModel.value.isNullOrEmpty()) {
                                            stringBuilder.append("${baseModel.value},")
                                        }
                                    }
                                    // Period
                                    is PeriodModel -> {
                                        // Both ends must be set, and the start must sort strictly
                                        // before the end when compared as text.
                                        if (baseModel.utcStart.isNullOrEmpty() || baseModel.utcEnd.isNullOrEmpty()) {
                                            toastShow(baseModel.tip)
                                            return
                                        } else if (baseModel.utcStart!!.compareTo(baseModel.utcEnd!!) >= 0) {
                                            toastShow(getString(R.string.Time_Select_Error))
                                            return
                                        }
                                        stringBuilder.append("${baseModel.utcStart},${baseModel.utcEnd},")
                                    }
                                    // Rfid
                                    is RfidModel -> {
                                        // RFID adds its main input, then each item's input; all of
                                        // them are required.
                                        if (StrUtil.isEmpty(baseModel.input)) {
                                            toastShow(getString(R.string.Rfid_Page_Input_Number))
                                            return
                                        }
                                        stringBuilder.append("${baseModel.input},")
                                        for (rfidItemModel in baseModel.items) {
                                            if (StrUtil.isEmpty(rfidItemModel.input)) {
                                                toastShow(baseModel.tip)
                                                return
                                            }
                                            stringBuilder.append("${rfidItemModel.input},")
                                        }
                                    }
                                }
                            }
                            
                            // An empty builder leaves the command as the mapped prefix alone, with
                            // no closing ")".
                            if (stringBuilder.isNotEmpty()) {
                                // Removes the comma after the final field.
                                stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","))
                                
                                // 特殊处理 type 26 和 type 49
                                when (instruction.type) {
                                    // Type 26 keeps only the first field when it is "3", and only
                                    // the first two when it is "0". For "0", "1", "2", "4" and "5"
                                    // the second field must be non-empty. Example: "0,12,34"
                                    // becomes "0,12", and "3,7" becomes "3".
                                    26 -> {
                                        // 根据第一个参数只保留必要的参数
                                        val mcaParams = stringBuilder.toString().split(",").toMutableList()
                                        val firstParam = mcaParams[0]
                                        
                                        val mcaToInput = when (firstParam) {
                                            "3" -> mcaParams.subList(0, 1) // 只要第一个
                                            "0", "1", "2", "4", "5" -> {
                                                if (mcaParams[1].isNullOrEmpty()) {
                                                    toastShow("请输入必要参数")
                                                    return
                                                }
                                                when (firstParam) {
                                                    "0" -> mcaParams.subList(0, 2) // 只要前两个
                                                    else -> mcaParams
                                                }
                                            }
                                            else -> mcaParams
                                        }
                                        
                                        if (listOf("0", "3").contains(firstParam)) {
                                            stringBuilder.clear()
                                            mcaToInput.forEach { stringBuilder.append("$it,") }
                                            stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","))
                                        }
                                    }
                                    49 -> {
                                        val paramArray = stringBuilder.toString().split(",")
                                        // Type 49 with first field "0" gets ",2,1" appended, e.g.
                                        // "0,5" becomes "0,5,2,1".
                                        if (paramArray[0] == "0") {
                                            // 当参数为0时，末尾拼接参数“,2,1”
                                            stringBuilder.append(",2,1")
                                        }
                                    }
                                }
                                
                                // The ")" closes the field list, which follows the prefix taken
                                // from spliceMap below.
                                stringBuilder.append(")")
                            }
                            
                            // The prefix that CommendMap.spliceMap holds for the instruction type
                            // is put in front of the fields.
                            paramString = CommendMap.spliceMap[instruction.type].toString() + stringBuilder
                            
                            // 转义处理：用转义后的字节替换需要转义的数据
                            if (!dataSender.isNullOrEmpty()) {
                                val sender = dataSender!!
                                // BleWorkUtils turns the value into hex text and then into bytes.
                                val hex = BleWorkUtils.getSendBytes(BleWorkUtils.str2HexStr(sender))
                                
                                // Every occurrence of the value in the full command, prefix
                                // included, is replaced by those bytes read as UTF-8 text. If the
                                // value does not occur, the command stays as built. Example: value
                                // "ab" splits "X(ab,1)" into "X(" and ",1)", which are rejoined
                                // around the converted bytes.
                                val stringArray = paramString.split(sender)
                                if (stringArray.size < 2) {
                                    // No escape needed, use original command
                                } else {
                                    var escapeParamString = ""
                                    for (i in stringArray.indices) {
                                        escapeParamString += stringArray[i]
                                        if (i < stringArray.size - 1) {
                                            escapeParamString += String(hex, Charsets.UTF_8)
                                        }
                                    }
                                    paramString = escapeParamString
                                }
                            }
                        }
                        
                        // Stored before sending, because the result dialog's confirm callback in
                        // receive reads it.
                        mCurrentRecommendation = recommendation
                        sendCommendWithInstruction(deviceId, paramString, instruction.instructionDescription)
                    }
                    
                    /**
                     * One row per radio model: a title and a RadioGroup with one button per title.
                     * Button ids are the title positions, and a selection writes selectType back,
                     * adding 1 for one-based models.
                     */
                    private fun addRadioParamView(baseModel: RadioModel) {
                        // 每行一个组件：标题在左侧，RadioButton在右侧
                        val view = LayoutInflater.from(itemView.context)
                            .inflate(R.layout.item_chat_param_radio, llParams, false)
                        
                        val tvParamTitle = view.findViewById<TextView>(R.id.tvParamTitle)
                        val rgParam = view.findViewById<RadioGroup>(R.id.rgParam)
                        
                        // 设置标题
                        tvParamTitle.text = if (baseModel.isShowTitle) {
                            // The label is currentTitle when isShowTitle is set, otherwise the
                            // first title, with a fixed fallback label when that is missing.
                            baseModel.currentTitle ?: "选项"
                        } else {
                            baseModel.titles.getOrNull(0) ?: "选项"
                        }
                        
                        // 移除之前的监听器
                        rgParam.setOnCheckedChangeListener(null)
                        
                        // Set current selection based on selectType
                        val currentValue = (if (baseModel.isZeroIndex) {
                            // currentValue converts selectType into a zero-based button position.
                            // An out-of-range value checks the fallback position instead.
                            baseModel.selectType
                        } else {
                            baseModel.selectType - 1
                        })
                        
                        if (baseModel.isShowTitle) {
                            val selectedIndex = if (currentValue >= 0 && currentValue < baseModel.titles.size) {
                                currentValue
                            } else {
                                if (baseModel.isZeroIndex) 0 else 1
                            }
                            
                            // 创建 RadioButton
                            baseModel.titles.forEachIndexed { index, title ->
                                val radioButton = RadioButton(itemView.context).apply {
                                    text = title
                                    textSize = 10f
                                    // Using the position as the view id lets the listener map
                                    // checkedId straight back to a title.
                                    id = index
                                    if (index == selectedIndex) {
                                        isChecked = true
                                    }
                                }
                                rgParam.addView(radioButton)
                            }
                        } else {
                            val selectedIndex = if (currentValue >= 0 && currentValue < baseModel.titles.size) {
                                currentValue
                            } else {
                                if (baseModel.isZeroIndex) 0 else 1
                            }
                            
                            // 创建 RadioButton
                            baseModel.titles.forEachIndexed { index, title ->
                                val radioButton = RadioButton(itemView.context).apply {
                                    text = title
                                    textSize = 10f
                                    id = index
                                    if (index == selectedIndex) {
                                        isChecked = true
                                    }
                                }
                                rgParam.addView(radioButton)
                            }
                        }
                        
                        // 设置选中监听器
                        rgParam.setOnCheckedChangeListener { _, checkedId ->
                            if (checkedId < 0 || checkedId >= baseModel.titles.size) return@setOnCheckedChangeListener
                            
                            // The listener is attached after the initial check state is set, so
                            // building the row does not change selectType. Ids outside the titles
                            // are ignored.
                            baseModel.selectType = if (baseModel.isZeroIndex) {
                                checkedId
                            } else {
                                checkedId + 1
                            }
                        }
                        
                        llParams.addView(view)
                    }
                    
                    /**
                     * Every keystroke is copied into baseModel.input, so collectParamsAndSend
                     * reads the latest text without asking the view. The field is not pre-filled
                     * from baseModel.input.
                     */
                    private fun addInputParamView(baseModel: InputModel) {
                        val view = LayoutInflater.from(itemView.context)
                            .inflate(R.layout.item_chat_param_input, llParams, false)
                        
                        val tvParamTitle = view.findViewById<TextView>(R.id.tvParamTitle)
                        // This field's id is the one that initData and observeKeyboard test to
                        // stop auto-scrolling while it has focus.
                        val etParam = view.findViewById<EditText>(R.id.etParam)
                        
                        tvParamTitle.text = baseModel.title
                        etParam.hint = baseModel.hit
                        // The model sets the keyboard type, e.g. numbers only.
                        etParam.inputType = baseModel.inputType
                        
                        // 添加TextWatcher以实时保存输入值到model
                        etParam.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                            override fun afterTextChanged(s: Editable?) {
                                baseModel.input = s?.toString().orEmpty()
                            }
                        })
                        
                        llParams.addView(view)
                    }
                    
                    /**
                     * 添加时间选择参数视图（类型2和61）
                     */
                    private fun addTimingParamView() {
                        // 创建时间选择视图
                        val timingContainer = LinearLayout(itemView.context).apply {
                            // Built in code rather than inflated: a container holding a title and
                            // a row with a read-only time field and a current-time button.
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            orientation = LinearLayout.VERTICAL
                            setBackgroundResource(R.drawable.bg_chat_param_item)
                            setPadding(
                                CommUtil.dp2px(6),
                                CommUtil.dp2px(6),
                                CommUtil.dp2px(6),
                                CommUtil.dp2px(6)
                            )
                        }
                        
                        // 标题
                        val titleView = TextView(itemView.context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            text = itemView.context.getString(R.string.Commend_Page_Input_Timing)
                            setTextColor(0xFF111827.toInt())
                            textSize = 10f
                        }
                        timingContainer.addView(titleView)
                        
                        // 输入框和获取时间按钮的容器
                        val inputRow = LinearLayout(itemView.context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                topMargin = CommUtil.dp2px(3)
                            }
                            orientation = LinearLayout.HORIZONTAL
                        }
                        
                        // 时间输入框
                        val timingInput = EditText(itemView.context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                1f
                            )
                            hint = itemView.context.getString(R.string.Commend_Page_Input_Timing)
                            inputType = InputType.TYPE_CLASS_NUMBER
                            // The field is disabled, so the button is the only way to set a time.
                            // Sending uses the tap time when none was picked.
                            isEnabled = false
                            setBackgroundResource(R.drawable.shape_round_input_et)
                            minHeight = CommUtil.dp2px(30)
                            setPadding(
                                CommUtil.dp2px(8),
                                CommUtil.dp2px(4),
                                CommUtil.dp2px(8),
                                CommUtil.dp2px(4)
                            )
                            textSize = 10f
                            setTextColor(0xFF666666.toInt())
                        }
                        // Kept for the current bind; bind sets it back to null.
                        timingInputView = timingInput
                        inputRow.addView(timingInput)
                        
                        // 获取时间按钮
                        val getTimeButton = TextView(itemView.context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                marginStart = CommUtil.dp2px(8)
                                gravity = Gravity.CENTER_VERTICAL
                            }
                            text = itemView.context.getString(R.string.Commend_Page_Get_Current_Time)
                            setTextColor(0xFF1D87FA.toInt())
                            textSize = 12f
                            setPadding(
                                CommUtil.dp2px(8),
                                CommUtil.dp2px(6),
                                CommUtil.dp2px(8),
                                CommUtil.dp2px(6)
                            )
                            // Stores the millisecond time that collectParamsAndSend uses and shows
                            // it in local time, while the command itself is formatted in UTC.
                            setOnClickListener {
                                // 点击获取当前时间
                                timingCurrentTime = System.currentTimeMillis()
                                val formatter = java.text.SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss",
                                    java.util.Locale.getDefault()
                                )
                                timingInput.setText(formatter.format(java.util.Date(timingCurrentTime)))
                            }
                        }
                        inputRow.addView(getTimeButton)
                        
                        timingContainer.addView(inputRow)
                        llParams.addView(timingContainer)
                    }
                    
                    /**
                     * Prefers the instruction's instructionNo. Otherwise it joins the first two
                     * comma parts of commandId, padding a one-digit second part, e.g. "20,7" gives
                     * "2007" and "20,17" gives "2017". A commandId without a comma is returned as
                     * it is, and a missing or empty one gives "".
                     */
                    private fun generateInstructionNo(item: CommandRecommendation): String {
                        // Try to get from instruction first
                        item.instruction?.instructionNo?.let { if (it.isNotEmpty()) return it }
                        
                        // Generate from commandId (format: "20,17" -> "2017")
                        val commandId = item.commandId ?: return ""
                        if (commandId.isEmpty()) return ""
                        
                        val components = commandId.split(",")
                        if (components.size >= 2) {
                            var domain = components[0]
                            val function = components[1]
                            // If function component is single digit, pad with "0"
                            if (function.length == 1) {
                                domain += "0" + function
                            } else {
                                domain += function
                            }
                            return domain
                        }
                        
                        return commandId
                    }
                }
            }
        }
        
        // AI Render Cards ViewHolder
        inner class AiRenderCardsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Result card row: a success header, one table per KvTable, an optional horizontal
             * list of next-step recommendations, and a collapsible section with the raw sent and
             * received commands.
             */
            private val tvTime: TextView = itemView.findViewById(R.id.tvTime)
            private val llSuccessHeader: LinearLayout = itemView.findViewById(R.id.llSuccessHeader)
            private val tvSuccessTitle: TextView = itemView.findViewById(R.id.tvSuccessTitle)
            private val tvSuccessDesc: TextView = itemView.findViewById(R.id.tvSuccessDesc)
            private val llTablesContainer: LinearLayout = itemView.findViewById(R.id.llTablesContainer)
            private val llNextSteps: LinearLayout = itemView.findViewById(R.id.llNextSteps)
            private val rvNextSteps: RecyclerView = itemView.findViewById(R.id.rvNextSteps)
            private val llCollapseHeader: LinearLayout = itemView.findViewById(R.id.llCollapseHeader)
            private val llRawMessageContent: LinearLayout = itemView.findViewById(R.id.llRawMessageContent)
            private val tvSentCommand: TextView = itemView.findViewById(R.id.tvSentCommand)
            private val tvReceivedCommand: TextView = itemView.findViewById(R.id.tvReceivedCommand)
            private val ivArrow: ImageView = itemView.findViewById(R.id.ivArrow)
            private val tvCollapseTitle: TextView = itemView.findViewById(R.id.tvCollapseTitle)
            
            /**
             * Mirrors cards.isRawExpanded for the bound message. The copy on the model is the one
             * kept across rebinding.
             */
            private var isExpanded = false
            /**
             * Table dots cycle through these five backgrounds by table position.
             */
            private val dotColors = listOf(
                R.drawable.bg_dot_purple,
                R.drawable.bg_dot_blue,
                R.drawable.bg_dot_green,
                R.drawable.bg_dot_orange,
                R.drawable.bg_dot_red
            )
            
            fun bind(message: ChatMessage) {
                tvTime.text = formatTimestamp(message.timestamp)
                tvTime.visibility = View.VISIBLE
                // The tables are rebuilt on every bind, since a recycled row may hold another
                // message's tables.
                llTablesContainer.removeAllViews()
                
                val cards = message.renderCards
                if (cards != null) {
                    tvSuccessTitle.text = cards.successTitle
                    tvSuccessDesc.text = cards.successDesc
                    
                    // Add KV tables
                    cards.kvTables.forEachIndexed { tableIndex, table ->
                        addTableView(table, tableIndex)
                    }
                    
                    // Setup next steps
                    val commandItems = cards.commandItems
                    // A new layout manager and adapter are set on every bind. A null or empty list
                    // hides the section.
                    if (commandItems != null && commandItems.isNotEmpty()) {
                        llNextSteps.visibility = View.VISIBLE
                        rvNextSteps.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                        val miniAdapter = MiniRecommendationAdapter(commandItems) { recommendation ->
                            if (isWaitingForAi()) {
                                toastShow(getString(R.string.AI_Assistant_Waiting_Tip))
                            } else {
                                // A tapped next step is added to the chat as a single
                                // recommendation through the view model, not run at once.
                                viewModel.addSingleRecommendation(recommendation)
                            }
                        }
                        rvNextSteps.adapter = miniAdapter
                    } else {
                        llNextSteps.visibility = View.GONE
                    }
                    
                    // Update raw message content
                    tvSentCommand.text = cards.sendCommand ?: ""
                    tvReceivedCommand.text = cards.responseCommand ?: ""
                    
                    // Restore expansion state
                    isExpanded = cards.isRawExpanded
                    // Restores the saved state when the row is bound again.
                    if (isExpanded) {
                        llRawMessageContent.visibility = View.VISIBLE
                        ivArrow.rotation = 180f
                    } else {
                        llRawMessageContent.visibility = View.GONE
                        ivArrow.rotation = 0f
                    }
                }
                
                // Setup collapse/expand
                llCollapseHeader.setOnClickListener {
                    // The click captures this bind's message, so the toggle writes to the model
                    // the row currently shows.
                    toggleExpand(message)
                }
            }
            
            private fun addTableView(table: KvTable, index: Int) {
                val view = LayoutInflater.from(itemView.context)
                    .inflate(R.layout.item_kv_table, llTablesContainer, false)
                
                val vDot = view.findViewById<View>(R.id.vDot)
                val tvTableTitle = view.findViewById<TextView>(R.id.tvTableTitle)
                val llKvItems = view.findViewById<LinearLayout>(R.id.llKvItems)
                
                // Set dot color based on index
                vDot.setBackgroundResource(dotColors[index % dotColors.size])
                // Example: the sixth table has index 5, and 5 % 5 = 0 picks the first colour
                // again.
                tvTableTitle.text = table.title
                
                // Clear and add KV items
                llKvItems.removeAllViews()
                // A divider follows every item except the last one.
                table.datas.forEachIndexed { itemIndex, kvItem ->
                    val isLast = itemIndex == table.datas.size - 1
                    // A table with no items adds only its title.
                    addKvItemView(llKvItems, kvItem, !isLast)
                }
                
                llTablesContainer.addView(view)
            }
            
            private fun addKvItemView(container: LinearLayout, item: KvItem, addDivider: Boolean) {
                val view = LayoutInflater.from(itemView.context)
                    .inflate(R.layout.item_kv_item, container, false)
                
                val tvKey = view.findViewById<TextView>(R.id.tvKey)
                val tvValue = view.findViewById<TextView>(R.id.tvValue)
                
                tvKey.text = "${item.key}："
                tvValue.text = item.value
                
                container.addView(view)
                
                // Add divider line if needed
                if (addDivider) {
                    // The divider is 1 pixel tall and spans the full width, so its thickness does
                    // not scale with density.
                    val divider = View(view.context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            1
                        ).apply {
                            setMargins(0, 0, 0, 0)
                        }
                        setBackgroundColor(
                            view.context.resources.getColor(R.color.ai_table_divider)
                        )
                    }
                    container.addView(divider)
                }
            }
            
            private fun toggleExpand(message: ChatMessage) {
                isExpanded = !isExpanded
                // Saved on the model so the state survives scrolling away and back. It is skipped
                // when the message has no render cards.
                message.renderCards?.isRawExpanded = isExpanded
                
                if (isExpanded) {
                    llRawMessageContent.visibility = View.VISIBLE
                    ivArrow.rotation = 180f
                } else {
                    llRawMessageContent.visibility = View.GONE
                    ivArrow.rotation = 0f
                }
            }
        }
        
        // Mini Recommendation Adapter for horizontal scroll
        inner class MiniRecommendationAdapter(
            private val items: List<CommandRecommendation>,
            private val onRecommendationClick: (CommandRecommendation) -> Unit
        ) : RecyclerView.Adapter<MiniRecommendationAdapter.ViewHolder>() {
            
            /**
             * The items are fixed at construction, and bind creates a new adapter each time.
             */
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_mini_recommendation, parent, false)
                return ViewHolder(view)
            }
            
            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                holder.bind(items[position])
            }
            
            override fun getItemCount(): Int = items.size
            
            inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
                // 使用整个 itemView 作为点击目标
                private val tvTitle: TextView = itemView.findViewById(android.R.id.text1)
                
                /**
                 * Shows only the title, from android.R.id.text1 in the inflated layout. The whole
                 * row is the click target.
                 */
                fun bind(item: CommandRecommendation) {
                    tvTitle.text = item.title
                    itemView.setOnClickListener {
                        onRecommendationClick(item)
                    }
                }
            }
        }
    }
}
