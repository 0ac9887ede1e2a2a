/*
 * Shows a RadioModel as an optional title above a grid of radio buttons in a MultiLineRadioGroup,
 * and keeps model.selectType in step with the user's choice. Each initData call rebuilds all
 * buttons and checks the initial one. It then converts selectType to the model's numbering and
 * installs a listener that rewrites selectType on each change and passes the 0-based index to
 * onCheckedChanged.
 */
package com.zaltetix.jointota_android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.RadioButton
import android.widget.TextView

import com.jalnolio.library_common.utils.ConvertUtils
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.entities.RadioModel

class MultiRadioGroupEx @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    :FrameLayout(context,attrs,defStyleAttr) {

    var tvTitle : TextView? = null
    var rgMulti : MultiLineRadioGroup? = null
    var onCheckedChanged: ((Int) -> Unit) = {}
    var model : RadioModel? = null

    init {
        initView(context)
    }

    private fun initView(context: Context){
        // Inflated without attaching, then added at index 0 as this frame's child.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_custom_radio_group, this, false)
        tvTitle = view.findViewById(R.id.tv_title)
        rgMulti = view.findViewById(R.id.rg_multi)
        addView(view,0)
    }

    fun setOnCheckedChangeListener(onCheckedChanged: ((Int) -> Unit)){
        this.onCheckedChanged = onCheckedChanged
    }

    fun initData(model: RadioModel){
        this.model = model
        tvTitle?.visibility = if(model.isShowTitle) View.VISIBLE else View.GONE
        tvTitle?.text = model.currentTitle
        // Clearing also drops the group's listener, so the initial check below reaches no
        // callback. It also stops ids from a previous call shifting the new indices.
        rgMulti?.clearIdList()
        rgMulti?.removeAllViews()
        model.titles.forEachIndexed{index,title ->
            val rb = RadioButton(context)
            rb.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.selector_rdb_commend,0,0,0)
            rb.setTextColor(resources.getColorStateList(R.drawable.selector_rdb_commend_text))
            rb.gravity = Gravity.CENTER_VERTICAL
            rb.compoundDrawablePadding = ConvertUtils.dp2px(6f)
            rb.textSize = ConvertUtils.dp2pxF(4.2f)
            rb.background = null
            rb.buttonDrawable = null
            rb.text = title
            // Weight 1 on both axes. With horizontal set and width 0, the columns share the
            // available width equally.
            val params = GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1, 1f),
                GridLayout.spec(GridLayout.UNDEFINED, 1, 1f));
            params.setMargins(0, 0, 0, 30)
            if(model.horizontal) params.width = 0
            rgMulti?.addView(rb,index,params)
        }

        rgMulti?.orientation =  if(!model.horizontal) GridLayout.VERTICAL else GridLayout.HORIZONTAL


        // selectType is read here as a 0-based position and must lie within titles, or the id
        // lookup throws.
        rgMulti?.checkIndex(model.selectType)


        // Converts selectType from the checked 0-based position to the model's numbering, 1-based unless
        // isZeroIndex.
        model.selectType = if(!model.isZeroIndex) model.selectType + 1 else model.selectType

        rgMulti?.setOnCheckedChangeListener(object : MultiLineRadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(group: MultiLineRadioGroup, checkedId: Int) {
                // For example, with titles A, B, C and isZeroIndex false, tapping C gives
                // checkedId 2, which stores selectType 3 and passes 2 to the callback.
                model.selectType = if(model.isZeroIndex) checkedId else checkedId + 1
                onCheckedChanged.invoke(checkedId)
            }

        })
    }

}
