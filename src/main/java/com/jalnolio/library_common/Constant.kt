/*
 * Top-level app constants: a success code, an HTTP timeout, server addresses, a storage folder
 * name and two photo source codes.
 */
package com.jalnolio.library_common

/**
 * This is a String, so response codes must be compared as text, not as a number.
 */
const val CODE_SUCCESS = "200"


const val HTTP_TIME_OUT: Long = 30

//发布
const val HTTP_RELEASE_URL = "http://cloud.vendor.example:8091/"
//测试
const val HTTP_TEST_URL = "http://203.0.113.20:8081/"

//系统地址
const val HTTP_SYSTEM_URL = "http://203.0.113.56:9090/system/user/profile/"

const val HTTP_URL = "http://203.0.113.56:9090/api/"

/**
 * This is a var, not a const, so it can be reassigned at runtime. Readers see whichever address
 * was assigned last, which starts as the release address.
 */
var HTTP_BASE_URL = HTTP_RELEASE_URL

const val HTTP_SIM_TCP = "203.0.113.10:10001"
const val HTTP_SIM_RTMP = "rtmp://api.vendor.example:8935/rtp/xxxxxxxxxxxxxx/xxx"

const val HTTP_SIM_OBS = "obs.ap-southeast-1.myhuaweicloud.com"

const val SDCARD_DIR_PATH = "vendorapp"

//拍照
const val PHOTO_CAMERA = 20
//相册
const val PHOTO_ALBUM = 21
