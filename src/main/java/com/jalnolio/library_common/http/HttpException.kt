/*
 * A Throwable with an Int code; errorMsg also becomes the Throwable message.
 */
package com.jalnolio.library_common.http

class HttpException(var code: Int, var errorMsg: String) : Throwable(errorMsg)
