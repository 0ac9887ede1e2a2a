/*
 * A BaseModel subclass holding one optional string, null by default.
 */
package com.zaltetix.jointota_android.entities

class EmptyModel(val value:String? = null) : BaseModel() {
}
