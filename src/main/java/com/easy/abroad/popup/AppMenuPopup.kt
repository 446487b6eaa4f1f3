/*
 * Shows an attached menu of actions for one app card. The constructor's consumer runs in onCreate,
 * the first point where binding, and with it bindMenuItems and setListener, can be used.
 * showMenuAt starts that sequence by handing the popup to XPopup anchored at a view. bindMenuItems
 * chooses which entries are visible from the card's isAppInfo flag and appStatus. setListener
 * routes every entry to one shared listener, and appPackage keeps the card's package name for the
 * code that handles a click.
 */
package com.easy.abroad.popup

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupInstalledAppBinding
import com.easy.abroad.ktx.getPackageInfo3
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.manager.GpPackageManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.getVersionCodeLong
import com.easy.abroad.utils.setVisible
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import java.util.function.Consumer

/**
 * desc   : 监听app操作的pop
 */
@SuppressLint("ViewConstructor")
class AppMenuPopup(context: Context, private val createConsumer: Consumer<AppMenuPopup>) :
    AttachPopupView(context) {

    /**
     * The bind reads popupImplView, so it works only once the layout has been inflated, that is,
     * from onCreate on.
     */
    val binding by lazy { PopupInstalledAppBinding.bind(popupImplView) }
    /**
     * Set by bindMenuItems, so it holds the package of the last card bound.
     */
    var appPackage: String? = null

    public override fun onCreate() {
        super.onCreate()
        // The consumer runs after super.onCreate(), so it can already use binding.
        createConsumer.accept(this)
    }

    public override fun getImplLayoutId(): Int {
        return R.layout.popup_installed_app
    }

    /**
     * The detail entry is left as the layout defines it when isAppInfo is true and is hidden
     * otherwise. Each branch sets every other entry explicitly, so binding a second card leaves
     * nothing over from the first.
     */
    fun bindMenuItems(basicAppInfoCard: BasicAppInfoCard) {
        appPackage = basicAppInfoCard.packageName
        if (basicAppInfoCard.isAppInfo) {
            binding.tvAppMenuHide.visibility = View.GONE

            binding.tvAppMenuShare.apply {
                // TextUtils.isEmpty is true for both null and "", so a card without a share URL
                // has no share entry.
                visibility =
                    if (TextUtils.isEmpty(basicAppInfoCard.appShareUrl)) GONE else VISIBLE
            }

            // Each status shows a fixed set of entries. Status 0 shows download and
            // not-interested. Statuses 1, 3 and 8 show only stop-download. Status 2 shows
            // stop-download conditionally. Status 6 shows the set with uninstall, settings and
            // shortcut. Any other status hides them all.
            when (basicAppInfoCard.appStatus) {
                0 -> {
                    binding.tvAppMenuDownload.visibility = VISIBLE
                    binding.tvAppMenuNotInterested.visibility = VISIBLE
                    binding.tvAppMenuStopDownload.visibility = GONE
                    binding.tvAppMenuUpgrade.visibility = GONE
                    binding.tvAppMenuUninstall.visibility = GONE
                    binding.tvAppMenuSettings.visibility = GONE
                    binding.tvAppMenuShortcut.visibility = GONE
                }

                1 -> {
                    binding.tvAppMenuStopDownload.visibility = VISIBLE
                    binding.tvAppMenuUpgrade.visibility = GONE
                    binding.tvAppMenuUninstall.visibility = GONE
                    binding.tvAppMenuSettings.visibility = GONE
                    binding.tvAppMenuDownload.visibility = GONE
                    binding.tvAppMenuNotInterested.visibility = GONE
                    binding.tvAppMenuShortcut.visibility = GONE
                }

                3, 8 -> {
                    binding.tvAppMenuStopDownload.visibility = VISIBLE
                    binding.tvAppMenuUpgrade.visibility = GONE
                    binding.tvAppMenuUninstall.visibility = GONE
                    binding.tvAppMenuSettings.visibility = GONE
                    binding.tvAppMenuDownload.visibility = GONE
                    binding.tvAppMenuNotInterested.visibility = GONE
                    binding.tvAppMenuShortcut.visibility = GONE
                }

                2 -> {
                    binding.tvAppMenuStopDownload.apply {
                        visibility =
                            if (!GpPackageManager.areAllAppsInstalled() || basicAppInfoCard.packageName == DownloadQueueManager.currentPackage) {
                                GONE
                            } else {
                                VISIBLE
                            }
                    }
                    binding.tvAppMenuUpgrade.visibility = GONE
                    binding.tvAppMenuUninstall.visibility = GONE
                    binding.tvAppMenuSettings.visibility = GONE
                    binding.tvAppMenuDownload.visibility = GONE
                    binding.tvAppMenuNotInterested.visibility = GONE
                    binding.tvAppMenuShortcut.visibility = GONE
                }

                6 -> {
                    // 已安装的版本低于最新版本时才显示升级
                    val packageInfo = basicAppInfoCard.packageName.getPackageInfo3()
                    val needUpgrade = packageInfo != null &&
                        packageInfo.getVersionCodeLong() < basicAppInfoCard.versionCode
                    setVisible(binding.tvAppMenuUpgrade, needUpgrade)
                    binding.tvAppMenuDownload.visibility = GONE
                    binding.tvAppMenuNotInterested.visibility = GONE
                    binding.tvAppMenuUninstall.visibility = VISIBLE
                    binding.tvAppMenuSettings.visibility = VISIBLE
                    binding.tvAppMenuStopDownload.visibility = GONE
                    binding.tvAppMenuShortcut.visibility = VISIBLE
                }

                else -> {
                    binding.tvAppMenuUpgrade.visibility = GONE
                    binding.tvAppMenuUninstall.visibility = GONE
                    binding.tvAppMenuSettings.visibility = GONE
                    binding.tvAppMenuStopDownload.visibility = GONE
                    binding.tvAppMenuDownload.visibility = GONE
                    binding.tvAppMenuNotInterested.visibility = GONE
                    binding.tvAppMenuShortcut.visibility = GONE
                }
            }
        } else {
            // Non-app cards offer only the hide entry. Even the detail entry is hidden.
            binding.tvAppMenuShare.visibility = GONE
            binding.tvAppMenuUpgrade.visibility = GONE
            binding.tvAppMenuUninstall.visibility = GONE
            binding.tvAppMenuSettings.visibility = GONE
            binding.tvAppMenuStopDownload.visibility = GONE
            binding.tvAppMenuDownload.visibility = GONE
            binding.tvAppMenuNotInterested.visibility = GONE
            binding.tvAppMenuShortcut.visibility = GONE
            binding.tvAppMenuDetail.visibility = GONE
            binding.tvAppMenuHide.visibility = VISIBLE
        }
    }

    fun showMenuAt(view: View) {
        // View mode with no shadow background, positioned relative to the anchor view.
        XPopup.Builder(context).isViewMode(true)
            .hasShadowBg(false)
            .atView(view)
            .asCustom(this)
            .show()
    }

    /**
     * Needs binding, so it must be called from onCreate on. Only detail, upgrade, uninstall and
     * settings get a label_id_tag value. The other six entries share the listener with no tag.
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
