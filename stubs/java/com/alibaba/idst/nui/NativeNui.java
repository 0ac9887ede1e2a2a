// Stand-in for Alibaba NUI (com.alibaba.idst.nui), written from the app's calls; a plain speech service whose recognised text is the value a test sets.
package com.alibaba.idst.nui;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A real-time transcription dialog: startDialog opens the audio and reports
 * EVENT_TRANSCRIBER_STARTED; right after, the text of nextResult comes as a partial result and a
 * sentence end (as a transcriber reports a sentence while the user talks); stopDialog reports any
 * text not yet given, then EVENT_TRANSCRIBER_COMPLETE, and closes the audio. Events come on the
 * thread that started the dialog.
 */
public class NativeNui {
    public static final int SUCCESS = 0;
    public static final int ERROR_NOT_INITIALIZED = 240001;

    /** The text the next dialog recognises; null or empty recognises nothing. */
    public static volatile String nextResult;

    private INativeNuiCallback callback;
    private boolean inDialog;
    private String pending;
    private int sentence;

    public synchronized int initialize(INativeNuiCallback callback, String parameters,
                                       Constants.LogLevel level, boolean saveLog) {
        this.callback = callback;
        return SUCCESS;
    }

    public synchronized int setParams(String params) {
        return callback != null ? SUCCESS : ERROR_NOT_INITIALIZED;
    }

    public synchronized int startDialog(Constants.VadMode vadMode, String dialogParams) {
        if (callback == null) return ERROR_NOT_INITIALIZED;
        if (inDialog) stopDialog();
        inDialog = true;
        String text = nextResult;
        pending = text != null && !text.isEmpty() ? text : null;
        callback.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
        callback.onNuiEventCallback(Constants.NuiEvent.EVENT_TRANSCRIBER_STARTED, 0, 0, null, null);
        Looper looper = Looper.myLooper();
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(() -> {
            synchronized (NativeNui.this) {
                if (inDialog) reportPending();
            }
        });
        return SUCCESS;
    }

    public synchronized int stopDialog() {
        if (!inDialog) return SUCCESS;
        reportPending();
        inDialog = false;
        callback.onNuiEventCallback(Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE, 0, 0, null,
                new AsrResult(message("TranscriptionCompleted", null)));
        callback.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
        return SUCCESS;
    }

    public synchronized int release() {
        inDialog = false;
        pending = null;
        callback = null;
        return SUCCESS;
    }

    private void reportPending() {
        String text = pending;
        pending = null;
        if (text == null || callback == null) return;
        sentence++;
        callback.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT, 0, 0, null,
                new AsrResult(message("TranscriptionResultChanged", text)));
        callback.onNuiEventCallback(Constants.NuiEvent.EVENT_SENTENCE_END, 0, 0, null,
                new AsrResult(message("SentenceEnd", text)));
    }

    private String message(String name, String text) {
        try {
            JSONObject payload = new JSONObject().put("index", sentence);
            if (text != null) payload.put("result", text);
            return new JSONObject()
                    .put("header", new JSONObject().put("name", name).put("status", 20000000))
                    .put("payload", payload)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
