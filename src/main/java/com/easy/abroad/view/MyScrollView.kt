/*
 * Scroll view that keeps a header area above a RecyclerView with id news_recycler and passes
 * scrolling on to that list once the header is scrolled away. onMeasure recomputes headerHeight
 * from the first child's children, and onNestedPreScroll and fling both use it as the boundary:
 * the scroll view moves up to headerHeight and hands any excess to the list. recyclerView is a
 * lateinit field bound in onFinishInflate, so it is unset before inflation finishes. The
 * fling-click listener is only stored here.
 */
package com.easy.abroad.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.easy.abroad.R
import com.easy.abroad.utils.FlingCalculator

class MyScrollView : NestedScrollView {

    lateinit var recyclerView: RecyclerView

    /**
     * Scroll offset at which the header is fully scrolled away; it stays zero until the first
     * measure pass.
     */
    private var headerHeight: Int = 0

    lateinit var mContext: Context


    constructor(cn: Context) : super(cn) {
        mContext = cn
    }

    constructor(cn: Context, attrs: AttributeSet) : super(cn, attrs) {
        mContext = cn
    }

    constructor(cn: Context, attrs: AttributeSet, defStyleAttr: Int) : super(cn, attrs, defStyleAttr) {
        mContext = cn
    }

    var flingClickListener: OnFlingClickListener? = null


    override fun fling(velocity: Int) {
        val flingDistance = FlingCalculator.getFlingDistance(mContext, velocity)
        // At or past headerHeight this override does nothing, so the scroll view itself does not
        // fling there.
        if (scrollY < headerHeight) {//如果scrollView没有滑动到NestedScrollView，则先滑动scrollview
            if (scrollY + flingDistance <= headerHeight) {
                super.fling(velocity)
            } else {
                //如果scrollView滑动到底部就滑动列表
                if (scrollY + flingDistance > headerHeight) {
                    val distance = (headerHeight - scrollY).toDouble()//scrollview还需要滑动的距离
                    val velocityForDistance = FlingCalculator.getDurationForDistance(mContext, distance)
                    if (velocity > 0) {
                        super.fling(velocityForDistance)
                    } else {
                        super.fling(-velocityForDistance)
                    }
                    // Example: headerHeight 300, scrollY 200 and flingDistance 500 give a distance
                    // of 100 here and leave 400 for the list, each sent with the sign of the
                    // original velocity.
                    val remainingDistance = flingDistance - distance // 剩下RecyclerView滑动的距离
                    val remainingDuration = FlingCalculator.getDurationForDistance(mContext, remainingDistance)
                    if (velocity > 0) {
                        recyclerView.fling(0, remainingDuration)
                    } else {
                        recyclerView.fling(0, -remainingDuration)
                    }
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        recyclerView = findViewById(R.id.news_recycler)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Reset before summing, because onMeasure can run many times. The first child must be a
        // ConstraintLayout. Its last three children are excluded. Top margins count only for
        // visible children, and BarUtils.getStatusBarHeight() is subtracted at the end.
        headerHeight = 0
        val layout = getChildAt(0) as ConstraintLayout
        // Example: with five children only indices 0 and 1 are summed; with fewer than three
        // children the range is empty and headerHeight ends as minus the status bar height.
        for (i in 0 until layout.childCount - 3) {
            val child = layout.getChildAt(i)
            headerHeight += child.measuredHeight

            if (child.visibility == View.VISIBLE) {
                headerHeight += (child.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            }
        }
        headerHeight -= BarUtils.getStatusBarHeight()
    }

    /**
     * Once scrollY reaches headerHeight nothing is consumed, so the nested child scrolls on its
     * own.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        //当目标视图准备滚动时调用（部分消耗）
        if (scrollY < headerHeight) {//如果scrollView没有滑动到NestedScrollView，则先滑动scrollview
            // At the very top, upward drags are left unconsumed so the child receives them.
            if (scrollY == 0 && dy < 0) return
            if (scrollY + dy <= headerHeight) {
                scrollBy(0, dy)
                consumed[1] = dy
            } else {
                //如果scrollView滑动到底部就滑动列表
                if (scrollY + dy > headerHeight) {
                    // Example: headerHeight 300, scrollY 250 and dy 80 scroll only 50 and report
                    // 50 consumed, which leaves 30 for the target.
                    val toBeScrollYDis = headerHeight - scrollY
                    scrollBy(0, toBeScrollYDis)
                    consumed[1] = toBeScrollYDis
                }
            }
        }
    }

    fun setOnflingClickListener(listener: OnFlingClickListener?) {
        this.flingClickListener = listener
    }

    interface OnFlingClickListener {
        fun onFlingClick(time: Int, distance: Int)
    }

}
