/*
 * Binds a list of app zones, each with a name and a nested RecyclerView driven by its own
 * ApplicationAdapter. That nested adapter calls back into bindApplication here to draw each app
 * row, and it uses the callbacks set on this adapter. convert stores each nested adapter on its
 * zone as adapterList. refreshItemProgress later uses it to redraw one app's progress without
 * rebinding the whole zone.
 */
package com.easy.abroad.adapters.app

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.databinding.ItemAppCategoryAppZoneBinding
import com.easy.abroad.databinding.ItemAppCategoryApplicationBinding
import com.easy.abroad.ktx.loadImageOrAppIcon
import com.easy.abroad.listeners.ThrottledClickListener
import com.easy.abroad.model.BasicAppCategoryAppZone
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.ViewUtils

class AppCategoryAppZoneAdapter : BaseQuickAdapter<BasicAppCategoryAppZone, BaseViewHolder>(R.layout.item_app_category_app_zone) {


    /**
     * Both callbacks are optional. Each use shown checks initialization first, since reading an
     * unset lateinit property throws.
     */
    lateinit var onClickItem: (item: BasicAppInfoCard, iconView: ImageView) -> Unit
    lateinit var onClickStatus: (item: BasicAppInfoCard) -> Unit

    /**
     * Exposes the initialization check to ApplicationAdapter, because Kotlin allows isInitialized
     * on a property reference only where the property is lexically accessible, such as its
     * declaring class.
     */
    internal val isOnClickStatusInitialized: Boolean
        get() = ::onClickStatus.isInitialized

    /**
     * This is a member extension, so only code that has this adapter as receiver can bind an app
     * row. It fills the icon, name, status, rank badge and top label from one BasicAppInfoCard.
     */
    @SuppressLint("SetTextI18n")
    internal fun BaseViewHolder.bindApplication(item: BasicAppInfoCard) {
        val binding = ItemAppCategoryApplicationBinding.bind(itemView)
        binding.apply {
            // Icon
            ivIcon.loadImageOrAppIcon(item.iconUrl, context, item.packageName)

            // Name
            tvName.text = item.name

            updateProgressView(
                itemView.resources,
                binding.progressBar, binding.tvStatus, item.appStatus, item.progress
            )

            // Rank label
            tvApprank.apply {
                visibility = if (item.isShowSeq) View.VISIBLE else View.GONE
                // Ranks 0, 1 and 2 get the top, second and third badge drawables. Any other rank
                // clears the background with resource 0, and the text is emptied in every case.
                when (item.appRank) {
                    0 -> {
                        text = ""
                        setBackgroundResource(R.drawable.ic_rank_top)
                    }

                    1 -> {
                        text = ""
                        setBackgroundResource(R.drawable.ic_rank_second)

                    }

                    2 -> {
                        text = ""
                        setBackgroundResource(R.drawable.ic_rank_third)

                    }

                    else -> {
                        text = ""
                        setBackgroundResource(0)
                    }
                }
            }

            // Show label
            groupLabel.visibility =
                if (item.isClassPageTop == true && !item.classPageTopText.isNullOrEmpty()) {
                    tvLabel.text = item.classPageTopText
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    override fun convert(holder: BaseViewHolder, item: BasicAppCategoryAppZone) {
        val binding = ItemAppCategoryAppZoneBinding.bind(holder.itemView)
        val ctx = holder.itemView.context


        // Change padding for first and last item
        binding.root.apply {
            // Only the last row gets a 30dp bottom inset. With a single zone, position 0 matches
            // the first branch, so that row gets none.
            when (holder.layoutPosition) {
                0 -> {
                    setPadding(0, ViewUtils.dpIntToPx(0, ctx).toInt(), 0, 0)
                }

                data.size - 1 -> {
                    setPadding(0, 0, 0, ViewUtils.dpIntToPx(30, ctx).toInt())
                }

                else -> {
                    setPadding(0, 0, 0, 0)
                }
            }
        }

        // Name
        binding.tvName.text = item.name

        // List of applications
        if (item.list.isNotEmpty()) {
            // List item adapter
            val appAdapter by lazy { ApplicationAdapter(this) }
            binding.rvList.visibility = View.VISIBLE
            binding.rvList.adapter = appAdapter
            appAdapter.setList(item.list)
            // Add click listener
            appAdapter.setOnItemClickListener(object : ThrottledClickListener(200) {
                override fun onThrottledItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    ItemAppCategoryApplicationBinding.bind(view).apply {
                        // position indexes appAdapter.data, and the bound ivIcon is passed along
                        // with the clicked card.
                        if (this@AppCategoryAppZoneAdapter::onClickItem.isInitialized) {
                            val selectedItem = appAdapter.data[position]
                            onClickItem.invoke(selectedItem, ivIcon)
                        }
                    }
                }
            })
            // Save adapter for future
            item.adapterList = appAdapter
        } else {
            binding.rvList.visibility = View.GONE
            // A null adapterList turns refreshItemProgress into a no-op for this zone, since every
            // call there goes through the null-safe adapter.
            item.adapterList = null
        }

    }

    private fun updateProgressView(
        resources: Resources,
        progressBar: ProgressBar,
        tvStatus: TextView,
        appStatus: Int,
        progress: Int

    ) {
        // Text color and background are reset first, so a recycled row starts from the same look
        // before a status branch applies.
        tvStatus.setTextColor(resources.getColor(R.color.kjantw_002, null))
        tvStatus.setBackgroundResource(R.drawable.rectangle_strok_e3e5e5_1_r20)
        when (appStatus) {
            1 -> {
                progressBar.visibility = View.GONE
                tvStatus.text = "待下载"
                tvStatus.isSelected = false
            }

            // Statuses 2, 4 and 7 show the bar. Status 4 fills it to 100 with the installing text.
            // The others show the raw progress; for example, 42 gives "42%" and a bar at 42.
            2, 4, 7 -> {
                progressBar.visibility = View.VISIBLE
                tvStatus.text = if (appStatus == 4) "安装中" else "$progress%"
                progressBar.progress = if (appStatus == 4) 100 else progress
                tvStatus.isSelected = false
            }

            6 -> {
                progressBar.visibility = View.GONE
                tvStatus.isSelected = false
                tvStatus.text = "打开"
            }

            5 -> {
                progressBar.visibility = View.GONE
                tvStatus.text = "安装"
                tvStatus.setTextColor(resources.getColor(R.color.kjantw_002, null))
                tvStatus.setBackgroundResource(R.drawable.rectangle_strok_e3e5e5_1_r20)
            }

            // Statuses 8 and 3 both show the bar at the stored progress with the same resume text.
            8 ->
            {
                progressBar.visibility = View.VISIBLE
                tvStatus.text = "继续"
                progressBar.progress = progress
                tvStatus.isSelected = false
            }
            3 -> {
                progressBar.visibility = View.VISIBLE
                tvStatus.text = "继续"
                progressBar.progress = progress
                tvStatus.setTextColor(resources.getColor(R.color.kjantw_002, null))
                tvStatus.setBackgroundResource(R.drawable.rectangle_strok_e3e5e5_1_r20)
            }

            else -> {
                // Any status not listed above hides the bar and shows the download string
                // resource.
                progressBar.visibility = View.GONE
                tvStatus.text = resources.getString(R.string.text_app_download)
                tvStatus.isSelected = false
            }
        }
    }

    /**
     * Updates one app row of the zone at position. If the row at articlePosition has a view
     * holder, its progress views are redrawn directly from item. Otherwise the nested adapter is
     * told the row changed, so it redraws when bound.
     */
    fun refreshItemProgress(position: Int =0,articlePosition: Int=0, item: BasicAppInfoCard) {
        val adapterList = data[position].adapterList
        val mRecycleView = adapterList?.recyclerView
        val viewHolder = mRecycleView?.findViewHolderForAdapterPosition(articlePosition)
        if (viewHolder == null){
            adapterList?.notifyItemChanged(articlePosition)
        }else {
            try {
                val  binding = ItemAppCategoryApplicationBinding.bind(viewHolder.itemView)
                updateProgressView(binding.root.resources,binding.progressBar,binding.tvStatus,item.appStatus, item.progress);
            }catch (e:Exception){
                // If binding the found holder's view fails, this falls back to the same
                // notifyItemChanged path.
                adapterList?.notifyItemChanged(articlePosition)
            }
        }
    }

}
