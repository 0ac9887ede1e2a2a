/*
 * Holds GFCE command text: each SPLICE value opens a parenthesised frame, BASEHEADER plus
 * sub-code, paired with an integer TYPE.
 */
package com.zaltetix.jointota_android.utils

object  GFCRCommend  {
    const val BASEHEADER:String="700160818000,1,001,GFCE"

    /**
     * 49 AreaNode
     * **/
    const val SPLICE_49_AREA_NODE:String="(700160818000,1,001,GFCE,7,"
    const val TYPE_49_AREA_NODE:Int=49

    /**
     * 50 AreaNode
     * **/
    const val SPLICE_50_AREA_NODE_CLEAR:String="(700160818000,1,001,GFCE,8,"
    const val TYPE_50_AREA_NODE_CLEAR:Int=50
}
