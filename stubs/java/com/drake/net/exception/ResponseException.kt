// Stand-in for drake Net's ResponseException, written from the app's converters.
package com.drake.net.exception

import okhttp3.Response

class ResponseException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null,
    var tag: Any? = null
) : NetException(response, message, cause)
