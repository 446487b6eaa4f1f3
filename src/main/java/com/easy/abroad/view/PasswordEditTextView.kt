/*
 * Wraps an inflated password field and an eye icon: tapping the icon calls toggleVisibility, which
 * swaps the field between masked and plain text, swaps the icon and flips passwordHidden. The two
 * child views are looked up lazily, so they resolve only after init has inflated the layout. After
 * that, text, getView and setHint read or change that same field.
 */
package com.easy.abroad.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import com.easy.abroad.R

// 自定义视图：密码输入框（含显示/隐藏按钮）
class PasswordEditTextView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    // 密码是否隐藏的标志，初始为隐藏
    private var passwordHidden = true
    // 密码输入框的懒加载
    private val etPsdLazy = lazy { findViewById<AppCompatEditText>(R.id.et_psd) }
    // 隐藏按钮的懒加载
    private val ivHideLazy = lazy { findViewById<ImageView>(R.id.iv_hide) }
    // 密码输入框的引用
    private val etPsd: AppCompatEditText get() = etPsdLazy.value
    // 隐藏按钮的引用
    private val ivHide: ImageView get() = ivHideLazy.value

    // 初始化视图，加载布局并设置点击、监听器
    init {
        // Must run before the two listener lines, because the first access to ivHide or etPsd runs
        // findViewById and needs the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_password_edittext, this)
        ivHide.setOnClickListener { onHideClick(it) }
        // The watcher's three callbacks are empty, so typing triggers nothing through it.
        etPsd.addTextChangedListener(EmptyTextWatcher())
    }

    // 隐藏按钮点击事件，切换密码可见性
    private fun onHideClick(view: View) {
        toggleVisibility()
    }

    // 切换密码可见性，切换图标和输入状态
    fun toggleVisibility() {
        // passwordHidden true means the text is masked now, so this branch reveals it and shows
        // ic_eye_hide.
        if (passwordHidden) {
            ivHide.setImageResource(R.drawable.ic_eye_hide) // 设置隐藏图标
            etPsd.transformationMethod = HideReturnsTransformationMethod.getInstance() // 设置明文显示
        } else {
            ivHide.setImageResource(R.drawable.ic_eye) // 设置可见图标
            etPsd.transformationMethod = PasswordTransformationMethod.getInstance() // 设置密文显示
        }
        // Puts the cursor after the last character once the transformation has been swapped.
        etPsd.setSelection(text.length) // 设置光标到文本末尾
        passwordHidden = !passwordHidden // 反转密码隐藏状态
    }


    // 获取密码文本内容
    val text: String get() = etPsd.text.toString()

    // 获取密码输入框视图
    fun getView() = etPsd

    // 设置密码输入框的提示文本
    fun setHint(text: String) {
        etPsd.hint = text
    }

    // 空文本监视器，不做任何处理
    class EmptyTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }
}
