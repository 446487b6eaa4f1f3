/*
 * Binds one installed-app card into a list row and routes its four tappable controls to settings,
 * launch, uninstall and detail actions. bindItem stores the card, and every click handler reads it
 * at tap time through runSafePkgName, so taps act on whichever card was bound last. The expanded
 * state of the bottom action bar is read from and written to helperRef's prefs, keyed by package
 * name. Size text is cleared on bind and filled in later by bindAppSize.
 */
package com.easy.abroad.mine.viewholder

import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.easy.abroad.R
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.activities.AppSettingsActivity
import com.easy.abroad.common.ext.runSafePkgName
import com.easy.abroad.common.showUninstallDialog
import com.easy.abroad.databinding.ItemInstalledAppBinding
import com.easy.abroad.event.AppStatus
import com.easy.abroad.helper.PackageSizeHelper
import com.easy.abroad.ktx.getLaunchIntent
import com.easy.abroad.ktx.openAppInfoPage
import com.easy.abroad.ktx.openAppSettings
import com.easy.abroad.ktx.openApp
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.ktx.unboxOrFalse
import com.easy.abroad.mine.InstalledAppFragment
import com.easy.abroad.mine.ext.AppBaseBindingViewHolder
import com.easy.abroad.mine.helper.ExpandController
import com.easy.abroad.mine.helper.LocalPrefs
import com.easy.abroad.mine.viewmodel.InstalledAppViewModel
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.FileSizeFormatter

class InstalledAppItemViewHolder(parent: ViewGroup) :
    AppBaseBindingViewHolder<ItemInstalledAppBinding, BasicAppInfoCard>(parent, R.layout.item_installed_app) {

    /**
     * Card from the last bindItem call; it is null until the first bind and is replaced each time
     * the holder is recycled.
     */
    private var appCard: BasicAppInfoCard? = null
    /*处理“展开”状态*/
    private val actionBar: ExpandController =
        ExpandController(itemView, binding.ivArrow, binding.bottomActionLayout) { expanded ->
            helperRef?.prefs?.putFlag(appCard?.packageName, expanded)
        }

    /**
     * Supplies the prefs that remember expanded state per package; while it is null, the state is
     * neither restored nor saved and rows bind collapsed.
     */
    var helperRef: LocalPrefs.PrefsProvider? = null

    init {
        // Listeners are attached once per holder, not on every bind, so each handler must look up
        // the current card when it runs.
        binding.btnAppSetting.setClickListenerDelayed {
            onAppSettingsClick(it)
        }

        binding.btnOpen.setClickListenerDelayed {
            onOpenClick(it)
        }

        binding.btnUninstall.setClickListenerDelayed {
            onUninstallClick(it)
        }
        binding.ivAppIcon.setClickListenerDelayed {
            onAppIconClick(it)
        }
    }

    private fun onAppSettingsClick(view: View) {
        // Cards flagged isOriginalApp open the system settings for the package; all others open
        // the in-app settings screen with the installManage tag.
        runSafePkgName(appCard, itemView) { activity, pkg ->
            if (isOriginalApp.unboxOrFalse()) {
                activity.openAppSettings(pkg)
            } else {
                AppSettingsActivity.start(
                    activity,
                    this,
                    "installManage"
                )
            }
        }
    }

    private fun onOpenClick(view: View) {
        // Same split as the settings button: flagged apps start from their launch intent, and
        // others go through openApp with the installManage tag.
        runSafePkgName(appCard, itemView) { activity, pkg ->
            if (isOriginalApp.unboxOrFalse()) {
                val intent = activity.getLaunchIntent(pkg)
                activity.startActivity(intent)
            } else {
                openApp(
                    activity,
                    "installManage",
                )
            }
        }
    }

    private fun onUninstallClick(view: View) {
        runSafePkgName(appCard, itemView) { activity, pkg ->
            if (isOriginalApp.unboxOrFalse()) {
                // Flagged apps are sent to the system app info page instead of the in-app
                // uninstall dialog.
                activity.openAppInfoPage(pkg)
            } else {
                showUninstallDialog(view) { success ->
                    // 从 itemView 逐级向上查找所属的 Fragment
                    var current: View? = itemView
                    var fragment: Fragment? = null
                    // Climbs view parents until FragmentManager.findFragment finds a fragment;
                    // findFragment throws when a view has none, so runCatching turns that into
                    // null and the climb continues.
                    while (current != null) {
                        val target: View = current
                        fragment = runCatching { FragmentManager.findFragment<Fragment>(target) }.getOrNull()
                        if (fragment != null) break
                        current = target.parent as? View
                    }
                    // 已附加到窗口时，沿父 Fragment 链查找 InstalledAppFragment
                    if (fragment != null && itemView.isAttachedToWindow && fragment !is InstalledAppFragment) {
                        // Runs only when the row is attached and the nearest fragment is some
                        // other type; if no ancestor is an InstalledAppFragment, fragment ends up
                        // null.
                        var parentFragment: Fragment? = fragment.parentFragment
                        while (parentFragment != null && parentFragment !is InstalledAppFragment) {
                            parentFragment = parentFragment.parentFragment
                        }
                        fragment = parentFragment
                    }

                    // Any other fragment type casts to null, which skips the view model lookup and
                    // the removal.
                    val targetFragment: InstalledAppFragment? = fragment as? InstalledAppFragment

                    val model: InstalledAppViewModel? = targetFragment?.let { owner ->
                        val ownerProducer: () -> Fragment = { owner }
                        // Resolves the view model from that fragment's own ViewModelStore, so any
                        // other lookup of this class in the same store gets the same instance.
                        owner.createViewModelLazy(
                            InstalledAppViewModel::class,
                            { ownerProducer().viewModelStore },
                            {
                                (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                                    ?: owner.defaultViewModelProviderFactory
                            }
                        ).value
                    }
                    // Passes the lambda's receiver, not the holder, along with the dialog's
                    // success value.
                    model?.removeInstalledApp(this@runSafePkgName, success)
                }
            }
        }
    }

    private fun onAppIconClick(view: View) {
        // Icon taps open the detail screen for every card, flagged or not, and the package name is
        // ignored.
        runSafePkgName(appCard, itemView) { activity, _ ->
            AppDetailActivity.start(
                activity,
                this,
                "installedPage"
            )
        }
    }

    override fun createBinding(): ItemInstalledAppBinding {
        // Binds to the already inflated itemView instead of inflating a new layout.
        return ItemInstalledAppBinding.bind(itemView)
    }

    override fun bindItem(data: BasicAppInfoCard) {
        this.appCard = data
        // A missing prefs object and a missing flag both unbox to false, so the bar starts
        // collapsed.
        val expanded = helperRef?.prefs?.getFlag(data.packageName)
        actionBar.setExpanded(expanded.unboxOrFalse())
        binding.run {
            tvAppName.text = data.name
            // Cleared so that a recycled row does not show the previous app's size before
            // bindAppSize runs.
            tvAppSize.text = ""
            ivAppIcon.updateStatus(data, AppStatus.INSTALLED.code())
            ivAppDeskIcon.isVisible = data.isOriginalApp.unboxOrFalse()
        }
    }

    /**
     * Depends on bindItem having run first; with no card, a null map or no entry for the package,
     * the label stays as it is.
     */
    fun bindAppSize(appSizeMap: Map<String, PackageSizeHelper.PackageSize>?) {
        if (appSizeMap == null) {
            return
        }
        val packageName = appCard?.packageName
        if (packageName == null) {
            return
        }
        val size = appSizeMap[packageName] ?: return
        // Shows the PackageSize total, formatted by FileSizeFormatter.
        binding.tvAppSize.text = SpannableStringBuilder(FileSizeFormatter.formatSize(size.getTotalSize()))
    }
}
