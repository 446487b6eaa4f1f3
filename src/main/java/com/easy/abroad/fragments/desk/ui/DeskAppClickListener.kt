/*
 * Handles taps on the items of one desk app's menu popup, acting on the single card and view
 * holder it was built with. The clicked view's id is compared in turn with each menu item's id
 * from popup.binding, and only the first match runs its branch. A branch may send tracking events,
 * call fragment or manager methods, or start an activity. Tracking parameters come from the
 * parameter-block objects in this package, passed to trackEventWithBlock. Whichever branch ran,
 * including none, the menu is dismissed at the end.
 */
package com.easy.abroad.fragments.desk.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.easy.abroad.R
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.activities.AppSettingsActivity
import com.easy.abroad.fragments.desk.adapter.AppItemAdapter
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.checkGooglePlayAccess
import com.easy.abroad.ktx.hasShortcut
import com.easy.abroad.ktx.openMarketDetailsWithLoading
import com.easy.abroad.ktx.share
import com.easy.abroad.ktx.trackEventWithBlock
import com.easy.abroad.listeners.TagClickListener
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.manager.GpPackageManager
import com.easy.abroad.manager.NotInterestedManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.popup.DeskAppMenuPopup

/**
 * The popup supplies the menu item ids, the fragment carries out most actions and owns the
 * activity, card is the app acted on, and holder supplies the icon used for the shared-element
 * transition to the detail screen.
 */
class DeskAppClickListener(
    private val popup: DeskAppMenuPopup,
    private val fragment: DeskAppDragFragment,
    private val card: BasicAppInfoCard,
    private val holder: AppItemAdapter.DeskAppViewHolder
) : TagClickListener() {

    /**
     * Calls the base implementation first, then checks items in this order: detail, settings,
     * upgrade, uninstall, stop download, download, not interested, share, shortcut, hide.
     */
    override fun onDebouncingClick(view: View?) {
        super.onDebouncingClick(view)

        // A null view gives a null id, which matches no item, so only the dismiss at the end runs.
        val id: Int? = view?.id
        val detailMenuId = popup.binding.tvAppMenuDetail.id

        // Each test `id == null || id != x` means "not this item": its else branch is the match,
        // and the nesting keeps checking the next item.
        if (id == null || id != detailMenuId) {
            val settingsMenuId = popup.binding.tvAppMenuSettings.id
            if (id == null || id != settingsMenuId) {
                val updateMenuId = popup.binding.tvAppMenuUpgrade.id
                if (id == null || id != updateMenuId) {
                    val uninstallMenuId = popup.binding.tvAppMenuUninstall.id
                    if (id == null || id != uninstallMenuId) {
                        val cancelDownloadMenuId = popup.binding.tvAppMenuStopDownload.id
                        if (id == null || id != cancelDownloadMenuId) {
                            val downloadMenuId = popup.binding.tvAppMenuDownload.id
                            if (id == null || id != downloadMenuId) {
                                val notInterestedMenuId = popup.binding.tvAppMenuNotInterested.id
                                if (id == null || id != notInterestedMenuId) {
                                    val shareMenuId = popup.binding.tvAppMenuShare.id
                                    if (id == null || id != shareMenuId) {
                                        val createShortcutMenuId = popup.binding.tvAppMenuShortcut.id
                                        if (id == null || id != createShortcutMenuId) {
                                            val hideMenuId = popup.binding.tvAppMenuHide.id
                                            // Hide is the last item, so an id that matches nothing
                                            // falls through here and does nothing.
                                            if (id != null && id == hideMenuId) {
                                                trackEventWithBlock(card, "A14011", ServiceNameTrackLambda)
                                                // The view model marks the card not visible before
                                                // the card is removed from the desk by package name.
                                                fragment.viewModel.markAppUnVisible(card)
                                                fragment.onDeskAppRemove(card.packageName)
                                                ToastUtils.showLong("已隐藏，后续需要可以到我的--设置里面开启")
                                            }
                                        } else {
                                            val activity = fragment.activity
                                            if (activity != null) {
                                                // If a shortcut for this package already exists, a
                                                // short toast is shown instead of creating another
                                                // one.
                                                if (hasShortcut(activity, card.packageName)) {
                                                    ToastUtils.showShort("已创建快捷方式")
                                                } else {
                                                    fragment.viewModel.createDesktopShortcut(activity, card)
                                                }
                                            }
                                        }
                                    } else {
                                        val activity = fragment.activity
                                        if (activity != null) {
                                            // Null share URL, name and icon URL become empty
                                            // strings before they are passed to share.
                                            val shareUrl = card.appShareUrl ?: ""
                                            val name = card.name ?: ""
                                            val iconUrl = card.iconUrl ?: ""
                                            val summary = fragment.getString(R.string.share_summary)
                                            share(activity, shareUrl, name, iconUrl, summary)
                                        }
                                        // This event is sent even when the fragment has no
                                        // activity and nothing was shared.
                                        trackEventWithBlock(card, "A22050", ShareInstallStatusTrackLambda)
                                    }
                                } else {
                                    EventTracker.sendTrackEvent("A0111_3", EventTracker.appInfoParams(card))
                                    // The app id is recorded with NotInterestedManager before the
                                    // card is removed from the desk, with one event sent before
                                    // these steps and one after.
                                    NotInterestedManager.addAppId(card.appInfoId)
                                    fragment.onDeskAppRemove(card.packageName)
                                    trackEventWithBlock(card, "A22040", PackageNameTrackLambda)
                                }
                            } else {
                                EventTracker.sendTrackEvent("A0108", EventTracker.appInfoParams(card))
                                // Cards that redirect to Google Play go through
                                // checkGooglePlayAccess, with OpenPackageLambda as the callback
                                // that opens the market page. Other cards are queued for download
                                // with source "1".
                                if (card.isRedirectGp) {
                                    checkGooglePlayAccess(card, fragment.requireActivity() as AppCompatActivity, OpenPackageLambda(popup, card))
                                } else {
                                    DownloadQueueManager.enqueueDownload(card, fragment.activity as AppCompatActivity, "1")
                                }
                            }
                        } else {
                            // Stop download sends two events and then cancels the card's task in
                            // DownloadQueueManager.
                            EventTracker.sendTrackEvent("A0111_2", EventTracker.appInfoParams(card))
                            trackEventWithBlock(card, "A61004", DownloadAppTrackLambda)
                            DownloadQueueManager.cancelTask(card)
                        }
                    } else {
                        // The clicked view is passed to the uninstall dialog; here it is non-null,
                        // because its id matched.
                        view?.let { fragment.showUninstallDialog(it, card) }
                    }
                } else {
                    // Upgrade does not start an update itself; after tracking it opens the card's
                    // detail through the fragment.
                    EventTracker.sendTrackEvent("A0111_4", EventTracker.appInfoParams(card))
                    trackEventWithBlock(card, "A24040", UpdateAppTrackLambda)
                    fragment.openCardDetail(card)
                }
            } else {
                val activity = fragment.activity
                if (activity != null) {
                    // Settings opens with source "0", while the detail screen uses "1".
                    AppSettingsActivity.start(activity, card, "0")
                }
            }
        } else {
            val activity = fragment.activity
            if (activity != null) {
                // The market page opens only when all three hold: the card redirects to Google
                // Play, isRedirectOwnerInfoPage is exactly false (null does not count), and
                // GpPackageManager reports all apps installed.
                if (card.isRedirectGp && card.isRedirectOwnerInfoPage == false && GpPackageManager.areAllAppsInstalled()) {
                    activity.openMarketDetailsWithLoading(card.packageName)
                } else {
                    val cardIcon = holder.binding.appStatusView.mIvIcon
                    if (cardIcon != null) {
                        // Kotlin string concatenation builds the transition name: name "Maps"
                        // gives "Maps_iv", and a null name gives "null_iv".
                        cardIcon.transitionName = card.name + "_iv"
                        AppDetailActivity.startWithTransition(cardIcon, null, card, "1")
                    } else {
                        // Without an icon view, the detail screen opens with no shared-element
                        // transition.
                        AppDetailActivity.start(activity, card, "1")
                    }
                }
            }
        }

        // The menu closes after every click, whether or not an item matched.
        fragment.dismissMenuPopup()
    }
}
