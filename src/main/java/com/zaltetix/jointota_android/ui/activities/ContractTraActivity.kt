/*
 * Shows a list of three cards and opens a different screen for each one. Each HomeItem carries a
 * background resource and an index. onBind applies only the background. A click passes the index
 * to activitySelect, which starts UnlockActivity, CommendContainerActivity or ContainerActivity
 * with the IT_Bool flag set to true.
 */
package com.zaltetix.jointota_android.ui.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.jalnolio.library_common.base.BaseActivity
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivityContractTraBinding
import com.zaltetix.jointota_android.entities.HomeItem
import com.zaltetix.jointota_android.entities.SectionType
import com.zaltetix.jointota_android.ui.viewmodel.AccountApplyViewModel

class ContractTraActivity : BaseActivity<ActivityContractTraBinding, AccountApplyViewModel>() {


    override fun initVariableId(): Int? {
        return 2
    }

    override fun initData() {
        super.initData()
        binding.headbar.initTitle(this, "", true)
        binding.rvList.linear().setup {

            // Every model in the list is a HomeItem, so this single item type covers all rows.
            addType<HomeItem>(R.layout.layout_item_tra)
            onBind {
                val model = getModel<HomeItem>()
                findView<ConstraintLayout>(R.id.cl_content).setBackgroundResource(model.iconRes)
            }
            // Routing uses each item's own index field, not its adapter position, so the indexes 0
            // to 2 in the list below must match the branches of activitySelect.
            onClick(R.id.cl_content) {
                activitySelect(getModel<HomeItem>().index)
            }
        }.models = listOf(
            HomeItem(
                getString(R.string.Unlock_Page_Title_Test),
                getString(R.string.HomePage_Unlock_Content),
                R.mipmap.ic_bg_tra_lock, 0, SectionType.DEVICE_MANAGEMENT
            ),
            HomeItem(
                getString(R.string.Commend_page_Title),
                getString(R.string.HomePage_Commend_Content),
                R.mipmap.ic_bg_tra_instructions, 1, SectionType.DEVICE_MANAGEMENT
            ),
            HomeItem(
                getString(R.string.Rfid_page_Title),
                getString(R.string.HomePage_Rfid_Content),
                R.mipmap.ic_bg_tra_rfid, 2, SectionType.DEVICE_MANAGEMENT
            )
        )
    }

    /**
     * Any index other than 0, 1 or 2 starts nothing.
     */
    private fun activitySelect(modelPosition: Int) {
        when (modelPosition) {
            0 -> {
                Intent(this, UnlockActivity::class.java).apply {
                    putExtra("IT_Bool", true)
                    startActivity(this)
                }
            }
            1 -> {
                Intent(this, CommendContainerActivity::class.java).apply {
                    // CommendContainerActivity reads Page_Type into its type field and IT_Bool
                    // into the flag it gives both of its fragments.
                    putExtra("Page_Type", 3)
                    putExtra("IT_Bool", true)
                    startActivity(this)
                }
            }
            2 -> {
                Intent(this, ContainerActivity::class.java).apply {
                    // Same extras as the command entry, but with page type 4 for
                    // ContainerActivity.
                    putExtra("Page_Type", 4)
                    putExtra("IT_Bool", true)
                    startActivity(this)
                }
            }
        }

    }

    override fun initViewObservable() {
        super.initViewObservable()

        val account = intent.getStringExtra("account")
        val psd = intent.getStringExtra("psd")
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(psd)) {
        }


    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_contract_tra
    }
}
