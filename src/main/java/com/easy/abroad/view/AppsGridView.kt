/*
 * Shows app cards in a grid that is laid out either as a vertical grid or as horizontally paged
 * screens. Cards with status 6 can be dragged to new positions. A single ThirdAdapter owns the
 * card list; on each drag step the ItemTouchHelper callback rotates that list in place, notifies
 * the adapter, and queues a background task that stores each card's package-name position in MMKV.
 * During paged drags the callback scrolls the pages near the edges and snaps back to a whole page
 * when the drag ends. onInterceptTouchEvent separates horizontal swipes from vertical ones so an
 * enclosing scroller can still scroll vertically, and setSpanCount and setOldSpanCount choose
 * which layout manager is installed, sharing the spanCount field.
 */
package com.easy.abroad.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.Animator.MyItemAnimator
import com.easy.abroad.adapters.HorizontalPageLayoutManager
import com.easy.abroad.adapters.ThirdAdapter
import com.easy.abroad.adapters.helper.PagingScrollHelper
import com.easy.abroad.event.EventTracker2
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.logInfo
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.bindPageIndicator
import com.easy.abroad.utils.concurrent.BackgroundExecutor
import com.easy.abroad.utils.JsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.tencent.mmkv.MMKV
import java.util.Collections
import kotlin.math.abs
import kotlin.math.min
import org.greenrobot.eventbus.EventBus

class AppsGridView : RecyclerView {
    /**
     * Coordinates of the last ACTION_DOWN, used as the origin for measuring how far the current
     * gesture has moved.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Becomes true once the gesture has passed the slop and its direction is decided. While it is
     * true, later moves skip the direction check until the next ACTION_DOWN, ACTION_UP or
     * ACTION_CANCEL resets it.
     */
    private var intercepting = false
    // Touch-slop threshold in px
    private val touchSlop: Float = 15f

    /**
     * The only adapter of this view; every constructor installs it, and the drag callback, span
     * lookup and order persistence all index into its data list.
     */
    private val adapterInstalledApp: ThirdAdapter = ThirdAdapter()

    /**
     * Kept public so callers can start drags: long-press dragging is turned off in the callback,
     * so a drag begins only when startDrag is called on this helper.
     */
    val mItemTouchHelper: ItemTouchHelper

    /**
     * Sets the item cache, the shared adapter, the item animations, the idle-scroll listener and
     * the drag callback, then attaches the helper to this view.
     */
    constructor(context: Context) : super(context) {
        setHasFixedSize(true)
        setItemViewCacheSize(10)
        adapter = adapterInstalledApp
        setupAnimator()
        // When scrolling settles, clears suppressScroll on the paged layout manager so edge
        // scrolling during a later drag is allowed again; any other layout manager is left
        // untouched.
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == SCROLL_STATE_IDLE) {
                    logInfo("scrollToPage addOnScrollListener")
                    (recyclerView.layoutManager as? HorizontalPageLayoutManager)?.suppressScroll =
                        false
                }

            }
        })
        mItemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            // Runs when a drag ends; if the list is not still scrolling, it snaps to a whole page
            // so the paged grid does not rest between pages.
            override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
                logInfo("scrollToPage clearView")
                super.clearView(recyclerView, viewHolder)
                (recyclerView.layoutManager as? HorizontalPageLayoutManager)?.apply {
                    if (recyclerView.scrollState == SCROLL_STATE_IDLE) {
                        snapToPage(recyclerView)
                    }
                }
            }

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: ViewHolder
            ): Int {
                // Only cards whose appStatus is 6 may be dragged, in all four directions; the
                // swipe flags are always 0, so no card can be swiped away.
                var dragFlags = 0
                val position = viewHolder.bindingAdapterPosition
                // A holder that has already been removed from the adapter reports NO_POSITION and
                // gets no movement at all.
                if (position == NO_POSITION) {
                    return makeMovementFlags(0, 0)
                }
                // If the position is past the end of the data list, the exception is printed and
                // dragFlags stays 0, so the card is treated as not draggable.
                try {
                    val appCard = adapterInstalledApp.data[position]
                    if (appCard.appStatus == 6) {
                        dragFlags = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or
                                ItemTouchHelper.UP or ItemTouchHelper.DOWN
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return makeMovementFlags(dragFlags, 0)
            }

            override fun onSwiped(viewHolder: ViewHolder, swipeDir: Int) {//滑动
            }

            override fun isLongPressDragEnabled(): Boolean {
                return false
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: ViewHolder,
                target: ViewHolder
            ): Boolean {
                logInfo("scrollToPage onMove")
                val fromPosition = viewHolder.bindingAdapterPosition
                val toPosition = target.bindingAdapterPosition
                // Rejects the move when either holder has no adapter position or points past the
                // end of the list.
                if (fromPosition == NO_POSITION || toPosition == NO_POSITION
                    || fromPosition >= adapterInstalledApp.data.size
                    || toPosition >= adapterInstalledApp.data.size
                ) {
                    return false
                }

                val appCard1 = adapterInstalledApp.data[fromPosition]
                val appCard2 = adapterInstalledApp.data[toPosition]
                // Both the dragged card and the card under it must have status 6, so cards with
                // any other status act as fixed barriers.
                if (appCard1.appStatus != 6) {
                    return false
                }
                if (appCard2.appStatus != 6) {
                    return false
                }


                // Adjacent swaps rotate the range so the dragged card lands at toPosition and the
                // cards in between shift by one. Example: moving from 2 to 5 swaps (2,3), (3,4),
                // (4,5), so the card at 2 ends at 5 and the old cards at 3, 4, 5 move to 2, 3, 4.
                if (fromPosition < toPosition) {
                    for (i in fromPosition until toPosition) {
                        Collections.swap(adapterInstalledApp.data, i, i + 1)
                    }
                } else {
                    for (i in fromPosition downTo toPosition + 1) {
                        Collections.swap(adapterInstalledApp.data, i, i - 1)
                    }
                }
                EventTracker.trackEvent("A0112")
                // Called only after the list has been rotated, so the adapter's contents already
                // match the move it announces.
                adapterInstalledApp.notifyItemMoved(fromPosition, toPosition)
                // The order is written off the calling thread. A task is queued for each accepted
                // move step, and each task saves the list as it stands when that task runs.
                BackgroundExecutor.getScheduledExecutor().execute {
                    persistInstalledOrder(this@AppsGridView)
                }
                EventBus.getDefault().post(EventTracker2.INSTANCE)
                trackEventMap(appCard1, "A22110") {
                    this["pkgName"] = it.packageName
                }
                return true
            }

            override fun interpolateOutOfBoundsScroll(
                recyclerView: RecyclerView,
                viewSize: Int,
                viewSizeOutOfBounds: Int,
                totalSize: Int,
                msSinceStartScroll: Long
            ): Int {
                // Falls back to the default ItemTouchHelper edge scroll when the layout manager is
                // not the paged one.
                val suppressScroll =
                    (recyclerView.layoutManager as? HorizontalPageLayoutManager)?.suppressScroll
                        ?: return super.interpolateOutOfBoundsScroll(
                            recyclerView,
                            viewSize,
                            viewSizeOutOfBounds,
                            totalSize,
                            msSinceStartScroll
                        )
                // While suppressScroll is set, dragging near an edge scrolls nothing; the scroll
                // listener clears the flag once scrolling goes idle.
                if (suppressScroll) {
                    return 0
                }
                // Posted on every edge-scroll frame that is not suppressed, the same event that
                // each accepted move posts.
                EventBus.getDefault().post(EventTracker2.INSTANCE)
                // Edge scroll step: grows with the overshoot, fades out over 1.5 s, limited to ±30 px
                val direction = if (viewSizeOutOfBounds <= 0) -1 else 1
                // Example with a 1000 px wide list and a 200 px overshoot: the ratio is 0.2, and
                // width/4 = 250 times 0.2 gives 50. At 0 ms this is clamped to 30; at 750 ms
                // timeRatio is 0.5, giving 25; from 1500 ms on the result is 0. A zero overshoot
                // picks direction -1 but has a ratio of 0, so the step is 0.
                val outOfBoundsRatio =
                    min(abs(viewSizeOutOfBounds).toFloat() / recyclerView.width, 1f)
                val timeRatio = min(msSinceStartScroll / 1500f, 1f)
                return (direction * (recyclerView.width / 4f * outOfBoundsRatio) * (1f - timeRatio))
                    .toInt().coerceIn(-30, 30)
            }
        })

        mItemTouchHelper.attachToRecyclerView(this)
    }


    /**
     * Runs the same setup as the single-argument constructor; this is the constructor used when
     * the view is inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setHasFixedSize(true)
        setItemViewCacheSize(10)
        adapter = adapterInstalledApp
        setupAnimator()
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == SCROLL_STATE_IDLE) {
                    logInfo("scrollToPage addOnScrollListener")
                    (recyclerView.layoutManager as? HorizontalPageLayoutManager)?.suppressScroll =
                        false
                }

            }
        })
        // Builds the same callback as the first constructor: drags only for status-6 cards,
        // in-place rotation on move, and edge scrolling limited to ±30 px.
        mItemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
                logInfo("scrollToPage clearView")
                super.clearView(recyclerView, viewHolder)
                (recyclerView.layoutManager as? HorizontalPageLayoutManager)?.apply {
                    if (recyclerView.scrollState == SCROLL_STATE_IDLE) {
                        snapToPage(recyclerView)
                    }
                }
            }

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: ViewHolder
            ): Int {
                var dragFlags = 0
                val position = viewHolder.bindingAdapterPosition
                if (position == NO_POSITION) {
                    return makeMovementFlags(0, 0)
                }
                try {
                    val appCard = adapterInstalledApp.data[position]
                    if (appCard.appStatus == 6) {
                        dragFlags = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or
                                ItemTouchHelper.UP or ItemTouchHelper.DOWN
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return makeMovementFlags(dragFlags, 0)
            }

            override fun onSwiped(viewHolder: ViewHolder, swipeDir: Int) {//滑动
            }

            override fun isLongPressDragEnabled(): Boolean {
                return false
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: ViewHolder,
                target: ViewHolder
            ): Boolean {
                logInfo("scrollToPage onMove")
                val fromPosition = viewHolder.bindingAdapterPosition
                val toPosition = target.bindingAdapterPosition
                if (fromPosition == NO_POSITION || toPosition == NO_POSITION
                    || fromPosition >= adapterInstalledApp.data.size
                    || toPosition >= adapterInstalledApp.data.size
                ) {
                    return false
                }

                val appCard1 = adapterInstalledApp.data[fromPosition]
                val appCard2 = adapterInstalledApp.data[toPosition]
                if (appCard1.appStatus != 6) {
                    return false
                }
                if (appCard2.appStatus != 6) {
                    return false
                }


                if (fromPosition < toPosition) {
                    for (i in fromPosition until toPosition) {
                        Collections.swap(adapterInstalledApp.data, i, i + 1)
                    }
                } else {
                    for (i in fromPosition downTo toPosition + 1) {
                        Collections.swap(adapterInstalledApp.data, i, i - 1)
                    }
                }
                EventTracker.trackEvent("A0112")
                adapterInstalledApp.notifyItemMoved(fromPosition, toPosition)
                BackgroundExecutor.getScheduledExecutor().execute {
                    persistInstalledOrder(this@AppsGridView)
                }
                EventBus.getDefault().post(EventTracker2.INSTANCE)
                trackEventMap(appCard1, "A22110") {
                    this["pkgName"] = it.packageName
                }
                return true
            }

            override fun interpolateOutOfBoundsScroll(
                recyclerView: RecyclerView,
                viewSize: Int,
                viewSizeOutOfBounds: Int,
                totalSize: Int,
                msSinceStartScroll: Long
            ): Int {
                val suppressScroll =
                    (recyclerView.layoutManager as? HorizontalPageLayoutManager)?.suppressScroll
                        ?: return super.interpolateOutOfBoundsScroll(
                            recyclerView,
                            viewSize,
                            viewSizeOutOfBounds,
                            totalSize,
                            msSinceStartScroll
                        )
                if (suppressScroll) {
                    return 0
                }
                EventBus.getDefault().post(EventTracker2.INSTANCE)
                // Edge scroll step: grows with the overshoot, fades out over 1.5 s, limited to ±30 px
                val direction = if (viewSizeOutOfBounds <= 0) -1 else 1
                val outOfBoundsRatio =
                    min(abs(viewSizeOutOfBounds).toFloat() / recyclerView.width, 1f)
                val timeRatio = min(msSinceStartScroll / 1500f, 1f)
                return (direction * (recyclerView.width / 4f * outOfBoundsRatio) * (1f - timeRatio))
                    .toInt().coerceIn(-30, 30)
            }
        })

        mItemTouchHelper.attachToRecyclerView(this)
    }

    /**
     * Runs the same setup again for callers that pass a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setHasFixedSize(true)
        setItemViewCacheSize(10)
        adapter = adapterInstalledApp
        setupAnimator()
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == SCROLL_STATE_IDLE) {
                    logInfo("scrollToPage addOnScrollListener")
                    (recyclerView.layoutManager as? HorizontalPageLayoutManager)?.suppressScroll =
                        false
                }

            }
        })
        // The same drag callback, built once more for this constructor.
        mItemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
                logInfo("scrollToPage clearView")
                super.clearView(recyclerView, viewHolder)
                (recyclerView.layoutManager as? HorizontalPageLayoutManager)?.apply {
                    if (recyclerView.scrollState == SCROLL_STATE_IDLE) {
                        snapToPage(recyclerView)
                    }
                }
            }

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: ViewHolder
            ): Int {
                var dragFlags = 0
                val position = viewHolder.bindingAdapterPosition
                if (position == NO_POSITION) {
                    return makeMovementFlags(0, 0)
                }
                try {
                    val appCard = adapterInstalledApp.data[position]
                    if (appCard.appStatus == 6) {
                        dragFlags = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or
                                ItemTouchHelper.UP or ItemTouchHelper.DOWN
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return makeMovementFlags(dragFlags, 0)
            }

            override fun onSwiped(viewHolder: ViewHolder, swipeDir: Int) {//滑动
            }

            override fun isLongPressDragEnabled(): Boolean {
                return false
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: ViewHolder,
                target: ViewHolder
            ): Boolean {
                logInfo("scrollToPage onMove")
                val fromPosition = viewHolder.bindingAdapterPosition
                val toPosition = target.bindingAdapterPosition
                if (fromPosition == NO_POSITION || toPosition == NO_POSITION
                    || fromPosition >= adapterInstalledApp.data.size
                    || toPosition >= adapterInstalledApp.data.size
                ) {
                    return false
                }

                val appCard1 = adapterInstalledApp.data[fromPosition]
                val appCard2 = adapterInstalledApp.data[toPosition]
                if (appCard1.appStatus != 6) {
                    return false
                }
                if (appCard2.appStatus != 6) {
                    return false
                }


                if (fromPosition < toPosition) {
                    for (i in fromPosition until toPosition) {
                        Collections.swap(adapterInstalledApp.data, i, i + 1)
                    }
                } else {
                    for (i in fromPosition downTo toPosition + 1) {
                        Collections.swap(adapterInstalledApp.data, i, i - 1)
                    }
                }
                EventTracker.trackEvent("A0112")
                adapterInstalledApp.notifyItemMoved(fromPosition, toPosition)
                BackgroundExecutor.getScheduledExecutor().execute {
                    persistInstalledOrder(this@AppsGridView)
                }
                EventBus.getDefault().post(EventTracker2.INSTANCE)
                trackEventMap(appCard1, "A22110") {
                    this["pkgName"] = it.packageName
                }
                return true
            }

            override fun interpolateOutOfBoundsScroll(
                recyclerView: RecyclerView,
                viewSize: Int,
                viewSizeOutOfBounds: Int,
                totalSize: Int,
                msSinceStartScroll: Long
            ): Int {
                val suppressScroll =
                    (recyclerView.layoutManager as? HorizontalPageLayoutManager)?.suppressScroll
                        ?: return super.interpolateOutOfBoundsScroll(
                            recyclerView,
                            viewSize,
                            viewSizeOutOfBounds,
                            totalSize,
                            msSinceStartScroll
                        )
                if (suppressScroll) {
                    return 0
                }
                EventBus.getDefault().post(EventTracker2.INSTANCE)
                // Edge scroll step: grows with the overshoot, fades out over 1.5 s, limited to ±30 px
                val direction = if (viewSizeOutOfBounds <= 0) -1 else 1
                val outOfBoundsRatio =
                    min(abs(viewSizeOutOfBounds).toFloat() / recyclerView.width, 1f)
                val timeRatio = min(msSinceStartScroll / 1500f, 1f)
                return (direction * (recyclerView.width / 4f * outOfBoundsRatio) * (1f - timeRatio))
                    .toInt().coerceIn(-30, 30)
            }
        })

        mItemTouchHelper.attachToRecyclerView(this)
    }


    /**
     * Installs a MyItemAnimator with 400 ms moves and 330 ms adds and removes. If itemAnimator is
     * later replaced with any other type, setAnimatorIsAble does nothing.
     */
    fun setupAnimator() {
        val animator: ItemAnimator = MyItemAnimator()
        animator.moveDuration = 400
        animator.addDuration = 330
        animator.removeDuration = 330
        itemAnimator = animator
    }

    /**
     * Decides once per gesture, after 15 px of movement on either axis, whether this view keeps
     * the gesture. Example: dx 20, dy 10 counts as horizontal, so the parent is told not to
     * intercept and true is returned; dx 5, dy 18 counts as vertical, so the parent may take it
     * and false is returned. Equal distances count as horizontal.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
// --------------- 拦截逻辑 ---------------
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                intercepting = false
                // 默认把决定权交给父容器，防止初始立即拦截
                parent.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                val absDx = abs(dx)
                val absDy = abs(dy)

                if (!intercepting && (absDx >= touchSlop || absDy >= touchSlop)) {
                    // 达到触摸阈值，开始分析方向
                    intercepting = true

                    return if (absDy <= absDx) {
                        // 横向滑动为主 —— 本控件自己处理
                        parent.requestDisallowInterceptTouchEvent(true)
                        true    // 拦截后续事件
                    } else {
                        // 纵向滑动为主 —— 交给父容器
                        parent.requestDisallowInterceptTouchEvent(false)
                        false
                    }
                }
            }

            // Releases the hold on the parent when the gesture ends, so the next gesture starts
            // undecided.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                intercepting = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Reached on ACTION_DOWN, on moves before the slop, on every move after the decision, and
        // on up or cancel, so RecyclerView's own interception still runs in those cases.
        return super.onInterceptTouchEvent(ev)
    }


    /**
     * Does nothing unless the current item animator is a MyItemAnimator.
     */
    fun setAnimatorIsAble(isAble: Boolean) {
        val itemAnimator1 = itemAnimator
        if (itemAnimator1 is MyItemAnimator) {
            itemAnimator1.setAnimatorEnabled(isAble)
        }
    }

    /**
     * Hands the new list to the adapter's diff-based update, passing commitCallBack along
     * unchanged when it is given.
     */
    fun setDiffNewData(list: MutableList<BasicAppInfoCard>, commitCallBack: Runnable? = null) {
        adapterInstalledApp.setDiffNewData(list, commitCallBack)
    }

    val curAdapter: ThirdAdapter
        get() = adapterInstalledApp

    /**
     * This is the same data getter that the drag callback rotates and that persistInstalledOrder
     * reads.
     */
    val data: MutableList<BasicAppInfoCard>
        get() = adapterInstalledApp.data

    /**
     * Installs a vertical AppGridManager with spanCount columns, rebuilding only when no layout
     * manager is set or the count differs. Because spanCount is shared with setSpanCount,
     * switching from the paged layout to this one with the same count keeps the paged manager.
     */
    fun setOldSpanCount(spanCount: Int) {
        if (this.getLayoutManager() == null || this.spanCount != spanCount) {
            this.spanCount = spanCount
            val layoutManager = AppGridManager(
                context,
                spanCount,
                GridLayoutManager.VERTICAL,
                false
            )
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Cards with itemType 1 span the whole row; all others take one cell.
                    // Positions past the end of the list fall back to 1, and so does a layout
                    // manager that is not an AppGridManager, because the cast throws and the
                    // exception is logged.
                    try {
                        if (position >= adapterInstalledApp.data.size) {
                            return 1
                        }
                        return if (adapterInstalledApp.data[position].itemType == 1) (this@AppsGridView.getLayoutManager() as AppGridManager).spanCount else 1
                    } catch (e: Exception) {
                        LogUtils.e(e)
                    }
                    return 1
                }
            }
            this.layoutManager = layoutManager
        }
    }

    /**
     * The last column count applied by either setSpanCount or setOldSpanCount; it starts at 4.
     */
    private var spanCount = 4
    /**
     * Installs a horizontally paged layout manager, built with 2 and spanCount, together with a
     * new PagingScrollHelper, then returns to page 0 and binds the indicator and arrow views. It
     * rebuilds only when no manager is set, forceSet is true or the count has changed; forceSet is
     * what allows switching back from setOldSpanCount at the same count.
     */
    fun setSpanCount(
        spanCount: Int,
        indicatorView: IndicatorView? = null,
        ivLeft: View? = null,
        ivRight: View? = null,
        forceSet: Boolean = false
    ) {

        if (this.getLayoutManager() == null || forceSet || this.spanCount != spanCount) {
            val pagingScrollHelper = PagingScrollHelper()
            val layoutManager = HorizontalPageLayoutManager(2, spanCount, context)

            // The helper is attached to this view before the new manager is assigned, and
            // updateLayoutManager is called only after that assignment, so scrollToPage(0) runs on
            // the helper once it is fully set up.
            pagingScrollHelper.setUpRecyclerView(this)
            this.layoutManager = layoutManager
            pagingScrollHelper.updateLayoutManager()
            pagingScrollHelper.scrollToPage(
                0
            )
            this.spanCount = spanCount
            bindPageIndicator(indicatorView, ivLeft, ivRight)
        }
    }

    fun setRvHeight() {
    }

    /**
     * Wraps the listener so the adapter passes on the clicked view, the card and its adapter
     * position.
     */
    fun setOnItemClickListener(listener: ((view: View, appCard: BasicAppInfoCard, position: Int) -> Unit)) {
        adapterInstalledApp.setOnAppClickListener { view, appCard, position ->
            listener(view, appCard, position)
        }
    }

    /**
     * Same wrapping for long clicks, reporting the view, the card and its position.
     */
    fun setOnItemLongClickListener(listener: ((view: View, appCard: BasicAppInfoCard, position: Int) -> Unit)) {
        adapterInstalledApp.setOnAppLongClickListener { view, appCard, position ->
            listener(view, appCard, position)
        }
    }

    /**
     * 重新分配布局的 manger
     */
    class AppGridManager : GridLayoutManager {
        constructor(
            context: Context?,
            attrs: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int
        ) : super(context, attrs, defStyleAttr, defStyleRes)

        override fun canScrollHorizontally(): Boolean {
            return super.canScrollHorizontally()
        }

        constructor(
            context: Context?, spanCount: Int
        ) : super(context, spanCount)

        /**
         * The constructor setOldSpanCount uses, with vertical orientation and no reverse layout.
         */
        constructor(
            context: Context?,
            spanCount: Int,
            @RecyclerView.Orientation orientation: Int,
            reverseLayout: Boolean
        ) : super(context, spanCount, orientation, reverseLayout)

    }

    /**
     * Requires the item animator to be a SimpleItemAnimator; any other animator makes the cast
     * throw ClassCastException.
     */
    fun setSupportsChangeAnimations(supportsChangeAnimations: Boolean) {
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = supportsChangeAnimations
    }

    companion object {
        /**
         * Saves, as JSON under installed_app_sequence in the default MMKV store, a map from each
         * status-6 card's package name to its index in the whole list. Other cards are skipped but
         * still count toward the indices. Example: [A(6), B(3), C(6)] gives {A: 0, C: 2}.
         * LinkedTreeMap keeps insertion order, so the JSON follows display order, and a repeated
         * package name keeps its last index.
         */
        private fun persistInstalledOrder(appsGridView: AppsGridView) {
            val orderMap: MutableMap<String?, Int> = LinkedTreeMap()
            appsGridView.adapterInstalledApp.data.forEachIndexed { index, appCard ->
                if (appCard.appStatus == 6) {
                    orderMap[appCard.packageName] = index
                }
            }
            MMKV.defaultMMKV().encode("installed_app_sequence", JsonUtils.toJson2(orderMap))
        }
    }

}
