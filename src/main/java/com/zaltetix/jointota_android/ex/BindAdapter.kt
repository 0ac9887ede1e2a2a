/*
 * Data-binding adapters for layout attributes: addRadio hands a RadioModel to a MultiRadioGroupEx,
 * while bindVisible and bindInVisible turn a Boolean into view visibility.
 */
package com.zaltetix.jointota_android.ex

import android.view.View
import androidx.databinding.BindingAdapter
import com.zaltetix.jointota_android.entities.RadioModel
import com.zaltetix.jointota_android.widget.MultiRadioGroupEx

@BindingAdapter(value = ["addRadio"], requireAll = false)
fun setMultiRadio(radioGroup: MultiRadioGroupEx?, model: RadioModel?) {
    if (model != null) {
        radioGroup?.initData(model)
    }
}
@BindingAdapter(value = ["bindVisible"], requireAll = false)
fun setViewVisible(view: View?, isVisible: Boolean?) {
    // A null flag or view leaves visibility unchanged.
    if (isVisible != null && view != null) {
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
@BindingAdapter(value = ["bindInVisible"], requireAll = false)
fun setViewInVisible(view: View?, isVisible: Boolean?) {
    if (isVisible != null && view != null) {
        // Unlike GONE, INVISIBLE keeps the view's layout space.
        view.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }
}
