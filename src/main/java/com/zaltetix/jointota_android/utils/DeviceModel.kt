/*
 * Model name strings for the supported devices, kept as constants so every comparison uses one
 * spelling. Each value matches its constant name except EC600, whose value is KS100.
 */
package com.zaltetix.jointota_android.utils

object DeviceModel {
    const val JT704A = "JT704A"
    const val JT704H = "JT704H"
    const val JT501 = "JT501"
    const val JT707B = "JT707B"
    const val JT707L= "JT707L"
    const val JT701D = "JT701D"
    const val JT701E = "JT701E"
    const val JT705A = "JT705A"
    const val JT705C = "JT705C"
    const val JT800 = "JT800"
    const val JT709 = "JT709"
    const val JT709A="JT709A"
    const val JT709B="JT709B"
    const val JT709C="JT709C"
    const val JT802="JT802"
    const val JT301A="JT301A"
    const val JT301B="JT301B"
    const val JT301C="JT301C"
    const val JT301D="JT301D"
    const val JT301X="JT301X"
    const val JT801="JT801"
    const val EC600="KS100"
}
