/*
 * A Dialog that hosts a content view inside a full-window frame, offers chainable setters, and
 * acts as its own LifecycleOwner. Content goes in through setContentLayoutRes, setCustomView or
 * attachContentView, which add the view to rootLayout and make rootLayout the dialog's content;
 * the text and click helpers look views up in that content, so they only act after content is
 * attached. show() wires the collected dismiss listeners, makes the window full-size and
 * transparent, and lets a tap on the root frame dismiss when cancelable; onCreate, run inside
 * super.show(), then paints the dim background and fits the width. The lifecycle goes from
 * INITIALIZED to STARTED in show, RESUMED on attach and DESTROYED on detach.
 */
package com.easy.abroad.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.blankj.utilcode.util.ScreenUtils
import com.easy.abroad.utils.StatusBarUtil
import com.easy.abroad.view.NoInterceptTouchFrameLayout
import kotlin.math.min

open class BaseAlertDialogKt : Dialog , LifecycleOwner {

    private var contentView: View? = null
    private var cancelable: Boolean = true
    private var autoFitWidth: Boolean = true

    constructor(context: Context) : this(context, android.R.style.Theme_Material_Dialog) {
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        // Kotlin runs property initializers, including lifecycleRegistry below, before this body,
        // so the registry already exists here.
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener) {
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    /**
     * Every content view is added to this frame, which fills the window; show() gives it the
     * tap-to-dismiss listener.
     */
    private val rootLayout: FrameLayout = NoInterceptTouchFrameLayout(context)
    /**
     * Defaults to filling the parent; replaced by the content view's own params when it has any,
     * and onCreate may narrow its width.
     */
    protected var contentLayoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    
    /**
     * These listeners only run if at least one is present when show() is called; the dismiss
     * callback reads the list at dismiss time, so listeners added later still run.
     */
    private val dismissListeners = mutableListOf<((BaseAlertDialogKt) -> Unit)>()
    open fun addOnDismissListener(listener: (BaseAlertDialogKt) -> Unit): BaseAlertDialogKt {
        dismissListeners.add(listener)
        return this
    }

    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    fun getRootLayout(): View {
        return rootLayout
    }
    
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    open fun getCustomView(): View? {
        return contentView
    }
    
    open fun dismissDialog() {
        dismiss()
    }
    
    open fun allowCancel(cancelable: Boolean): BaseAlertDialogKt {
        setCancelable(cancelable)
        // Stored as well because the root tap and the back key check this field rather than
        // Dialog's own flag.
        this.cancelable = cancelable
        return this
    }

    open fun setContentLayoutRes(@LayoutRes layoutRes: Int): BaseAlertDialogKt {
        // Inflating against rootLayout without attaching gives the view layout params from its
        // XML, which setCustomView then passes on.
        val view = LayoutInflater.from(context).inflate(layoutRes, rootLayout, false)
        return setCustomView(view)
    }

    open fun setCustomView(view: View): BaseAlertDialogKt {
        return attachContentView(view, view.layoutParams)
    }

    open fun attachContentView(view: View, params: ViewGroup.LayoutParams?) : BaseAlertDialogKt {
        // With null params the previous contentLayoutParams are reused; each call adds another
        // view to rootLayout, and contentView tracks only the last one.
        if (params != null) contentLayoutParams = params
        rootLayout.addView(view, contentLayoutParams)
        super.setContentView(
            rootLayout,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        contentView = view

        return this
    }

    open fun allowCancelOnTouchOutside(cancel: Boolean): BaseAlertDialogKt {
        setCanceledOnTouchOutside(cancel)
        return this
    }

    open fun setTextById(@IdRes id: Int, text: CharSequence?): BaseAlertDialogKt {
        // Does nothing when no content is attached or the id is not found.
        getCustomView()?.findViewById<TextView>(id)?.text = text
        return this
    }

    open fun setTextAndClick(@IdRes id: Int, text: CharSequence?, listener: (View) -> Unit): BaseAlertDialogKt {
        val textView = getCustomView()?.findViewById<TextView>(id)
        textView?.text = text
        textView?.setOnClickListener { v -> listener(v) }
        return this
    }

    @CallSuper
    override fun show() {
        if (dismissListeners.isNotEmpty()) {
            setOnDismissListener {
                dismissListeners.forEach { listener -> listener.invoke(this) }
            }
        }
        window?.setBackgroundDrawable(null)
        // Width and height of -1 below equal MATCH_PARENT, so the window covers the whole screen.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.statusBarColor = Color.TRANSPARENT
        val attributes = window?.attributes
        attributes?.width = -1
        attributes?.height = -1
        window?.attributes = attributes
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.decorView?.background = null
        // Only set when cancelable at show time; a later allowCancel(false) does not remove it.
        if (cancelable) rootLayout.setOnClickListener { dismissDialog() }
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        super.show()
    }

    open fun showDialog() {
        show()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        window?.let {
            StatusBarUtil.applyTranslucentStatusBar(it, 0)
            StatusBarUtil.setStatusBarDarkModeForWindow(it, false)
        }

        window?.also {
            KeyboardLayoutHelper(it.decorView)

            // Alpha 155 of 255 gives roughly 61% black; dimAmount is set to 0 so the system dim
            // does not stack on top.
            val colorDrawable = ColorDrawable(Color.argb(dimAlpha, 0, 0, 0))
            it.setBackgroundDrawable(colorDrawable)

            it.statusBarColor = Color.TRANSPARENT
            val layoutParams = it.attributes
            layoutParams?.dimAmount = 0f
            layoutParams.width = -1
            layoutParams.height = -1
            it.attributes = layoutParams

            contentView?.let { view ->
                val lp = view.layoutParams
                // A zero width or height on the content view is replaced by the matching value
                // from contentLayoutParams.
                if (lp.width == 0) lp.width = contentLayoutParams.width
                if (lp.height == 0) lp.height = contentLayoutParams.height
                if (autoFitWidth && contentLayoutParams.width == -1) {
                    // A MATCH_PARENT width becomes the shorter screen side, e.g. 1080 on a
                    // 1080x2340 screen, so the content is no wider than the screen in either
                    // orientation.
                    contentLayoutParams.width = min(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight())
                    val params = contentLayoutParams
                    if (params is ViewGroup.MarginLayoutParams) {
                        // Horizontal margins are subtracted, e.g. 1080 - (24 + 24) = 1032.
                        contentLayoutParams.width = params.width - (params.leftMargin + params.rightMargin)
                    }
                }
                view.layoutParams = lp
            }
        }
        super.onCreate(savedInstanceState)
    }
    

    open fun setAutoFitWidth(autoFitWidth: Boolean) : BaseAlertDialogKt {
        this.autoFitWidth = autoFitWidth
        return this
    }
    
    open fun setOnClickWithDialog(@IdRes id: Int, listener: (BaseAlertDialogKt, View) -> Unit): BaseAlertDialogKt {
        // The dialog is passed to the listener so it can dismiss itself.
        getCustomView()?.findViewById<View>(id)?.setOnClickListener { v ->
            listener(this, v)
        }
        return this
    }
    
    companion object {
        const val dimAlpha = 155 //蒙版亮度
        const val durationMillis = 800L
    }
    
    override fun onDetachedFromWindow() {
        // Runs when the window is removed after dismiss.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        super.onDetachedFromWindow()
    }
    
    override fun onAttachedToWindow() {
        // show() already set STARTED, so attaching moves the state up to RESUMED.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        super.onAttachedToWindow()
    }


    override fun onBackPressed() {
        // 按下返回键时执行的操作
        // 可以添加拦截逻辑
        // 如果要阻止默认行为，可以注释掉或删除下面的行
       if(cancelable)  dismissDialog()
    }

    override fun onContentChanged() {
        // Only delegates to Dialog; subclasses can override it further.
        super.onContentChanged()
    }

    override fun onWindowAttributesChanged(params: WindowManager.LayoutParams?) {
        super.onWindowAttributesChanged(params)
    }

}
