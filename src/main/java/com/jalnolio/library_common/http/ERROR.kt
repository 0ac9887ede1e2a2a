package com.jalnolio.library_common.http

/**
 * Error kinds of ExceptionHandle: key is the code carried by ResponseThrowable, value its message.
 * "1002" and "1003" are handed to networkAction by the observers.
 */
enum class ERROR(val key: String, val value: String) {
    UNKNOWN("1000", "Unknown error"),
    PARSE_ERROR("1001", "Parse error"),
    NETWORD_ERROR("1002", "Connection failed"),
    HTTP_ERROR("1003", "Network error"),
    SSL_ERROR("1005", "Certificate verification failed"),
    TIMEOUT_ERROR("1006", "Connection timed out")
}
