/*
 * Holds endpoint strings and splits the tcp value into host and port each time they are read.
 */
package com.zaltetix.jointota_android.entities

data class SIMConfigure(
    var tcp : String = "203.0.113.10:10001",// ip:port
    var rtmp : String = "rtmp://api.tracker.example:8935/rtp/xxxxxxxxxxxxxx/xxx",
    var obs : String = "obs.ap-southeast-1.myhuaweicloud.com",
) {
    val IP : String
        get(){
            val list = tcp.split(":")
            if (list.isNotEmpty()){
                return list[0]
            }
            return "203.0.113.10"
        }

    val port : Int
        get(){
            val list = tcp.split(":")
            // A port is read only when there is exactly one colon; non-numeric text there makes
            // toInt throw.
            if (list.isNotEmpty() && list.size == 2){
                return list[1].toInt()
            }
            return 10001
        }
}
