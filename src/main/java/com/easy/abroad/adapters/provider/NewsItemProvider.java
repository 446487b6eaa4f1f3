/*
 * Binds one news entry into a grid cell of a multi-type list adapter, as the provider for view
 * type 0 using layout item_news_info. convert sizes the cover image from screen width, span count
 * and two padding dimensions. It then either loads the first picture URL with Glide over a
 * placeholder tinted with the entry's primary color, or clears the image view. Last it fills the
 * title, like state, topic, abbreviated like count and text. The shared cornerTransform rounds
 * every loaded cover by 10 dp.
 */
package com.easy.abroad.adapters.provider;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.easy.abroad.R;
import com.easy.abroad.helper.RoundedCornerTransformation;
import com.easy.abroad.model.NewsInfo;
import com.easy.abroad.utils.UtilsKt;

import java.text.DecimalFormat;

import javax.validation.constraints.NotNull;

public class NewsItemProvider extends BaseItemProvider<NewsInfo> {


    /**
     * One transformation instance is reused by all Glide requests from this provider; the 10 dp
     * radius is converted to pixels once, when the provider is created.
     */
    public RoundedCornerTransformation cornerTransform = new RoundedCornerTransformation(UtilsKt.dpToPx(10.0F));

    /**
     * Returns opaque 0xfff2f2f2 when the string is null or empty, or when Color.parseColor rejects it. A
     * bad color string never reaches the caller as an exception.
     */
    public int parseColorSafely(String picPrimaryColor) {
        int i = 0xfff2f2f2;
        try {
            if (!TextUtils.isEmpty(picPrimaryColor)) {
                i = Color.parseColor(picPrimaryColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_info;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper,@NotNull NewsInfo data) {
        // The image view's existing layout params object is changed in place, so the size set
        // below applies to this recycled cell.
        ViewGroup.LayoutParams params = helper.getView(R.id.image_news).getLayoutParams();

        int spanCount = UtilsKt.getSpanCount(getContext());
        // If either picture dimension is zero (their product is zero), no aspect ratio is known,
        // so the cell falls back to a square; e.g. screen 1080, home padding 16, span 2, item
        // padding 8 gives (1080 - 32) / 2 - 16 = 508 px each way.
        if(data.getTopPicHeight() * data.getTopPicWidth() == 0){
            params.height = params.width = (UtilsKt.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.home_news_padding)*2) / spanCount - getContext().getResources().getDimensionPixelSize(R.dimen.item_news_padding)*2;
        }else{
            params.width = (UtilsKt.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.home_news_padding)*2) / spanCount - getContext().getResources().getDimensionPixelSize(R.dimen.item_news_padding)*2;
            // Height keeps the picture's aspect ratio in integer math, e.g. width 508 with an
            // 800x600 picture gives 508 * 600 / 800 = 381.
            params.height = params.width * data.getTopPicHeight() / data.getTopPicWidth();
        }

        // With cross-fade enabled, the previous drawable fades out while the loaded cover fades
        // in.
        DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build());


        if (data.getPicUrlList() != null &&  !data.getPicUrlList().isEmpty() ){
            // The same parsed color tints the placeholder view behind the image and is passed as
            // Glide's error drawable.
            int color = parseColorSafely(data.getPicPrimaryColor());
            helper.setBackgroundColor(R.id.iv_placeholder,color);
            Glide.with(helper.getView(R.id.image_news))
                    .load(data.getPicUrlList().get(0))
                    .transition(transitionOptions)
                    .error(new ColorDrawable(color))
                    .transform(cornerTransform)
                    .listener(
                            new RequestListener<Drawable>() {

                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Returning true tells Glide this listener has consumed the
                                    // failure.
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Returning false lets Glide deliver the drawable to the
                                    // ImageView as usual.
                                    return false;
                                }
                            }
                    ).into((ImageView) helper.getView(R.id.image_news));
        }else {
            // Cells are recycled, so any pending request from a previous entry is cancelled before
            // the image is blanked; otherwise an old cover could arrive in this cell.
            Glide.with(helper.getView(R.id.image_news)).clear((ImageView) helper.getView(R.id.image_news));
            helper.setImageResource(R.id.image_news,0);
        }

        helper.setText(R.id.tv_newtitle, data.getTitle());
        helper.setImageResource(R.id.image_news_like,data.isLike() ? R.drawable.ic_news_like_checked: R.drawable.ic_news_like_unchecked);
        helper.setBackgroundResource(R.id.ll_news_like,data.isLike() ? R.drawable.bg_newsitem_shape_islike : R.drawable.bg_newsitem_shape);
        helper.setText(R.id.tv_topic, "#" + data.getTopicName() + "#");
        // setText still runs for an empty topic, so the label would read "##" if it were left
        // visible.
        helper.setGone(R.id.tv_topic, TextUtils.isEmpty(data.getTopicName()));
        helper.setText(R.id.tv_new_like, formatLikeCount(data.getLikeCount()));
        helper.setText(R.id.tv_showtext, data.getShowText());
        LogUtils.d("convert: "+data.getId());

    }

    /**
     * Counts below 10000 print unchanged, negatives included; larger ones are shown in units of
     * 10000 with a "w" suffix. E.g. 20300 has tail 300 and gives "2w", 23400 gives 2.34 formatted
     * as "2.3w", and 29700 has tail 9700 and gives "3w", which avoids "3.0w".
     */
    public String formatLikeCount(int likeCount) {
        if (likeCount < 10000) {
            return likeCount+ "";
        }
        int tailCount = likeCount % 10000;
        // 尾部数字不足500，舍弃
        if (tailCount < 500) {
            return likeCount / 10000 + "w";
        }
        // 尾部数字不足9500，四舍五入
        if (tailCount < 9500) {
            // DecimalFormat uses HALF_EVEN rounding by default, and its decimal separator follows
            // the default locale.
            DecimalFormat df = new DecimalFormat("0.0");
            String formattedNumber = df.format((double) likeCount / 10000);
            return formattedNumber + "w";
        }
        return (likeCount / 10000 + 1) + "w";
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, NewsInfo data, int position) {
        LogUtils.d("Click: " + position);
    }
    @Override
    public boolean onLongClick(@NotNull BaseViewHolder helper, @NotNull View view, NewsInfo data, int position) {
        LogUtils.d("Long Click: " + position);
        // Returning true consumes the long press.
        return true;
    };
}
