// Stand-in for BRV's global settings (com.drake.brv.utils.BRV), written from the app's calls.
package com.drake.brv.utils

object BRV {
    /** The data-binding variable id each row's model is set to. */
    var modelId = 0
}
