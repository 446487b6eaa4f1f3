/*
 * Shows one app card as a row in an installing list, with its name, icon, formatted APK size and a
 * download button whose look comes from applyButtonState. bindItem stores the card in appCard, and
 * all three click handlers read it from there. Tapping the row or the icon opens AppDetailActivity
 * with the "installingPage" source tag. The button pauses the card's task or starts a download
 * through DownloadQueueManager, which needs the hosting AppCompatActivity.
 */
package com.easy.abroad.mine.viewholder

import android.content.Context
import android.content.ContextWrapper
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.easy.abroad.R
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.databinding.ItemInstallingAppBinding
import com.easy.abroad.event.AppStatus
import com.easy.abroad.ktx.loadImageOrAppIcon
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.mine.ext.AppBaseBindingViewHolder
import com.easy.abroad.mine.ext.applyButtonState
import com.easy.abroad.mine.ext.findActivity
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.FileSizeFormatter

class InstallingAppItemViewHolder(parent: ViewGroup) : AppBaseBindingViewHolder<ItemInstallingAppBinding, BasicAppInfoCard>(parent, R.layout.item_installing_app) {
    init {
        binding.root.setClickListenerDelayed(onClickListener = this::onItemClick)
        binding.ivAppIcon.setClickListenerDelayed(onClickListener = this::onIconClick)
        binding.btnDownload.setClickListenerDelayed(onClickListener = this::onDownloadClick)
    }

    /**
     * Set only by bindItem and replaced each time the holder is rebound. While it is null, every
     * click handler returns without doing anything.
     */
    private var appCard: BasicAppInfoCard? = null

    private fun onItemClick(v: View) {
        // Both the activity and the bound card must be present, or the tap is ignored.
        val activity = itemView.context.findActivity() ?: return
        val card = appCard ?: return
        AppDetailActivity.start(activity, card, "installingPage")
    }

    private fun onIconClick(v: View) {
        val activity = itemView.context.findActivity() ?: return
        val card = appCard ?: return
        AppDetailActivity.start(activity, card, "installingPage")
    }

    private fun onDownloadClick(v: View) {
        // 点击下载按钮：下载或升级中则暂停，否则开始下载
        val card = appCard ?: return
        // 沿 ContextWrapper 链查找承载的 AppCompatActivity
        val appCompatActivity =
            itemView.context.run {
                // Walks the baseContext chain until it reaches an AppCompatActivity or a context
                // that is not a ContextWrapper. The as? cast then turns any other end of the chain
                // into null, and the handler returns without starting or pausing anything.
                var context: Context? = this
                while (context is ContextWrapper) {
                    if (context is AppCompatActivity) {
                        break
                    }
                    context = context.baseContext
                }
                context
            } as? AppCompatActivity ?: return
        // The status is compared by its code values, so only the upgrading and downloading codes
        // count as a running task.
        if (card.appStatus == AppStatus.UPGRADING.code || card.appStatus == AppStatus.DOWNLOADING.code) {
            DownloadQueueManager.pauseTask(card)
        } else {
            DownloadQueueManager.startDownload(card, appCompatActivity, "installingPage")
        }
    }

    override fun createBinding(): ItemInstallingAppBinding {
        return ItemInstallingAppBinding.bind(itemView)
    }

    override fun bindItem(data: BasicAppInfoCard) {
        appCard = data

        binding.tvAppName.text = data.name
        binding.ivAppIcon.mIvIcon.loadImageOrAppIcon(
            data.iconUrl,
            itemView.context,
            data.packageName
        )
        // The size shown here is the APK file size from the card, which is separate from the
        // installed-package size used in the uninstall list.
        binding.tvAppSize.text =
            SpannableStringBuilder(FileSizeFormatter.formatSize(data.apkFileSize))

        binding.btnDownload.applyButtonState(data, true)
    }
}
