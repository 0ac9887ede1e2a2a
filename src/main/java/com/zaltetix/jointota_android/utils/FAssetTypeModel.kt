/*
 * Names device type codes as string constants, 24 in all and each distinct, so code comparing a
 * received type string can use these names. Variant codes are not simple name suffixes: TYPE_JT709
 * is "709" while TYPE_JT709A is "1709", so matching must use exact string equality.
 */
package com.zaltetix.jointota_android.utils

object FAssetTypeModel {
      const val TYPE_JT802:String="802"
      const val TYPE_JT801:String="801"
      const val TYPE_JT800:String="800"
      const val TYPE_JT709:String="709"
      const val TYPE_JT704:String="704"
      const val TYPE_JT707B:String="1707"
      const val TYPE_JT703:String="703"
      const val TYPE_JT705:String="705"
      const val TYPE_JT709C:String="3709"
      const val TYPE_JT701:String="701"
      const val TYPE_JT301A:String="301"
      const val TYPE_JT301B:String="1301"
      const val TYPE_JT301C:String="2301"
      const val TYPE_JT705A:String="1705"
      const val TYPE_JT709A:String="1709"
      const val TYPE_JT704A:String="2704"
      const val TYPE_JT501:String="1501"
      const val TYPE_JT709B:String="2709"
      const val TYPE_JT704H:String="1704"
      const val TYPE_JT701D:String="3701"
      const val TYPE_EC600:String="2100"
      const val TYPE_JT301D:String="3301"
      const val TYPE_JT702:String="702"
      const val TYPE_JT705C:String="3705"
}
