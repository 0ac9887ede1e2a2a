// Stand-in for drake StateLayout's global StateConfig, written from the app's calls.
package com.drake.statelayout

import android.view.View
import androidx.annotation.LayoutRes

object StateConfig {
    /** Layout StateLayout.showEmpty() shows. */
    @LayoutRes
    @JvmStatic
    var emptyLayout: Int = View.NO_ID
}
