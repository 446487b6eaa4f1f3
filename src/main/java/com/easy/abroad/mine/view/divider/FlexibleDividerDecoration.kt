package com.easy.abroad.mine.view.divider

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the list dividers: decides per item whether a divider is shown, reserves its space
 * through [getItemOffsets] and draws it as a drawable, a paint line or a coloured line inside the
 * bounds the subclass gives in [getDividerBounds].
 */
abstract class FlexibleDividerDecoration(builder: DividerBuilder<*>) : RecyclerView.ItemDecoration() {

    enum class DividerType { DRAWABLE, PAINT, COLOR }

    /** Colour of the divider at a position. */
    interface ColorProvider {
        fun getColor(position: Int, parent: RecyclerView?): Int
    }

    /** Drawable of the divider at a position. */
    interface DrawableProvider {
        fun getDrawable(position: Int, parent: RecyclerView?): Drawable
    }

    /** Paint of the divider line at a position. */
    interface PaintProvider {
        fun getPaint(position: Int, parent: RecyclerView?): Paint
    }

    /** Thickness of the divider at a position, in pixels. */
    interface SizeProvider {
        fun getSize(position: Int, parent: RecyclerView?): Int
    }

    /** True hides the divider at a position. */
    interface VisibilityProvider {
        fun shouldHideDivider(position: Int, parent: RecyclerView?): Boolean
    }

    protected val dividerType: DividerType
    protected var paintProvider: PaintProvider? = null
    protected var colorProvider: ColorProvider? = null
    protected var drawableProvider: DrawableProvider? = null
    protected var sizeProvider: SizeProvider? = null
    protected val visibilityProvider: VisibilityProvider = builder.visibilityProvider
    protected val showLastDivider: Boolean = builder.showLastDivider

    /** The divider is drawn over the item's own edge and no space is reserved for it. */
    protected val isOverlay: Boolean = builder.positionInsideItem
    private var paint: Paint? = null

    init {
        when {
            builder.paintProvider != null -> {
                dividerType = DividerType.PAINT
                paintProvider = builder.paintProvider
            }

            builder.colorProvider != null -> {
                dividerType = DividerType.COLOR
                colorProvider = builder.colorProvider
                paint = Paint()
                sizeProvider = builder.dividerSizeProvider ?: ConstantTwoProvider()
            }

            else -> {
                dividerType = DividerType.DRAWABLE
                drawableProvider = builder.drawableProvider ?: run {
                    // Without a drawable the theme's list divider is used.
                    val a = builder.context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
                    val divider = a.getDrawable(0)
                    a.recycle()
                    DrawableOverrideProvider(divider)
                }
                sizeProvider = builder.dividerSizeProvider
            }
        }
    }

    abstract fun getDividerBounds(position: Int, parent: RecyclerView, child: View): Rect

    @Suppress("OVERRIDE_DEPRECATION")
    abstract override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val itemCount = adapter.itemCount
        val lastDividerOffset = getLastDividerOffset(parent)
        var lastChildPosition = -1
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val childPosition = parent.getChildAdapterPosition(child)
            // Skips children left over from a running item animation.
            if (childPosition < lastChildPosition) continue
            lastChildPosition = childPosition
            if (!showLastDivider && childPosition >= itemCount - lastDividerOffset) continue
            if (wasDividerAlreadyDrawn(childPosition, parent)) continue
            val groupIndex = getGroupIndex(childPosition, parent)
            if (visibilityProvider.shouldHideDivider(groupIndex, parent)) continue
            val bounds = getDividerBounds(groupIndex, parent, child)
            when (dividerType) {
                DividerType.DRAWABLE -> {
                    val drawable = drawableProvider!!.getDrawable(groupIndex, parent)
                    drawable.bounds = bounds
                    drawable.draw(c)
                }

                DividerType.PAINT -> {
                    val linePaint = paintProvider!!.getPaint(groupIndex, parent)
                    c.drawLine(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), linePaint)
                }

                DividerType.COLOR -> {
                    val linePaint = paint!!
                    linePaint.color = colorProvider!!.getColor(groupIndex, parent)
                    linePaint.strokeWidth = sizeProvider!!.getSize(groupIndex, parent).toFloat()
                    c.drawLine(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), linePaint)
                }
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        val lastDividerOffset = getLastDividerOffset(parent)
        if (!showLastDivider && position >= itemCount - lastDividerOffset) return
        val groupIndex = getGroupIndex(position, parent)
        if (visibilityProvider.shouldHideDivider(groupIndex, parent)) return
        @Suppress("DEPRECATION")
        getItemOffsets(outRect, groupIndex, parent)
    }

    /** A reversed linear layout puts each divider above its item instead of below. */
    protected fun isDividerAtTop(parent: RecyclerView): Boolean {
        val layoutManager = parent.layoutManager
        return layoutManager is LinearLayoutManager && layoutManager.reverseLayout
    }

    protected fun isRtl(parent: RecyclerView): Boolean =
        ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL

    /** How many items at the end get no divider: the whole last row of a grid, else one. */
    private fun getLastDividerOffset(parent: RecyclerView): Int {
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            val lookup = layoutManager.spanSizeLookup
            val spanCount = layoutManager.spanCount
            val itemCount = parent.adapter?.itemCount ?: 0
            for (offset in itemCount - 1 downTo 0) {
                if (lookup.getSpanIndex(offset, spanCount) == 0) return itemCount - offset
            }
        }
        return 1
    }

    /** In a grid only the first item of a row draws the row's divider. */
    private fun wasDividerAlreadyDrawn(position: Int, parent: RecyclerView): Boolean {
        val layoutManager = parent.layoutManager
        return layoutManager is GridLayoutManager &&
            layoutManager.spanSizeLookup.getSpanIndex(position, layoutManager.spanCount) > 0
    }

    private fun getGroupIndex(position: Int, parent: RecyclerView): Int {
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            return layoutManager.spanSizeLookup.getSpanGroupIndex(position, layoutManager.spanCount)
        }
        return position
    }

    @Suppress("UNCHECKED_CAST")
    open class DividerBuilder<T : DividerBuilder<T>>(val context: Context) {
        protected val resources: Resources = context.resources
        internal var paintProvider: PaintProvider? = null
        internal var colorProvider: ColorProvider? = null
        internal var drawableProvider: DrawableProvider? = null
        internal var dividerSizeProvider: SizeProvider? = null
        internal var visibilityProvider: VisibilityProvider = NoVisibilityProvider()
        internal var showLastDivider = false
        internal var positionInsideItem = false

        fun paint(paint: Paint): T {
            paintProvider = com.easy.abroad.mine.view.divider.PaintProvider(paint)
            return this as T
        }

        fun color(color: Int): T {
            colorProvider = IntSizeProvider(color)
            return this as T
        }

        fun drawable(drawable: Drawable): T {
            drawableProvider = com.easy.abroad.mine.view.divider.DrawableProvider(drawable)
            return this as T
        }

        /** Sets the divider's thickness in pixels. */
        fun dividerSize(size: Int): T {
            dividerSizeProvider = IntOverrideProvider(size)
            return this as T
        }

        /** A paint already carries its colour and width, so it takes no colour or size provider. */
        protected fun validate() {
            if (paintProvider != null) {
                require(colorProvider == null) {
                    "Use setColor method of Paint class to specify line color. Do not provider ColorProvider if you set PaintProvider."
                }
                require(dividerSizeProvider == null) {
                    "Use setStrokeWidth method of Paint class to specify line size. Do not provider SizeProvider if you set PaintProvider."
                }
            }
        }
    }
}
