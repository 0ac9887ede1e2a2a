package com.jalnolio.library_common.http

/**
 * 定义统一的服务器基本字段结构，具体字段内容，根据服务器返回而定
 */

data class Result<T>(var FObject: T, var Result: String, var Message: String)
