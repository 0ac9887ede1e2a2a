// Stand-in for drake Net's NetException (base of the response exceptions), written from the app's converters.
package com.drake.net.exception

import okhttp3.Response
import java.io.IOException

open class NetException(
    val response: Response,
    message: String? = null,
    cause: Throwable? = null
) : IOException(message, cause)
