/*
 * Lets the user choose the app language from four fixed options, pre-checks the one matching the
 * stored selection, and on save applies the chosen locale and restarts the process. initData
 * builds the list, pads the header below a transparent status bar, and wires a single-choice list
 * whose check callbacks keep each item's checked flag current. initClickEvent's save handler reads
 * that flag, so languageList must be assigned in initData before save is tapped, or the lateinit
 * access throws.
 */
package com.zaltetix.jointota_android.ui.activities

import android.os.Bundle
import android.util.TypedValue
import com.jalnolio.library_common.base.BaseActivity
import com.jalnolio.library_common.ex.setThrottleListener
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.jakewharton.processphoenix.ProcessPhoenix
import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.databinding.ActivityLanguageBinding
import com.zaltetix.jointota_android.entities.LanguageItem
import com.zaltetix.jointota_android.ui.viewmodel.ContainerViewModel
import com.mallotec.reb.localeplugin.utils.LocaleHelper
import java.util.Locale

class LanguageActivity : BaseActivity<ActivityLanguageBinding, ContainerViewModel>() {

    /**
     * Holds the stored language string, matched against item titles by substring both here and on
     * save.
     */
    private var currentLanguage: String = ""


    override fun initData() {
        super.initData()
        // Each item's type equals its index in this list, which the later setChecked call depends
        // on.
        languageList = listOf(
            LanguageItem(
                getString(R.string.Language_System),
                0,
                "auto"
            ),
            LanguageItem(
                "English",
                1,
                "English",
                ),
            LanguageItem(
                "中文",
                2,
                "中文"
            ),
            LanguageItem(
                "العربية",
                3,
                "العربية"
            )
        )
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false).init()

        // Posting defers the read until the view is attached; top padding becomes status bar
        // height minus 10dp, e.g. a 24px bar at density 2 gives 24 - 20 = 4px.
        binding.rvTop.post {
            val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
            val fl = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                -10F,
                resources.displayMetrics
            )
            binding.rvTop.setPadding(
                binding.rvTop.paddingLeft,
                statusBarHeight + fl.toInt(),
                binding.rvTop.paddingRight,
                binding.rvTop.paddingBottom
            )
        }

        currentLanguage = LocaleHelper.getInstance().getSelectLanguageString(this)
        var currentLanguageType = -1
        languageList.forEach {
            // If several titles match, the last one wins; with no match the type stays -1 and
            // nothing is pre-checked.
            if (currentLanguage.contains(it.title)) {
                currentLanguageType = it.type
            }
        }
        binding.rvList.linear().setup {
            singleMode = true
            addType<LanguageItem>(R.layout.item_language)

            onClick(R.id.cb_item) {
                var selectedType = getModel<LanguageItem>().checked

                setChecked(modelPosition, selectedType)


            }
            // Copies the adapter's check state into the model so the save handler's find sees it;
            // singleMode lets only one item stay checked.
            onChecked { position, checked, _ ->
                getModel<LanguageItem>(position).apply {
                    this.checked = checked
                    notifyChange()
                }

            }
        }.models = languageList

        if (currentLanguageType != -1) {

            // the item type doubles as its position in the list
            binding.rvList.bindingAdapter.setChecked(currentLanguageType, true)


        }

    }

    override fun initClickEvent() {
        super.initClickEvent()
        binding.ivBack.setThrottleListener {
            finish()
        }
        binding.tvSave.setThrottleListener {
            val checkedItem = languageList.find {
                it.checked
            }
            checkedItem?.let {
                // Saving the language already in use just closes the screen without restarting.
                if (currentLanguage.contains(it.title)) {
                    finish()
                    return@let
                }
                //切换语言
                val language = when (it.type) {
                    1 -> {
                        Locale.ENGLISH
                    }
                    2 -> {
                        Locale.CHINESE
                    }
                    3 -> {
                        Locale("ar")
                    }
                    else -> Locale.ROOT
                }
                LocaleHelper.getInstance().language(language).apply(this)
                // Restarts the process so every screen reloads under the new locale.
                ProcessPhoenix.triggerRebirth(this)
            }
        }

    }



    override fun initContentView(savedInstanceState: Bundle?): Int =
        R.layout.activity_language

    override fun initVariableId(): Int? = 2

    private lateinit var languageList: List<LanguageItem>

}
