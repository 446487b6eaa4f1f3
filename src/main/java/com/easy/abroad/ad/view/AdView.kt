/*
 * Base for ad views. show records the ad in curAd and hands it to an abstract renderer chosen by
 * its type. Subclasses supply the rendering, the teardown and the lifecycle callback that
 * LifecycleEventObserver requires, and results go to the optional onAdListener.
 */
package com.easy.abroad.ad.view

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleEventObserver

import com.easy.abroad.ad.AdEntity

abstract class AdView : ConstraintLayout, LifecycleEventObserver {
    var onAdListener: OnAdListener? = null
    var curAd: AdEntity? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {}

    fun show(ad: AdEntity) {
        // Set before dispatch, so renderers such as showHWAd can read it; it stays set even when
        // the type is rejected.
        curAd = ad
        // Type 1 goes to showHWAd and 2 to showCustomAd; any other value, such as 0 or 3, is
        // reported as an error.
        when (ad.type) {
            1 -> showHWAd()
            2 -> {
                showCustomAd(ad)
            }
            else -> {
                // With no listener set, an unknown type is dropped without any callback.
                if (onAdListener != null) {
                    onAdListener!!.onErr("广告类型不可识别")
                }
            }
        }
    }

    abstract fun showCustomAd(adEntity: AdEntity)
    abstract fun showHWAd()
    abstract fun destroy()

    /**
     * Callbacks that renderers report to. The entity parameters are nullable, and onErr receives
     * only a message.
     */
    interface OnAdListener {
        /**
         * 开始显示广告
         * @param adEntity
         */
        fun onShow(adEntity: AdEntity?)

        /**
         * 结束显示广告
         * @param adEntity
         */
        fun onFinish(adEntity: AdEntity?)

        /**
         * 广告点击
         * @param adEntity
         */
        fun onClick(adEntity: AdEntity?)

        /**
         * 出现错误
         * @param msg
         */
        fun onErr(msg: String)
    }
}
