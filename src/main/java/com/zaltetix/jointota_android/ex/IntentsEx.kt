/*
 * Gson helpers for passing objects as JSON: toJson serializes, getObject and fromJson parse into a
 * reified type and return null on failure, and toMap copies fields reflectively.
 */
package com.zaltetix.jointota_android.ex

import android.content.Intent
import com.jalnolio.library_common.utils.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> Intent.getObject(key: String): T? {
    try {
        this.getStringExtra(key)?.let {
            // The anonymous TypeToken subclass keeps generic arguments such as List<Foo> that a
            // plain class token would drop.
            val type = object : TypeToken<T>() {}.type
            return Gson().fromJson<T>(it, type)
        }
        return null
    } catch (e: Exception) {
    }
    return null
}

inline fun <reified T : Any> fromJson(json: String): T? {
    try {
        val type = object : TypeToken<T>() {}.type
        return Gson().fromJson<T>(json, type)
    } catch (e: Exception) {
    }
    return null
}

fun Any.toJson(): String {
    return Gson().toJson(this)
}
fun Any.toMap(): Map<String, Any> {
    val map: MutableMap<String, Any> = LinkedHashMap()
    try {
        val demo = this
//反射字段
        val declaredFields = demo.javaClass.declaredFields
        // declaredFields covers only this class's own fields, not inherited ones, and null values
        // are left out of the map.
        for (field in declaredFields) {
            field.isAccessible = true  // 设置私有权限
            val obj = field[demo]
            if (obj != null) {
                map[field.name] =  obj
            }


        }
        LogUtils.d("toMap2", map.toString())
    } catch (e: Exception) {
        LogUtils.d("toMap", e.message)
    }
    return map
}
