/*
 * Converts any Throwable from a request into a ResponseThrowable that carries an error code and a
 * message. Connectivity is checked first, so while offline every error becomes code "1007" with
 * the Connect_error string, whatever its type. When online, the exception type picks an ERROR
 * constant. An unmatched exception gets "1000" with its own message, or ERROR.UNKNOWN when its
 * message is null or empty.
 */
package com.jalnolio.library_common.http

import android.net.ParseException
import com.jalnolio.library_common.R
import com.jalnolio.library_common.app.CommonApp
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import okhttp3.Response
import org.json.JSONException

object ExceptionHandle {

    fun handleException(e: Throwable): ResponseThrowable {
        if (!NetworkUtil.isConnected()) {
            val errorText =
                CommonApp.getAppContext().getResources().getString(R.string.Connect_error)
            return ResponseThrowable("1007", errorText)
        }
        return when (e) {
            is retrofit2.HttpException -> {
                val response: Response? = e.response()?.raw()
                // Only in debug builds is this text built, holding the HTTP status, the message
                // and the request URL; otherwise it is null.
                val errorDebugInfo =
                    if (CommonApp.isDebug) "errorCode：${response
                        ?.code}\nerrorText: ${e.localizedMessage}\nrequest：${response
                        ?.request?.url}" else null

                ResponseThrowable(ERROR.HTTP_ERROR, e, errorDebugInfo)
            }
            is JsonParseException,
            is JSONException,
            is ParseException,
            is MalformedJsonException -> ResponseThrowable(ERROR.PARSE_ERROR, e)

            is ConnectException -> ResponseThrowable(ERROR.NETWORD_ERROR, e)

            is SSLException -> ResponseThrowable(ERROR.SSL_ERROR, e)

            is SocketTimeoutException -> ResponseThrowable(ERROR.TIMEOUT_ERROR, e)

            is UnknownHostException -> ResponseThrowable(ERROR.TIMEOUT_ERROR, e)

            else -> if (!e.message.isNullOrEmpty()) ResponseThrowable(
                "1000",
                e.message!!, e
            ) else ResponseThrowable(ERROR.UNKNOWN, e)
        }
    }
}
