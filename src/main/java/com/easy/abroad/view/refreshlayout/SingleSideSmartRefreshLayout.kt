package com.easy.abroad.view.refreshlayout

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 *  desc   : 可以实现指定禁用上拉还是下拉的刷新控件
 */
class SingleSideSmartRefreshLayout : SmartRefreshLayout {
    /**
     * Both flags default to false, so nothing is zeroed until a caller sets one.
     */
    var disableTop = false
    var disableBottom = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : this(context, null)

    // 某一方向被禁用且该方向没有可用的刷新头/尾时，把该方向的位移置为 0
    override fun moveSpinnerInfinitely(dragRate: Float) {
        // Example: disableTop is true, mRefreshHeader is null, and dragRate is 12.5, so super receives 0. A
        // dragRate of 0 always passes through unchanged.
        super.moveSpinnerInfinitely(if ((disableTop && dragRate > 0) && (mRefreshHeader == null || !hasRefreshHeader())) {
            0f
        } else {
            dragRate
        }
            .let {
                // This tests the original dragRate, not the first result. Only a positive rate is
                // ever zeroed above, so both branches never apply to the same call.
                if ((disableBottom && dragRate < 0) && (mRefreshFooter == null || !hasRefreshFooter())) {
                    0f
                } else {
                    it
                }
            })
    }

    // 判断是否有可用的刷新头
    private fun hasRefreshHeader(): Boolean {
        // Both refreshHeader must be non-null and mEnableRefresh must be true.
        return refreshHeader != null && mEnableRefresh
    }

    // 判断是否有可用的刷新尾部
    private fun hasRefreshFooter(): Boolean {
        // Both refreshFooter must be non-null and mEnableLoadMore must be true.
        return refreshFooter != null && mEnableLoadMore
    }

}
