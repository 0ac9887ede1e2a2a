/*
 * Holds shared string key constants in one object so every caller uses the same spelling. Some
 * values are plain words such as "id" or "type", while others carry an "IT_" prefix in the value
 * itself.
 */
package com.jalnolio.library_common

object Config {

    /**
     * The value repeats the constant's own name exactly.
     */
    const val IT_USERORNULL: String = "IT_USERORNULL"


    const val IT_ID: String = "id"

    const val IT_DATA: String = "data"

    const val IT_CODE: String = "code"

    const val IT_DATE: String = "date"

    const val IT_ORDERNO: String = "orderNo"

    const val IT_MONEY: String = "IT_Money"

    const val IT_LON: String = "IT_Longitude"

    const val IT_LAT: String = "IT_Latitude"

    const val IT_PARAMSJSON: String = "paramsJson"

    const val IT_NAME: String = "IT_Name"

    const val IT_TYPE: String = "type"

    const val IT_NOTIFY: String = "notify"

    const val IT_BOOL: String = "IT_Bool"
}
