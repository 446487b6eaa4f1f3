/*
 * Binds one upgradable app card into a list row and turns its taps into navigation, download or
 * pause, and uninstall actions. bindItem stores the card in mCard, and every click handler reads
 * it, so taps before the first bind do nothing. Expansion state is kept per package name: bindItem
 * restores it from the prefs, and the ExpandController callback writes each change back under the
 * same key. Upgrade and uninstall taps reach the hosting AppCompatActivity's UpgradeAppViewModel,
 * which all rows in that activity share.
 */
package com.easy.abroad.mine.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import com.easy.abroad.R
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.activities.AppSettingsActivity
import com.easy.abroad.common.ifNotBlank
import com.easy.abroad.common.showUninstallDialog
import com.easy.abroad.databinding.ItemUpgradeAppBinding
import com.easy.abroad.event.AppStatus
import com.easy.abroad.ktx.loadImageOrAppIcon
import com.easy.abroad.ktx.printFailure
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.ktx.unboxOrFalse
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.mine.ext.AppBaseBindingViewHolder
import com.easy.abroad.mine.ext.applyButtonState
import com.easy.abroad.mine.ext.findActivity
import com.easy.abroad.mine.helper.ExpandController
import com.easy.abroad.mine.helper.LocalPrefs
import com.easy.abroad.mine.viewmodel.UpgradeAppViewModel
import com.easy.abroad.model.BasicAppInfoCard
import com.calvitia.sdk.SandboxEngine

class UpgradeAppItemViewHolder(parent: ViewGroup) :
    AppBaseBindingViewHolder<ItemUpgradeAppBinding, BasicAppInfoCard>(
        parent,
        R.layout.item_upgrade_app
    ) {

    /**
     * Each expand or collapse is saved under the package name of the card bound at that moment;
     * with no prefsProvider, nothing is saved.
     */
    private val helper = ExpandController(
        itemView, binding.ivArrow, binding.bottomActionLayout
    ) { expanded ->
        prefsProvider?.getPrefs()?.putFlag(mCard?.packageName, expanded)
    }
    /**
     * While this stays null, expansion is neither restored nor saved.
     */
    var prefsProvider: LocalPrefs.PrefsProvider? = null
    private var mCard: BasicAppInfoCard? = null

    init {
        binding.btnAppSetting.setClickListenerDelayed {
            openAppSettings(it)
        }
        binding.ivAppIcon.setClickListenerDelayed {
            openAppDetail(it)
        }
        binding.btnUpgrade.setClickListenerDelayed {
            onUpgradeClick(it)
        }
        // Set once here rather than in bindItem, because the paint flag stays on the view across
        // rebinds.
        binding.tvAppOldVersion.paintFlags =
            binding.tvAppOldVersion.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.btnUninstall.setClickListenerDelayed { onUninstallClick(it) }
    }

    private fun openAppSettings(view: View) {
        val ctx = itemView.context
        // With no activity behind the context, the tap is ignored.
        val activity = ctx.findActivity() ?: return
        mCard?.let {
            AppSettingsActivity.start(activity, it, "upgradePage")
        }
    }

    private fun openAppDetail(view: View) {
        val ctx = itemView.context
        val activity = ctx.findActivity() ?: return
        mCard?.let {
            AppDetailActivity.start(activity, it, "installingPage")
        }
    }

    /**
     * Acts as a toggle: a card whose status is UPGRADING or DOWNLOADING is paused, and any other
     * status starts a download.
     */
    private fun onUpgradeClick(view: View) {
        val card = mCard ?: return
        // Walk the context wrappers up to the hosting AppCompatActivity
        var context: Context = itemView.context
        var found: AppCompatActivity? = null
        // Unwraps nested ContextWrappers until one is an AppCompatActivity; the loop stops at the
        // first context that is not a wrapper, leaving found null.
        while (context is ContextWrapper) {
            if (context is AppCompatActivity) {
                found = context
                break
            }
            context = context.baseContext
        }
        val activity: AppCompatActivity = found ?: return
        // Set before either branch, so a pause also marks upgrading as enabled on the shared view
        // model.
        createViewModel()?.upgradeEnabled = true
        if (card.appStatus == AppStatus.UPGRADING.code || card.appStatus == AppStatus.DOWNLOADING.code) {
            DownloadQueueManager.pauseTask(card)
        } else {
            DownloadQueueManager.startDownload(card, activity, "upgradePage")
        }
    }

    private fun onUninstallClick(view: View) {
        val card = mCard ?: return
        // The callback uses the card captured at click time, so the pause and uninstall apply
        // to the item the dialog was opened for, even if this holder is rebound meanwhile.
        card.showUninstallDialog(view) { ignoreUpgrade ->
            card.let {
                DownloadQueueManager.pauseTask(it)
            }
            createViewModel()?.removeCard(card, ignoreUpgrade)
        }
    }

    /**
     * ViewModelLazy on the activity's store returns the instance already held there, so repeated
     * calls and every row get the same view model; returns null when no AppCompatActivity is
     * found.
     */
    private fun createViewModel(): UpgradeAppViewModel? {
        // Walk the context wrappers up to the hosting AppCompatActivity
        var context: Context = itemView.context
        var found: AppCompatActivity? = null
        while (context is ContextWrapper) {
            if (context is AppCompatActivity) {
                found = context
                break
            }
            context = context.baseContext
        }
        val activity = found ?: return null
        return ViewModelLazy(
            UpgradeAppViewModel::class,
            { activity.viewModelStore },
            { activity.defaultViewModelProviderFactory }
        ).value
    }

    override fun createBinding(): ItemUpgradeAppBinding {
        return ItemUpgradeAppBinding.bind(itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(data: BasicAppInfoCard) {
        mCard = data
        // Restores the saved state for this package; a missing flag goes through unboxOrFalse.
        helper.setExpanded(
            prefsProvider?.getPrefs()?.getFlag(data.packageName).unboxOrFalse()
        )
        binding.tvAppName.text = data.name
        binding.ivAppIcon.mIvIcon.loadImageOrAppIcon(
            data.iconUrl, itemView.context,
            data.packageName
        )
        binding.tvAppNewVersion.text = "V${data.versionName}"
        // The button's label and look follow the card's status, so it matches what onUpgradeClick
        // will do.
        binding.btnUpgrade.applyButtonState(data, true, forceInstallDisplay = true)
        // The installed version is looked up through SandboxEngine; any exception is passed to
        // printFailure instead of aborting the bind, and the rest of the row is already set.
        runCatching {
            val oldVersion =
                SandboxEngine.getInstance().getPackageInfo(data.packageName, 0)?.versionName
            // Only a non-blank version replaces the struck-through old-version text.
            oldVersion.ifNotBlank {
                binding.tvAppOldVersion.text = "V$it"
            }
        }.printFailure()
    }
}
