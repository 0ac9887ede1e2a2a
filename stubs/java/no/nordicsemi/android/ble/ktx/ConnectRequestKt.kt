// Stand-in for Nordic ble-ktx, written from the app's calls: ConnectRequest.suspend() on ble's done/fail/invalid/enqueue.
package no.nordicsemi.android.ble.ktx

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import no.nordicsemi.android.ble.ConnectRequest
import no.nordicsemi.android.ble.callback.FailCallback
import no.nordicsemi.android.ble.exception.BluetoothDisabledException
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.InvalidRequestException
import no.nordicsemi.android.ble.exception.RequestFailedException

/**
 * Enqueues the connection and suspends until the device is connected and initialized; a failure
 * is thrown, and cancelling the coroutine cancels the pending connection.
 */
suspend fun ConnectRequest.suspend() = suspendCancellableCoroutine<Unit> { continuation ->
    continuation.invokeOnCancellation { cancelPendingConnection() }
    done { if (continuation.isActive) continuation.resume(Unit) }
        .fail { _, status ->
            if (continuation.isActive) continuation.resumeWithException(
                when (status) {
                    FailCallback.REASON_DEVICE_DISCONNECTED -> DeviceDisconnectedException()
                    FailCallback.REASON_BLUETOOTH_DISABLED -> BluetoothDisabledException()
                    else -> RequestFailedException(this, status)
                }
            )
        }
        .invalid { if (continuation.isActive) continuation.resumeWithException(InvalidRequestException(this)) }
        .enqueue()
}
