/*
 * Shows a bottom-sheet questionnaire and sends the user's answers. The companion's selectQuestion
 * picks a stored questionnaire config that has not been shown yet and meets usage thresholds, and
 * records it as shown. show() then stores that config and opens this popup through the XPopup
 * builder. On creation, initView2 sets up the close button, a character counter, three rating rows
 * and a grid of issues the user can toggle. Submit gathers the rating, the checked issue ids and
 * the typed note into a QuestionnaireReq, sends it from a background task, then shows a toast and
 * dismisses on the main thread.
 */
package com.easy.abroad.popup

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.AppConstants
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupQuestionFeedbackBinding
import com.easy.abroad.dialog.QuestionFeedbackDialog
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.ktx.logError
import com.easy.abroad.ktx.logInfo
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.model.QuestionnaireConfigForCJY
import com.easy.abroad.model.QuestionnaireReq
import com.easy.abroad.model.RatingQuestionConfig
import com.easy.abroad.model.RatingQuestionRequest
import com.easy.abroad.utils.TaskLauncher
import com.easy.abroad.utils.isSquareScreen
import com.easy.abroad.utils.mmkv.AppDataStore
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView

class QuestionFeedbackPopup(context: Context) : BottomPopupView(context) {

    /**
     * Bound lazily to popupImplView, so the first access must come after the popup layout is
     * inflated, which is from onCreate onward.
     */
    private val bindingLazy = lazy { PopupQuestionFeedbackBinding.bind(popupImplView) }
    private val binding: PopupQuestionFeedbackBinding
        get() = bindingLazy.value

    /**
     * The list order sets the rating sent on submit: index 0, 1 and 2 become rating 1, 2 and 3.
     */
    private val itemsLazy = lazy {
        listOf(binding.itemBad, binding.itemNormal, binding.itemGood)
    }
    private val items: List<LinearLayout>
        get() = itemsLazy.value

    private val ratingOptionTexts = listOf(
        "“体验很差，希望尽快改善”",
        "“体验一般，还能做得更好”",
        "“体验超棒，使用非常满意”"
    )

    /**
     * Must be set before onCreate runs, or initView2 returns early; show() assigns it first.
     */
    var questionConfig: QuestionnaireConfigForCJY? = null
    var questionAdapter: QuestionResultAdapter? = null

    override fun getImplLayoutId(): Int = R.layout.popup_question_feedback

    override fun onCreate() {
        super.onCreate()
        // Keeps the soft keyboard from opening together with the popup.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        initView2()
    }


    /**
     * runCatching is inline, so the return for a null config exits initView2 itself. In that case
     * no listener, title or grid is set up.
     */
    fun initView2() {
        kotlin.runCatching {
            if (questionConfig == null) {
                logInfo("$TAG questionConfig:null")
                return
            }

            //关闭
            binding.ivQuestionClose.setClickListenerDelayed {
                trackEventMap("1", "A61062") {
                    put("eventType", it)
                    put("source", closeSource)
                }
                dismiss()
            }

            //输入框 动态显示输入字数
            binding.etInputQuestion.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Example: after 37 typed characters the counter reads "37/100"; null text
                    // counts as 0.
                    binding.tvInputSize.text = "${s?.length ?: 0}/100"
                }
            })

            //提交反馈按钮
            binding.btnCommit.setClickListenerDelayed {
                // The request runs off the main thread, and its result is handled back on the main
                // thread.
                TaskLauncher.launchInBackground {
                    kotlin.runCatching {
                        trackEventMap("1", "A61062") {
                            put("eventType", it)
                            put("source", submitSource)
                        }

                        val ideaNote = binding.etInputQuestion.text.toString()
                        // This is null if the adapter was never created, and then an empty list is
                        // sent. Only the issues in the list shown at that moment are read.
                        val ratingQuestions =
                            questionAdapter?.data?.filter { it.isCheck }?.map {
                                RatingQuestionRequest(it.id.toString())
                            }
                        // indexOfFirst gives -1 when no row is selected, so the type is 0. If
                        // itemGood is selected, index 2 gives type "3".
                        val rating = items.indexOfFirst { it.isSelected } + 1
                        // With a null questionConfig, the safe call followed by toString sends the
                        // text "null" as questionnaireId.
                        val questionnaireReq = QuestionnaireReq(
                            questionnaireId = questionConfig?.id.toString(),
                            type = rating.toString(),
                            remark = ideaNote,
                            questionList = ratingQuestions ?: arrayListOf()
                        )
                        ApiFactory.fileServiceInstance.submitQuestionnaireFeedbackV2(
                            questionnaireReq
                        )
                    }.onSuccess { submitQuestionnaireFeedbackV2 ->
                        TaskLauncher.launchOnMain {
                            // The popup is dismissed whether the server reports success or not.
                            if (submitQuestionnaireFeedbackV2.isSucceed) {
                                ToastUtils.showShort("提交成功")
                            } else {
                                ToastUtils.showShort("提交失败")
                            }
                            dismiss()
                        }
                    }.onFailure {
                        // Exceptions from tracking, request building or the call itself are only
                        // logged, and the popup stays open.
                        logError("$TAG commit question failure:${it.message}")
                    }
                }
            }

            binding.tvDialogTitle.text = questionConfig?.title ?: ""
            binding.tvDialogSubTitle.text = questionConfig?.subtitle ?: ""

            //初始显示反馈
            val context = binding.rvFirstQuestions.context
            // Square screens get three grid columns and all others get two.
            val spanCount = if (isSquareScreen(context)) 3 else 2
            // The grid starts with the very-bad list. questionScrollRoot is set visible on the
            // first rating tap.
            questionAdapter = QuestionResultAdapter(
                questionConfig?.ratingVeryBadConfigList?.toMutableList() ?: arrayListOf()
            )
            binding.rvFirstQuestions.run {
                adapter = questionAdapter
                layoutManager = GridLayoutManager(context, spanCount)
                addItemDecoration(QuestionFeedbackDialog.SpaceItemDecoration())
            }

            //用户体验点击
            items.forEach {
                // Clears every row before selecting the tapped one, so at most one rating is
                // selected at a time.
                it.setOnClickListener { view ->
                    items.forEach { item -> item.isSelected = false }
                    view.isSelected = true
                    val root = binding.questionScrollRoot
                    if (root.isVisible.not()) {
                        root.isVisible = true
                    }
                    // Any id other than itemBad or itemNormal, in practice itemGood, falls through
                    // to the excellent list.
                    when (view.id) {
                        binding.itemBad.id -> {
                            binding.tvProblem.text =
                                ratingOptionTexts.getOrNull(0) ?: ""
                            questionAdapter?.setList(
                                questionConfig?.ratingVeryBadConfigList?.toMutableList() ?: arrayListOf()
                            )
                        }

                        binding.itemNormal.id -> {
                            binding.tvProblem.text =
                                ratingOptionTexts.getOrNull(1) ?: ""
                            questionAdapter?.setList(
                                questionConfig?.ratingNormalConfigList?.toMutableList() ?: arrayListOf()
                            )
                        }

                        else -> {
                            binding.tvProblem.text =
                                ratingOptionTexts.getOrNull(2) ?: ""
                            questionAdapter?.setList(
                                questionConfig?.ratingExcellentConfigList?.toMutableList() ?: arrayListOf()
                            )
                        }
                    }
                }
            }

            //问题结果
            questionAdapter?.setOnItemClickListener { _, _, position ->
                questionAdapter?.getItemOrNull(position)?.let {
                    // setList gets a new list from toMutableList, but the config objects inside
                    // are the same ones. A checked issue therefore stays checked when the user
                    // switches ratings and comes back.
                    it.isCheck = !it.isCheck
                    questionAdapter?.notifyItemChanged(position)
                }
            }
        }.onFailure {
            logError("$TAG initView() ${it.message}")
        }
    }

    /**
     * Stores the config before building the popup, because onCreate reads it during the show.
     */
    fun show(questionConfig: QuestionnaireConfigForCJY) {
        kotlin.runCatching {
            this.questionConfig = questionConfig
            // Touching outside, pressing back and dragging cannot close it. Only the close button
            // or the end of a submit dismisses it.
            com.lxj.xpopup.XPopup.Builder(context)
                .dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .enableDrag(false)
                .setPopupCallback(object : FeedbackQrPopupListener {
                    // Records the display event each time the popup is shown.
                    override fun onShow(basePopupView: BasePopupView?) {
                        trackEventMap("1", "A61061") {
                            put("eventType", it)
                        }
                    }

                    // Left empty: nothing runs on dismiss.
                    override fun onDismiss(basePopupView: BasePopupView?) {
                    }
                })
                .asCustom(this)
                .show()

        }.onFailure {
            logError("$TAG question failure:${it.message}")
        }
    }

    class QuestionResultAdapter(data: MutableList<RatingQuestionConfig>) :
        BaseQuickAdapter<RatingQuestionConfig, BaseViewHolder>(
            R.layout.item_question_desc_cjy,
            data
        ) {
        @SuppressLint("ResourceAsColor")
        override fun convert(holder: BaseViewHolder, item: RatingQuestionConfig) {
            holder.setText(R.id.tv_desc, item.specificQuestions)
                .also {
                    if (item.isCheck) {
                        it.setTextColor(
                            R.id.tv_desc,
                            ContextCompat.getColor(context, R.color.kjtc_001)
                        )
                        // mutate() gives this view its own drawable state, so it is not shared
                        // with other users of the same resource. If loading fails, the holder
                        // falls back to setting the resource by id.
                        val drawable =
                            ResourcesCompat.getDrawable(
                                context.resources,
                                R.drawable.item_check_question_cjy,
                                null
                            )?.mutate()
                        if (drawable != null) {
                            holder.itemView.findViewById<View>(R.id.tv_desc).setBackgroundDrawable(drawable)
                        } else {
                            it.setBackgroundResource(
                                R.id.tv_desc,
                                R.drawable.item_check_question_cjy
                            )
                        }
                    } else {
                        it.setTextColor(
                            R.id.tv_desc,
                            ContextCompat.getColor(context, R.color.twhd_002_single)
                        )
                        it.setBackgroundResource(
                            R.id.tv_desc,
                            R.drawable.item_uncheck_question_cjy
                        )
                    }
                }
        }
    }

    companion object {
        /**
         * Tag used to prefix this class's log lines.
         */
        val TAG = "QuestionFeedbackPopup"
        /**
         * The source value tracked for the close button, sent with the close event.
         */
        val closeSource = "2"
        /**
         * The source value tracked for the submit button, sent with the submit event.
         */
        val submitSource = "1"

        /**
         * Returns true with the chosen config only when every check passes, and then persists that
         * id as shown. Every other path, including any thrown exception, returns false to null.
         */
        fun selectQuestion(): Pair<Boolean, QuestionnaireConfigForCJY?> {
            return try {
                //若问卷信息未获取，不显示问卷
                val questionInfo = AppDataStore.getCjyQuestionList()
                val questionCjy: List<QuestionnaireConfigForCJY>? =
                    questionInfo?.let {
                        try {
                            // A parse failure yields null here, which the empty check below turns
                            // into false to null.
                            JsonUtils.gson.fromJson<List<QuestionnaireConfigForCJY>>(
                                it,
                                QuestionConfigListType().type
                            )
                        } catch (e: Exception) {
                            null
                        }
                    }
                if (questionCjy.isNullOrEmpty()) {
                    logInfo("$TAG cjy question info:null")
                    return false to null
                }

                //已弹出的问卷
                val questionShowedStr = AppDataStore.getCjyQuestionShowed()
                // A malformed shown-id string throws here, and the outer catch then returns false
                // to null.
                val questionShowed: MutableList<Long> =
                    questionShowedStr?.let {
                        JsonUtils.gson.fromJson<List<Long>>(
                            it,
                            ShownIdListType().type
                        )?.toMutableList()
                    } ?: arrayListOf()

                //初始筛选 未弹出的问卷
                val ruleFirst = questionCjy
                    .filter { it.pkgName == "com.easy.abroad" && it.id !in questionShowed }

                logInfo("$TAG  questionShowed:$questionShowed,ruleFirst:${ruleFirst.map { it.id }}")

                //最终筛选的问卷
                val questionCjy2 = ruleFirst.getOrNull(0)
                if (questionCjy2 == null) {
                    logError("$TAG questionCjy info:null")
                    return false to null
                }

                //安装应用数目& 打开次数 & 使用时长
                val installAppSize = com.calvitia.sdk.SandboxEngine.getInstance()
                    .getInstalledPackageNames()
                    .filter { !AppConstants.CORE_PACKAGES.contains(it) && it != "com.calvitia.android.helper" }
                    .size
                // Integer division turns stored milliseconds into whole minutes, so 150000 gives
                // 2.
                val useMinutes = AppDataStore.getCjyUseTime() / 60000
                logInfo("$TAG installAppSize:$installAppSize,${questionCjy2.installedAppCount} ,open:${AppDataStore.getCjyOpenCount()},${questionCjy2.openCount} Minutes:${AppDataStore.getCjyUseTime()},${useMinutes},${questionCjy2.totalUsageSeconds}")

                //规则二：安装应用数目，打开次数 & 使用时长
                val ruleSecond = installAppSize >= questionCjy2.installedAppCount
                        && (AppDataStore.getCjyOpenCount() >= questionCjy2.openCount
                        || useMinutes >= questionCjy2.totalUsageSeconds)
                logInfo("$TAG ruleSecond:$ruleSecond ,${questionCjy2.pkgName}")

                //若规则二未通过，不显示问卷
                if (ruleSecond.not()) return false to null

                //弹出问卷，标记该问卷已弹出
                questionShowed.add(questionCjy2.id)
                AppDataStore.setCjyQuestionShowed(JsonUtils.toJson(questionShowed))
                return true to questionCjy2
            } catch (e: Throwable) {
                logError("$TAG question failure:${e.message}")
                false to null
            }
        }
    }

    /**
     * TypeToken subclasses keep the generic list type at runtime, which Gson needs to build the
     * lists above.
     */
    internal class QuestionConfigListType : TypeToken<List<QuestionnaireConfigForCJY>>()
    internal class ShownIdListType : TypeToken<List<Long>>()

}
