/*
 * Builds a text input row from view_editor: an EditText between a left and a right container. The
 * row's text size, colors, hint, max length, gravity and input type come from XML attributes and
 * are applied to the EditText once parsing is done. Child views declared inside this view in XML
 * get the nested LayoutParams through generateLayoutParams, which reads a side and a gravity.
 * onViewAdded then moves each child marked left or right into the matching side container with
 * FrameLayout params. Other children stay in the ConstraintLayout.
 */
package com.easy.abroad.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.easy.abroad.R
import com.easy.abroad.utils.ViewUtils

open class EditorView : ConstraintLayout {
    /**
     * Set once in the constructor from R.id.editor; outside code can read it but not replace it.
     */
    lateinit var editText: EditText
        private set

    private lateinit var rightSideLayout: ViewGroup
    private lateinit var leftSideLayout: ViewGroup

    /**
     * Null means no attribute supplied; etTextColor then falls back to gray.
     */
    private var textColor: ColorStateList? = null
    private var hintTextColor: ColorStateList? = null
    /**
     * Copied to the EditText only at the end of the constructor, and nothing in this class copies
     * a later assignment to it.
     */
    var inputType: Int = InputType.TYPE_CLASS_TEXT
    /**
     * Default of 13sp, held in pixels because it is later applied with COMPLEX_UNIT_PX.
     */
    private var textSize: Float = ViewUtils.spToPx(13, context)

    private val etTextColor: ColorStateList
        get() = textColor ?: ColorStateList.valueOf(Color.GRAY)

    private val etTextHintColor: ColorStateList
        get() = hintTextColor ?: ColorStateList.valueOf(Color.GRAY)

    /**
     * The EditText's live Editable, not a snapshot; it changes as the user types.
     */
    val inputText: CharSequence
        get() = editText.text

    fun setKeyword(key: CharSequence?) {
        editText.setText(key)
    }

    /**
     * Both short constructors chain into the three-argument one, so inflation and attribute
     * parsing run exactly once.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Children of view_editor pass through onViewAdded too, but their side is null, so they
        // stay in this layout.
        LayoutInflater.from(context).inflate(R.layout.view_editor, this, true)
        leftSideLayout = findViewById(R.id.left_side_layout)
        rightSideLayout = findViewById(R.id.right_side_layout)
        editText = findViewById(R.id.editor)

        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.EditorView).apply {

                // Raw indexes into R.styleable.EditorView, tied to that styleable's declaration
                // order.
                inputType = getInt(7, inputType)
                // getDimensionPixelSize already returns pixels; the default is the 13sp value
                // above.
                textSize =
                    getDimensionPixelSize(0, textSize.toInt()).toFloat()
                run {
                    // Transparent acts as the marker for "not a plain color", so a selector
                    // resource is read by getColorStateList instead. A literal transparent color
                    // also takes that path.
                    val color = getColor(1, Color.TRANSPARENT)
                    if (color == Color.TRANSPARENT) {
                        textColor = getColorStateList(1)
                        if (etTextColor == null) {
                            ColorStateList.valueOf(Color.BLACK)
                        }
                    } else {
                        textColor = ColorStateList.valueOf(color)
                    }
                }
                run {
                    val color = getColor(2, Color.TRANSPARENT)
                    if (color == Color.TRANSPARENT) {
                        hintTextColor = getColorStateList(2)
                        if (etTextHintColor == null) {
                            ColorStateList.valueOf(Color.GRAY)
                        }
                    } else {
                        hintTextColor = ColorStateList.valueOf(color)
                    }
                }

                // Null when the attribute is absent, which clears the hint.
                editText.hint = getString(4)

                // Keeps any filters already on the EditText and appends a length limit; with no
                // max-length attribute the limit is Int.MAX_VALUE.
                val filters = editText.filters?.toMutableList() ?: mutableListOf()
                // 控制长度
                filters.add(
                    InputFilter.LengthFilter(
                        getInt(
                            6,
                            Int.MAX_VALUE
                        )
                    )
                )
                editText.filters = filters.toTypedArray()

                // Defaults to left and vertically centered when not set.
                editText.gravity =
                    getInt(3, Gravity.LEFT or Gravity.CENTER_VERTICAL)

                recycle()
            }
        }
        // Runs outside the attrs check, so a view built in code still gets the default type, size
        // and gray colors.
        editText.inputType = inputType
        editText.setTextColor(etTextColor)
        editText.setHintTextColor(etTextHintColor)
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    /**
     * Called after a child is added. A child whose params name a side is removed again and
     * re-added to the side container. Its new FrameLayout params are always WRAP_CONTENT and copy
     * only the custom gravity and the four margins, so any width or height from XML is dropped.
     */
    override fun onViewAdded(child: View?) {
        val params = child?.layoutParams
        // Only children carrying this class's LayoutParams can be routed, i.e. those from XML or
        // from generateDefaultLayoutParams.
        if (child != null && params is LayoutParams) {
            if (params.side != null && params.side == Gravity.LEFT) {
                // The early return after moving the child skips super.onViewAdded, so
                // ConstraintLayout does not register a child that now lives in a side container.
                removeView(child)
                val newParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = params.gravity
                    leftMargin = params.leftMargin
                    rightMargin = params.rightMargin
                    topMargin = params.topMargin
                    bottomMargin = params.bottomMargin
                }
                child.layoutParams = newParams
                leftSideLayout.addView(child)
                return
            }
            if (params.side != null && params.side == Gravity.RIGHT) {
                removeView(child)
                val newParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = params.gravity
                    leftMargin = params.leftMargin
                    rightMargin = params.rightMargin
                    topMargin = params.topMargin
                    bottomMargin = params.bottomMargin
                }
                child.layoutParams = newParams
                rightSideLayout.addView(child)
                return
            }
        }
        // Children with no side, or with other params types, are handled by ConstraintLayout as
        // usual.
        super.onViewAdded(child)
    }

    /**
     * Children added without params get side null and centered-vertical gravity, so they stay in
     * the main layout.
     */
    override fun generateDefaultLayoutParams(): ConstraintLayout.LayoutParams {
        return LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Used while inflating XML children, which is how side and gravity reach onViewAdded.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): ConstraintLayout.LayoutParams {
        return LayoutParams(context, attrs)
    }

    /**
     * Carries the side and gravity that onViewAdded reads to route a child.
     */
    class LayoutParams : ConstraintLayout.LayoutParams {

        /**
         * Gravity.LEFT or Gravity.RIGHT after mapping the raw attribute value; null when unset or
         * unrecognized.
         */
        var side: Int? = null
        /**
         * Copied into the FrameLayout params when the child is moved to a side container.
         */
        var gravity: Int = Gravity.CENTER_VERTICAL

        /**
         * Raw values of the side attribute; the constructor maps them to Gravity constants.
         */
        companion object {
            const val SIDE_RIGHT = 2
            const val SIDE_LEFT = 1
        }

        constructor(p: ConstraintLayout.LayoutParams?) : super(p)

        constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
            // Without a context no attributes are read, leaving side null and gravity centered
            // vertically.
            context ?: return
            context.obtainStyledAttributes(attrs, R.styleable.EditorView_Layout).apply {
                // The -1 default, or any value other than the two constants, leaves side null.
                when (getInt(1, -1)) {
                    SIDE_LEFT -> side = Gravity.LEFT
                    SIDE_RIGHT -> side = Gravity.RIGHT
                }
                gravity = getInt(0, Gravity.CENTER_VERTICAL)
                recycle()
            }
        }

        /**
         * The width/height and copy constructors leave side null, so such children are never
         * routed to a side.
         */
        constructor(width: Int, height: Int) : super(width, height)

        constructor(source: ViewGroup.LayoutParams?) : super(source)
    }
}
