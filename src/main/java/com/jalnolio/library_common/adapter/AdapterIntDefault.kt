/*
 * A Gson adapter for Int that never fails a read. JSON null, or any value nextInt rejects, becomes
 * -1, and writes pass the value straight through.
 */
package com.jalnolio.library_common.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class AdapterIntDefault : TypeAdapter<Int>() {
    override fun write(out: JsonWriter?, value: Int?) {
        out?.value(value)
    }

    override fun read(`in`: JsonReader?): Int {
        return try {
            if (`in`?.peek() == JsonToken.NULL) {
                `in`.nextNull()
                -1
            } else {
               `in`?.nextInt() ?: -1
            }
        } catch (e: Exception) {
            // When nextInt fails, the bad token is skipped so the reader moves past it and the
            // next field still parses. For example, "abc" yields -1.
            `in`?.skipValue()
            -1
        }
    }
}
