/*
 * Builds an attached context menu for a desktop app entry whose items depend on the bound card.
 * The creator consumer receives the popup from onCreate. bindAppInfo sets each item's visibility
 * from the card's kind and status code, then collapses empty sections, and setListener routes
 * every item click to one caller-supplied listener. showAttachedTo configures XPopup to anchor the
 * menu at a view, and the dismiss and destroy hooks forward to optional callbacks. Since binding
 * wraps getPopupImplView(), bindAppInfo and setListener work on views that must already be
 * inflated.
 */
package com.easy.abroad.popup

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupDeskAppMenuBinding
import com.easy.abroad.ktx.ShortcutUtils
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.manager.GpPackageManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.dpToPx
import com.easy.abroad.utils.getVersionCodeLong
import com.easy.abroad.utils.setVisible
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import java.util.function.Consumer

@SuppressLint("ViewConstructor")
class DeskAppMenuPopup(context: Context, private val createConsumer: Consumer<DeskAppMenuPopup>) : AttachPopupView(context) {
    /**
     * Package name from the last card passed to bindAppInfo; null until that runs.
     */
    var appPackage: String? = null
    /**
     * Optional callback: if it is left unset, onDismiss skips it through the isInitialized check
     * instead of throwing.
     */
    lateinit var onDissmissListener: () -> Unit

    /**
     * Same optional pattern, checked in onDestroy after the base teardown.
     */
    lateinit var onDestroyListener: () -> Unit

    /**
     * Bound on first access and reused afterwards, so every call works on the same set of views.
     */
    val binding by lazy {
        PopupDeskAppMenuBinding.bind(getPopupImplView())
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_desk_app_menu
    }

    override fun onCreate() {
        super.onCreate()
        // The consumer gets this popup after the base onCreate() step, each time onCreate() runs.
        createConsumer.accept(this)
    }

    override fun onDismiss() {
        super.onDismiss()

        if (this::onDissmissListener.isInitialized) {
            onDissmissListener.invoke()
        }
    }

    fun dismissPopup() {
        dismiss()
    }

    /**
     * Only visibilities change here. deskDialogTop and deskDialogBottom are only ever set to GONE,
     * never back to VISIBLE, and tvAppMenuDetail is set only in the non-app branch, so for app
     * cards it keeps its layout value.
     */
    fun bindAppInfo(basicAppInfoCard: BasicAppInfoCard) {
        appPackage = basicAppInfoCard.packageName

        // A card that is not an app shows Hide alone and drops the bottom section, returning
        // before the status switch and the top-section check.
        if(!basicAppInfoCard.isAppInfo){
            binding.tvAppMenuShortcut.visibility = View.GONE
            binding.tvAppMenuSettings.visibility = View.GONE
            binding.tvAppMenuUpgrade.visibility = View.GONE
            binding.tvAppMenuStopDownload.visibility = View.GONE
            binding.tvAppMenuDownload.visibility = View.GONE
            binding.tvAppMenuHide.visibility = View.VISIBLE
            binding.tvAppMenuDetail.visibility = View.GONE
            binding.tvAppMenuUninstall.visibility = View.GONE
            binding.tvAppMenuNotInterested.visibility = View.GONE
            binding.tvAppMenuShare.visibility = View.GONE
            binding.deskDialogBottom.visibility = View.GONE
            return
        }

        binding.tvAppMenuHide.visibility = View.GONE
        // Share is offered only when appShareUrl is neither null nor empty.
        binding.tvAppMenuShare.visibility = if(TextUtils.isEmpty(basicAppInfoCard.appShareUrl)) View.GONE else View.VISIBLE

        // the menu items offered depend on the app status code
        when (basicAppInfoCard.appStatus) {
            // Status 0 is the only case that shows Download and Not Interested; statuses 1, 3 and
            // 8 set identical visibilities, showing Stop Download alone.
            0 -> {
                binding.tvAppMenuDownload.visibility = View.VISIBLE
                binding.tvAppMenuNotInterested.visibility = View.VISIBLE
                binding.tvAppMenuStopDownload.visibility = View.GONE
                binding.tvAppMenuUpgrade.visibility = View.GONE
                binding.tvAppMenuUninstall.visibility = View.GONE
                binding.tvAppMenuSettings.visibility = View.GONE
                binding.tvAppMenuShortcut.visibility = View.GONE
            }

            1 -> {
                binding.tvAppMenuStopDownload.visibility = View.VISIBLE
                binding.tvAppMenuUpgrade.visibility = View.GONE
                binding.tvAppMenuUninstall.visibility = View.GONE
                binding.tvAppMenuSettings.visibility = View.GONE
                binding.tvAppMenuDownload.visibility = View.GONE
                binding.tvAppMenuNotInterested.visibility = View.GONE
                binding.tvAppMenuShortcut.visibility = View.GONE
            }

            2 -> {
                // Status 2 shows Stop Download only when areAllAppsInstalled() is true and this
                // package is not DownloadQueueManager.currentPackage; if either check fails, no
                // status-driven item is visible.
                binding.tvAppMenuStopDownload.visibility = if(GpPackageManager.areAllAppsInstalled() && basicAppInfoCard.packageName != DownloadQueueManager.currentPackage) View.VISIBLE else View.GONE
                binding.tvAppMenuUpgrade.visibility = View.GONE
                binding.tvAppMenuUninstall.visibility = View.GONE
                binding.tvAppMenuSettings.visibility = View.GONE
                binding.tvAppMenuDownload.visibility = View.GONE
                binding.tvAppMenuNotInterested.visibility = View.GONE
                binding.tvAppMenuShortcut.visibility = View.GONE
            }

            3 -> {
                binding.tvAppMenuStopDownload.visibility = View.VISIBLE
                binding.tvAppMenuUpgrade.visibility = View.GONE
                binding.tvAppMenuUninstall.visibility = View.GONE
                binding.tvAppMenuSettings.visibility = View.GONE
                binding.tvAppMenuDownload.visibility = View.GONE
                binding.tvAppMenuNotInterested.visibility = View.GONE
                binding.tvAppMenuShortcut.visibility = View.GONE
            }

            6 -> {
                val packageInfo = com.calvitia.sdk.SandboxEngine.getInstance().getPackageInfo(basicAppInfoCard.packageName, 0)
                // A null package info from the sandbox hides Upgrade. Otherwise Upgrade shows only
                // when the installed version code is below the card's: installed 5 against card 7
                // shows it, 7 against 7 does not.
                val target = packageInfo != null && packageInfo.getVersionCodeLong() < basicAppInfoCard.versionCode
                setVisible(binding.tvAppMenuUpgrade, target)
                binding.tvAppMenuDownload.visibility = View.GONE
                // For status 6, Uninstall and Settings always show, and Shortcut shows only when
                // ShortcutUtils.isNotInDesktopShortcutBlacklist accepts the card.
                binding.tvAppMenuUninstall.visibility = View.VISIBLE
                binding.tvAppMenuSettings.visibility = View.VISIBLE
                binding.tvAppMenuStopDownload.visibility = View.GONE
                binding.tvAppMenuNotInterested.visibility = View.GONE
                binding.tvAppMenuShortcut.visibility = if(ShortcutUtils.isNotInDesktopShortcutBlacklist(basicAppInfoCard)) View.VISIBLE else View.GONE
            }

            8 ->{
                binding.tvAppMenuStopDownload.visibility = View.VISIBLE
                binding.tvAppMenuUpgrade.visibility = View.GONE
                binding.tvAppMenuUninstall.visibility = View.GONE
                binding.tvAppMenuSettings.visibility = View.GONE
                binding.tvAppMenuDownload.visibility = View.GONE
                binding.tvAppMenuNotInterested.visibility = View.GONE
                binding.tvAppMenuShortcut.visibility = View.GONE
            }

            else -> {
                // Any other status hides all seven status-driven items, so only Share (by URL) and
                // Detail (by layout) can remain visible.
                binding.tvAppMenuUpgrade.visibility = View.GONE
                binding.tvAppMenuUninstall.visibility = View.GONE
                binding.tvAppMenuSettings.visibility = View.GONE
                binding.tvAppMenuStopDownload.visibility = View.GONE
                binding.tvAppMenuDownload.visibility = View.GONE
                binding.tvAppMenuNotInterested.visibility = View.GONE
                binding.tvAppMenuShortcut.visibility = View.GONE
            }
        }
        // hide a section when none of its items is visible
        if (binding.tvAppMenuShortcut.visibility == View.VISIBLE || binding.tvAppMenuSettings.visibility == View.VISIBLE || binding.tvAppMenuUpgrade.visibility == View.VISIBLE || binding.tvAppMenuStopDownload.visibility == View.VISIBLE || binding.tvAppMenuDownload.visibility == View.VISIBLE || binding.tvAppMenuHide.visibility == View.VISIBLE) {

        } else {
            // For example, status 0 keeps the top section because Download is visible, while an
            // unknown status leaves every top item hidden, so the whole top section goes.
            binding.deskDialogTop.visibility = View.GONE
        }
        if (binding.tvAppMenuDetail.visibility == View.VISIBLE || binding.tvAppMenuUninstall.visibility == View.VISIBLE || binding.tvAppMenuNotInterested.visibility == View.VISIBLE || binding.tvAppMenuShare.visibility == View.VISIBLE) {

        } else {
            // Same rule for the bottom: if Detail is not visible, a status 2 card with no share
            // URL leaves Uninstall, Not Interested and Share hidden, so the section is hidden.
            binding.deskDialogBottom.visibility = View.GONE
        }
    }

    /**
     * Reassigned on every showAttachedTo call, so it holds only the most recent builder.
     */
    private var builder :XPopup.Builder ? = null


    fun showAttachedTo( view: View) {
        builder = XPopup.Builder(context)
        // Uses view mode, a -20dp X offset converted by dpToPx, a blurred rather than shadowed
        // background and a 300 ms scale-alpha animation; touching outside and pressing back both
        // dismiss.
        builder!!.isViewMode(true)
            .hasShadowBg(false)
            .atView(view)
            .offsetX(-20f.dpToPx())
            .hasBlurBg(true)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .animationDuration(300)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .asCustom(this).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base teardown, and only if a callback was assigned.
        if (this::onDestroyListener.isInitialized) {
            onDestroyListener.invoke()
        }
    }

    /**
     * Only Detail, Upgrade, Uninstall and Settings get a label_id_tag value. The other six items
     * share the same listener but carry no such tag, so the listener has to tell them apart by the
     * clicked view itself.
     */
    fun setListener(onClickListener: View.OnClickListener) {

        binding.tvAppMenuDetail.setTag(R.string.label_id_tag, "A0111_1")
        binding.tvAppMenuUpgrade.setTag(R.string.label_id_tag, "A0111_2")
        binding.tvAppMenuUninstall.setTag(R.string.label_id_tag, "A0111_3")
        binding.tvAppMenuSettings.setTag(R.string.label_id_tag, "A0111_4")

        binding.tvAppMenuDetail.setOnClickListener(onClickListener)
        binding.tvAppMenuUpgrade.setOnClickListener(onClickListener)
        binding.tvAppMenuUninstall.setOnClickListener(onClickListener)
        binding.tvAppMenuSettings.setOnClickListener(onClickListener)
        binding.tvAppMenuStopDownload.setOnClickListener(onClickListener)
        binding.tvAppMenuDownload.setOnClickListener(onClickListener)
        binding.tvAppMenuNotInterested.setOnClickListener(onClickListener)
        binding.tvAppMenuShare.setOnClickListener(onClickListener)
        binding.tvAppMenuShortcut.setOnClickListener(onClickListener)
        binding.tvAppMenuHide.setOnClickListener(onClickListener)
    }
}
