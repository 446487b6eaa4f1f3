package com.easy.abroad.mine.view.divider

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider above or below each item of a vertical list, inset from the left and right by
 * the SizeProvider.
 */
class HorizontalDividerItemDecoration(builder: Builder) :
        FlexibleDividerDecoration(builder) {

    private val mSizeProvider: SizeProvider = builder.sizeProvider

    override fun getDividerBounds(position: Int, parent: RecyclerView, child: View): Rect {
        val bounds = Rect(0, 0, 0, 0)
        // Added to both edges so the divider follows the item while it is moved horizontally, e.g.
        // during a swipe.
        val translationX = ViewCompat.getTranslationX(child).toInt()
        val params = child.layoutParams as RecyclerView.LayoutParams

        // The start inset is always applied on the left and the end inset on the right, whatever
        // the layout direction.
        bounds.left = parent.paddingLeft + mSizeProvider.getStartSize(position, parent) + translationX
        bounds.right = parent.width - parent.paddingRight - mSizeProvider.getEndSize(position, parent) + translationX

        val dividerSize = getDividerSize(position, parent)

        val isDividerAtTop = isDividerAtTop(parent)

        // A drawable fills a band dividerSize high, just outside the child's margin.
        if (dividerType === DividerType.DRAWABLE) {

            if (isDividerAtTop) {
                bounds.bottom = child.top - params.topMargin + ViewCompat.getTranslationY(child).toInt()
                bounds.top = bounds.bottom - dividerSize
            } else {
                bounds.top = child.bottom + params.bottomMargin + ViewCompat.getTranslationY(child).toInt()
                bounds.bottom = bounds.top + dividerSize
            }
        } else {

            // Otherwise the divider is a line (top equals bottom) centred in the reserved gap.
            // E.g. size 4, child.bottom 100, no margin: the line is at y 102, the middle of
            // 100..104.
            val halfSize = dividerSize / 2

            if (isDividerAtTop) {
                bounds.top = child.top - params.topMargin - halfSize + ViewCompat.getTranslationY(child).toInt()
            } else {
                bounds.top = child.bottom + params.bottomMargin + halfSize + ViewCompat.getTranslationY(child).toInt()
            }
            bounds.bottom = bounds.top
        }

        // adjust for reverse layout
        if (isOverlay) {
            // Reverse layout reserves no gap (see getItemOffsets), so the bounds are moved one
            // divider size back toward the child.
            if (isDividerAtTop) {
                bounds.top += dividerSize
                bounds.bottom += dividerSize
            } else {
                bounds.top -= dividerSize
                bounds.bottom -= dividerSize
            }
        }

        return bounds
    }

    override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
        // Reverse layout reserves no space. Otherwise the gap equals the divider size, above or
        // below the item to match getDividerBounds.
        if (isOverlay) {
            outRect.set(0, 0, 0, 0)
        } else {
            if (isDividerAtTop(parent)) {
                outRect.set(0, getDividerSize(position, parent), 0, 0)
            } else {
                outRect.set(0, 0, 0, getDividerSize(position, parent))
            }
        }
    }

    private fun getDividerSize(position: Int, view: RecyclerView): Int {
        val dividerSize: Int

        // The sources are tried in order: paint, then size provider, then drawable. If none is
        // set, the call throws.
        if (paintProvider != null) {
            val paint = paintProvider!!.getPaint(position, view)!!
            // The stroke width is truncated, e.g. 1.5f gives 1.
            dividerSize = paint.strokeWidth.toInt()
        } else if (sizeProvider != null) {
            dividerSize = sizeProvider!!.getSize(position, view)
        } else if (drawableProvider != null) {
            val dividerDrawable = drawableProvider!!.getDrawable(position, view)!!
            // A drawable with no intrinsic height reports -1 here.
            dividerSize = dividerDrawable.intrinsicHeight
        } else {
            throw RuntimeException("failed to get size")
        }

        return dividerSize
    }

    interface SizeProvider {

        /**
         * Returns the inset of the divider from the left padding of the parent for the item at
         * the given `position`.
         *
         * @param position index of the item in its RecyclerView
         * @param parent the parent RecyclerView
         * @return the left inset in pixels
         */
        fun getStartSize(position: Int, parent: RecyclerView?): Int

        /**
         * Returns the inset of the divider from the right padding of the parent for the item at
         * the given `position`.
         *
         * @param position index of the item in its RecyclerView
         * @param parent the parent RecyclerView
         * @return the right inset in pixels
         */
        fun getEndSize(position: Int, parent: RecyclerView?): Int
    }

    class Builder(context: Context) : FlexibleDividerDecoration.DividerBuilder<Builder>(context) {

        /**
         * The default gives no inset on either side.
         */
        var sizeProvider: SizeProvider = ZeroSizeProvider()

        /** Sets the divider's thickness in pixels (the insets are set with [setSizes]). */
        fun size(size: Int): Builder = dividerSize(size)

        /**
         * Sets the same start and end inset for the dividers.
         *
         * @param size a dimension in pixels
         * @return this `Builder` object to allow for chaining of calls to set methods
         */
        fun setSize(size: Int): Builder {
            return setSizes(size, size)
        }

        /**
         * Sets the start and end insets for the dividers.
         *
         * @param startSize a dimension in pixels, eg. the distance between the divider and the start
         * of the item.
         * @param endSize a dimension in pixels, eg. the distance between the divider and the end
         * of the item.
         * @return this `Builder` object to allow for chaining of calls to set methods
         */
        fun setSizes(startSize: Int, endSize: Int): Builder {
            return setProvider(FixedSizeProvider(startSize, endSize))
        }

        /**
         * Sets the provider that defines the start and end insets of the dividers.
         *
         * @return this `Builder` object to allow for chaining of calls to set methods
         */
        fun setProvider(provider: SizeProvider): Builder {
            sizeProvider = provider
            return this
        }

        /**
         * Sets the same start and end inset for the dividers from a dimension resource.
         *
         * @param id the resource identifier for the inset
         * @return this `Builder` object to allow for chaining of calls to set methods.
         */
        fun setSizeRes(@DimenRes id: Int): Builder {
            return setSizesRes(id, id)
        }

        /**
         * Sets the start and end insets for the dividers from dimension resources.
         *
         * @param startId the resource identifier for the inset at the start of the item
         * @param endId the resource identifier for the inset at the end of the item
         * @return this `Builder` object to allow for chaining of calls to set methods.
         */
        fun setSizesRes(@DimenRes startId: Int, @DimenRes endId: Int): Builder {
            // The dimensions are resolved to pixels once, at call time. Later configuration
            // changes do not update them.
            return setSizes(
                    resources.getDimensionPixelSize(startId),
                    resources.getDimensionPixelSize(endId)
            )
        }

        /**
         * Builds the [HorizontalDividerItemDecoration].
         *
         * @return a new [HorizontalDividerItemDecoration].
         */
        fun build(): HorizontalDividerItemDecoration {
            validate()
            return HorizontalDividerItemDecoration(this)
        }


        /**
         * Default provider: no start or end inset.
         */
        class ZeroSizeProvider : SizeProvider {

            override fun getStartSize(position: Int, parent: RecyclerView?): Int {
                return 0
            }

            override fun getEndSize(position: Int, parent: RecyclerView?): Int {
                return 0
            }

        }

        /**
         * Fixed start and end insets.
         */
        class FixedSizeProvider(
                private val startSize: Int, private val endSize: Int)
            : SizeProvider {

            override fun getStartSize(position: Int, parent: RecyclerView?): Int {
                return startSize
            }

            override fun getEndSize(position: Int, parent: RecyclerView?): Int {
                return endSize
            }

        }
    }
}
