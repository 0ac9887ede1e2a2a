/*
 * Holds GSENS command text: each SPLICE value is BASEHEADER in an opening parenthesis plus a
 * sub-code, paired with an integer TYPE, e.g. 14 for sensor config.
 */
package com.zaltetix.jointota_android.utils

object GsensCommend {
    const val BASEHEADER:String="700160818000,1,001,GSENS"

    /**
     * sensor config
     * **/
    const val SPLICE_SETSENSOR:String="(700160818000,1,001,GSENS,1,"
    const val TYPE_SETSENSOR:Int=14
    /**
     * 104 gsens
     * **/
    const val SPLICE_104_GSENS_2:String="(700160818000,1,001,GSENS,2,"
    const val TYPE_104_GSENS_2:Int=104

    /**
     * 105 gsens
     * **/
    const val SPLICE_105_GSENS_4:String="(700160818000,1,001,GSENS,4,"
    const val TYPE_105_GSENS_4:Int=105
}
