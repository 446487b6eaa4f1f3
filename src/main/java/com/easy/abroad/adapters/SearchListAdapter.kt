/*
 * Binds app search results into item_app_list rows: icon, name, summary, a line with download
 * count and size, a marker for apps that cannot be used, and a status button labelled from
 * appStatus. Taps on tv_status are reported as child clicks.
 */
package com.easy.abroad.adapters

import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.databinding.ItemAppListBinding
import com.easy.abroad.ktx.formatDownloadCount
import com.easy.abroad.ktx.formatMegabytes
import com.easy.abroad.ktx.loadImageOrAppIcon
import com.easy.abroad.model.BasicAppInfoCard

class SearchListAdapter :
    BaseQuickAdapter<BasicAppInfoCard, BaseViewHolder>(R.layout.item_app_list) {

    init {
        addChildClickViewIds(R.id.tv_status)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: BasicAppInfoCard
    ) {
        val searchTipBinding = ItemAppListBinding.bind(holder.itemView)
        // 加载图标
        searchTipBinding.ivIcon.loadImageOrAppIcon(
            item.iconUrl,
            context, item.packageName
        )
        // 设置名称和描述
        searchTipBinding.tvName.text = item.name
        searchTipBinding.tvAppDesc.text = item.summary
        // 格式化应用大小
        val dataText =
            "${item.downloads.formatDownloadCount()}  ${item.apkFileSize.formatMegabytes()}"
        searchTipBinding.tvAppData.text = dataText
        // 根据下载状态更新按钮
        val mResource = holder.itemView.resources

        // The marker shows only when canPingGoogle is explicitly false (null counts as true) and
        // either isStrongControl is 2 with status 6, or the app redirects to GP with any status
        // other than 6.
        searchTipBinding.ivAppDisableUse.isVisible =
            !(item.canPingGoogle ?: true) && ((item.isStrongControl == 2 && item.appStatus == 6) || (item.isRedirectGp && (item.appStatus != 6)))

        // Statuses 2 and 7 show the progress as a percentage, and 4 shows installing; 3 and 5 both
        // show retry in white.
        when (item.appStatus) {
            1 -> {
                searchTipBinding.progressBar.visibility = View.GONE
                searchTipBinding.tvStatus.text = "待下载"
                searchTipBinding.tvStatus.setTextColor(mResource.getColor(R.color.color_26bf8c))
            }

            2, 4, 7 -> {
                searchTipBinding.progressBar.visibility = View.VISIBLE
                val formatProgress =
                    if (item.appStatus == 4) "安装中" else "${item.progress}%"
                if (item.appStatus == 4) {
                    // This writes 100 into the model itself, so later binds of this item read the
                    // full value too.
                    item.progress = 100
                }
                searchTipBinding.progressBar.progress = item.progress
                searchTipBinding.tvStatus.text = formatProgress
                searchTipBinding.tvStatus.setTextColor(mResource.getColor(R.color.color_26bf8c))
            }

            3, 5 -> {
                searchTipBinding.progressBar.visibility = View.GONE
                searchTipBinding.tvStatus.text = "重试"
                searchTipBinding.tvStatus.setTextColor(mResource.getColor(R.color.white))
            }

            6 -> {
                searchTipBinding.progressBar.visibility = View.GONE
                searchTipBinding.tvStatus.text = "打开"
                searchTipBinding.tvStatus.setTextColor(mResource.getColor(R.color.color_26bf8c))
            }

            else -> {
                searchTipBinding.progressBar.visibility = View.GONE
                searchTipBinding.tvStatus.text =
                    holder.itemView.resources.getString(R.string.text_app_download)
                // Unknown or default statuses show the download string in white.
                searchTipBinding.tvStatus.setTextColor(Color.WHITE)
            }
        }
    }
}
