/*
 * Decides whether to show a third-party feedback questionnaire and then runs it as a bottom popup.
 * The companion's shouldShowQuestion picks a stored config for a package, records it as shown and
 * returns it. The caller passes that config to showQuestion, which stores it before the popup is
 * created so onCreate and initView3 can fill the title, three rating items and a grid of
 * selectable reasons. Picking a rating swaps the grid's list, tapping a reason toggles its check,
 * and commit sends the result off the main thread. A static flag kept by the popup callback blocks
 * a second popup while one is visible.
 */
package com.easy.abroad.popup

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupQuestionFeedbackThirdBinding
import com.easy.abroad.dialog.QuestionFeedbackDialog
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.ktx.logError
import com.easy.abroad.ktx.logInfo
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.model.QuestionnaireConfigForCJY
import com.easy.abroad.model.QuestionnaireReq
import com.easy.abroad.model.RatingQuestionConfig
import com.easy.abroad.model.RatingQuestionRequest
import com.easy.abroad.provider.AppConfigCache
import com.easy.abroad.utils.TaskLauncher
import com.easy.abroad.utils.isSquareScreen
import com.easy.abroad.utils.mmkv.AppDataStore
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import java.util.concurrent.TimeUnit
import kotlin.Pair
import kotlin.collections.getOrNull
import kotlin.collections.indexOfFirst
import kotlin.collections.listOf
import kotlin.collections.toMutableList
import kotlin.lazy

class ThirdQuestionFeedbackPopup(context: Context) : BottomPopupView(context) {

    /**
     * Lazy, so the binding is first created from initView3 during onCreate, once popupImplView is
     * set.
     */
    private val binding by lazy {
        PopupQuestionFeedbackThirdBinding.bind(popupImplView)
    }
    /**
     * Order matters: commit sends the selected index plus one, so bad is "1", normal "2", good
     * "3", and no selection gives indexOfFirst -1, sent as "0".
     */
    private val items by lazy {
        listOf(binding.itemBad, binding.itemNormal, binding.itemGood)
    }

    var questionAdapter: QuestionResultAdapter? = null

    /**
     * Indexed in the same bad, normal, good order as items; showTypeConfig reads it by that index.
     */
    private val ratingHints = listOf("“体验很差，希望尽快改善”", "“体验一般，还能做得更好”", "“体验超棒，使用非常满意”")
    /**
     * Must be set before onCreate, as showQuestion does; if it is still null, initView3 returns
     * early and no listener is wired.
     */
    var questionConfig: QuestionnaireConfigForCJY? = null

    override fun onCreate() {
        super.onCreate()
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        initView3()
    }

    fun initView3() {
        try {
            if (questionConfig == null) {
                logInfo("$TAG questionConfig:null")
                return
            }

            binding.ivQuestionClose.setClickListenerDelayed { onCloseClick(it) }
            // Live counter: seven typed characters show "7/100", and a null Editable counts as 0.
            binding.etInputQuestion.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    binding.tvInputSize.text =
                        (s?.length ?: 0).toString() + "/100"
                }
            })
            binding.btnCommit.setClickListenerDelayed { onCommitClick(it) }

            binding.tvDialogTitle.text = questionConfig?.title.orEmpty()
            binding.tvDialogSubTitle.text = questionConfig?.subtitle.orEmpty()
            val rv = binding.rvFirstQuestions
            // Square screens get three grid columns, others two.
            val isNarrowScreen = isSquareScreen(rv.context)
            val spanCount = if (isNarrowScreen) 3 else 2
            // The grid starts with the very-bad reasons until a rating is picked; toMutableList
            // gives the adapter its own list.
            val data = questionConfig?.ratingVeryBadConfigList?.toMutableList() ?: mutableListOf()

            questionAdapter = QuestionResultAdapter(data)
            rv.adapter = questionAdapter
            rv.layoutManager = GridLayoutManager(rv.context, spanCount)
            rv.addItemDecoration(QuestionFeedbackDialog.SpaceItemDecoration())

            items.forEach { item -> item.setOnClickListener { onTypeClick(it) } }

            questionAdapter?.setOnItemClickListener { adapter, view, position -> this.onItemClick(adapter, view, position) }

            // A missing or unparsable colour falls back to the same default, since
            // Color.parseColor throws on bad input.
            val buttonColor = questionConfig?.buttonColor ?: "#FF1861F2"
            val shapeColor = try {
                Color.parseColor(buttonColor)
            } catch (e: Throwable) {
                logError("$TAG questionConfig:btColor ${e.message}， ${questionConfig?.buttonColor}")
                val intColor = Color.parseColor("#FF1861F2")
                intColor
            }
            binding.btnCommit.shapeColor = shapeColor
        } catch (e: Throwable) {
            logError("$TAG initView() ${e.message}")
        }
    }

    /**
     * Fills the analytics params with the event id and the close source kept on
     * QuestionFeedbackPopup.
     */
    private object TrackCloseClickEvent : (MutableMap<String, String>, String) -> Unit {
        override fun invoke(params: MutableMap<String, String>, eventId: String) {
            params["eventType"] = eventId
            params["source"] = QuestionFeedbackPopup.closeSource
        }
    }

    private fun onCloseClick(view: View) {
        // Closing only tracks and dismisses; nothing is submitted.
        Analytics.trackEventWithBlock("2", "A61062", TrackCloseClickEvent)
        dismiss()
    }

    private object TrackCommitClickEvent : (MutableMap<String, String>, String) -> Unit {
        override fun invoke(params: MutableMap<String, String>, eventId: String) {
            params["eventType"] = eventId
            params["source"] = QuestionFeedbackPopup.submitSource
        }
    }

    private fun onCommitClick(view: View) {
        // Runs the network submission in the background so the click handler returns at once.
        TaskLauncher.launchInBackground { commitQuestion() }
    }

    private suspend fun commitQuestion() {
        try {
            Analytics.trackEventWithBlock("2", "A61062", TrackCommitClickEvent)
            val desc = binding.etInputQuestion.text.toString()
            // Only checked items of the list now in the adapter are sent. isCheck lives on the
            // shared config objects, so checks survive switching ratings and back, but checks in
            // the hidden lists are not sent.
            val answer = questionAdapter?.data?.filter { it.isCheck }?.map { RatingQuestionRequest(it.id.toString()) }

            // With a null config the id becomes the text "null".
            val type = QuestionnaireReq(
                questionConfig?.id.toString(), (items.indexOfFirst { it.isSelected } + 1).toString(),
                desc, answer ?: arrayListOf()
            )
            val commonRsp = ApiFactory.getFileServiceInstance().submitQuestionnaireFeedbackV2(type)
            // Toast and dismiss happen on the main thread whether the server accepted or rejected
            // the answer.
            TaskLauncher.launchOnMain {
                if (commonRsp.isSucceed) {
                    ToastUtils.showShort("提交成功")
                } else {
                    ToastUtils.showShort("提交失败")
                }

                dismiss()
            }
        } catch (e: Throwable) {
            logError("$TAG commit question failure:${e.message}")
        }
    }

    /**
     * Single choice: all three items are cleared before the tapped one is marked, and the reason
     * area appears on the first pick.
     */
    private fun onTypeClick(view: View) {
        items.forEach { it.isSelected = false }
        view.isSelected = true

        val scrollRoot = binding.questionScrollRoot
        if (scrollRoot.visibility != View.VISIBLE) {
            scrollRoot.visibility = View.VISIBLE
        }
        // Only the three rating items get this listener, so the else branch is the good rating.
        when (view.id) {
            binding.itemBad.id -> {
                showTypeConfig(0, questionConfig?.ratingVeryBadConfigList)
            }

            binding.itemNormal.id -> {
                showTypeConfig(1, questionConfig?.ratingNormalConfigList)
            }

            else -> {
                showTypeConfig(2, questionConfig?.ratingExcellentConfigList)
            }
        }
    }

    private fun showTypeConfig(index: Int, configList: List<RatingQuestionConfig>?) {
        // getOrNull keeps an out-of-range index from throwing, giving an empty hint.
        binding.tvProblem.text = ratingHints.getOrNull(index).orEmpty()
        // Each switch hands the adapter a fresh list; a null config list shows an empty grid.
        questionAdapter?.setList(configList?.toMutableList() ?: mutableListOf())
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Uses questionAdapter rather than the callback's adapter, toggles the item and redraws
        // only that row.
        val adapter = questionAdapter ?: return
        val item = adapter.getItemOrNull(position) ?: return
        item.isCheck = !item.isCheck
        adapter.notifyItemChanged(position)
    }

    /**
     * Stores the config before building the popup, and turns off outside touch, back press and
     * dragging, so only close or commit dismisses it.
     */
    fun showQuestion(questionConfig: QuestionnaireConfigForCJY) {
        try {
            this.questionConfig = questionConfig
            com.lxj.xpopup.XPopup.Builder(context).dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .setPopupCallback(PopupStateListener())
                .enableDrag(false)
                .asCustom(this)
                .show()
        } catch (e: Throwable) {
            logError("$TAG question convert failure:${e.message}")
        }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_question_feedback_third

    /**
     * TypeToken subclasses carry the generic list types Gson needs to parse the stored JSON.
     */
    private class IdListType : TypeToken<List<Long>>()
    private class ConfigListType : TypeToken<List<QuestionnaireConfigForCJY>>()

    class QuestionResultAdapter(data: MutableList<RatingQuestionConfig>) : BaseQuickAdapter<RatingQuestionConfig, BaseViewHolder>(R.layout.item_question_desc_cjy, data) {
        /**
         * Checked rows get the highlight colour and background; if the drawable cannot be loaded,
         * the resource id is set directly instead.
         */
        override fun convert(holder: BaseViewHolder, item: RatingQuestionConfig) {
            holder.setText(R.id.tv_desc, item.specificQuestions)
            if (item.isCheck) {
                holder.setTextColor(R.id.tv_desc, ContextCompat.getColor(context, R.color.kjtc_001))
                val bg = ResourcesCompat.getDrawable(context.resources, R.drawable.item_check_question_third, null)?.mutate()
                if (bg != null) {
                    holder.itemView.findViewById<View>(R.id.tv_desc).setBackgroundDrawable(bg)
                } else {
                    holder.setBackgroundResource(R.id.tv_desc, R.drawable.item_check_question_third)
                }
            } else {
                holder.setTextColor(R.id.tv_desc, ContextCompat.getColor(context, R.color.twhd_002_single))
                holder.setBackgroundResource(R.id.tv_desc, R.drawable.item_uncheck_question_cjy)
            }
        }
    }

    /**
     * Keeps the static showing flag in step with the popup: true on show, when the A61061 event is
     * also tracked, and false on dismiss.
     */
    private class PopupStateListener : FeedbackQrPopupListener {
        override fun onShow(popupView: BasePopupView?) {
            setShowing(true)
            Analytics.trackEventWithBlock("2", "A61061", ThirdQuestionFeedbackPopup.PopupStateListener.TrackShowEvent)
        }

        private object TrackShowEvent : (MutableMap<String, String>, String) -> Unit {
            override fun invoke(params: MutableMap<String, String>, eventId: String) {
                params["eventType"] = eventId
            }
        }

        override fun onDismissed(popupView: BasePopupView?) {
            setShowing(false)
        }
    }

    companion object {
        val TAG = "ThirdQuestionFeedbackPopup"

        /**
         * In memory only, shared by every instance; it resets when the process restarts.
         */
        private var isPopupShowing = false
        fun isShowing(): Boolean = isPopupShowing
        fun setShowing(isShow: Boolean) {
            isPopupShowing = isShow
        }

        /**
         * Checks run in order: observe count, showing flag, interval, stored configs, an unshown
         * config for the package, then usage. On success the config id and current time are saved
         * before returning, so the caller is expected to show it.
         */
        fun shouldShowQuestion(pkgName: String, useTime: Long, cjyObserve: Long): Pair<Boolean, QuestionnaireConfigForCJY?> {
            try {
                // Rejects at 500 or more, so 499 still passes.
                if (cjyObserve >= 500) {
                    logInfo("$TAG cjyObserve > 500")
                    return Pair(false, null)
                }
                if (isShowing()) {
                    logInfo("$TAG isShowIng:true")
                    return Pair(false, null)
                }
                val lastShowTime = AppDataStore.getThirdQuestionShowedTime()
                val intervalShowTime = AppConfigCache.cachedConfig.thirdPartyPopupIntervalHours
                // A missing interval counts as one hour; with 24 hours and a last show 25 hours
                // ago the check passes, and 23 hours ago it fails.
                val isMeetIntervalTime = (System.currentTimeMillis() - lastShowTime) > (TimeUnit.HOURS.toMillis(intervalShowTime ?: 1L))
                logInfo("$TAG lastShowTime:${lastShowTime},intervalShowTime:${intervalShowTime},isMeetInterval:${isMeetIntervalTime}")
                if (!isMeetIntervalTime) {
                    return Pair(false, null)
                }

                // 判断动态配置中的问卷配置
                val questionList = AppDataStore.getCjyQuestionList()?.let {
                    try {
                        JsonUtils.gson.fromJson<List<QuestionnaireConfigForCJY>>(it, ConfigListType().type)
                    } catch (_: Exception) {
                        null
                    }
                }
                if (questionList.isNullOrEmpty()) {
                    logInfo("$TAG questionList info:null")
                    return Pair(false, null)
                }

                val questionShowed = AppDataStore.getCjyQuestionShowed()?.let {
                    // A parse failure of the shown-id list is not caught here; the outer catch
                    // returns false.
                    val showedIds: List<Long> = JsonUtils.gson.fromJson(it, IdListType().type)
                    showedIds.toMutableList()
                } ?: mutableListOf()
                // Takes the first config, in stored order, for this package whose id has not been
                // shown yet.
                val ruleFirst = questionList.filter { it.pkgName == pkgName && !questionShowed.contains(it.id) }
                val questionConfig = ruleFirst.getOrNull(0)
                if (questionConfig == null) {
                    logInfo("$TAG questionConfig:null")
                    return Pair(false, null)
                }

                logInfo("$TAG useTime:${useTime},totalUsageSeconds:${questionConfig.totalUsageSeconds}")
                // The config value is multiplied by 60 before the comparison: with
                // totalUsageSeconds 5, useTime must be at least 300.
                if (useTime < questionConfig.totalUsageSeconds * 60) {
                    return Pair(false, null)
                }

                logInfo("$TAG  questionShowed:${questionShowed},ruleFirst:${ruleFirst.map { it.id }}  id:${questionConfig.id}，${questionConfig.pkgName}")
                // The id and time are saved here, so a config returned once is never offered
                // again, and the next one waits out the interval.
                questionShowed.add(questionConfig.id)
                AppDataStore.setCjyQuestionShowed(JsonUtils.toJson(questionShowed))
                AppDataStore.setThirdQuestionShowedTime(System.currentTimeMillis())
                return Pair(true, questionConfig)
            } catch (e: Throwable) {
                logError(TAG, "isShow error:${e.message}")
            }
            return Pair(false, null)
        }
    }
}
