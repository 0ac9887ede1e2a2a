/*
 * Groups a list of KvItem entries under one title.
 */
package com.zaltetix.jointota_android.entities

data class KvTable(val title:String,val datas:List<KvItem>)
