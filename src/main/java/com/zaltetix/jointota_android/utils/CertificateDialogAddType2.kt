/*
 * Maps every entity and position to the one given layout.
 */
package com.zaltetix.jointota_android.utils

class CertificateDialogAddType2(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(entity: Any, position: Int): Int = layout
}
