// Stand-in for drake Net's JSONConvert, written from the app's GsonConvert: checks the body's code field and parses the rest.
package com.drake.net.convert

import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import okhttp3.Response
import org.json.JSONObject
import java.lang.reflect.Type

abstract class JSONConvert(
    val success: String = "0",
    val code: String = "code",
    val message: String = "msg"
) : NetConverter {

    override fun <R> onConvert(succeed: Type, response: Response): R? {
        try {
            return NetConverter.onConvert(succeed, response)
        } catch (e: ConvertException) {
            val status = response.code
            when {
                status in 200..299 -> {
                    val body = response.body?.string() ?: return null
                    // A body that is not a JSON object throws JSONException out of this stub;
                    // drake Net's JSONConvert catches that exception and parses the whole body
                    // instead.
                    val json = JSONObject(body)
                    val bodyCode = json.optString(code)
                    if (bodyCode == success) return body.parseBody(succeed)
                    throw ResponseException(response, json.optString(message), null, bodyCode)
                }
                status in 400..499 -> throw RequestParamsException(response, status.toString())
                status >= 500 -> throw ServerResponseException(response, status.toString())
                else -> throw ConvertException(response, "Http status code not within range")
            }
        }
    }

    abstract fun <R> String.parseBody(succeed: Type): R?
}
