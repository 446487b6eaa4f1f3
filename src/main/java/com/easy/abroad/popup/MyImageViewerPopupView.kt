package com.easy.abroad.popup

import android.annotation.SuppressLint
import android.content.Context
import com.lxj.xpopup.core.ImageViewerPopupView

/**
 * 网页 / 资讯详情里点开图片时的全屏大图查看弹窗（单张图，点击关闭）
 */
@SuppressLint("ViewConstructor")
class MyImageViewerPopupView(context: Context) : ImageViewerPopupView(context)
