/*
 * Holds an app name, version string, Int upgrade flag and URL as one read-only value.
 */
package com.zaltetix.jointota_android.entities

data class VersionRes(
    val FAppName: String,
    val FAppVersion: String,
    val FIsForceUpgrade: Int,
    val FAppUrl: String,
)
