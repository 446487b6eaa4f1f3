/*
 * Builds a search-suggestion list that mixes app cards and plain suggestion text, with each row's
 * itemType choosing TYPE_APP or TYPE_SEARCH_TIP. convert sends suggestion rows through
 * highlightMatch with the shared query field, and app rows through bindAppItem. bindAppItem fills
 * the icon and text, passes appStatus to updateDownloadButton, greys out unsupported apps, and
 * rounds corners by looking at the neighbouring rows. refreshDownloadState lets download code
 * redraw one row's status button in place, falling back to notifyItemChanged. Taps on tv_status
 * and tv_search reach listeners as child clicks.
 */
package com.easy.abroad.adapters

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.quatetix.gplayapi.data.models.App
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.databinding.ItemAppSearchTipListBinding
import com.easy.abroad.databinding.ItemSearchTipsBinding
import com.easy.abroad.download.DownloadState
import com.easy.abroad.ktx.formatMegabytes
import com.easy.abroad.ktx.isUnsupported
import com.easy.abroad.ktx.loadImageOrAppIcon
import com.easy.abroad.ktx.unboxOrZero
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.SeachAssociationBean
import com.easy.abroad.utils.dpToPx
import com.easy.abroad.utils.getAndroidVersionName
import java.util.Locale

//搜索联想
class SearchAssociationMultipleItemQuickAdapter :
    BaseMultiItemQuickAdapter<SeachAssociationBean, BaseViewHolder>() {

    var searchKeyword: String? = ""
    var listener: LoginCheckCallback? = null

    companion object {
        const val TYPE_APP = 0
        const val TYPE_SEARCH_TIP = 1
    }

    /**
     * convert reads this at bind time, so rows that are already bound keep their old highlight
     * until they are rebound; set it before notifying data changes.
     */
    var query: String = ""

    init {
        // Registering these ids makes the base adapter report taps on them through its child-click
        // listener instead of as whole-row clicks.
        addChildClickViewIds(
            R.id.tv_status,
            R.id.tv_search
        )
        // Each layout is inflated for its type, so a bean's itemType must be one of these two
        // values.
        addItemType(TYPE_APP, R.layout.item_app_search_tip_list)
        addItemType(TYPE_SEARCH_TIP, R.layout.item_search_tips)
        query = ""
    }

    override fun convert(
        holder: BaseViewHolder,
        item: SeachAssociationBean
    ) {
        // A TYPE_APP row whose app is null is skipped, and its view keeps whatever content it
        // showed before.
        when (holder.itemViewType) {
            TYPE_APP ->
                // 应用项
                item.app?.let { bindAppItem(holder, it) }


            TYPE_SEARCH_TIP -> {
                // 搜索提示项
                val searchTipItemBinding = ItemSearchTipsBinding.bind(holder.itemView)
                // Sets the plain text first, then highlightMatch replaces it with the styled
                // version when the query matches.
                searchTipItemBinding.rootText.text = item.seachTip ?: ""
                highlightMatch(
                    searchTipItemBinding.rootText,
                    item.seachTip ?: "",
                    query,
                    context
                )
            }
        }
    }

    /**
     * Matches without regard to case, using the default locale, and colours only the first
     * occurrence; for example "WeChat" with query "chat" gives index 2 in "wechat", so characters
     * 2 to 6 ("Chat") are coloured.
     */
    fun highlightMatch(
        textView: TextView,
        fullText: String,
        query: String,
        context: Context
    ) {
        // With an empty query there is nothing to match, so the text is shown without styling.
        if (query.isEmpty()) {
            textView.text = fullText
            return
        }

        val spannable = SpannableString(fullText)
        val lowerFullText = fullText.lowercase(Locale.getDefault())
        val lowerQuery = query.lowercase(Locale.getDefault())

        val startIndex = lowerFullText.indexOf(lowerQuery)
        if (startIndex != -1) {
            // The span's end is computed from the length of the original query, not the lowercased
            // one.
            val endIndex = startIndex + query.length
            spannable.setSpan(
                ForegroundColorSpan(context.getColor(R.color.bg_high_light)), // 高亮颜色
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = spannable
        } else {
            textView.text = fullText
        }
    }

    /**
     * Sets every colour, drawable and visibility in both branches, because recycled holders may
     * still carry the state of another app.
     */
    fun bindAppItem(holder: BaseViewHolder, item: BasicAppInfoCard) {
        val appItemBinding = ItemAppSearchTipListBinding.bind(holder.itemView)
        // 加载图标
        appItemBinding.ivIcon.loadImageOrAppIcon(
            item.iconUrl,
            context,
            item.packageName,
            isUnsupported(item)
        )
        // 设置名称和描述
        appItemBinding.tvName.text = item.name
        appItemBinding.tvAppDesc.text = item.summary

        // 格式化应用大小
        appItemBinding.tvAppData.text = item.apkFileSize.formatMegabytes()

        // 根据下载状态更新按钮
        updateDownloadButton(
            holder.itemView.resources,
            appItemBinding.progressBar,
            appItemBinding.tvStatus,
            item.appStatus,
            item.progress,
            isUnsupported(item)
        )

        if (isUnsupported(item)) {
            //灰度颜色
            appItemBinding.tvName.setTextColor(ContextCompat.getColor(context, R.color.hh_004))
            appItemBinding.tvAppData.setTextColor(ContextCompat.getColor(context, R.color.hh_004))
            appItemBinding.tvAppDesc.setTextColor(ContextCompat.getColor(context, R.color.hh_004))

            // If the app's minimum SDK is above the device's SDK_INT, the message names the
            // Android version it needs; otherwise a generic not-suitable message is shown.
            if (item.minSdk.unboxOrZero() > Build.VERSION.SDK_INT) {
                appItemBinding.tvAppDesc.text =
                    "此应用仅支持安卓" + getAndroidVersionName(item.minSdk.unboxOrZero()) + "及以上的设备"
            } else {
                appItemBinding.tvAppDesc.text = "此应用不适用于您的设备"
            }

            val drawableStart = ContextCompat.getDrawable(context, R.drawable.icon_tips_gray)
            // setCompoundDrawables draws using the drawable's current bounds, so a 12dp square is
            // set here first.
            drawableStart?.setBounds(0, 0, 12f.dpToPx(), 12f.dpToPx())
            appItemBinding.tvAppDesc.setCompoundDrawables(drawableStart, null, null, null)
            appItemBinding.tvAppDesc.compoundDrawablePadding = 2f.dpToPx()

            appItemBinding.ivAppDisable.isVisible = true
            appItemBinding.tvAppData.isVisible = false

        } else {
            // Restores the normal colours and removes the tip icon that an unsupported app may
            // have left on this recycled view.
            appItemBinding.tvName.setTextColor(ContextCompat.getColor(context, R.color.hh_006))
            appItemBinding.tvAppData.setTextColor(ContextCompat.getColor(context, R.color.hh_005))
            appItemBinding.tvAppDesc.setTextColor(ContextCompat.getColor(context, R.color.hh_005))
            appItemBinding.tvAppDesc.setCompoundDrawables(null, null, null, null)
            appItemBinding.tvAppDesc.compoundDrawablePadding = 0

            appItemBinding.ivAppDisable.isVisible = false
            appItemBinding.tvAppData.isVisible = true
        }

        // An app row starts flat with a visible divider; the neighbour checks below then override
        // this.
        if (item.itemType == 0) {
            applyCornerRadii(appItemBinding.layout, 0, 0, 0, 0)
            appItemBinding.viewSearchLine.visibility = View.VISIBLE
        }

        // 圆角适配
        if (holder.layoutPosition + 1 < data.size) {
            // For data [app, app, tip], row 0 has another app below it, so it gets rounded top
            // corners and a divider; row 1 has a tip below it, so it gets rounded bottom corners
            // and a hidden divider.
            if (holder.layoutPosition == 0 && data[holder.layoutPosition + 1].itemType == 0) {
                appItemBinding.viewSearchLine.visibility = View.VISIBLE
                applyCornerRadii(appItemBinding.layout, tlCorner = 16, trCorner = 16, 0, 0)
            } else if (data[holder.layoutPosition + 1].itemType == 1) {
                applyCornerRadii(appItemBinding.layout, 0, 0, blCorner = 16, brCorner = 16)
                appItemBinding.viewSearchLine.visibility = View.INVISIBLE
            }
        } else {
            // The last row has no row below it, so it gets rounded bottom corners and no divider.
            appItemBinding.viewSearchLine.visibility = View.INVISIBLE
            applyCornerRadii(appItemBinding.layout, 0, 0, blCorner = 16, brCorner = 16)
        }

        // Runs last, so a single-item list ends up rounded on all four corners, overriding the
        // earlier choices.
        if (data.size == 1) {
            applyCornerRadii(appItemBinding.layout, 16, 16, 16, 16)
            appItemBinding.viewSearchLine.visibility = View.INVISIBLE

        }
    }


    /**
     * Stores the callback in listener, which is also a public var and can be replaced directly.
     */
    fun setVerifyListener(verify: LoginCheckCallback) {
        this.listener = verify
    }

    /**
     * Callback contract for a login check; callers that omit type pass 0.
     */
    interface LoginCheckCallback {
        fun checkLogin(
            app: App?,
            type: Int = 0
        )
    }

    /**
     * Builds a new GradientDrawable on each call, filled with twhd_001; radii are given in dp and
     * converted to px. cornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
     * bottom-left, so blCorner goes in the last pair.
     */
    fun applyCornerRadii(
        layout: ConstraintLayout,
        tlCorner: Int,
        trCorner: Int,
        blCorner: Int,
        brCorner: Int
    ) {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(ContextCompat.getColor(context, R.color.twhd_001))

        // 设置四个角的独立圆角
        drawable.cornerRadii = floatArrayOf(
            tlCorner.toFloat().dpToPx().toFloat(), tlCorner.toFloat().dpToPx().toFloat(), // 左上角
            trCorner.toFloat().dpToPx().toFloat(), trCorner.toFloat().dpToPx().toFloat(), // 右上角
            brCorner.toFloat().dpToPx().toFloat(), brCorner.toFloat().dpToPx().toFloat(), // 右下角
            blCorner.toFloat().dpToPx().toFloat(), blCorner.toFloat().dpToPx().toFloat()      // 左下角
        )

        layout.background = drawable
    }

    /**
     * Maps status to a label, progress-bar visibility and background: 1 waiting, 2/7 percent (45
     * shows "45%"), 4 installing with a full bar, 3 and 8 continue, 5 install, 6 open; any other
     * value shows the download string.
     */
    fun updateDownloadButton(
        resources: Resources,
        progressBar: ProgressBar,
        tvStatus: TextView,
        status: Int, currentProgress: Int, isDisable: Boolean? = false
    ) {
        when (status) {
            1 -> {
                progressBar.visibility = View.GONE
                tvStatus.text = "待下载"
                tvStatus.setTextColor(resources.getColor(R.color.kjantw_002, null))
                tvStatus.setBackgroundResource(R.drawable.rectangle_strok_26bf8c_1_r20)

            }

            // Status 4 forces the bar to 100 and ignores currentProgress; 2 and 7 show
            // currentProgress directly.
            2, 4, 7 -> {
                progressBar.visibility = View.VISIBLE
                val formatProgress =
                    if (status == 4) "安装中" else "${currentProgress}%"
                if (status == 4) {
                    progressBar.progress = 100
                } else {
                    progressBar.progress = currentProgress
                }

                tvStatus.setTextColor(resources.getColor(R.color.kjantw_002, null))
                tvStatus.setBackgroundResource(R.drawable.rectangle_strok_26bf8c_1_r20)
                tvStatus.text = formatProgress
            }

            3 -> {
                progressBar.visibility = View.VISIBLE
                tvStatus.text = "继续"
                progressBar.progress = currentProgress
                tvStatus.setTextColor(resources.getColor(R.color.kjantw_002, null))
                tvStatus.setBackgroundResource(R.drawable.rectangle_strok_e3e5e5_1_r20)

            }

            5 -> {
                progressBar.visibility = View.GONE
                tvStatus.text = "安装"
                tvStatus.setTextColor(resources.getColor(R.color.kjantw_002, null))
                tvStatus.setBackgroundResource(R.drawable.rectangle_strok_e3e5e5_1_r20)
            }

            6 -> {
                progressBar.visibility = View.GONE
                tvStatus.text = "打开"
                tvStatus.setTextColor(resources.getColor(R.color.kjantw_002, null))
                tvStatus.setBackgroundResource(R.drawable.rectangle_strok_26bf8c_1_r20)

            }

            8 -> {
                progressBar.visibility = View.VISIBLE
                tvStatus.text = "继续"
                progressBar.progress = currentProgress
                tvStatus.setTextColor(resources.getColor(R.color.kjantw_002, null))
                tvStatus.setBackgroundResource(R.drawable.rectangle_strok_26bf8c_1_r20)

            }

            else -> {
                progressBar.visibility = View.GONE
                tvStatus.text = resources.getString(R.string.text_app_download)
                tvStatus.setTextColor(resources.getColor(R.color.kjantw_002, null))
                tvStatus.setBackgroundResource(R.drawable.rectangle_strok_e3e5e5_1_r20)
                // isDisable is checked only in this fallback branch, where it greys the label
                // text.
                if (isDisable == true) {
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.hh_004))
                }
            }
        }
    }

    /**
     * Only acts when progress is 0 and app is non-null; state, pkgName and status are only logged,
     * and the button is drawn from app.appStatus and app.progress with isDisable left at its
     * default.
     */
    fun refreshDownloadState(
        state: DownloadState,
        pkgName: String,
        status: Int,
        progress: Int,
        itemPosition: Int = 0,
        app: BasicAppInfoCard? = null
    ) {
        //刷新联想搜索列表数据
        LogUtils.d(state, pkgName, status, itemPosition, app?.packageName)
        if (progress == 0 && app != null) {
            // 获取特定位置的ViewHolder
            val holder = recyclerView.findViewHolderForAdapterPosition(itemPosition)
            if (holder == null) {
                // 如果ViewHolder不可见或不存在，则通知刷新该位置
                notifyItemChanged(itemPosition)
            } else {
                // 找到对应的ViewHolder
                try {
                    // If binding the row's view as an app item throws, the row is refreshed
                    // through notifyItemChanged instead.
                    val searchTipBinding = ItemAppSearchTipListBinding.bind(holder.itemView)
                    // 更新下载状态
                    updateDownloadButton(
                        searchTipBinding.root.resources,
                        searchTipBinding.progressBar,
                        searchTipBinding.tvStatus,
                        app.appStatus,
                        app.progress,
                    )
                } catch (e: Exception) {
                    // 绑定失败时通知刷新该位置
                    notifyItemChanged(itemPosition)
                }
            }
        }
    }
}
