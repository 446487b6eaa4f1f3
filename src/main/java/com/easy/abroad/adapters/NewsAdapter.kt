/*
 * Binds news cards, each with an image box half the screen width and sized from the picture's
 * stored dimensions, plus a placeholder color, a title, the like state and count, and an optional
 * topic tag. The adapter is also the click listener for topic tags. bindItem stores each topic's
 * redirect URL as a view tag, and onClick reads it back to log an event and open the web page.
 */
package com.easy.abroad.adapters

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.easy.abroad.R
import com.easy.abroad.activities.WebViewOnlineActivity
import com.easy.abroad.databinding.ItemNewsInfoBinding
import com.easy.abroad.event.ClickType
import com.easy.abroad.event.EventSource
import com.easy.abroad.event.PageSource
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.parseColorOrNull
import com.easy.abroad.model.ClickAction
import com.easy.abroad.model.NewsInfo
import com.easy.abroad.utils.formatCount

class NewsAdapter(data: List<NewsInfo>) : BindingAdapter<NewsInfo, ItemNewsInfoBinding>(data), View.OnClickListener {
    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: BindingHolder<ItemNewsInfoBinding>, position: Int, info: NewsInfo?) {
        if (info != null) {
            val binding = holder.binding
            //图片的大小
            val imageViewSize = binding.imageNews.layoutParams

            // A zero width or height gives a square box; otherwise the width is half the screen
            // minus 24dp and the height keeps the picture's ratio. Example: on a 1080px screen at
            // 3x density, the width is 540 - 72 = 468px, and an 800x600 picture gives a height of
            // 468 * 600 / 800 = 351px.
            if (info.topPicWidth * info.topPicHeight == 0) {
                imageViewSize.height = ScreenUtils.getScreenWidth() / 2 - SizeUtils.dp2px(24f)
                imageViewSize.width = ScreenUtils.getScreenWidth() / 2 - SizeUtils.dp2px(24f)
            } else {
                imageViewSize.width = ScreenUtils.getScreenWidth() / 2 - SizeUtils.dp2px(24f)
                imageViewSize.height = (imageViewSize.width * info.topPicHeight / info.topPicWidth)
            }

            // Uses the card's own primary color when it parses, and a fixed color otherwise. The
            // same color serves as both placeholder and error drawable, so the box stays filled
            // while loading or after a failure.
            val picPrimaryColor = info.picPrimaryColor?.parseColorOrNull() ?: 0xFFF2F2F2.toInt()
            val transition =
                DrawableTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build())
            // Only the first picture URL is shown. A null or empty list loads null.
            Glide.with(binding.imageNews)
                .load(info.picUrlList?.firstOrNull())
                .transition(transition)
                .placeholder(ColorDrawable(picPrimaryColor))
                .error(ColorDrawable(picPrimaryColor))
                .into(binding.imageNews)

            binding.tvNewtitle.text = info.title
            if (info.isLike) {
                binding.llNewsLike.setBackgroundResource(R.drawable.bg_newsitem_shape_islike)
                binding.imageNewsLike.setBackgroundResource(R.drawable.ic_news_like_checked)
            } else {
                binding.imageNewsLike.setBackgroundResource(R.drawable.ic_news_like_unchecked)
                binding.llNewsLike.setBackgroundResource(R.drawable.bg_newsitem_shape)
            }
            binding.tvNewLike.text = formatCount(info.likeCount)

            // Visibility follows topicName, but the text, tag and listener are set either way.
            binding.tvTopic.visibility = if (!TextUtils.isEmpty(info.topicName)) View.VISIBLE else View.GONE
            binding.tvTopic.text = "#${info.topicName}#"
            // The tag is keyed by the tv_topic id, so onClick can read the URL from whichever view
            // was tapped without tracking item positions.
            binding.tvTopic.setTag(R.id.tv_topic, info.topicRedirectUrl)
            binding.tvTopic.setOnClickListener(this)
        }
        // Logs every bind, including binds with a null item.
        Log.e("onBindViewHolder", "pos:${position}")

    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemNewsInfoBinding {
        return ItemNewsInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun onClick(v: View?) {
        if (v != null) {
            val url = v.getTag(R.id.tv_topic)
            // The event is tracked for any String tag, even an empty one. Only a non-empty URL
            // opens the web view with a news-type click action.
            if (url != null && url is String) {
                EventTracker.trackEvent("A1111")
                if (url.isNotEmpty()) {
                    WebViewOnlineActivity.open(
                        ClickAction(
                            "",
                            type = ClickType.news.value,
                            url = url,
                            eventSource = EventSource.MY_COLLECTION.value,
                            pageSource = PageSource._24000
                        ), v.context
                    )
                }
            }
        }
    }
}
