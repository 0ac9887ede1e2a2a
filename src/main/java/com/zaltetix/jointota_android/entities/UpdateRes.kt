/*
 * Holds one upgradable asset's fields from the server plus a mutable status that tracks its
 * upgrade progress. The three public getters map that status to a button's label, text colour and
 * background drawable, so changing status changes what each of them returns. Strings come through
 * getAppString and drawables through AppContext resources.
 */
package com.zaltetix.jointota_android.entities

import android.graphics.Color
import android.graphics.drawable.Drawable

import androidx.databinding.BaseObservable

import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.app.AppContext
import com.zaltetix.jointota_android.ex.getAppString

data class UpdateRes(
    val Cfy: Int,
    val FAssetID: String,
    val FAssetTypeID: Int,
    val FAssetTypeName: String,
    val FBle: Int,
    val FCreateTime: String,
    val FDescription: String,
    val FGUID: String,
    val FIsAllowUpgrade: Int,
    val FIsSubAsset: Int,
    val FName: String,
    val FPath: String,
    val FUpdateTime: Any,
    // 0 = can upgrade, 1 = downloading, 2 = upgrading, 3 = finished
    var status: Int = 0,
):BaseObservable(){

    /**
     * States 0, 1 and 2 each get their own label; 3 and any value outside 0–3 fall through to the
     * finished label.
     */
    fun getBtnText():String{
        return when(status){
            0-> getAppString(R.string.Upgrade_Page_Status_Upgrade)
            1-> getAppString(R.string.Upgrade_Page_Status_Download)
            2-> getAppString(R.string.Upgrade_Page_Status_Upgrading)
            else-> getAppString(R.string.Upgrade_Page_Status_Upgrade_Finish)
        }
    }

    fun getTextColor():Int{
        // White text is only for states 0 and 3; 1, 2 and any other value get blue.
        return if(status == 0 || status == 3){
            Color.parseColor("#FFFFFF")
        }else {
            Color.parseColor("#1D87FA")
        }
    }

    fun getBtnShape():Drawable{
        // States 1 and 2 and unknown values all share the loading background.
        return when(status){
            0-> getDrawable(R.drawable.shape_bg_upgrade)
            3-> getDrawable(R.drawable.shape_bg_upgrade_finish)
            else-> getDrawable(R.drawable.shape_bg_upgrade_loading)
        }
    }

    private fun getDrawable(id:Int): Drawable {
        return AppContext.getResources().getDrawable(id)
    }
}
