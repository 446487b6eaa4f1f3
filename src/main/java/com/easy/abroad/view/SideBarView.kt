/*
 * Draws a column of index letters and reports the letter under the finger. The letters sit in the
 * companion object, so setCurrCharacters changes them for every instance. onDraw and
 * dispatchTouchEvent both place the letters on a grid of 26 slots over the top 85% of the view,
 * and centre a shorter list by the same offset. Only setCurrCharacter decides which letter is
 * highlighted.
 */
package com.easy.abroad.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.easy.abroad.R
import com.easy.abroad.model.CountryCard
import java.util.SortedMap

class SideBarView : View {
    /**
     * Holds the last index reported in the current gesture, so moving within one slot does not
     * repeat the callback. It is -1 after the finger lifts.
     */
    private var selectedIndex = -1
    private val paint = Paint()
    private var currCharacter = "A"
    private val letterCount = 26

    private var listener: OnTouchingLetterChangedListener? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val action: Int = event.action
        val y = event.y
        val oldSelectedIndex = selectedIndex
        val l: OnTouchingLetterChangedListener? = listener
        // Maps the touch y to a slot in the 26-slot grid, then shifts it by the centring offset.
        // Example: height 1000 gives 850 usable pixels and 20 letters give an offset of 3. y 200
        // gives 200/850*26 = 6.1, which truncates to 6, minus 3 = index 3.
        val index = (y / (height * HEIGHT_RATIO) * letterCount).toInt() - (letterCount - letters.size) / 2
        when (action) {
            MotionEvent.ACTION_UP -> {
                setBackgroundDrawable(ColorDrawable(0x00000000))
                selectedIndex = -1
                invalidate()
            }
            else -> {
                if (oldSelectedIndex != index) {
                    // Touches above the first letter or below the last fall outside 0 until
                    // letters.size and are ignored.
                    if (index < 0) {
                        return true
                    }
                    if (index < letters.size) {
                        l?.onTouchingLetterChanged(letters[index])
                        selectedIndex = index
                        invalidate()
                    }
                }
            }
        }
        // The event is consumed in every case, so no view below receives the touch.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val height = (this.height * HEIGHT_RATIO).toInt()
        val width = this.width
        val singleHeight = height / letterCount
        val offset = (letterCount - letters.size) / 2
        for (i in letters.indices) {
            paint.color = normalColor
            paint.isAntiAlias = true
            paint.textSize = resources.getDimension(R.dimen.sidebarview_textsize)
            // The highlight follows currCharacter, not the touched index, so a touch changes it
            // only if the listener calls setCurrCharacter.
            if (letters[i] == currCharacter) {
                paint.color = selectedColor
                paint.isFakeBoldText = true
            }
            val xPos = width / 2 - paint.measureText(letters[i]) / 2
            val yPos = singleHeight * (i + offset + 1).toFloat()
            canvas.drawText(letters[i], xPos, yPos, paint)
            // Clears the fake bold and the colour so the next letter starts from defaults.
            paint.reset()
        }
    }

    interface OnTouchingLetterChangedListener {
        fun onTouchingLetterChanged(str: String)
    }

    fun setOnTouchingLetterChangedListener(listener: OnTouchingLetterChangedListener?) {
        this.listener = listener
    }

    fun setCurrCharacter(currCharacter: String) {
        if (this.currCharacter != currCharacter) {
            this.currCharacter = currCharacter
            invalidate()
        }
    }

    /**
     * The keys come out in the map's sort order. An empty map leaves nothing to draw or touch.
     */
    fun setCurrCharacters(currCharacters: SortedMap<String, out List<CountryCard>>) {
        letters = currCharacters.keys.toTypedArray()
        invalidate()
    }

    companion object {
        const val HEIGHT_RATIO = 0.85
        var letters = arrayOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z"
        )
        private var selectedColor = Color.parseColor("#FF26BF8C")
        private var normalColor = Color.parseColor("#FF626665")
    }
}
