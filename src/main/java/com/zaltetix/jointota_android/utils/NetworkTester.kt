/*
 * Checks whether a host can be reached by doing a DNS lookup, a reachability probe, a raw TCP
 * connect and an HTTP connect. Each probe runs on the IO dispatcher and reports failure as a
 * TestResult instead of throwing. testPing falls back to a TCP connect on port 80 when the
 * reachability check fails. testAll runs the ping, socket and HTTP probes one after another and
 * collects their results. canConnect tries HTTP first and then a socket connect, each with a 3000
 * ms timeout.
 */
package com.zaltetix.jointota_android.utils

import android.util.Log
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 网络连接测试工具
 *
 * 用于测试网络连通性和服务器可达性
 */
object NetworkTester {
    private const val TAG = "NetworkTester"

    /**
     * 测试结果
     */
    data class TestResult(
        val success: Boolean,
        val host: String,
        val ip: String? = null,
        val port: Int? = null,
        val responseTimeMs: Long? = null,
        val errorMessage: String? = null
    ) {
        override fun toString(): String {
            return if (success) {
                "✓ 连接成功: $host${ip?.let { " ($it)" } ?: ""}${port?.let { ":$it" } ?: ""}${responseTimeMs?.let { " - ${it}ms" } ?: ""}"
            } else {
                "✗ 连接失败: $host - ${errorMessage ?: "未知错误"}"
            }
        }
    }

    /**
     * 测试HTTP连接
     */
    suspend fun testHttpConnection(urlString: String, timeoutMs: Int = 5000): TestResult = withContext(Dispatchers.IO) {
        // The start time is taken before the DNS lookup, so responseTimeMs covers the lookup plus
        // the connect.
        val startTime = System.currentTimeMillis()

        try {
            val url = URL(urlString)
            val host = url.host
            val port = if (url.port != -1) url.port else url.defaultPort

            // 1. DNS解析
            val ip = try {
                // The lookup is done on its own so a DNS failure gets its own message and the
                // port, returning early before any connection is opened.
                InetAddress.getByName(host).hostAddress
            } catch (e: Exception) {
                return@withContext TestResult(
                    success = false,
                    host = host,
                    port = port,
                    errorMessage = "DNS解析失败: ${e.message}"
                )
            }

            // 2. HTTP连接
            val connection = url.openConnection()
            connection.connectTimeout = timeoutMs
            connection.readTimeout = timeoutMs
            try {
                // No response is read, so success means only that connect() returned without
                // throwing. The finally block disconnects whether connect succeeded or threw.
                connection.connect()
            } finally {
                (connection as? HttpURLConnection)?.disconnect()
            }

            val responseTime = System.currentTimeMillis() - startTime

            Log.d(TAG, "HTTP连接成功: $urlString, 耗时: ${responseTime}ms")

            TestResult(
                success = true,
                host = host,
                ip = ip,
                port = port,
                responseTimeMs = responseTime
            )
        } catch (e: Exception) {
            val endTime = System.currentTimeMillis()
            Log.e(TAG, "HTTP连接失败: $urlString", e)

            TestResult(
                success = false,
                host = try { URL(urlString).host } catch (e2: Exception) { urlString },
                errorMessage = "${e.javaClass.simpleName}: ${e.message}"
            )
        }
    }

    /**
     * 测试Socket连接
     */
    suspend fun testSocketConnection(host: String, port: Int, timeoutMs: Int = 5000): TestResult = withContext(Dispatchers.IO) {
        val startTime = System.currentTimeMillis()
        // The socket is declared outside the try so finally can close it; it is still null if DNS
        // failed and the method returned early.
        var socket: Socket? = null

        try {
            // 1. DNS解析
            val ip = try {
                InetAddress.getByName(host).hostAddress
            } catch (e: Exception) {
                return@withContext TestResult(
                    success = false,
                    host = host,
                    port = port,
                    errorMessage = "DNS解析失败: ${e.message}"
                )
            }

            // 2. Socket连接
            socket = Socket()
            // Connecting to the resolved ip string avoids a second lookup; timeoutMs bounds only
            // the connect.
            socket.connect(InetSocketAddress(ip, port), timeoutMs)

            val responseTime = System.currentTimeMillis() - startTime

            Log.d(TAG, "Socket连接成功: $host:$port, 耗时: ${responseTime}ms")

            TestResult(
                success = true,
                host = host,
                ip = ip,
                port = port,
                responseTimeMs = responseTime
            )
        } catch (e: Exception) {
            val endTime = System.currentTimeMillis()
            Log.e(TAG, "Socket连接失败: $host:$port", e)

            TestResult(
                success = false,
                host = host,
                port = port,
                errorMessage = "${e.javaClass.simpleName}: ${e.message}"
            )
        } finally {
            // Errors on close are swallowed so they cannot replace the result already produced.
            try {
                socket?.close()
            } catch (e: IOException) {
                // 忽略关闭错误
            }
        }
    }

    /**
     * 测试Ping
     */
    suspend fun testPing(host: String, timeoutMs: Int = 3000): TestResult = withContext(Dispatchers.IO) {
        val startTime = System.currentTimeMillis()

        try {
            val address = InetAddress.getByName(host)
            val ip = address.hostAddress

            // isReachable returns false on timeout, so a failed probe can take the full timeoutMs
            // before the fallback starts.
            val isReachable = address.isReachable(timeoutMs)
            val responseTime = System.currentTimeMillis() - startTime

            if (isReachable) {
                Log.d(TAG, "Ping成功: $host, 耗时: ${responseTime}ms")

                TestResult(
                    success = true,
                    host = host,
                    ip = ip,
                    responseTimeMs = responseTime
                )
            } else {
                // Ping失败，但Socket连接可能成功
                Log.w(TAG, "Ping失败，尝试Socket连接80端口: $host")
                // The fallback resolves the host again and times itself separately. Its success is
                // returned with a note in errorMessage, so callers must check success rather than
                // whether errorMessage is null.
                val socketResult = testSocketConnection(host, 80, timeoutMs)

                if (socketResult.success) {
                    socketResult.copy(
                        errorMessage = "Ping受限，Socket连接成功"
                    )
                } else {
                    // The fallback's own error is dropped in favour of a generic message, and the
                    // ip resolved above is kept.
                    TestResult(
                        success = false,
                        host = host,
                        ip = ip,
                        errorMessage = "主机不可达"
                    )
                }
            }
        } catch (e: Exception) {
            val endTime = System.currentTimeMillis()
            Log.e(TAG, "Ping失败: $host", e)

            // Exceptions here come from the DNS lookup or isReachable, so no ip is attached.
            TestResult(
                success = false,
                host = host,
                errorMessage = "${e.javaClass.simpleName}: ${e.message}"
            )
        }
    }

    /**
     * 批量测试多个连接方式
     */
    suspend fun testAll(host: String, httpPort: Int = 80, httpsPort: Int = 443): List<TestResult> = withContext(Dispatchers.IO) {
        // The probes run one after another with their default timeouts, so the worst case is about
        // 3000 + 3000 (ping fallback) + 5000 + 5000 ms, plus DNS time.
        val results = mutableListOf<TestResult>()

        // 1. Ping测试
        results.add(testPing(host))

        // 2. Socket HTTP端口测试
        results.add(testSocketConnection(host, httpPort))

        // 3. HTTP连接测试
        results.add(testHttpConnection("http://$host/"))

        // The list always holds three entries, in the order ping, socket, HTTP.
        results
    }

    /**
     * 测试是否可以连接到OTA服务器
     */
    suspend fun canConnect(host: String, port: Int = 80): Boolean {
        // 先尝试HTTP连接
        val httpResult = testHttpConnection("http://$host/", timeoutMs = 3000)
        // canConnect does not switch dispatchers itself; each probe does so internally.
        if (httpResult.success) {
            return true
        }

        // HTTP失败，尝试Socket连接
        val socketResult = testSocketConnection(host, port, timeoutMs = 3000)
        // Only this socket fallback uses the port argument; the HTTP probe always targets the http
        // default port.
        return socketResult.success
    }
}
