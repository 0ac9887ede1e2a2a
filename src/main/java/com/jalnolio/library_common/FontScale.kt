/*
 * Two text scale factors: 1.0 keeps the size unchanged, and 0.93 shrinks it by 7%.
 */
package com.jalnolio.library_common

object FontScale {

    const val DEFAULT = 1.0f

    const val FRSCALE = 0.93f
}
