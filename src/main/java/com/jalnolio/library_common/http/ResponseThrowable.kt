/*
 * Exception carrying a string code and message, taken either from an ERROR's key and value or
 * given directly, plus an optional HTTP error message; any cause is handed to Exception.
 */
package com.jalnolio.library_common.http

class ResponseThrowable : Exception {
    var code: String
    var errMsg: String
    var httpErrorMsg: String? = null

    constructor(error: ERROR, e: Throwable? = null) : super(e) {
        code = error.key
        errMsg = error.value
        this.httpErrorMsg = null
    }

    constructor(error: ERROR, e: Throwable? = null, httpErrorMsg: String? = null) : super(e) {
        code = error.key
        errMsg = error.value
        this.httpErrorMsg = httpErrorMsg
    }

    constructor(code: String, msg: String, e: Throwable? = null) : super(e) {
        this.code = code
        errMsg = msg
        this.httpErrorMsg = null
    }
}
