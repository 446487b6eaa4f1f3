// Stand-in for XPopup (com.lxj.xpopup, not served): a full-screen viewer of one picture, loaded by the given loader; a tap closes it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class ImageViewerPopupView extends BasePopupView {
    private ImageView srcView;
    private Object url;
    private XPopupImageLoader imageLoader;

    public ImageViewerPopupView(@NonNull Context context) {
        super(context);
    }

    public ImageViewerPopupView setSingleSrcView(ImageView srcView, Object url) {
        this.srcView = srcView;
        this.url = url;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader loader) {
        this.imageLoader = loader;
        return this;
    }

    @Override
    protected View buildContent() {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setBackgroundColor(Color.BLACK);
        if (srcView != null && srcView.getDrawable() != null) image.setImageDrawable(srcView.getDrawable());
        if (imageLoader != null && url != null) imageLoader.loadImage(0, url, image);
        image.setOnClickListener(v -> dismiss());
        addView(image, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setImpl(image);
        return image;
    }
}
