/*
 * Shows desk app cards from an observable list in a RecyclerView and keeps the two in step. The
 * init block subscribes to the list and turns its insert, remove, move and change events into
 * notify calls, so edits to appBeans reach the screen without extra calls. A full bind sets drag
 * visibility, the click handlers and the status label and icon. A bind that carries String
 * payloads refreshes only progress, status or drag visibility. The attached RecyclerView is kept
 * so holders can be looked up by position, and the lateinit click handlers are checked before each
 * call.
 */
package com.easy.abroad.fragments.desk.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.R
import com.easy.abroad.databinding.ItemMainDeskAppBinding
import com.easy.abroad.ktx.loadImageWithOptions
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.view.AppStatusView

/**
 * 单个应用Item适配器。
 */
class AppItemAdapter(val appBeans: ObservableArrayList<BasicAppInfoCard>) :
    RecyclerView.Adapter<AppItemAdapter.DeskAppViewHolder>() {

    /**
     * 应用状态。
     */
    private fun updateStatus(holder: DeskAppViewHolder, basicAppInfoCard: BasicAppInfoCard) {

        val context = holder.itemView.context

        // This writes status 6 onto the shared card itself, so a card that is not an app keeps
        // status 6 after this bind and gets the title-colored name.
        if (!basicAppInfoCard.isAppInfo) {
            basicAppInfoCard.appStatus = 6
        }

        // The status view is refreshed before the label. Its stroke and foreground are hidden on
        // every status update.
        holder.binding.appStatusView.updateStatus(basicAppInfoCard)
        holder.binding.appStatusView.setStrokeVisible(false)
        holder.binding.appStatusView.setForegroundVisible(false)

        // Codes 1, 2, 3, 4, 5 and 7 replace the name with a fixed label. Codes 0, 8 and any
        // unknown code show the name in the not-installed color, and 6 shows it in the title
        // color. A null name shows as empty text.
        when (basicAppInfoCard.appStatus) {
            0 -> {
                val name = basicAppInfoCard.name ?: ""
                holder.binding.tvName.setTextWithColor(
                    name, context.getColor(
                        R.color.text_color_app_not_install
                    )
                )
            }

            6 -> {
                val name = basicAppInfoCard.name ?: ""
                holder.binding.tvName.setTextWithColor(
                    name,
                    context.getColor(R.color.text_color_title)
                )
            }

            4 -> holder.binding.tvName.setTextWithColor(
                "安装中",
                context.getColor(R.color.colorPrimary)
            )

            5 -> holder.binding.tvName.setTextWithColor(
                "安装失败",
                context.getColor(R.color.text_color_third)
            )

            1 -> holder.binding.tvName.setTextWithColor(
                "待下载",
                context.getColor(R.color.colorPrimary)
            )

            2 -> holder.binding.tvName.setTextWithColor(
                "下载中",
                context.getColor(R.color.colorPrimary)
            )

            3 -> holder.binding.tvName.setTextWithColor(
                "下载失败",
                context.getColor(R.color.text_color_third)
            )

            8 -> {
                val name = basicAppInfoCard.name ?: ""
                holder.binding.tvName.setTextWithColor(
                    name,
                    context.getColor(R.color.text_color_app_not_install)
                )
            }

            7 -> {
                holder.binding.tvName.setTextWithColor(
                    "更新中",
                    context.getColor(R.color.colorPrimary)
                )
            }

            else -> {
                val name = basicAppInfoCard.name ?: ""
                holder.binding.tvName.setTextWithColor(
                    name,
                    context.getColor(R.color.text_color_app_not_install)
                )
            }
        }

        // 是否升级应用图标展示
        val isShowDownloadIcon = if (!basicAppInfoCard.canUpgrade || basicAppInfoCard.appStatus != 6) {
            // This branch runs unless the card is status 6 with canUpgrade set. Here only status 0
            // shows the download icon. For example, status 0 with canUpgrade gets the download
            // icon, and status 2 gets no icon.
            if (basicAppInfoCard.appStatus == 0) {
                holder.binding.imgDownloadIcon.loadImageWithOptions(
                    context = context,
                    resId = R.drawable.ic_app_download
                )
                true
            } else {
                false
            }
        } else {
            // Status 6 with canUpgrade gets the update icon.
            holder.binding.imgDownloadIcon.loadImageWithOptions(
                context = context,
                resId = R.drawable.ic_app_update
            )
            true
        }
        // GONE frees the icon's space when no icon applies.
        holder.binding.imgDownloadIcon.visibility =
            if (isShowDownloadIcon) View.VISIBLE else View.GONE
    }


    /**
     * 拖动中时View不可见，否则可见。
     */
    private fun updateDragVisibility(
        holder:DeskAppViewHolder,
        basicAppInfoCard: BasicAppInfoCard
    ){
        if(basicAppInfoCard.isDrag){
            // INVISIBLE keeps the cell's space, so neighbouring icons don't shift while this card
            // is dragged.
            holder.itemView.visibility = View.INVISIBLE
        }else {
            holder.itemView.visibility = View.VISIBLE
        }
    }


    override fun onBindViewHolder(
        holder: DeskAppViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads, the base call falls through to the two-argument bind, so this is a
        // full rebind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val basicAppInfoCard= appBeans[position]
            LogUtils.d("123456789","BasicAppInfoCard",basicAppInfoCard.appStatus,basicAppInfoCard.progress,basicAppInfoCard.isDrag)
            // Every payload is read. A payload that is not a String falls back to a full
            // rebind.
            for (payload in payloads) {
                if (payload is String) { // 局部更新
                    // Each String payload is checked against all three constants. A string that
                    // matches none of them changes nothing.
                    if (PAYLOAD_PROGRESS == payload) holder.binding.appStatusView.updateProgress(
                        basicAppInfoCard
                    )
                    if (PAYLOAD_STATUS == payload) updateStatus(holder, basicAppInfoCard)
                    if(PAYLOAD_IS_DRAG == payload) updateDragVisibility(holder,basicAppInfoCard)
                } else {
                    super.onBindViewHolder(holder, position, payloads)
                    // The full rebind already covers the remaining payloads, so the loop stops
                    // here.
                    break
                }
            }
        }
    }

    override fun onViewRecycled(holder: DeskAppViewHolder) {
        super.onViewRecycled(holder)
        // The holder may no longer map to a list entry, for example when its item was removed. In
        // that case no animation is stopped.
        val position = holder.bindingAdapterPosition
        if (position < 0 || position >= appBeans.size) {
            return
        }
        val basicAppInfoCard = appBeans[position]
        // The download animation is stopped only for statuses 2, 7 and 8.
        if (basicAppInfoCard.appStatus== 2
            || basicAppInfoCard.appStatus== 7
            || basicAppInfoCard.appStatus== 8
        ) {
            holder.binding.appStatusView.stopDownloadAnim(basicAppInfoCard)
        }
    }

    /**
     * This stays null until the adapter is attached. Until then, getViewAt and getViewHolderAt
     * return null.
     */
    var recyclerView: RecyclerView? = null
        private set
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * 获取当前ViewHolderView。
     * 通过pos从RecyclerView中查找，不是DeskAppViewHolder时返回null。
     */
    fun getViewAt(position: Int): View? {
        // A position with no laid-out holder, such as an off-screen item, gives null.
        val viewHolder = recyclerView?.findViewHolderForAdapterPosition(position)
        return if (viewHolder != null && viewHolder is DeskAppViewHolder) {
            viewHolder.itemView
        } else {
            null
        }
    }

    /**
     * 获取指定位置的ViewHolder。
     */
    fun getViewHolderAt(position: Int): DeskAppViewHolder? {
        val viewHolder = recyclerView?.findViewHolderForAdapterPosition(position)
        return if (viewHolder != null && viewHolder is DeskAppViewHolder) {
            viewHolder
        } else {
            null
        }
    }

    override fun getItemCount() = this.appBeans.size

    val isAtLimit: Boolean
        get() = itemCount >= 20

    inner class DeskAppViewHolder(val binding: ItemMainDeskAppBinding) :
        RecyclerView.ViewHolder(binding.root)


    init {
        /**
         * The callback is anonymous and not stored, so it cannot be removed later. The list keeps
         * this adapter referenced for as long as the list lives.
         */
        appBeans.addOnListChangedCallback(object :
            ObservableList.OnListChangedCallback<ObservableArrayList<BasicAppInfoCard>>() {
            // A whole-list change event triggers no adapter refresh here.
            override fun onChanged(sender: ObservableArrayList<BasicAppInfoCard>?) {}
            override fun onItemRangeChanged(
                sender: ObservableArrayList<BasicAppInfoCard>?,
                positionStart: Int,
                itemCount: Int
            ) {
                // No payload is passed, so a change at (3, 1) fully rebinds position 3.
                notifyItemRangeChanged(positionStart, itemCount)
                LogUtils.d("123456789","AppItemAdapter notifyItemRangeChanged",positionStart,itemCount)
            }

            override fun onItemRangeInserted(
                sender: ObservableArrayList<BasicAppInfoCard>?,
                positionStart: Int,
                itemCount: Int
            ) {
                notifyItemRangeInserted(positionStart, itemCount)
                LogUtils.d("123456789","AppItemAdapter onItemRangeInserted",positionStart,itemCount)
            }

            override fun onItemRangeMoved(
                sender: ObservableArrayList<BasicAppInfoCard>?,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {
                // Only the move of a single item from fromPosition to toPosition is forwarded.
                // itemCount only reaches the log.
                notifyItemMoved(fromPosition, toPosition)
                LogUtils.d("123456789","AppItemAdapter onItemRangeMoved",fromPosition,toPosition,itemCount)
            }

            override fun onItemRangeRemoved(
                sender: ObservableArrayList<BasicAppInfoCard>?,
                positionStart: Int,
                itemCount: Int
            ) {
                notifyItemRangeRemoved(positionStart, itemCount)
                LogUtils.d("123456789","AppItemAdapter onItemRangeRemoved",positionStart,itemCount)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeskAppViewHolder {
        // Passing parent with false gives the item layout params without attaching it, because
        // RecyclerView adds the view itself.
        val binding = ItemMainDeskAppBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return DeskAppViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DeskAppViewHolder, position: Int) {
        val basicAppInfoCard = appBeans[position]
        updateDragVisibility(holder,basicAppInfoCard)
        // The handlers are set again on every bind. They read the holder's position at click time
        // instead of the bound position, so a card that moved after binding still gets the right
        // item. A position of -1 means the holder has left the list, and the click is ignored.
        ClickUtils.applySingleDebouncing(holder.itemView){ view: View ->
            if(holder.absoluteAdapterPosition == -1) return@applySingleDebouncing
            // The isInitialized check skips the call instead of throwing when no handler was
            // assigned.
            if (::onClick.isInitialized) {
                onClick.invoke(holder, appBeans[holder.absoluteAdapterPosition])
            }
            Unit
        }
        holder.itemView.setOnLongClickListener { view: View ->
            if(holder.absoluteAdapterPosition == -1) return@setOnLongClickListener false
            if (::onLongClick.isInitialized) {
                onLongClick.invoke(holder, appBeans[holder.absoluteAdapterPosition])
            }
            // The long press is reported as consumed only when a long-click handler is set.
            ::onLongClick.isInitialized
        }
        // Status is set last. It may rewrite appStatus to 6 for cards that are not apps.
        updateStatus(holder, basicAppInfoCard)
    }

    /**
     * Both handlers must be assigned by the owner before taps are meant to do anything. While one
     * is unset, its gesture is ignored.
     */
    lateinit var onClick: (DeskAppViewHolder, BasicAppInfoCard) -> Unit
    lateinit var onLongClick: (DeskAppViewHolder, BasicAppInfoCard) -> Unit

    /**
     * Pass one of these as the payload of a change notification to take the partial-refresh path
     * of the payload bind.
     */
    companion object {
        /**
         * Payload标识 - 只刷新进度显示。
         */
        const val PAYLOAD_PROGRESS = "UPDATA_PROGRESS"

        /**
         * Payload标识 - 只刷新状态显示。
         */
        const val PAYLOAD_STATUS = "UPDATA_STATUS"

        /**
         * Payload标识 - 只刷新拖动时的可见状态。
         */
        const val PAYLOAD_IS_DRAG = "UPDATA_IS_DRAG"

    }

    /**
     * Setting both text and color in one call means no status branch can leave a stale color from
     * an earlier bind.
     */
    private fun TextView.setTextWithColor(text: String, color: Int) {
        this.text = text
        this.setTextColor(color)
    }
}
