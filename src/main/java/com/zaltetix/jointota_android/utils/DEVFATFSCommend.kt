/*
 * DEVFATFS command pieces, each a TYPE_ number paired with a SPLICE_ string that starts with
 * BASEHEADER inside an opening parenthesis.
 */
package com.zaltetix.jointota_android.utils

object DEVFATFSCommend {

        //指令头部信息
        const val BASEHEADER="700160818000,1,001,DEVFATFS"
        const val TYPE_160_DEVFATFS_1=160
        const val SPLICE_160_DEVFATFS_1 = "($BASEHEADER,1,0)"
        const val TYPE_161_DEVFATFS_2=161
        const val SPLICE_161_DEVFATFS_2 = "($BASEHEADER,2,1,0)"
        const val TYPE_162_DEVFATFS_3=162
        /**
         * Splices ending in a comma are open prefixes, and the caller must append the remaining
         * fields and the closing parenthesis; the 160 and 161 forms are already complete.
         */
        const val SPLICE_162_DEVFATFS_3 = "($BASEHEADER,3,0,"
        const val TYPE_163_DEVFATFS_4=163
        const val SPLICE_163_DEVFATFS_4 = "($BASEHEADER,4,1,"
        const val TYPE_164_DEVFATFS_7=164
        const val SPLICE_164_DEVFATFS_7 = "($BASEHEADER,7,"
        const val TYPE_165_DEVFATFS_8=165
        const val SPLICE_165_DEVFATFS_8 = "($BASEHEADER,8,0,"
}
