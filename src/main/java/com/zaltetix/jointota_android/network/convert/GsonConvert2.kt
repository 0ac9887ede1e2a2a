/*
 * Converts OkHttp responses for the Net library into the requested type in the same way as
 * GsonConvert, except that a JSON code field equal to "0" marks success. onGsonConvert handles raw
 * targets (FObject text, bytes, a file, the Response) and throws ConvertException for everything
 * else. onConvert catches that exception and falls back to the status branch. For a 2xx status it
 * compares the code field, throws ResponseException with the msg text on mismatch, and otherwise
 * lets parseBody decode the data field with Gson.
 */
package com.zaltetix.jointota_android.network.convert

import com.drake.net.NetConfig
import com.drake.net.convert.JSONConvert
import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import com.drake.net.response.file
import com.google.gson.GsonBuilder
import com.zaltetix.jointota_android.R
import okhttp3.Response
import okio.ByteString
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

/**
 * The success value "0" is the only difference from GsonConvert; the field names code and msg are
 * the same.
 */
class GsonConvert2 : JSONConvert("0", "code", "msg") {


    private val gson = GsonBuilder().serializeNulls().create()

    override fun <R> String.parseBody(succeed: Type): R {
        val body = JSONObject(this).getString("data")
        if (succeed == String::class.java) return body as R
        return gson.fromJson<R>(body, succeed)
    }


    /**
     * Data return processing
     * @param succeed Try the generic type of function succeed()
     * @param response Original data
     */
    override fun <R> onConvert(succeed: Type, response: Response): R? {
        try {
            // ConvertException here means no raw target matched and the body has not yet been
            // read.
            return onGsonConvert(succeed, response)
        } catch (e: ConvertException) {
            if (response.code in 200..299) {
                val body = response.body?.string() ?: return null
                try {
                    val json = JSONObject(body)
                    val code = json.getString(this.code)
                    // With {"code":0,"data":[{"id":1}]} the code reads as "0", so parseBody gives
                    // Gson the text [{"id":1}] for a list type; {"code":1,"msg":"denied"} throws
                    // with "denied".
                    if (code != this.success) {
                        throw ResponseException(
                            response,
                            json.optString(
                                this.message,
                                NetConfig.app.getString(R.string.no_error_message)
                            ),
                            null,
                            code
                        )
                    } else {
                        return body.parseBody<R>(succeed)
                    }
                } catch (e: JSONException) {
                    // A 2xx body that is not JSON, or that lacks the code field, still goes to
                    // parseBody, which needs a data field; if it cannot read one, its own
                    // JSONException propagates.
                    return body.parseBody<R>(succeed)
                }
            } else if (response.code in 400..499) {
                throw RequestParamsException(response, response.code.toString())
            } else if (response.code >= 500) {
                throw ServerResponseException(response, response.code.toString())
            } else {
                throw ConvertException(response, "Http status code not within range")
            }
        }
    }

    private fun <R> onGsonConvert(succeed: Type?, response: Response): R {
        return when {
            succeed == String::class.java && response.isSuccessful -> {
                val content = response.body?.string() ?: ""
                return JSONObject(content).getString("FObject") as R
            }

            succeed == ByteString::class.java && response.isSuccessful -> response.body?.byteString() as R

            succeed is GenericArrayType && succeed.genericComponentType == Byte::class.javaPrimitiveType && response.isSuccessful
            -> response.body?.bytes() as R

            succeed == File::class.java && response.isSuccessful -> response.file() as R

            // The Response is returned even for error statuses, so the caller then owns the body
            // and must read or close it.
            succeed == Response::class.java -> response as R
            else -> throw ConvertException(
                response,
                "An exception occurred while converting the NetConverter.DEFAULT"
            )
        }
    }
}
