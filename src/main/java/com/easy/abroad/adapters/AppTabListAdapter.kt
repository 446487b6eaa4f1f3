/*
 * Renders app cards as rows with an icon, name, size, description and a status button whose look
 * follows the card's status code. convert does a full bind and then applies the prompt styling and
 * the unsupported-device styling; the unsupported branch overrides the prompt and the description.
 * updateStatusView holds the mapping from status code to view. convert and refreshItemStatus both
 * use it, so a row can be updated in place without a full rebind. Taps on the status button reach
 * BaseQuickAdapter's child-click listener.
 */
package com.easy.abroad.adapters

import android.content.res.Resources
import android.os.Build
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.databinding.ItemTabAppListBinding
import com.easy.abroad.download.DownloadState
import com.easy.abroad.ktx.formatMegabytes
import com.easy.abroad.ktx.isUnsupported
import com.easy.abroad.ktx.loadImageOrAppIcon
import com.easy.abroad.ktx.unboxOrZero
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.dpToPx
import com.easy.abroad.utils.getAndroidVersionName

class AppTabListAdapter : BaseQuickAdapter<BasicAppInfoCard, BaseViewHolder>(R.layout.item_tab_app_list) {
    init {
        // Registers tv_status for child clicks, so taps on the status button go through the
        // child-click listener rather than the item click.
        addChildClickViewIds(R.id.tv_status)
    }

    override fun convert(holder: BaseViewHolder, item: BasicAppInfoCard) {
        // The binding is rebound from the recycled item view on every call. Every field below must
        // therefore be set each time, or a previous card's state stays visible.
        val binding = ItemTabAppListBinding.bind(holder.itemView)
        binding.icon.loadImageOrAppIcon(item.iconUrl, context, item.packageName, item.isUnsupported)
        binding.tvName.text = item.name
        binding.tvAppDesc.text = item.summary
        // This size text is hidden again further down for unsupported apps.
        binding.tvAppData.text = formatMegabytes(item.apkFileSize)

        // 下载状态展示，和item刷新使用同一个方法
        val resources = holder.itemView.resources
        updateStatusView(
            resources = resources,
            bar = binding.progressBar,
            view = binding.tvStatus,
            status = item.appStatus,
            progress = item.progress,
            isUnsupported = item.isUnsupported
        )

        // The prompt replaces the summary only when the hint flag is set and a message exists;
        // otherwise the prompt layout is hidden. The unsupported branch below can still hide it.
        if (item.displayAppHint && item.appPromptMessage != null) {
            binding.promptLayout.visibility = View.VISIBLE
            binding.tvAppPrompt.text = item.appPromptMessage
            binding.tvAppDesc.text = ""
        } else {
            binding.promptLayout.visibility = View.GONE
        }

        if (item.isUnsupported) {
            binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.hh_004))
            binding.tvAppData.setTextColor(ContextCompat.getColor(context, R.color.hh_004))
            binding.tvAppDesc.setTextColor(ContextCompat.getColor(context, R.color.hh_004))
            // minSdk is unboxed with zero as the fallback, so a null minSdk never exceeds the
            // device SDK and produces the generic message. Example: minSdk 33 on an SDK 30 device
            // names the Android version for 33.
            if (item.minSdk.unboxOrZero() > Build.VERSION.SDK_INT) {
                binding.tvAppDesc.text = "此应用仅支持安卓" + getAndroidVersionName(item.minSdk.unboxOrZero()) + "及以上的设备"
            } else {
                binding.tvAppDesc.text = "此应用不适用于您的设备"
            }
            val drawable = ContextCompat.getDrawable(context, R.drawable.icon_tips_gray)?.apply {
                // setCompoundDrawables uses the drawable's bounds as they are, so they are set
                // here to a 12dp square; with no bounds the icon would not be drawn.
                setBounds(0, 0, 12f.dpToPx(), 12f.dpToPx())
            }
            binding.tvAppDesc.setCompoundDrawables(drawable, null, null, null)
            binding.tvAppDesc.compoundDrawablePadding = 2f.dpToPx()
            binding.appDisable.visibility = View.VISIBLE
            binding.tvAppData.visibility = View.GONE
            binding.promptLayout.visibility = View.GONE
        } else {
            // Resets the colors, tip icon, padding and visibilities that an unsupported card may
            // have left on this recycled row.
            binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.hh_006))
            binding.tvAppData.setTextColor(ContextCompat.getColor(context, R.color.hh_005))
            binding.tvAppDesc.setTextColor(ContextCompat.getColor(context, R.color.hh_005))
            binding.tvAppDesc.setCompoundDrawables(null, null, null, null)
            binding.tvAppDesc.compoundDrawablePadding = 0
            binding.appDisable.visibility = View.GONE
            binding.tvAppData.visibility = View.VISIBLE
        }
    }

    /**
     * Maps a status code to the progress bar's visibility and value and to the button's label,
     * text color and background. Codes 2 and 7 show the percentage. Codes 3 and 8 show a continue
     * label over the bar. Code 4 fills the bar to 100 with an installing label. Codes 5, 6 and 1
     * hide the bar and show install, open and waiting-to-download labels. Any other code shows the
     * download string.
     */
    private fun updateStatusView(
        resources: Resources,
        bar: ProgressBar,
        view: TextView,
        status: Int,
        progress: Int,
        isUnsupported: Boolean? = false
    ) {
        var mProgress = progress
        when (status) {
            2 -> {
                bar.visibility = View.VISIBLE
                bar.progress = mProgress
                view.setTextColor(resources.getColor(R.color.kjantw_002, null))
                view.setBackgroundResource(R.drawable.rectangle_strok_26bf8c_1_r20)
                view.text = "${mProgress}%"
            }
            7 -> {
                bar.visibility = View.VISIBLE
                bar.progress = mProgress
                view.setTextColor(resources.getColor(R.color.kjantw_002, null))
                view.setBackgroundResource(R.drawable.rectangle_strok_26bf8c_1_r20)
                view.text = "${mProgress}%"
            }
            3 -> {
                bar.visibility = View.VISIBLE
                view.text = "继续"
                bar.progress = mProgress
                view.setTextColor(resources.getColor(R.color.kjantw_002, null))
                view.setBackgroundResource(R.drawable.rectangle_strok_e3e5e5_1_r20)
            }
            6 -> {
                bar.visibility = View.GONE
                view.text = "打开"
                view.setTextColor(resources.getColor(R.color.kjantw_002, null))
                view.setBackgroundResource(R.drawable.rectangle_strok_26bf8c_1_r20)
            }
            4 -> {
                bar.visibility = View.VISIBLE
                // Inside this branch status is always 4, so the label is the installing text and
                // the bar is forced full: a progress of 37 still shows 100.
                val statusText = if (status == 4) "安装中" else "${mProgress}%"
                if (status == 4) {
                    mProgress = 100
                }
                bar.progress = mProgress
                view.setTextColor(resources.getColor(R.color.kjantw_004, null))
                view.setBackgroundResource(R.drawable.rectangle_strok_26bf8c_1_r20)
                view.text = statusText
            }
            5 -> {
                bar.visibility = View.GONE
                view.text = "安装"
                view.setTextColor(resources.getColor(R.color.kjantw_002, null))
                view.setBackgroundResource(R.drawable.rectangle_strok_e3e5e5_1_r20)
            }
            1 -> {
                bar.visibility = View.GONE
                view.setTextColor(resources.getColor(R.color.kjantw_002, null))
                view.setBackgroundResource(R.drawable.rectangle_strok_26bf8c_1_r20)
                view.text = "待下载"
            }
            8 -> {
                bar.visibility = View.VISIBLE
                view.setTextColor(resources.getColor(R.color.kjantw_002, null))
                view.setBackgroundResource(R.drawable.rectangle_strok_26bf8c_1_r20)
                view.text = "继续"
                bar.progress = mProgress
            }
            else -> {
                // Fallback for unknown codes. isUnsupported is compared with true, so null counts
                // as supported and keeps the normal color.
                bar.visibility = View.GONE
                view.setTextColor(resources.getColor(R.color.kjantw_002, null))
                view.setBackgroundResource(R.drawable.rectangle_strok_e3e5e5_1_r20)
                view.text = resources.getString(R.string.text_app_download)
                if (isUnsupported == true) {
                    view.setTextColor(ContextCompat.getColor(context,R.color.hh_004))
                }
            }
        }
    }

    /**
     * Holds the pct value from the latest refreshItemStatus call; it is set before any check.
     */
    var status = -1
    /**
     * Refreshes the status view of one row. It acts only when pct is 0 and a card is given, and it
     * takes status and progress from the card rather than from the other arguments.
     */
    fun refreshItemStatus(
        state: DownloadState,
        pkgName: String,
        type: Int,
        pct: Int,
        pos: Int = 0,
        card: BasicAppInfoCard? = null
    ) {
        this.status = pct
        if (pct == 0 && card != null){
            // findViewHolderForAdapterPosition returns null when that position is not laid out,
            // for example when it is scrolled off screen. In that case notifyItemChanged lets
            // convert rebind the row when it is shown.
            val holder = recyclerView.findViewHolderForAdapterPosition(pos)
            if (holder == null) {
                notifyItemChanged(pos)
            } else {
                try {
                    val binding = ItemTabAppListBinding.bind(holder.itemView)
                    updateStatusView(binding.root.resources,binding.progressBar, binding.tvStatus, card.appStatus, card.progress, card.isUnsupported)
                } catch (e: Exception) {
                    // Any failure while binding or updating the visible holder falls back to a
                    // full rebind of that position.
                    notifyItemChanged(pos)
                }
            }
        }
    }
}
