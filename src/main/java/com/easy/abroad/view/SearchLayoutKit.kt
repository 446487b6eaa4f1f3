/*
 * Search bar that shows either an editable field or a read-only text, chosen from XML attributes
 * and switchable with setTextEditable. Init reads the icon, background, hint and editable flag,
 * applies the mode, then puts the hint on whichever view that mode made current. Pressing the
 * keyboard's search action clicks the search icon, so it takes the same path as a tap on the icon
 * once setSearchClickListener has been called.
 */
package com.easy.abroad.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.easy.abroad.R
import com.easy.abroad.databinding.ViewSearchLayoutBinding
import com.easy.abroad.ktx.hideKeyboard

// 搜索框
// 支持可编辑的文字输入框或不可编辑的文本模式
class SearchLayoutKit @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // 视图绑定，用于访问和管理视图组件
    private val binding = ViewSearchLayoutBinding.bind(inflate(context, R.layout.view_search_layout, this))
    // 当前激活的文本视图，用于处理编辑和显示状态切换
    private var currentTextView: TextView? = null

    // 初始化块，在类被初始化时执行
    init {

        // 初始化变量，用于存储属性资源
        var hint: CharSequence? = null
        // Stays null when there are no attributes or no background attribute, which selects
        // bg_corners_search below.
        var backgroundResource: Drawable? = null
        var editable = true

        // 提取自定义属性集中的属性
        attrs?.let {
            // 获取TypedArray，用于读取布局属性
            val a = context.obtainStyledAttributes(it, R.styleable.SearchLayoutKit)
            // 获取属性值
            hint = a.getText(2)
            // Indices are positions in R.styleable.SearchLayoutKit: 0 search icon, 1
            // background, 2 hint, 3 editable. Editable defaults to true.
            backgroundResource = a.getDrawable(1)
            // Applied only when present; otherwise the icon from the layout stays.
            val searchResource = a.getDrawable(0)
            editable = a.getBoolean(3, true)
            // 回收TypedArray
            a.recycle()
            // 设置搜索按钮图片属性
            searchResource?.let { resource ->
                // 设置搜索按钮图片
                binding.searchIcon.setImageDrawable(resource)
            }
        }

        // 设置布局背景
        background = backgroundResource ?: ResourcesCompat.getDrawable(resources, R.drawable.bg_corners_search, null)

        // 设置搜索框是否可编辑
        setTextEditable(editable)
        // 设置提示文本
        currentTextView?.hint = hint
        // 设置输入法动作监听
        binding.edAppSearch.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener onEditorAction(v, actionId, event)
        }
    }

    /**
     * 获取当前搜索框文本内容
     */
    val text: String get() = binding.edAppSearch.text?.toString() ?: ""

    /**
     * 设置搜索图标点击事件监听器
     * @param listener 点击事件监听器
     */
    fun setSearchClickListener(listener: OnClickListener) {
        // 设置搜索文本点击事件
        binding.searchText.setOnClickListener {
            // Tapping the read-only text calls the listener directly, without hiding the keyboard.
            dispatchClick(listener, it)
        }
        // 设置搜索图标点击事件
        binding.searchIcon.setOnClickListener {
            onSearchClick(listener, it)
        }
    }

    /**
     * 设置文本是否可编辑
     * @param editable 是否可编辑
     */
    fun setTextEditable(editable: Boolean) {
        // currentTextView is the only record of the mode; the hint is copied to it once in init,
        // so switching later does not move the hint.
        if (editable) {
            binding.edAppSearch.visibility = VISIBLE
            binding.searchText.visibility = GONE
            currentTextView = binding.edAppSearch
        } else {
            binding.edAppSearch.visibility = GONE
            binding.searchText.visibility = VISIBLE
            currentTextView = binding.searchText
        }
    }

    /**
     * Returns true for every action, so the field consumes all editor actions, not only search.
     */
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // 当用户点击搜索时，触发搜索图标点击事件
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            binding.searchIcon.performClick()
        }
        return true
    }

    private fun dispatchClick(listener: OnClickListener, view: View) {
        listener.onClick(view)
    }


    /**
     * Receives the icon view, including when triggered by the keyboard search action through
     * performClick.
     */
    private fun onSearchClick(listener: OnClickListener, view: View) {
        // 隐藏软键盘
        binding.edAppSearch.hideKeyboard()
        // 通知外部监听器
        listener.onClick(view)
    }
}
