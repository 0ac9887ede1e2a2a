/*
 * Builds parenthesized, comma-separated text commands that query or send TLS certificate data, and
 * parses a certificate reply. Every command starts with MSG_HEADER, which is a var, so changing it
 * affects all later commands.
 */
package com.zaltetix.jointota_android.utils

import com.zaltetix.jointota_android.entities.CertificateInfo

object TLSCommend {

  var  MSG_HEADER = "700160818000"
    /**
     * 获取证书信息
     * */
    fun queryTLS(type: Int = 1)="($MSG_HEADER,1,001,BASE,33,0,$type)"

    /**
     * 获取证书key
     * */
    fun queryTLSKey()="($MSG_HEADER,1,001,BASE,102,0)"

    /**
     * 发送TLS包 index 包位 sum 总包数
     *
     * */
    fun sendPacket(type: Int, currentIndex:Int, sum:Int, packageStr:String):String{
       // checkCode is the XOR of every UTF-8 byte of packageStr, masked to 0..255. For example,
       // "AB" gives 0x41 xor 0x42 = 3.
       var checkCode = 0
        packageStr.toByteArray()
            .forEach {
                var v = it.toInt()
                v = v.and(0xff)
                checkCode = checkCode.xor( v )
            }
        return "($MSG_HEADER,1,001,BASE,33,1,$type,$currentIndex,$sum,$packageStr,$checkCode)"
    }

    /**
     * 解析证书信息
     * */
    fun parseCertificateInfo(msg:String,type: Int):CertificateInfo{
        // Uses the last three comma-separated fields, and throws if there are fewer than three.
        val split = msg.split(",")
        return CertificateInfo(type,split[split.size-3],split[split.size-2],split.last())
    }

}
