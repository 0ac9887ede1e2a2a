/*
 * Holds fixed, readable status labels for each stage of linking a device and a server:
 * advertising, scanning, discovery, readiness, connection and disconnection.
 */
package com.zaltetix.jointota_android.utils

object Connections {
    const val START_ADVERTISING = "Start Advertising"
    const val SERVICE_DISCOVERY = "Service Discovery"
    const val SERVER_READY = "Service Ready"
    const val DEVICE_CONNECTION = "Device Connected"
    const val DEVICE_DISCONNECTION = "Device Disconnected"
    const val CONNECTED_WITH_SERVER = "Connected with Server"
    const val SCANNING_FOR_SERVER = "Scanning for Server"
}
