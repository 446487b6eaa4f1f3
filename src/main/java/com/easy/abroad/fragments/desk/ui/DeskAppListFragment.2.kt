/*
 * Feeds two app lists on a desk page and handles the flows for opening, launching and downloading
 * the app on a card. The fragment holds the view binding and an animator flag, and its companion
 * holds stateless helpers that take the fragment as an argument. AppListUpdater and
 * ScrollToPositionTask drive the installed and recommended lists. Function objects fill tracking
 * maps or open a card's detail or market page. The dialog and download listeners share a
 * Ref.BooleanRef with a TranslucentActivity: setting the flag to true stops a later dismissal from
 * finishing that activity.
 */
package com.easy.abroad.fragments.desk.ui

import android.app.Dialog
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.databinding.LayoutDeskAppListBinding
import com.easy.abroad.dialog.AppDownloadProgressDialog
import com.easy.abroad.dialog.AppDownloadSuccessDialog
import com.easy.abroad.dialog.DialogActionListener
import com.easy.abroad.event.EntranceCodeMapper
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.openMarketDetailsWithLoading
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppInfoCard
import java.util.function.Consumer
import kotlin.jvm.internal.Ref

@Suppress("unused")
class DeskAppListFragment : DeskFragmentBase() {

    /**
     * Every companion helper reads this binding, so none of them may run before it is assigned; an
     * earlier read throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: LayoutDeskAppListBinding

    /**
     * Starts true and is set to false by OpenDetail and OpenDetailWithIcon before they start
     * AppDetailActivity; nothing shown here sets it back to true.
     */
    private var mAnimatorEnabled: Boolean = true

    private fun refreshRecommendedHeight() {
    }

    fun setAnimatorEnabled(enabled: Boolean) {
        mAnimatorEnabled = enabled
    }

    companion object {
        private object AppListUpdater {
            /**
             * pair.first feeds installedApp and pair.second feeds recommendApp. If first is empty
             * and second has 3 cards, the installed list is hidden and the header stays visible;
             * the header is hidden only when both are empty. Each list gets a fresh mutable copy,
             * and each diff's callback runs that list's own height step.
             */
            fun update(
                fragment: DeskAppListFragment,
                pair: Pair<List<BasicAppInfoCard>, List<BasicAppInfoCard>>
            ) {
                fragment.mBinding.installedApp.isVisible = pair.first.isNotEmpty()
                fragment.mBinding.listHeader.root.isVisible = pair.first.isNotEmpty() || pair.second.isNotEmpty()

                fragment.mBinding.recommendApp.setDiffNewData(pair.second.toMutableList()) {
                    onRecommendDiffDone(fragment)
                }

                fragment.mBinding.installedApp.setDiffNewData(pair.first.toMutableList()) {
                    onInstalledDiffDone(fragment)
                }
            }

            /**
             * setRvHeight runs before requestLayout so that the requested layout pass measures the
             * list with its new height.
             */
            private fun onInstalledDiffDone(fragment: DeskAppListFragment) {
                fragment.mBinding.installedApp.setRvHeight()
                fragment.mBinding.installedApp.requestLayout()
            }

            private fun onRecommendDiffDone(fragment: DeskAppListFragment) {
                fragment.refreshRecommendedHeight()
            }
        }

        private object ScrollToPositionTask {
            /**
             * Scrolls to position only when resetToTop is false, list has at least 2 entries, and
             * position is neither -1 nor past recommendApp's data. With a list of 3, position 5
             * and data size 4, nothing scrolls at all. If resetToTop is true, or list is null or
             * has 0 or 1 entries, the list scrolls to the top instead. Either scroll is posted on
             * the view after 100 ms.
             */
            fun scroll(
                resetToTop: Boolean,
                list: List<String>?,
                fragment: DeskAppListFragment,
                position: Int
            ) {
                if (!resetToTop) {
                    if ((list?.size ?: 0) > 1) {
                        if (position != -1 && position < fragment.mBinding.recommendApp.data.size) {
                            // runCatching covers only the posting; an exception thrown later
                            // inside the posted scroll is not caught here.
                            kotlin.runCatching {
                                fragment.mBinding.recommendApp.postDelayed({
                                    scrollListTo(fragment, position)
                                }, 100)
                            }
                        }
                        // Returns even when the position check failed, so that case never falls
                        // through to the scroll-to-top.
                        return
                    }
                }
                fragment.mBinding.recommendApp.postDelayed({
                    scrollListToTop(fragment)
                }, 100)
            }

            private fun scrollListToTop(fragment: DeskAppListFragment) {
                fragment.mBinding.recommendApp.scrollToPosition(0)
            }

            private fun scrollListTo(fragment: DeskAppListFragment, position: Int) {
                fragment.mBinding.recommendApp.scrollToPosition(position)
            }
        }

        /**
         * Implements the function type so it can be passed wherever a (params, card) lambda is
         * expected; it adds only the package name.
         */
        private object PkgNameTrackParams : (MutableMap<String, String>, BasicAppInfoCard) -> Unit {
            override fun invoke(params: MutableMap<String, String>, card: BasicAppInfoCard) {
                params.put("pkgName", card.packageName)
            }
        }

        /**
         * Disables the animator first, then starts the detail screen with the icon view as the
         * transition source and null as the second argument.
         */
        private class OpenDetailWithIcon(
            private val fragment: DeskAppListFragment,
            private val view: ImageView,
            private val card: BasicAppInfoCard,
        ) : () -> Unit {
            override fun invoke() {
                fragment.setAnimatorEnabled(false)
                AppDetailActivity.startWithTransition(
                    view,
                    null,
                    card,
                    "1",
                )
            }
        }

        /**
         * Does the same as OpenDetailWithIcon without a shared view, starting the detail screen
         * from the given activity.
         */
        private class OpenDetail(
            private val fragment: DeskAppListFragment,
            private val activity: FragmentActivity,
            private val card: BasicAppInfoCard,
        ) : () -> Unit {
            override fun invoke() {
                fragment.setAnimatorEnabled(false)
                AppDetailActivity.start(activity, card, "1")
            }
        }

        private object ServiceTrackParams : (MutableMap<String, String>, BasicAppInfoCard) -> Unit {
            override fun invoke(params: MutableMap<String, String>, card: BasicAppInfoCard) {
                // serviceName is added only when the card has a name; serviceChannel is always
                // added.
                card.name?.let { params.put("serviceName", it) }
                params.put("serviceChannel", "1")
            }
        }

        private object UpdateTrackParams : (MutableMap<String, String>, BasicAppInfoCard) -> Unit {
            override fun invoke(params: MutableMap<String, String>, card: BasicAppInfoCard) {
                params.put("pkgName", card.packageName)
                params.put("updateAppEntrance", "1")
            }
        }

        /**
         * A null downloadUrl is sent as an empty string, and versionCode and apkFileSize are sent
         * as their toString forms.
         */
        private object DownloadTrackParams : (MutableMap<String, String>, BasicAppInfoCard) -> Unit {
            override fun invoke(params: MutableMap<String, String>, card: BasicAppInfoCard) {
                params.put("downloadAppEntrance", "1")
                params.put("pkgName", card.packageName)
                params.put("appVersion", card.versionCode.toString())
                params.put("url", card.downloadUrl ?: "")
                params.put("pkgSize", card.apkFileSize.toString())
                params.put("pageSource", EntranceCodeMapper.pageSourceOf("1"))
                // "2" when the card came from a search request
                params.put("appSearchChannel", if (!card.request.isNullOrEmpty()) "2" else "1")
            }
        }

        private object ItemPkgNameTrackParams : (MutableMap<String, String>, BasicAppInfoCard) -> Unit {
            override fun invoke(params: MutableMap<String, String>, card: BasicAppInfoCard) {
                params.put("pkgName", card.packageName)
            }
        }

        private class ConfirmDialogListener(
            private val flag: Ref.BooleanRef,
            private val activity: TranslucentActivity,
            private val fragment: DeskAppListFragment,
            private val card: BasicAppInfoCard,
        ) :
            DialogActionListener {
            /**
             * The flag stays false here, so if onDismissed follows, the activity is finished.
             */
            override fun onPositive(dialog: Dialog) {
                dialog.dismiss()
            }

            override fun onNegative(dialog: Dialog) {
                // The flag is set before dismiss() so that, if dismissing triggers onDismissed,
                // the activity is kept open for the download dialog shown next.
                flag.element = true
                dialog.dismiss()
                EventTracker.trackEvent(
                    "A0909"
                )
                showDownloadDialogStatic(fragment, activity, card)
            }

            override fun onDismissed(alertDialog: Dialog) {
                if (!flag.element)
                    activity.finish()
            }
        }

        private class LaunchAppAction(
            private val fragment: DeskAppListFragment,
            private val card: BasicAppInfoCard,
        ) : () -> Unit {
            override fun invoke() {
                // If the fragment has no context, for example after it is detached, the call is
                // skipped.
                fragment.context?.openMarketDetailsWithLoading(card.packageName)
            }
        }

        /**
         * Download callbacks can arrive for any package, so each override first drops calls whose
         * pkg differs from the card's package; TextUtils.equals also handles null. onError and
         * onInstallError do the same work: set the flag, send the failure event with the reason,
         * then pass this listener and the progress dialog to handleDialogConfirmStatic.
         */
        private class PackageListener(
            private val card: BasicAppInfoCard,
            private val flag: Ref.BooleanRef,
            private val fragment: DeskAppListFragment,
            private val activity: TranslucentActivity,
            private val dialog: AppDownloadProgressDialog
        ) : DownloadQueueManager.DownloadCallback {
            companion object {
                fun showInstallDialog(
                    card: BasicAppInfoCard,
                    fragment: DeskAppListFragment,
                    it: TranslucentActivity
                ) {
                    EventTracker.trackEvent("A0907")
                    // The dialog is built with the given activity's own inflater, and
                    // InstallSuccessListener receives the activity, card and fragment.
                    AppDownloadSuccessDialog.create(it, it.layoutInflater)
                        .setActionListener(InstallSuccessListener(it, card, fragment))
                        .show()
                }
            }

            override fun onError(pkg: String, reason: String) {
                if (!TextUtils.equals(pkg, card.packageName))
                    return
                flag.element = true
                EventTracker.sendTrackEvent(
                    "A0908", EventTracker.failReasonParams(
                        reason
                    )
                )
                handleDialogConfirmStatic(fragment, activity, this, dialog, card)
            }

            override fun onInstallError(pkg: String, reason: String) {
                if (!TextUtils.equals(pkg, card.packageName))
                    return
                flag.element = true
                EventTracker.sendTrackEvent(
                    "A0908", EventTracker.failReasonParams(
                        reason
                    )
                )
                handleDialogConfirmStatic(fragment, activity, this, dialog, card)
            }

            override fun onReset(pkg: String) {
                if (!TextUtils.equals(pkg, card.packageName))
                    return
                // Unregisters first so no later callback for this card reaches this listener, then
                // sets the flag before dismissing the progress dialog.
                DownloadQueueManager.removeCallback(this)
                flag.element = true
                dialog.dismiss()
                val action =
                    Consumer<TranslucentActivity> { act ->
                        showInstallDialog(card, fragment, act)
                    }
                // If the stored activity is destroyed or finishing, the install dialog is deferred
                // through runWhenReady on the fragment's host activity. If the fragment has no
                // activity either, no dialog is shown.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    action.accept(activity)
                } else {
                    fragment.activity?.run {
                        TranslucentActivity.runWhenReady(this, action)
                    }
                }
            }
        }

        /**
         * Unlike ConfirmDialogListener, which calls finish(), this listener calls
         * finishAndRemoveTask(), so the activity's task is removed along with the activity when
         * the flag is still false.
         */
        private class DismissFinishListener(
            private val flag: Ref.BooleanRef,
            private val activity: TranslucentActivity
        ) : DialogActionListener {
            override fun onDismissed(alertDialog: Dialog) {
                if (!flag.element)
                    activity.finishAndRemoveTask()
            }
        }
    }
}
