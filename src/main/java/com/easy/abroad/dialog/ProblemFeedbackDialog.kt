/*
 * Drives a survey card. bindViews takes an already inflated root view, fills its title and
 * question, shows the answer options in a wrapping flexbox list and wires taps on the close
 * button, the background and each option. The question and options come from a lazily built
 * ProblemConfig chosen by the point id given to the constructor. Every tap goes through
 * hideFeedback, which cancels the pending timeout and removes the root view from the
 * WindowManager, and then calls ResultListener.onResult with the chosen option or null. If nothing
 * is tapped within 60 seconds, the timeout calls onClose without removing the view.
 */
package com.easy.abroad.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.youth.banner.util.LogUtils

/**
 * 排查问题弹窗:
 * 1. context
 * 2. 埋点 id
 * 3. 回调: 选项、关闭回调
 */
class ProblemFeedbackDialog(
    var context: Context,
    var burialPointID: String,
    resultListener: ResultListener
) {
    /**
     * Main-looper handler, created on first use, that carries the one-minute timeout posted in
     * bindViews.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Set by bindViews and cleared by removeRootView, so a second removal finds null and does
     * nothing.
     */
    private var rootView: View? = null

    private val resultListener: ResultListener by lazy {
        resultListener
    }

    /**
     * Built on first access from burialPointID. The id "B1015" gets three options and "B1036" gets
     * six. In each option, type picks the icon and index is the option's own code string.
     */
    private val config: ProblemConfig by lazy {
        ProblemConfig().also {
            it.pointId = burialPointID
            if (burialPointID == "B1015") {
                it.question = "您当前是否遇到问题？"
                it.options = arrayOf(
                    ProblemOption("收不到验证码", 1, "1"),
                    ProblemOption("账号异常", 1, "2"),
                    ProblemOption("使用正常", 0, "3")
                )
            } else if (burialPointID == "B1036") {
                it.question = "您最近30天使用过程中是否遇到问题？"
                it.options = arrayOf(
                    ProblemOption("上车点位置不准确", 1, "2"),
                    ProblemOption("绑卡失败", 1, "1"),
                    ProblemOption("行程支付异常", 1, "3"),
                    ProblemOption("账号异常", 1, "5"),
                    ProblemOption("无现金支付选项", 1, "4"),
                    ProblemOption("使用正常", 0, "6")
                )
            } else {
                // Any other id leaves the question blank and the option list empty, so the list
                // shows no rows.
                it.question = ""
                it.options = arrayOf()
            }
        }
    }

    private val dismissAction: () -> Unit = {
        notifyDismiss()
    }

    /**
     * A single Runnable instance, so hideFeedback removes exactly the callback that bindViews
     * posted.
     */
    private val dismissRunnable = Runnable { dismissAction() }

    /**
     * Stores the root for later removal, then fills and wires the views it finds. Each lookup is
     * nullable, so a layout without a given view just skips that step. Every call posts another
     * timeout.
     */
    fun bindViews(view: View) {
        this.rootView = view
        val tvTitle: TextView? = view.findViewById(R.id.tv_title)
        val tvSubTitle: TextView? = view.findViewById(R.id.tv_subtitle)
        val ivClose: ImageView? = view.findViewById(R.id.iv_close)
        val tvProblem: TextView? = view.findViewById(R.id.tv_problem)
        val problemRcv: RecyclerView? = view.findViewById(R.id.rv_problem_result)
        val bgLayout: RelativeLayout? = view.findViewById(R.id.layout_bg)
        tvTitle?.setText("邀请你参与使用调研")
        tvSubTitle?.setText("出境易会做到更好")
        tvProblem?.setText(config.question)

        ivClose?.setOnClickListener { onCloseClick(it) }
        bgLayout?.setOnClickListener { onBackgroundClick(it) }

        val flexBoxLayoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        // On near-square screens, items are centred with space around them and each option gets a
        // 40 px left offset. Otherwise items align to the top and spread out to both edges.
        if (isNarrowScreen(context)) {
            flexBoxLayoutManager.alignItems = AlignItems.CENTER
            flexBoxLayoutManager.justifyContent = JustifyContent.SPACE_AROUND
            problemRcv?.addItemDecoration(SpaceItemDecoration(40))
        } else {
            flexBoxLayoutManager.alignItems = AlignItems.FLEX_START
            flexBoxLayoutManager.justifyContent = JustifyContent.SPACE_BETWEEN
        }
        problemRcv?.layoutManager = flexBoxLayoutManager

        // The adapter gets a mutable copy of the options. Its positions match the indexes of
        // config.options, which onOptionClick relies on.
        val problemAdapter = ProblemResultAdapter(config.options.toMutableList())
        problemRcv?.adapter = problemAdapter
        problemAdapter.setOnItemClickListener { adapter, view, position ->
            onOptionClick(adapter, view, position)
        }

        // 无操作时延迟通知关闭
        if (burialPointID == "B1036") {
            // After 60 * 1000 = 60 000 ms with no tap, dismissRunnable reports onClose; the view
            // stays attached.
            mainHandler.postDelayed(dismissRunnable, 60 * 1000L)

        } else {
            mainHandler.postDelayed(dismissRunnable, 60 * 1000L)
        }
    }

    /**
     * Divides width by height. A 1080 x 1920 screen gives 0.5625 and returns false; a 1600 x 1600
     * screen gives 1.0 and returns true. Both bounds are inclusive.
     */
    private fun isNarrowScreen(context: Context): Boolean {
        val displayMetrics = context.resources.displayMetrics
        val ratio = (displayMetrics.widthPixels.toFloat() / displayMetrics.heightPixels).toDouble()
        return 0.8 <= ratio && ratio <= 1.2
    }

    private fun onCloseClick(v: View) {
        hideFeedback()
        resultListener.onResult(null)
    }

    private fun onBackgroundClick(v: View) {
        hideFeedback()
        resultListener.onResult(null)
    }

    private fun onOptionClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads the option before hiding and reports that same object as the result.
        val option = config.options[position]
        hideFeedback()
        resultListener.onResult(option)
    }

    private fun hideFeedback() {
        // The timeout is cancelled first, so onClose cannot fire after a result has been reported.
        mainHandler.removeCallbacks(dismissRunnable)
        removeRootView(context)
    }

    private fun notifyDismiss() {
        // Only notifies the listener: it neither removes the view nor cancels anything.
        resultListener.onClose()
    }

    /**
     * Removes the view only while it is attached. An IllegalArgumentException from WindowManager
     * is printed and swallowed, and rootView is cleared in every case.
     */
    private fun removeRootView(context: Context) {
        rootView?.let {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            try {
                if (it.isAttachedToWindow) {
                    windowManager.removeView(it)
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        rootView = null
    }

    /**
     * 关闭弹窗
     */
    fun dismissView(layoutView: View, context: Activity) {
        LogUtils.d("eventId showProblemFeedbackDialog dismiss")
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        try {
            if (layoutView.isAttachedToWindow) {
                windowManager.removeView(layoutView)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * 为每个选项添加左间距
     */
    private class SpaceItemDecoration(val spacing: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Sets only the left offset; the other sides keep what the base class set.
            outRect.left = spacing
        }
    }

    /**
     * In the adapter, type 1 shows the icon_cry image and any other value shows icon_laugh.
     */
    class ProblemOption(var msg: String = "", var type: Int = 0, var index: String = "0")

    private class ProblemResultAdapter(data: MutableList<ProblemOption>) :
        BaseQuickAdapter<ProblemOption, BaseViewHolder>(R.layout.item_problem_feedback, data) {
        override fun convert(holder: BaseViewHolder, item: ProblemOption) {
            holder.setText(R.id.tv_content, item.msg)
                .setImageResource(R.id.iv_expression, if (item.type == 1) R.mipmap.icon_cry else R.mipmap.icon_laugh)
        }
    }

    class ProblemConfig {
        var pointId: String = ""
        var question: String = ""
        var options: Array<ProblemOption> = arrayOf()
    }

    /**
     * onResult receives the chosen option, or null when the close button or background was tapped;
     * onClose comes only from the timeout.
     */
    interface ResultListener {
        fun onResult(option: ProblemOption?)
        fun onClose()
    }
}
