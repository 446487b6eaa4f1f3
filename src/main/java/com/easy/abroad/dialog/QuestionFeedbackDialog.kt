/*
 * Shows a questionnaire as an overlay view added straight to the host Activity's decor view. It
 * asks a yes/no question first; on a no answer, the user can pick problem categories, their
 * sub-questions and free text. inflateLayout must run before show: it binds the layout, and
 * bindViews then wires the clicks, the two grids and the keyboard margin, starts the optional
 * auto-dismiss timer and reports an exposure. Toggling a category in the first grid adds or
 * removes its details in the second grid and updates which sections are visible. submit turns
 * selectedState and the checked items into an analytics event plus a feedback request, and dismiss
 * removes the view and notifies the listener.
 */
package com.easy.abroad.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.databinding.DialogQuestionFeedbackBinding
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.ktx.unboxOrDefault
import com.easy.abroad.ktx.getNavigationBarHeight
import com.easy.abroad.model.CollectQuestionnaireFeedback
import com.easy.abroad.model.QuestionData
import com.easy.abroad.model.QuestionnaireConfig
import com.easy.abroad.model.QuestionnaireConfigDetail
import com.easy.abroad.utils.KeyboardUtils2
import com.easy.abroad.utils.LocationUtil
import com.easy.abroad.utils.dpToPx
import com.calvitia.sdk.context.AppContext
import java.util.ArrayList
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * mContext must be an Activity whose window decor view is a FrameLayout, because show and dismiss
 * cast it that way and would throw ClassCastException otherwise.
 */
class QuestionFeedbackDialog(
    var mContext: Context,
    val questionData: QuestionData? = null,
    val listener: QuestionFeedbackDialogListener,
) : View.OnAttachStateChangeListener {
    /**
     * Stays null until inflateLayout binds the inflated view, and every update method below
     * returns early while it is null.
     */
    private var binding: DialogQuestionFeedbackBinding? = null

    /**
     * Called from dismiss, and also from onViewDetachedFromWindow when the view leaves the window
     * some other way.
     */
    fun interface QuestionFeedbackDialogListener {
        fun onDismiss(dialog: QuestionFeedbackDialog)
    }

    /**
     * Set by inflateLayout; it is the view that show adds to and dismiss removes from the decor
     * view.
     */
    private var rootView: View? = null
    private var firstLayout: View? = null
    var inputLayout: View? = null
    var scrollView: NestedScrollView? = null
    var editText: EditText? = null
    var adapter: QuestionResultAdapter? = null
    var childAdapter: QuestionResultChildAdapter? = null

    /**
     * Stays null when questionData.color is missing or cannot be parsed, so every use below falls
     * back or skips tinting.
     */
    private var themeColor: Int? = null
    /**
     * Only set by the commit and yes clicks; dismiss shows the thank-you toast only when it is
     * true.
     */
    private var hasSubmitted = false
    var isDismissable = true
    /**
     * -1 means no answer yet, 1 means the yes option and 0 means the no option; submit branches on
     * this value.
     */
    var selectedState = -1

    /**
     * Width over height within 0.8 to 1.2 inclusive counts as near square; for example, 1080x1200
     * gives 0.9 (true) while 1080x2400 gives 0.45 (false).
     */
    fun isNearSquareScreen(context: Context): Boolean {
        val displayMetrics = context.resources.displayMetrics
        val (screenWidth, screenHeight) = displayMetrics.widthPixels to displayMetrics.heightPixels
        val ratio = screenWidth.toFloat() / screenHeight
        return ratio >= 0.8 && ratio <= 1.2
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root gets its layout params only
     * when show adds it to the decor view.
     */
    fun inflateLayout() {
        bindViews()
        val layout = AppContext.getApplicationContext().resources.getLayout(R.layout.dialog_question_feedback)
        val view = LayoutInflater.from(AppContext.getApplicationContext()).inflate(layout, null, false)
        binding = DialogQuestionFeedbackBinding.bind(view)
        rootView = view
        bindViews()
    }

    /**
     * Registers the attach listener before adding the view, so a detach from the window at any
     * later point reaches the listener; rootView must be non-null here, so inflateLayout comes
     * first.
     */
    fun show() {
        rootView?.addOnAttachStateChangeListener(this)
        val decorView = (mContext as Activity).window.decorView as FrameLayout
        decorView.addView(this.rootView)
    }

    /**
     * Needs both questionData and binding, and does nothing when either is missing.
     */
    fun bindViews() {
        val data = questionData ?: return
        val binding = binding ?: return
        try {
            // A bad color string is only logged, so the dialog still opens without a theme color.
            themeColor = Color.parseColor(data.color)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // displayDuration is in seconds, for example 10 becomes a 10000 ms delay; this runs only
        // for positive values, and the timer is cancelled by the no click or by dismiss.
        if (data.displayDuration > 0) {
            AppContext.getMainHandler().postDelayed({
                isDismissable = false
                dismiss()
            }, data.displayDuration * 1000)
        }

        themeColor?.let {
            (binding.commitButton.background as? GradientDrawable)?.setColor(
                ColorStateList.valueOf(
                    it
                )
            )
        }

        // Commit sends eventType 2, but submit reads eventType only in the selectedState 0 branch.
        binding.commitButton.setClickListenerDelayed {
            isDismissable = false
            hasSubmitted = true
            submit(2)
        }
        // The yes option submits at once with an empty answer.
        binding.yesLayout.root.setClickListenerDelayed {
            isDismissable = false
            hasSubmitted = true
            selectedState = 1
            submit(-1)
        }
        // The no option clears all pending callbacks on the main handler, which stops the
        // auto-dismiss timer, and then reveals the category list and commit button.
        binding.noLayout.root.setClickListenerDelayed {
            selectedState = 0
            AppContext.getMainHandler().removeCallbacksAndMessages(null)
            updateCommitLayout()
        }

        // Keeps the left, top and right padding and sets the bottom padding to the navigation bar
        // height, so the content is not drawn under the navigation bar.
        binding.dialogContentLayout.apply {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                mContext.resources.getNavigationBarHeight()
            )
        }


        inputLayout = rootView?.findViewById(R.id.ll_edit)
        scrollView = rootView?.findViewById(R.id.sc_view_bg_scroll)
        firstLayout = rootView?.findViewById(R.id.ll_first)
        editText = rootView?.findViewById(R.id.et_input_question)

        val ivProblem: TextView? = rootView?.findViewById(R.id.tv_problem)
        if (ivProblem != null) {
            ivProblem.text = data.questionnaireIntroduction
        }

        val ivClose: ImageView? = rootView?.findViewById(R.id.iv_question_close)
        ivClose?.setOnClickListener {
            isDismissable = false
            submit(1)
        }
        // Three columns on near-square screens and two otherwise; both grids use the same count.
        val spanCount = if (isNearSquareScreen(mContext)) {
            3
        } else {
            2
        }

        val layoutManager = GridLayoutManager(mContext, spanCount)
        // A synthetic "其他" entry with id and version -1 and no details is always appended last;
        // checking it shows the free-text input, and submit leaves it out of the config list.
        val elseConfig = QuestionnaireConfig(
            id = -1,
            questionType = "其他",
            questionnaireConfigDetails = ArrayList(),
            version = -1
        )
        val otherList = ArrayList<QuestionnaireConfig>()
        if (!data.questionnaireConfigList.isNullOrEmpty()) {
            otherList.addAll(data.questionnaireConfigList)
        }
        otherList.add(elseConfig)

        val tempFirstAdapter = QuestionResultAdapter(otherList)
        adapter = tempFirstAdapter
        tempFirstAdapter.selectedColor = themeColor
        // Flips the tapped item, then updates the second grid and the yes visibility, in that
        // order, so both read the new isCheck value.
        tempFirstAdapter.setOnItemClickListener { _, _, position ->
            val item = tempFirstAdapter.getItemOrNull(position)
            if (item != null) {
                item.isCheck = !item.isCheck
                tempFirstAdapter.notifyItemChanged(position)
                onConfigToggled(item)
                updateSubmitVisibility()
            }
        }

        binding.firstQuestionList.apply {
            this.layoutManager = layoutManager
            this.adapter = this@QuestionFeedbackDialog.adapter

            addItemDecoration(SpaceItemDecoration())
        }


        // 初始化子项列表
        val myLayoutManager = GridLayoutManager(mContext, spanCount)
        childAdapter = QuestionResultChildAdapter(data = ArrayList())
        childAdapter?.selectedColor = themeColor
        // Second-grid items only flip their own isCheck; submit reads that flag later.
        childAdapter?.setOnItemClickListener { _, _, position ->
            childAdapter?.let {
                it.data[position].isCheck = !it.data[position].isCheck
                it.notifyItemChanged(position)
            }
        }
        binding.secondQuestionList.apply {
            this.layoutManager = myLayoutManager
            this.adapter = childAdapter

            addItemDecoration(SpaceItemDecoration())
        }

        // Lifts the content above the soft keyboard through KeyboardMarginAdjuster.
        KeyboardUtils2.addKeyboardListener(
            mContext as Activity,
            KeyboardMarginAdjuster(binding)
        )

        // Runs on a new scope with its own Job, so the exposure report is not tied to the dialog's
        // lifetime.
        CoroutineScope(Dispatchers.IO + Job()).launch {
            ApiFactory.fileServiceInstance.reportQuestionnaireExposure(questionData?.id ?: 0)
        }
    }

    /**
     * The content layout's params must be RelativeLayout.LayoutParams for the cast to succeed;
     * reassigning them makes the layout apply the new margin.
     */
    class KeyboardMarginAdjuster(
        private val binding: DialogQuestionFeedbackBinding
    ) : KeyboardUtils2.KeyboardListener {
        override fun onKeyboardHidden(currentOrientation: Int) {
            val params = binding.dialogContentLayout.layoutParams as RelativeLayout.LayoutParams
            params.bottomMargin = 0
            binding.dialogContentLayout.layoutParams = params
        }

        override fun onKeyboardShown(keyboardHeight: Int) {
            val params = binding.dialogContentLayout.layoutParams as RelativeLayout.LayoutParams
            params.bottomMargin = keyboardHeight
            binding.dialogContentLayout.layoutParams = params
        }

    }

    /**
     * Every cell gets 6dp on each side and 4dp above and below, so neighbouring cells end up 12dp
     * apart across and 8dp apart down.
     */
    class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = 6.0f.dpToPx()
            outRect.right = 6.0f.dpToPx()
            outRect.top = 4.0f.dpToPx()
            outRect.bottom = 4.0f.dpToPx()
        }
    }

    /**
     * Hides the yes option and its spacer as soon as at least one category is checked, and shows
     * them again when none are.
     */
    fun updateSubmitVisibility() {
        val binding = binding ?: return
        val checked = adapter?.data?.filter { it.isCheck }?.size
        val isSubmitSelected = (checked ?: 0) > 0
        binding.yesLayout.root.visibility = if (isSubmitSelected) View.GONE else View.VISIBLE
        binding.spaceView.visibility = if (isSubmitSelected) View.GONE else View.VISIBLE
    }

    /**
     * Unchecking removes every second-grid entry whose id matches one of the item's details, even
     * if another checked category added it, and resets its isCheck first; for example, a category
     * with detail ids 5 and 6 adds both entries when checked and removes both when unchecked.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun onConfigToggled(item: QuestionnaireConfig) {
        adapter?.data?.let { data ->
            updateSecondQuestionsVisibility(data)
        }
        if (item.isCheck) {
            item.questionnaireConfigDetails.forEach {
                childAdapter?.addData(it)
            }
        } else {
            item.questionnaireConfigDetails.forEach {
                // The iterator's remove() deletes entries from the adapter's list in place without
                // skipping any element.
                childAdapter?.data?.iterator()?.apply {
                    while (hasNext()) {
                        val next = next()
                        if (it.id == next.id) {
                            next.isCheck = false
                            remove()
                        }
                    }
                }
            }
            // Removals go straight to the backing list, so the whole grid has to be redrawn
            // afterwards.
            childAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Checked details get white text and the checked background, and unchecked ones get the
     * unchecked background and text color.
     */
    class QuestionResultChildAdapter(data: MutableList<QuestionnaireConfigDetail>) :
        BaseQuickAdapter<QuestionnaireConfigDetail, BaseViewHolder>(
            R.layout.item_question_desc,
            data
        ) {

        var selectedColor: Int? = null
        override fun convert(
            holder: BaseViewHolder,
            item: QuestionnaireConfigDetail
        ) {
            holder.setText(R.id.tv_desc, item.specificQuestions)
            if (item.isCheck) {
                holder.setTextColor(R.id.tv_desc, Color.parseColor("#FFFFFF"))
                selectedColor?.let {
                    // mutate() gives this view its own drawable state instead of sharing it with
                    // other users of the same resource.
                    val drawable =
                        ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.item_check_question,
                            null
                        )?.mutate()
                    if (drawable != null) {
                        holder.itemView.findViewById<View>(R.id.tv_desc).setBackgroundDrawable(drawable)
                    } else {
                        holder.setBackgroundResource(R.id.tv_desc, R.drawable.item_check_question)
                    }
                } ?: kotlin.run {
                    holder.setBackgroundResource(R.id.tv_desc, R.drawable.item_check_question)
                }
            } else {
                holder.setTextColor(R.id.tv_desc, Color.parseColor("#303332"))
                holder.setBackgroundResource(R.id.tv_desc, R.drawable.item_uncheck_question)
            }
        }
    }

    /**
     * Renders first-grid categories in the same way as QuestionResultChildAdapter renders details.
     */
    class QuestionResultAdapter(data: MutableList<QuestionnaireConfig>) :
        BaseQuickAdapter<QuestionnaireConfig, BaseViewHolder>(
            R.layout.item_question_desc,
            data
        ) {
        var selectedColor: Int? = null
        override fun convert(holder: BaseViewHolder, item: QuestionnaireConfig) {
            holder.setText(R.id.tv_desc, item.questionType)

            if (item.isCheck) {
                holder.setTextColor(R.id.tv_desc, Color.parseColor("#FFFFFF"))
                selectedColor?.let {
                    val drawable =
                        ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.item_check_question,
                            null
                        )?.mutate()
                    if (drawable != null) {
                        holder.itemView.findViewById<View>(R.id.tv_desc).setBackgroundDrawable(drawable)
                    } else {
                        holder.setBackgroundResource(R.id.tv_desc, R.drawable.item_check_question)
                    }
                } ?: kotlin.run {
                    holder.setBackgroundResource(R.id.tv_desc, R.drawable.item_check_question)
                }
            } else {
                holder.setTextColor(R.id.tv_desc, Color.parseColor("#303332"))
                holder.setBackgroundResource(R.id.tv_desc, R.drawable.item_uncheck_question)
            }
        }
    }

    /**
     * The free-text input is visible only while "其他" is checked, and the second grid is visible
     * while any category is checked.
     */
    fun updateSecondQuestionsVisibility(data: List<QuestionnaireConfig>) {
        val binding = binding ?: return
        val selectedItems = data.filter { it.isCheck }
        val isOtherSelected = data.filter { it.isCheck }.any {
            return@any it.questionType == "其他"
        }
        if (isOtherSelected) {
            inputLayout?.visibility = View.VISIBLE
        } else {
            inputLayout?.visibility = View.GONE
        }
        binding.secondQuestionsLayout.visibility =
            if (selectedItems.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * With false it only hides the first layout and leaves the commit layout as it was.
     */
    fun updateCommitLayout(isShow: Boolean = true) {
        val binding = binding ?: return
        if (isShow) {
            // 展示问题选择区域和提交按钮
            firstLayout?.visibility = View.VISIBLE
            binding.commitLayout.visibility = View.VISIBLE

            // 设置第一个答卷页面的图标
            val expressionYes: ImageView? = rootView?.findViewById(R.id.iv_expression_yes)
            expressionYes?.setImageResource(R.mipmap.icon_laugh_grey)

            // Mutated so that tinting the no button does not change other users of this drawable.
            val drawable = ContextCompat.getDrawable(
                AppContext.getApplicationContext(), R.drawable.bg_item_question_check
            )?.mutate()
            // Uses the fixed fallback color when no theme color was parsed.
            val color = themeColor.unboxOrDefault(Color.parseColor("#303332"))
            (drawable as? GradientDrawable)?.setColor(ColorStateList.valueOf(color))
            binding.noLayout.btnBgLayout.background = drawable
            binding.noLayout.tvContent.setTextColor(Color.WHITE)
        } else {
            firstLayout?.visibility = View.GONE
        }
    }

    /**
     * For selectedState 1 or -1 the eventType is ignored; the -1 branch only records an analytics
     * event.
     */
    fun submit(eventType: Int) {
        // The yes answer is sent with status 1, empty content and no configs.
        if (selectedState == 1) {
            Analytics.trackEvent(this@QuestionFeedbackDialog, "A8001")
            CoroutineScope(Dispatchers.IO + Job()).launch {
                val collectQuestionnaireFeedback = CollectQuestionnaireFeedback(
                    questionnaireDetailsId = questionData?.id ?: 0,
                    questionnaireStatus = selectedState,
                    content = "",
                    questionnaireConfigList = ArrayList()
                )
                ApiFactory.fileServiceInstance.submitQuestionnaireFeedback(
                    collectQuestionnaireFeedback
                )
            }
            dismiss()
        } else if (selectedState == 0) {
            // 选择其他为答案的内容
            var thirdAnswer: String = ""

            // 用户是否有输入内容
            if (inputLayout != null) {
                // Text is read only while the input is visible, so text typed before "其他" was
                // unchecked is not sent.
                if (inputLayout?.visibility == View.VISIBLE) {
                    thirdAnswer = editText?.text?.toString() ?: ""
                }
            }

            val thirdAnswerList = mutableListOf<String>()
            val secondAnswerList = mutableListOf<String>()
            val selectedConfigList = arrayListOf<QuestionnaireConfig>()
            // Builds new config copies with empty detail lists, so attaching children below does
            // not change the adapter's items.
            adapter?.data?.forEach {
                if (it.isCheck && it.questionType != "其他") {
                    selectedConfigList.add(
                        QuestionnaireConfig(
                            id = it.id,
                            questionType = it.questionType,
                            questionnaireConfigDetails = ArrayList(), // 选中的子问题列表
                            version = it.version,
                            isCheck = it.isCheck
                        )
                    )
                }
            }

            // 第二层的子问题列表
            val selectChildItems = childAdapter?.data
            // A checked detail is attached when its questionnaireConfigId matches the category's
            // id. For example, with category A (id 3) and "其他" checked, detail x of A checked and
            // typed text abc, secondAnswer is "A,其他", thirdAnswer is "x,abc" and content is "abc".
            selectedConfigList.forEach {
                secondAnswerList.add(it.questionType)

                selectChildItems?.forEach { child ->
                    if (it.id == child.questionnaireConfigId && child.isCheck) {
                        thirdAnswerList.add(child.specificQuestions)

                        // 挂载当前选择的子问题
                        it.questionnaireConfigDetails.add(child)
                    }
                }
            }
            // 把用户输入的内容和第一层说的内容放在一起
            if (!TextUtils.isEmpty(thirdAnswer)) {
                // "其他" is added to the answer lists only when text was typed, not merely because
                // its box is checked.
                secondAnswerList.add("其他")
                thirdAnswerList.add(thirdAnswer)
            }

            // The close button reports eventType 1 and commit reports 2, so the two paths can be
            // told apart.
            Analytics.trackEventWithBlock(
                this@QuestionFeedbackDialog,
                "A8002"
            ) { commonParams, _ ->
                commonParams["qId"] = "${questionData?.id ?: ""}"
                commonParams["eventType"] = eventType.toString()
                commonParams["iosCode"] = LocationUtil.getCurrentRegionState().countryCode2 ?: ""
                commonParams["timeZoneId"] = TimeZone.getDefault()?.id ?: ""

                var secondAnswerStr = secondAnswerList.joinToString(",")
                commonParams["secondAnswer"] = secondAnswerStr
                var thirdAnswerStr = thirdAnswerList.joinToString(",")
                commonParams["thirdAnswer"] = thirdAnswerStr
            }

            // Fire-and-forget on IO; the dialog is dismissed straight away without waiting for the
            // request.
            CoroutineScope(Dispatchers.IO + Job()).launch {
                val collectQuestionnaireFeedback = CollectQuestionnaireFeedback(
                    questionnaireDetailsId = questionData?.id ?: 0,
                    questionnaireStatus = selectedState,
                    content = thirdAnswer, // 用户输入的内容
                    questionnaireConfigList = selectedConfigList // 选中的问题列表
                )
                ApiFactory.fileServiceInstance.submitQuestionnaireFeedback(
                    collectQuestionnaireFeedback
                )
            }

            dismiss()
        } else {
            // Closing before choosing yes or no only records this event.
            Analytics.trackEvent(this@QuestionFeedbackDialog, "A8000")
            dismiss()
        }
    }


    /**
     * The listener is removed before removeView, so onViewDetachedFromWindow does not fire and
     * onDismiss runs once for this path.
     */
    fun dismiss() {
        // Clears all pending callbacks and messages on the main handler, which stops a pending
        // auto-dismiss from running dismiss a second time.
        AppContext.getMainHandler().removeCallbacksAndMessages(null)
        if (hasSubmitted) {
            ToastUtils.showShort("感谢您的反馈")
        }
        val decorView = (mContext as Activity).window.decorView as FrameLayout
        rootView?.removeOnAttachStateChangeListener(this)
        decorView.removeView(rootView)

        listener.onDismiss(this)
    }

    override fun onViewAttachedToWindow(v: View) {
    }

    /**
     * Covers removal by anything other than dismiss, for example the Activity window going away,
     * so the listener still learns that the dialog ended.
     */
    override fun onViewDetachedFromWindow(v: View) {
        listener.onDismiss(this)
    }
}
