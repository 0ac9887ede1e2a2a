/*
 * Wraps one blocking TCP socket. connect opens it and keeps its streams, sendFile writes a file
 * with percentage progress, and receiveData reads until the peer ends the stream. These suspend
 * functions never switch dispatcher, so the blocking I/O runs on whatever thread calls them. close
 * releases whatever is still open.
 */
package com.zaltetix.jointota_android.utils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

class TcpClient(private val host: String, private val port: Int) {

    private var socket: Socket? = null
    private var outputStream: OutputStream? = null
    private var inputStream: InputStream? = null

    /**
     * Failures are printed and passed on to the caller.
     */
    suspend fun connect() {
        try {
            socket = Socket(host, port)
            outputStream = socket?.getOutputStream()
            inputStream = socket?.getInputStream()
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        }
    }

    suspend fun sendFile(file: File, onProgress: (Int) -> Unit) {
        val buffer = ByteArray(1024)
        var bytesRead: Int
        var totalBytesRead = 0L
        // Progress is a whole percent. For example, 2048 bytes read of a 4096-byte file gives 50.
        val fileSize = file.length().toInt()
        val inputStream = file.inputStream()
        val startTime = System.currentTimeMillis()
        try {
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                // If connect was never called, outputStream is null, so the write is skipped while
                // progress still advances.
                outputStream?.write(buffer, 0, bytesRead)
                totalBytesRead += bytesRead
                val progress = (totalBytesRead * 100 / fileSize).toInt()
                onProgress(progress)
            }
            outputStream?.flush()
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        } finally {
            // Errors while closing are only printed, so they never replace an exception thrown
            // from the loop. The output stream is closed whether sending succeeded or failed.
            try {
                outputStream?.close()
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        val elapsedTime = System.currentTimeMillis() - startTime
        // Bytes per millisecond are multiplied by 1000. For example, 10,000 bytes in 500 ms gives
        // 20,000 bytes/s.
        val speed = totalBytesRead.toDouble() / elapsedTime * 1000 // bytes per second
        println("File sent. Total size: $fileSize bytes. Speed: $speed bytes/s")

    }

    suspend fun receiveData(): String {
        val buffer = ByteArray(1024)
        val result = ByteArrayOutputStream()
        try {
            // read returns -1 only once the peer closes its side, so this blocks for the whole
            // reply. On an IOException, whatever arrived so far is returned.
            while (inputStream != null) {
                val bytesRead = inputStream?.read(buffer) ?: break
                // end of stream
                if (bytesRead == -1) break
                result.write(buffer, 0, bytesRead)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The bytes are decoded with the platform's default charset.
        return result.toString()
    }

    suspend fun close() {
        try {
            inputStream?.close()
            outputStream?.close()
            socket?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
