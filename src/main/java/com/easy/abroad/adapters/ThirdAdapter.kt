/*
 * Shows app cards in a multi-type list, where type 1 is an add tile and types 0, 2, 3 and 4 are
 * app cards built as AppViewHolder. convert sends the add tile to a click handler and app cards to
 * bindApp, which sets status, subtitle, shortcut icons, name and download icon from appStatus.
 * Payload binds refresh only the shortcut icon or the progress. onViewRecycled stops the download
 * animation for statuses 2, 7 and 8. Lists reported through the AsyncListDiffer listener are
 * copied into the adapter data, and clicks go to lambdas set through the two setter methods.
 */
package com.easy.abroad.adapters

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.adapters.diff.DiffAppCallback
import com.easy.abroad.model.APPSHORTCUTSTATUS
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.view.AppStatusView

class ThirdAdapter : BaseMultiItemQuickAdapter<BasicAppInfoCard, BaseViewHolder>(),
    AsyncListDiffer.ListListener<BasicAppInfoCard> {
    /**
     * Called with the clicked view, the item at the holder's current position, and that position;
     * both the add tile and app cards use it.
     */
    private var clickListener: ((View, BasicAppInfoCard, Int) -> Unit)? = null
    /**
     * Used only by app cards, through the long-click listener set in AppViewHolder.
     */
    private var longClickListener: ((View, BasicAppInfoCard, Int) -> Unit)? = null
    /**
     * Read only while bindApp runs, so a change affects rows bound afterwards; setShowRecommend
     * does not refresh rows already on screen.
     */
    private var showRecommend = false
    /**
     * View type of the add tile, the only type that does not get an AppViewHolder.
     */
    private val TYPE_ITEM_ADD = 1

    init {
        // 设置Multi的不同类型
        addItemType(0, R.layout.item_main_app)
        // Types 0, 2, 3 and 4 share item_main_app; onCreateDefViewHolder turns every type except 1
        // into an AppViewHolder.
        addItemType(TYPE_ITEM_ADD, R.layout.item_addapp_layout)
        addItemType(2, R.layout.item_main_app)
        addItemType(3, R.layout.item_main_app)
        addItemType(4, R.layout.item_main_app)
        setDiffCallback(DiffAppCallback())
    }

    fun bindApp(
        holder: BaseViewHolder,
        item: BasicAppInfoCard
    ) {
        // Only AppViewHolder rows are rendered here; any other holder is left untouched.
        if (holder is AppViewHolder) {
            val context = holder.itemView.context
            // This writes status 6 into the item object itself, so the forced status stays in the
            // data list and later checks see 6.
            if (!item.isAppInfo) {
                item.appStatus = 6
            }
            val statusView = holder.statusView
            statusView.updateStatus(item)
            if (showRecommend) {
                holder.subtitleView.visibility = View.VISIBLE
                holder.subtitleView.text = item.recommendAreaTitle
            } else {
                holder.subtitleView.visibility = View.GONE
            }

            // Shortcut icons appear only when shortcut mode is on and the card has status 6; every
            // other case hides both icons.
            when (item.openShortModel && item.appStatus == 6) {
                true -> {
                    holder.checkedIcon.visibility = View.VISIBLE
                    holder.disableIcon.visibility = View.GONE
                    // The branches are checked in order: CREATED beats NOT_CREATED, which beats
                    // the checked flag; only NOT_CREATED also shows the disable overlay.
                    when {
                        // 如果已经创建
                        item.shortModelStatus == APPSHORTCUTSTATUS.CREATED -> {
                            holder.checkedIcon.setImageResource(R.drawable.icon_short_cut_created)
                        }
                        // 如果未创建
                        item.shortModelStatus == APPSHORTCUTSTATUS.NOT_CREATED -> {
                            holder.checkedIcon.setImageResource(R.drawable.icon_short_cut_not_create)
                            holder.disableIcon.visibility = View.VISIBLE
                        }
                        // 选中状态
                        item.isCheckShortCut -> {
                            holder.checkedIcon.setImageResource(R.drawable.icon_select_shortcut)
                        }

                        else -> {
                            holder.checkedIcon.setImageResource(R.drawable.icon_un_select_shortcut)
                        }
                    }
                }

                false -> {
                    holder.disableIcon.visibility = View.GONE
                    holder.checkedIcon.visibility = View.GONE
                }
            }

            // 按应用状态设置名称文字与颜色
            when (item.appStatus) {
                // Statuses 1, 2, 4 and 7 replace the name with a fixed label in colorPrimary; 3
                // and 5 show the name or a fallback label; any status outside 0–8 leaves the name
                // view as it was.
                0 -> {
                    setTextAndColor(
                        holder.nameView,
                        item.name ?: "",
                        context.getColor(R.color.text_color_app_not_install)
                    )
                }

                1 -> {
                    setTextAndColor(
                        holder.nameView,
                        "待下载",
                        context.getColor(R.color.colorPrimary)
                    )
                }

                2 -> {
                    setTextAndColor(
                        holder.nameView,
                        "下载中",
                        context.getColor(R.color.colorPrimary)
                    )
                }

                3 -> {
                    setTextAndColor(
                        holder.nameView,
                        item.name ?: "继续",
                        context.getColor(R.color.text_color_third),
                    )

                }

                4 -> {
                    setTextAndColor(
                        holder.nameView,
                        "安装中",
                        context.getColor(R.color.colorPrimary)
                    )
                }

                5 -> {
                    setTextAndColor(
                        holder.nameView,
                        item.name ?: "继续",
                        context.getColor(R.color.text_color_third)
                    )

                }

                6 -> {
                    setTextAndColor(
                        holder.nameView,
                        item.name ?: "",
                        context.getColor(R.color.text_color_title)
                    )

                }

                7 -> {
                    setTextAndColor(
                        holder.nameView,
                        "更新中",
                        context.getColor(R.color.colorPrimary)
                    )
                }

                8 -> {
                    setTextAndColor(
                        holder.nameView,
                        item.name ?: "",
                        context.getColor(R.color.text_color_app_not_install)
                    )
                }
            }


            // Only the two visible cases choose an image; the visibility check below hides the
            // icon otherwise. For example, status 6 with canUpgrade gets the update icon, status 0
            // the download icon, and status 6 without canUpgrade hides it.
            if (item.canUpgrade && item.appStatus == 6) {
                holder.downloadIcon.setImageResource(R.drawable.ic_app_update)
            } else if (item.appStatus == 0) {
                holder.downloadIcon.setImageResource(R.drawable.download_bottom_right_icon)
            }

            holder.downloadIcon.visibility = when {
                item.canUpgrade && item.appStatus == 6 -> {
                    View.VISIBLE
                }

                item.appStatus == 0 -> {
                    View.VISIBLE
                }

                else -> {
                    View.GONE
                }
            }


        }


    }


    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // The library hands the item type (see addItemType): every type but the add tile is an app card.
        return when (viewType) {
            TYPE_ITEM_ADD -> {
                super.onCreateDefViewHolder(parent, viewType)
            }

            else -> {
                // Any app-card type inflates item_main_app here, whichever of 0, 2, 3 or 4 was
                // requested.
                AppViewHolder(parent.getItemView(R.layout.item_main_app))
            }
        }
    }

    override fun convert(
        holder: BaseViewHolder,
        item: BasicAppInfoCard
    ) {
        if (holder.itemViewType == TYPE_ITEM_ADD) {
            // The add tile's click listener is attached on each bind and reads the position when
            // clicked; -1 means the holder is no longer in the adapter, so the click is ignored.
            ClickUtils.applySingleDebouncing(holder.itemView) {
                if (holder.absoluteAdapterPosition != -1) {
                    clickListener?.invoke(it, data[holder.absoluteAdapterPosition], holder.absoluteAdapterPosition)
                }

            }
        } else {
            bindApp(holder, item)
        }
    }

    /**
     * Only the first payload is examined. A BasicAppInfoCard payload either redraws the shortcut
     * icon or is handed to the status view as progress; any other payload falls back to a full
     * bind.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: BasicAppInfoCard,
        payloads: List<Any>
    ) {
        when (holder) {
            is AppViewHolder -> {
                if (payloads.isEmpty()) {
                    convert(holder, item)
                } else {
                    val bundle = payloads[0]
                    if (bundle is BasicAppInfoCard) {
                        // openShortModel is taken from the payload, but the status and shortcut
                        // state come from the bound item; unlike bindApp, this path leaves
                        // disableIcon unchanged.
                        if (bundle.openShortModel && item.appStatus == 6) {
                            holder.checkedIcon.visibility = View.VISIBLE

                            if (item.shortModelStatus == APPSHORTCUTSTATUS.CREATED) {
                                holder.checkedIcon.setImageResource(R.drawable.icon_short_cut_created)
                            } else if (item.shortModelStatus == APPSHORTCUTSTATUS.NOT_CREATED) {
                                holder.checkedIcon.setImageResource(R.drawable.icon_short_cut_not_create)
                            } else if (item.isCheckShortCut) {
                                holder.checkedIcon.setImageResource(R.drawable.icon_select_shortcut)
                            } else {
                                holder.checkedIcon.setImageResource(R.drawable.icon_un_select_shortcut)
                            }
                        } else {
                            holder.statusView.updateProgress(bundle)
                        }
                    } else convert(holder, item)
                }
            }

            else -> {
                // The add tile has no payload handling of its own and uses the library's default.
                super.convert(holder, item, payloads)
            }
        }


    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is AppViewHolder -> {
                // getItemOrNull returns null for a position of -1 or one out of range, and then no
                // animation is stopped.
                val item = getItemOrNull(holder.bindingAdapterPosition)
                item?.run {
                    if (item.appStatus == 2 || item.appStatus == 7 || item.appStatus == 8) {
                        holder.statusView.stopDownloadAnim(this)
                    }
                }
            }
        }
    }

    fun setShowRecommend(shown: Boolean) {
        showRecommend = shown
    }

    fun setOnAppClickListener(listener: (View, BasicAppInfoCard, Int) -> Unit) {
        clickListener = listener
    }

    fun setOnAppLongClickListener(listener: (View, BasicAppInfoCard, Int) -> Unit) {
        longClickListener = listener
    }

    /**
     * Copies the differ's list into a new ArrayList, so the adapter's data is separate from the
     * list the differ keeps.
     */
    override fun onCurrentListChanged(
        previousList: MutableList<BasicAppInfoCard>,
        currentList: MutableList<BasicAppInfoCard>
    ) {
        replaceData(ArrayList(currentList))
    }

    fun setTextAndColor(view: TextView, text: String, color: Int) {
        view.text = text
        view.setTextColor(color)
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse.
     */
    fun setTextAndColorHex(view: TextView, text: String, color: String) {
        view.text = text
        view.setTextColor(Color.parseColor(color))
    }

    /**
     * Inner class, so the click lambdas and data of the enclosing adapter are reachable; the views
     * are looked up once per holder.
     */
    inner class AppViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val statusView: AppStatusView = itemView.findViewById(R.id.appStatusView)
        val subtitleView: TextView = itemView.findViewById(R.id.tv_app_subtitle)
        val downloadIcon: ImageView = itemView.findViewById(R.id.img_download_icon)
        val checkedIcon: ImageView = itemView.findViewById(R.id.ivChecked)

        val disableIcon: ImageView = itemView.findViewById(R.id.iv_app_disable)

        init {

            // Listeners are attached once per holder and read absoluteAdapterPosition when
            // clicked, so a recycled holder reports its current row; repeat taps within the
            // debounce window are dropped.
            ClickUtils.applySingleDebouncing(itemView) {
                if (absoluteAdapterPosition != -1) {
                    clickListener?.invoke(it, data[absoluteAdapterPosition], absoluteAdapterPosition)
                }

            }
            itemView.setOnLongClickListener {
                if (absoluteAdapterPosition != -1) {
                    longClickListener?.invoke(it, data[absoluteAdapterPosition], absoluteAdapterPosition)
                }
                // Returning true consumes the long press even when no long-click listener has been
                // set.
                true
            }
        }

    }


}
