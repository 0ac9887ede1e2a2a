/*
 * Derives display values for one listed file from its underscore-separated name: the asset ID from
 * the first field, the timestamp from the second and the file type from the third. The media
 * category comes from the extension, and every value is recomputed on each read.
 */
package com.zaltetix.jointota_android.entities

import android.graphics.drawable.Drawable

import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.ex.getIconDrawable
import com.zaltetix.jointota_android.utils.TimeUtil

data class WifiFileItem(
    val name: String, val path: String, val time: String,
    var title: String = "", var wifiTime: String = "",
    var isShow: Boolean = false, var type: Int = 0,
    var timestamp: Long = 0L, var wifiType: Int = 0
) {
    /**
     * Falls back to "00" when the name has fewer than four fields or its third field is longer
     * than two characters; for example, "A_1700000000_03_x.jpg" gives "03".
     */
    val fileType: String
        get() = if (name.split("_").size < 4) {
            "00"
        } else {
            if (name.split("_")[2].length > 2) {
                "00"
            } else {
                name.split("_")[2]
            }
        }

    val icon: Drawable?
        get() = if (type == 0) getIconDrawable(R.mipmap.ic_preview_download) else getIconDrawable(R.mipmap.ic_preview_upload)

    val assetID: String
        get() = if (name.split("_").size > 1) name.split("_")[0] else ""

    val suffixType: Int
        get() = when (name.substringAfterLast(".")) {
            "jpg", "png", "jpeg" -> 1
            "avi", "flv", "mp4" -> 2
            else -> 0
        }

    val timestamp_2: String
        get() {
            var wifiTimeStamp = time
            try {
                if (name.split("_").size >= 3) {
                    var ts = name.split("_")[1].toLong()
                    // a 10-digit value is in seconds
                    if (name.split("_")[1].length == 10) ts *= 1000
                    wifiTimeStamp = TimeUtil.transferTime(ts, TimeUtil.YMDHMS)
                }
            } catch (e: Exception) {
            }
            // The value is the parsed time, or the raw time if the name is short or unparseable,
            // and localToUTCS converts it unless wifiType is 1.
            return if (wifiType != 1) {
                TimeUtil.localToUTCS(wifiTimeStamp)
            } else {
                wifiTimeStamp
            }
        }
}
