package com.easy.abroad.common.view.divider

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.easy.abroad.mine.view.divider.FlexibleDividerDecoration

class VerticalDividerItemDecoration(builder: VerticalDividerBuilder) : FlexibleDividerDecoration(builder) {

    private var dividerProvider: DividerProvider = builder.provider

    /**
     * Gives a vertical strip at the child's trailing edge that spans the parent height minus
     * padding and the provider's top and bottom offsets. The child's translation is added so the
     * divider follows item animations.
     */
    override fun getDividerBounds(position: Int, parent: RecyclerView, child: View): Rect {
        val bounds = Rect(0, 0, 0, 0)
        val transitionX = ViewCompat.getTranslationX(child).toInt()
        val transitionY = ViewCompat.getTranslationY(child).toInt()
        val params = child.layoutParams as RecyclerView.LayoutParams
        bounds.top = parent.paddingTop + dividerProvider.getTopOffset(position, parent) + transitionY
        bounds.bottom = parent.height - parent.paddingBottom - dividerProvider.getBottomOffset(position, parent) + transitionY
        val size = getDividerSize(position, parent)
        val isRtl = isRtl(parent)
        // A drawable fills a rect `size` wide just outside the child's margin: right of it in LTR,
        // left of it in RTL.
        if (dividerType == DividerType.DRAWABLE) {
            if (isRtl) {
                bounds.right = child.left - params.leftMargin + transitionX
                bounds.left = bounds.right - size
            } else {
                bounds.left = child.right + params.rightMargin + transitionX
                bounds.right = bounds.left + size
            }
        } else {
            // A paint divider is a zero-width line at the centre of the reserved gap, so the
            // stroke spreads evenly. Example: child.right 100, margin 4, size 10 gives x = 109,
            // and the stroke covers 104..114.
            if (isRtl) {
                bounds.left = child.left - params.leftMargin - size / 2 + transitionX
            } else {
                bounds.left = child.right + params.rightMargin + size / 2 + transitionX
            }
            bounds.right = bounds.left
        }
        // Overlay reserves no space (see getItemOffsets), so the divider is moved back by `size`
        // to sit over the child's own edge.
        if (isOverlay) {
            if (isRtl) {
                bounds.left += size
                bounds.right += size
            } else {
                bounds.left -= size
                bounds.right -= size
            }
        }
        return bounds
    }

    /**
     * Reserves the divider width on the trailing side only: right in LTR, left in RTL.
     */
    override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
        if (isOverlay) {
            outRect.set(0, 0, 0, 0)
        } else {
            if (this.isRtl(parent)) {
                outRect.set(getDividerSize(position, parent), 0, 0, 0)
            } else {
                outRect.set(0, 0, getDividerSize(position, parent), 0)
            }
        }
    }

    /**
     * Precedence is paint, then size, then drawable, and it throws when none is set. Each branch's
     * lambda yields Unit, which is non-null, so the first provider present ends the chain. Stroke
     * width is truncated, for example 2.7 gives 2. A drawable with no intrinsic width yields -1.
     */
    fun getDividerSize(position: Int, view: RecyclerView): Int {
        var size = 0
        paintProvider?.let {
            val provider = it
            val paint = provider.getPaint(position, view)
            size = paint.strokeWidth.toInt()
        } ?: sizeProvider?.let {
            val provider = it
            size = provider.getSize(position, view)
        } ?: drawableProvider?.let {
            val provider = it
            val drawable = provider.getDrawable(position, view)
            size = drawable.intrinsicWidth
        } ?: throw RuntimeException("failed to get size")
        return size
    }

    class VerticalDividerBuilder(context: Context) : DividerBuilder<VerticalDividerBuilder>(context) {

        /**
         * By default offsets are zero, so dividers span the full padded height.
         */
        var provider: DividerProvider = ZeroDividerProvider()

        fun build(): VerticalDividerItemDecoration {
            validate()
            return VerticalDividerItemDecoration(this)
        }

        /**
         * Set both of top and bottom sides margins to the specified size.
         *
         * @param size Size of both of top and bottom sides margins in pixels.
         * @return This builder.
         */
        fun size(size: Int): VerticalDividerBuilder {
            return sizes(size, size)
        }

        /**
         * Set top and bottom margins of the dividers.
         *
         * @param top    The margin on the divider's top side in pixels.
         * @param bottom The margin on the divider's bottom side in pixels.
         * @return This builder.
         */
        fun sizes(top: Int, bottom: Int): VerticalDividerBuilder {
            return provider(FixedDividerProvider(top, bottom))
        }

        fun provider(provider: DividerProvider): VerticalDividerBuilder {
            this.provider = provider
            return this
        }

        /**
         * Set both top and bottom sides margins to the specified dimension.
         *
         * @param size Dimension resource for size of both of top and bottom sides margins.
         * @return This builder.
         */
        fun sizeRes(@DimenRes size: Int): VerticalDividerBuilder {
            return sizesRes(size, size)
        }

        /**
         * Set top and bottom margins of the dividers.
         *
         * @param top    The dimen resource of the margin on the divider's top side.
         * @param bottom The dimen resource of the margin on the divider's bottom side.
         * @return This builder.
         */
        fun sizesRes(@DimenRes top: Int, @DimenRes bottom: Int): VerticalDividerBuilder {
            // Dimensions are resolved to whole pixels once, when the builder method is called.
            return sizes(resources.getDimensionPixelSize(top), resources.getDimensionPixelSize(bottom))
        }

        class ZeroDividerProvider : DividerProvider {

            override fun getTopOffset(position: Int, parent: RecyclerView?): Int {
                return 0
            }

            override fun getBottomOffset(position: Int, parent: RecyclerView?): Int {
                return 0
            }

        }

        class FixedDividerProvider(private val top: Int, private val bottom: Int) : DividerProvider {
            override fun getTopOffset(position: Int, parent: RecyclerView?): Int {
                return top
            }

            override fun getBottomOffset(position: Int, parent: RecyclerView?): Int {
                return bottom
            }
        }

    }

    /**
     * An interface that can be used with VerticalDividerBuilder.provider()
     * to decide top and bottom margin for each divider individually at runtime.
     */
    interface DividerProvider {
        fun getTopOffset(position: Int, parent: RecyclerView?): Int

        fun getBottomOffset(position: Int, parent: RecyclerView?): Int
    }

}
