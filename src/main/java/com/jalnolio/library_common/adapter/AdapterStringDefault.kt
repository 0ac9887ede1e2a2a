/*
 * A Gson adapter for String that turns null, objects, arrays and any read failure into an empty
 * string instead of throwing. Plain values are read with nextString, and writes pass the value
 * through unchanged.
 */
package com.jalnolio.library_common.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class AdapterStringDefault : TypeAdapter<String>() {
    override fun write(out: JsonWriter?, value: String?) {
        out?.value(value)
    }

    override fun read(`in`: JsonReader?): String? {

        return try {
            if (`in`?.peek() == JsonToken.NULL) {
                `in`.nextNull()
                ""
            } else if (`in`?.peek() == JsonToken.BEGIN_OBJECT || `in`?.peek() == JsonToken.BEGIN_ARRAY) {
                `in`?.skipValue()
                ""
            } else {
                `in`?.nextString() ?: ""
            }
        } catch (e: Exception) {
            // On any exception the reader is not advanced here; the method just returns "".
            return ""
        }
    }
}
