/*
 * Scan result whose tip default is read from app string resources at each construction.
 */
package com.jalnolio.library_common.dto

import com.jalnolio.library_common.R
import com.jalnolio.library_common.app.CommonApp

data class ScanBean(var id :String?, var mac:String?, var allow:Boolean =true, var tip:String = CommonApp.getAppContext().getString(R.string.Operation_Permissions))
