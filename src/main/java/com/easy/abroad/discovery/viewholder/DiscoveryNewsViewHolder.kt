/*
 * Binds one news card in a feed with columnCount columns. It sets the cover image height from the
 * screen width and the source's aspect ratio, loads the image with Glide, and fills in the title,
 * likes, topic chip and category label. Click listeners are attached once in init and read what
 * the latest bindData left behind: newsInfo for a card tap, and the topic layout's tag for a topic
 * tap. Both taps build a ClickAction and open WebViewOnlineActivity with the optional launcher and
 * the label from setSourceLabel.
 */
package com.easy.abroad.discovery.viewholder

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.easy.abroad.R
import com.easy.abroad.activities.WebViewOnlineActivity
import com.easy.abroad.databinding.XsViewDiscoveryNewsItemBinding
import com.easy.abroad.discovery.interfaces.NewsTabProvider
import com.easy.abroad.event.ClickType
import com.easy.abroad.event.EventSource
import com.easy.abroad.event.PageSource
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.parseColorOrNull
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.mine.ext.AppBaseBindingViewHolder
import com.easy.abroad.model.ClickAction
import com.easy.abroad.model.NewsInfo
import com.easy.abroad.utils.ViewUtils
import com.easy.abroad.utils.formatCount

class DiscoveryNewsViewHolder(
    parent: ViewGroup,
    private val formPage: EventSource,
    val columnCount: Int,
    private val actionLauncher: ActivityResultLauncher<Intent>?
) : AppBaseBindingViewHolder<XsViewDiscoveryNewsItemBinding, NewsInfo>(
    parent,
    R.layout.xs_view_discovery_news_item
) {


    /**
     * Radius of the top two image corners, 8dp converted to pixels the first time it is used.
     */
    private val cornerRadius by lazy {
        ViewUtils.dpIntToPx(8, itemView.context)
    }
    /**
     * Supplies category names by id. While it is null, the category label stays hidden.
     */
    var tabProvider: NewsTabProvider? = null
    /**
     * The item from the latest bindData. It stays null until the first bind, and a card tap then
     * does nothing beyond tracking.
     */
    private var newsInfo: NewsInfo? = null

    /**
     * Listeners are attached at construction and not on each bind. They look up the current item
     * at click time.
     */
    init {
        binding.topicLayout.setClickListenerDelayed {
            openTopicPage()
        }

        itemView.setClickListenerDelayed {
            openNewsDetail()
        }
    }

    // Screen width minus side margins and column gaps, shared across the columns.
    private fun calculateImageWidth(holder: DiscoveryNewsViewHolder): Int {
        // Example for a 1080px screen at 3px per dp with two columns. The margins take 2 × 48 =
        // 96px, leaving 984. The single 8dp gap is 24px, and (984 - 24) / 2 + 1 = 481. Integer
        // division drops any remainder before the extra pixel is added.
        val screenWidth = ScreenUtils.getScreenWidth()
        val totalMargin =
            (screenWidth - 2 * ViewUtils.dpIntToPx(16, holder.itemView.context).toInt())
        val itemHorGap = 8 * (holder.columnCount - 1)
        return ((totalMargin - ViewUtils.dpIntToPx(
            itemHorGap,
            holder.itemView.context
        ).toInt()) / holder.columnCount) + 1
    }

    override fun createBinding(): XsViewDiscoveryNewsItemBinding {
        return XsViewDiscoveryNewsItemBinding.bind(itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(data: NewsInfo) {
        newsInfo = data
        val adapter = bindingAdapter
        binding.root.setTag(R.id.tv_app_data, data)

        val layoutParams = binding.imageNews.layoutParams
        val imageWidth = calculateImageWidth(this)
        LogUtils.dTag(
            logTag,
            "layoutParams width==>${itemView.width} measured width==>${itemView.measuredWidth} imageWidth==>$imageWidth"
        )
        // A zero width or height gives no usable ratio, so the image is made square. Otherwise
        // only the height is set, from the source's ratio. For example, width 481 with a 600 wide
        // by 800 high source gives 481 * 800 / 600 = 641.
        if (data.topPicHeight * data.topPicWidth == 0) {
            layoutParams.height = imageWidth
        } else {
            val imageHeight =
                imageWidth * data.topPicHeight / data.topPicWidth
            layoutParams.height = imageHeight
        }

        // A missing or unparsable primary colour falls back to opaque light grey. That colour
        // fills the image area while loading and on error.
        val bgColor = data.picPrimaryColor?.parseColorOrNull() ?: 0xFFF2F2F2.toInt()

        val drawableCrossFadeFactory =
            DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true)
                .build()
        val drawableTransitionOptions =
            DrawableTransitionOptions.withCrossFade(drawableCrossFadeFactory)
        // Only the first picture URL is shown. GranularRoundedCorners rounds the top-left and
        // top-right corners and leaves the bottom square.
        Glide.with(binding.imageNews)
            .load(data.picUrlList?.firstOrNull())
            .transition(drawableTransitionOptions)
            .placeholder(ColorDrawable(bgColor))
            .error(ColorDrawable(bgColor))
            .transform(
                GranularRoundedCorners(
                    cornerRadius,
                    cornerRadius,
                    0F, 0F
                )
            )
            .into(binding.imageNews)


        binding.tvNewsTitle.text = data.title
        val likeIconId = if (data.isLike)
            R.drawable.ic_xs_news_like_press
        else
            R.drawable.ic_xs_news_like_normal
        binding.ivLike.setImageResource(likeIconId)
        binding.tvLike.text = formatCount(data.likeCount)

        val topicLayout = binding.topicLayout
        topicLayout.isVisible = !data.topicName.isNullOrBlank()
        val topicTextView = binding.tvTopic
        topicTextView.text = data.topicName
        // The redirect URL is stored on the view so openTopicPage can read it at click time. A
        // null URL clears the tag, and a topic tap then does nothing.
        topicLayout.setTag(R.id.tv_topic, data.topicRedirectUrl)

        // The category id is turned into a string to look up the tab. No provider, no match or a
        // blank name hides the label.
        val categoryName =
            tabProvider?.findTab(data.infoCategoryId.toString())?.name

        binding.categoryLayout.isVisible = !categoryName.isNullOrBlank()
        binding.tvCategory.text = categoryName

        Log.e("onBindViewHolder", "pos:${position}")
    }


    val logTag = "Stag_grid"

    fun setSourceLabel(label: String?) {
        sourceLabel = label.orEmpty()
    }

    /**
     * Passed as searchKey when opening pages. A null label is stored as an empty string.
     */
    private var sourceLabel = ""

    private fun openTopicPage() {
        val topicView = binding.topicLayout
        val topicUrl = topicView.getTag(R.id.tv_topic)
        // A non-string tag returns before tracking. A blank URL is tracked and then returns
        // without opening anything.
        if (topicUrl !is String) {
            return
        }

        EventTracker.trackEvent("A1111")
        if (topicUrl.isBlank()) {
            return
        }

        val clickAction = ClickAction(
            id = "",
            type = ClickType.news.value,
            url = topicUrl,
            cacheMode = 0,
            urlTitle = "",
            eventSource = formPage.value,
            pageSource = PageSource._24000,
            openMode = 0
        )
        WebViewOnlineActivity.open(
            clickAction,
            itemView.context,
            actionLauncher,
            searchKey = sourceLabel
        )
    }

    private fun openNewsDetail() {
        // The event is tracked before the null check, so a tap before the first bind is still
        // counted.
        EventTracker.trackEvent("A1003")
        val newsInfo = newsInfo ?: return
        val clickAction = ClickAction(
            id = newsInfo.id.toString(),
            type = ClickType.news.value,
            url = newsInfo.redirectUrl,
            cacheMode = newsInfo.cacheMode,
            urlTitle = newsInfo.title,
            eventSource = formPage.value,
            pageSource = PageSource._12400,
            openMode = 0
        )
        WebViewOnlineActivity.open(
            clickAction,
            itemView.context,
            actionLauncher,
            searchKey = sourceLabel
        )
    }
}
