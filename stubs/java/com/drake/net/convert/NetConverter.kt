// Stand-in for drake Net's NetConverter, written from the app's converters: turns an OkHttp response into the requested type.
package com.drake.net.convert

import com.drake.net.exception.ConvertException
import com.drake.net.response.file
import okhttp3.Response
import java.io.File
import java.lang.reflect.Type

interface NetConverter {
    fun <R> onConvert(succeed: Type, response: Response): R?

    @Suppress("UNCHECKED_CAST")
    companion object DEFAULT : NetConverter {
        override fun <R> onConvert(succeed: Type, response: Response): R? = when {
            succeed == String::class.java && response.isSuccessful -> response.body?.string() as R
            succeed == File::class.java && response.isSuccessful -> response.file() as R
            succeed == Response::class.java -> response as R
            else -> throw ConvertException(response, "An exception occurred while converting the NetConverter.DEFAULT")
        }
    }
}
