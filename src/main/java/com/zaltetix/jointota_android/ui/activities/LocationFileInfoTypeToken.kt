/*
 * Gson type token carrying LocationFileInfo's type for JSON deserialization.
 */
package com.zaltetix.jointota_android.ui.activities

import com.google.gson.reflect.TypeToken
import com.zaltetix.jointota_android.entities.LocationFileInfo

class LocationFileInfoTypeToken : TypeToken<LocationFileInfo>()
