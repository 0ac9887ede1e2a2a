/*
 * Open observable base that lets data-binding models notify bound views.
 */
package com.zaltetix.jointota_android.entities

import androidx.databinding.BaseObservable

open class BaseModel : BaseObservable()
