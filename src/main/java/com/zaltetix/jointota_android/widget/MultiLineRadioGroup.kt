package com.zaltetix.jointota_android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.GridLayout
import android.widget.RadioButton

/**
 * A GridLayout that keeps RadioGroup-style exclusivity across rows. The listener receives a
 * position in idList, not a view id.
 */
class MultiLineRadioGroup @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) : GridLayout(context, attrs, defStyleAttr) {

    private var mCheckedId = -1

    // tracks children radio buttons checked state
    private var mChildOnCheckedChangeListener: CompoundButton.OnCheckedChangeListener

    // when true, mOnCheckedChangeListener discards events
    private var mProtectFromCheckedChange = false

    private var isSlide:Boolean = false

    private var mOnCheckedChangeListener:OnCheckedChangeListener? = null

    private var mPassThroughListener : PassThroughHierarchyChangeListener

    /**
     * View ids in the order buttons were added. This follows the order of addition, not child
     * index. removeView does not shrink it, so clearIdList() must go with removeAllViews().
     */
    private var idList:ArrayList<Int> = ArrayList()

    init{
        mChildOnCheckedChangeListener = CheckedStateTracker()
        mPassThroughListener = PassThroughHierarchyChangeListener()
        super.setOnHierarchyChangeListener(mPassThroughListener)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // A button added already checked takes over the selection. Because idList.add runs later,
        // in onChildViewAdded, the listener gets -1 for this button.
        if(child is RadioButton){
            if(child.isChecked){
                // Unchecking the old button fires its tracker, and the flag stops that from
                // changing mCheckedId.
                mProtectFromCheckedChange = true
                if(mCheckedId!=-1){
                    setCheckedStateForView(mCheckedId,false)
                }
                mProtectFromCheckedChange = false
                setCheckedId(child.id)
            }
        }
        super.addView(child, index, params)
    }

    private fun check(id:Int){
        // -1 always clears the selection. Re-checking the current id does nothing and does not
        // notify.
        if(id==-1||id!=mCheckedId){
            mProtectFromCheckedChange = true
            if(mCheckedId!=-1){
                setCheckedStateForView(mCheckedId,false)
            }
            if(id!=-1){
                setCheckedStateForView(id,true)
            }
            mProtectFromCheckedChange = false
            setCheckedId(id)
        }
    }

    fun checkIndex(index:Int){
        // Throws IndexOutOfBoundsException if the index is outside the buttons added since the
        // last clearIdList().
        val id = idList[index]
        check(id)
    }

    fun clearIdList(){
        idList.clear()
        // The listener is dropped too, so checks made before a new listener is set notify nobody.
        mOnCheckedChangeListener = null
    }

    /**
     * Stores the id of the checked radio button and notifies the listener
     * with the button's index in this group.
     *
     * @param id the id of the checked radio button
     */
    private fun setCheckedId(id: Int) {
        mCheckedId = id
        val index = idList.indexOf(id)
        mOnCheckedChangeListener?.onCheckedChanged(this, index)
    }

    private fun setCheckedStateForView(viewId:Int,checked: Boolean){
        val checkedView = findViewById<View>(viewId)
        if(checkedView!=null&&checkedView is RadioButton){
            checkedView.isChecked = checked
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        this.mOnCheckedChangeListener = listener
    }

    private inner class CheckedStateTracker : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // prevents from infinite recursion
            if (isSlide||mProtectFromCheckedChange) {
                return
            }
            mProtectFromCheckedChange = true
            if (mCheckedId != -1) {
                setCheckedStateForView(mCheckedId, false)
            }
            mProtectFromCheckedChange = false
            // Only reached on a real user check, because the programmatic uncheck above is
            // suppressed.
            val id: Int = buttonView.id
            setCheckedId(id)
        }
    }


    private inner class PassThroughHierarchyChangeListener : ViewGroup.OnHierarchyChangeListener {
        private var mOnHierarchyChangeListener: ViewGroup.OnHierarchyChangeListener? = null

        override fun onChildViewAdded(parent: View, child: View) {
            if (parent === this@MultiLineRadioGroup && child is RadioButton) {
                var id = child.getId()
                // generates an id if it's missing
                if (id == View.NO_ID) {
                    // Without a unique id, findViewById and idList could not tell buttons apart,
                    // and -1 already means "none".
                    id = View.generateViewId()
                    child.setId(id)
                }
                idList.add(id)
                child.setOnCheckedChangeListener(mChildOnCheckedChangeListener)
            }
            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener!!.onChildViewAdded(parent, child)
            }
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            if (parent === this@MultiLineRadioGroup && child is RadioButton) {
                // Removed buttons no longer report to this group.
                child.setOnCheckedChangeListener(null)
            }
            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener!!.onChildViewRemoved(parent, child)
            }
        }
    }
    
    
    
    /**
     * <p>Interface definition for a callback to be invoked when the checked
     * radio button changed in this group.</p>
     *
     */
    interface OnCheckedChangeListener {

        /**
         * <p>Called when the checked radio button has changed.</p>
         *
         * @param group the group in which the checked radio button has changed
         * @param checkedId the index of the newly checked radio button in this group, or -1 if it is not found
         */
        fun onCheckedChanged(
                group:MultiLineRadioGroup,
                checkedId:Int
        )
    }

}
