/*
 * Decides when to show a questionnaire dialog over pages of the app running in the sandbox, using
 * questionnaire JSON stored per package name. emitActivity pushes resumed activities into a single
 * state flow, and its collector runs checkShowDialog on the main thread. That method counts opens,
 * parses the stored JSON and checks the shown flag, the trigger count and the version range.
 * checkGpsOrTimeZone then matches the user's domestic status against the questionnaire,
 * checkQuestionCanShow asks the server, and showDialogAfterDelay posts the dialog through a
 * main-thread Handler. The methods share questionData, needShowInNextPage, currentDialog and
 * pendingShow; fetchQuestions refreshes the stored list at most once per day through fetchCjyInfo.
 */
package com.easy.abroad.feat.questionnaire

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.common.SafeCall
import com.easy.abroad.common.log.runWithBuffer
import com.easy.abroad.conf.PackageConfig
import com.easy.abroad.contentProvider.ActivityStack
import com.easy.abroad.contentProvider.ContentProviderStore
import com.easy.abroad.dialog.QuestionFeedbackDialog
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.ResultUtils
import com.easy.abroad.ktx.throttleLatest
import com.easy.abroad.listeners.StateListener
import com.easy.abroad.manager.ActivityHolder
import com.easy.abroad.manager.VirtualAppManager
import com.easy.abroad.model.QuestionData
import com.easy.abroad.utils.LocationUtil
import com.easy.abroad.utils.getVersionCodeLong
import com.easy.abroad.utils.isChinaTimeZone
import com.hjq.permissions.XXPermissions
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.SandboxEngine
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

//问卷调查入口类
object QuestionnaireManager : QuestionFeedbackDialog.QuestionFeedbackDialogListener {
    const val TAG = "QuestionnaireFeat"
    /**
     * Holds the yyyy-MM-dd date of the last successful fetchQuestions, and isNewDay compares
     * today's date against it.
     */
    const val CACHE_DATE_KEY = "questionnaire_cache_date"

    /**
     * Set when a show is scheduled and cleared once the dialog appears; while it is true,
     * checkShowDialog skips every check and reschedules on the new page.
     */
    private var needShowInNextPage: Boolean = false
    /**
     * Created once by checkInit; realShowDialogInNowActivity reads its current value as a fallback
     * host activity.
     */
    private var activityResumeFlow: MutableStateFlow<Activity>? = null
    @SuppressLint("StaticFieldLeak")
    private var currentDialog: QuestionFeedbackDialog? = null
    /**
     * Holds the last parsed questionnaire; showDialogAfterDelay schedules nothing while it is
     * null.
     */
    private var questionData: QuestionData? = null
    private val showHandler = Handler(Looper.getMainLooper())
    /**
     * Only one scheduled show is kept, because each new schedule removes the previous runnable
     * first.
     */
    private var pendingShow: Runnable? = null

    /**
     * Lazy, so it is fixed the first time a delay is computed, and every later delay is measured
     * from that same moment.
     */
    private val showTimestamp by lazy {
        System.currentTimeMillis()
    }
    private var questionJson: String? = null

    override fun onDismiss(dialog: QuestionFeedbackDialog) {
        runWithBuffer(TAG) {
            append("onQuestionFeedbackDialogDismiss===>")
        }
        // Identity check, so a late dismiss of an older dialog cannot clear a newer currentDialog.
        if (dialog == currentDialog) {
            currentDialog = null
        }
    }

    private fun checkGpsOrTimeZone(activity: Activity, questionData: QuestionData, call: () -> Unit) {
        LogUtils.dTag(TAG, "checkGpsOrTimeZone 检查境内境外 --->开始")
        // The location lookup is used only when location is on and the permissions are granted;
        // otherwise the time zone decides.
        if (LocationUtil.isLocationEnabled(activity) && XXPermissions.isGranted(activity, *PackageConfig.PermissionConfig.locationPermissions())) {
            CoroutineScope(Dispatchers.IO).launch {
                VirtualAppManager.requestLocation(activity, object : StateListener {
                    override fun onResult(isDomestic: Boolean?) {
                        // internetEnvironment "1" marks a questionnaire meant for domestic users.
                        val isInternetEnvironment = questionData.internetEnvironment.trim() == "1"
                        LogUtils.dTag(
                            TAG,
                            "checkGpsOrTimeZone 检查境内境外 --->开始",
                            "用户当前是否在境内 --->$isDomestic",
                            "问卷是否应该在境内 --->$isInternetEnvironment"
                        )
                        // A null isDomestic equals neither true nor false, so an unknown location
                        // never continues the chain.
                        if (isDomestic == isInternetEnvironment) {
                            call()
                        }
                    }

                    // Errors are only logged, and the chain stops here.
                    override fun onDataChanged(code: Int, msg: Any) {
                        LogUtils.dTag(TAG, "checkGpsOrTimeZone onError")
                    }

                    override fun onProgress(progress: Int) {
                    }

                    override fun onVisibilityChanged(visible: Boolean) {
                    }

                    override fun onRetry() {
                    }

                    override fun onFinish() {
                    }

                    override fun onCancel() {
                    }

                    override fun onStart() {
                    }
                })
            }
        } else {
            //没有定位或GPS权限，改成根据时区来判断是否境内还是境外用户
            val isInternetEnvironment = questionData.internetEnvironment.trim() == "1"
            LogUtils.dTag(
                TAG,
                "checkGpsOrTimeZone 检查境内境外 没有GPS权限 改为判断时区--->",
                "用户当前是否在境内 --->${isChinaTimeZone()}",
                "问卷是否应该在境内 --->$isInternetEnvironment"
            )
            // Same match as the location path, but with the time zone as the domestic signal.
            if (isChinaTimeZone() == isInternetEnvironment) {
                call()
            }
        }
    }

    //检测初始化
    private fun checkInit(activity: Activity): MutableStateFlow<Activity> {
        LogUtils.dTag(TAG, "checkInit activityResumeFlow==>$activityResumeFlow")
        //重复试触发就不需要初始化消息通知流
        activityResumeFlow ?: run {
            MutableStateFlow(activity).apply {
                // The collector runs on MainScope. StateFlow skips values equal to its current
                // one, so emitting the same activity twice does not recheck.
                throttleLatest(1000)
                    .onEach {
                        checkShowDialog(it)
                    }.launchIn(MainScope())

                activityResumeFlow = this
            }
        }
        return activityResumeFlow!!
    }

    //把当前Activity发送到消息流中，触发问卷检查
    fun emitActivity(activity: Activity) {
        MainScope().launch {
            checkInit(activity).emit(activity)
        }
    }

    fun saveCacheDate() {
        // Uses the same format as isNewDay, so both produce comparable strings.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        ContentProviderStore.putString(CACHE_DATE_KEY, today)
    }

    /**
     * 检查信息
     */
    private fun checkShowDialog(activity: Activity?) {
        LogUtils.dTag(TAG, "checkShowDialog ${activity}==>${Thread.currentThread()} isNeedShowInNextPage==>$needShowInNextPage activity null? ==>${activity == null}")
        if (activity == null) return
        runWithBuffer(TAG) {
            // This shortcut bypasses the open count and all trigger checks.
            if (needShowInNextPage) {
                //上个页面非正常关闭弹窗，这个页面继续弹
                append("checkShowDialog 上个页面非正常关闭弹窗，这个页面继续弹")
                showDialogAfterDelay(activity, buffer)
                return@runWithBuffer
            }
            append("checkShowDialog 检查是否需要显示用户问卷 $activity")
            // Checks run only while the open flag for the sandbox package is true. Resetting it
            // right away means each time the flag is set counts as one open.
            if (ContentProviderStore.getBoolean("isCjyOpen${SandboxEngine.getInstance().packageName}", false)) {
                // For example, a stored count of 2 becomes 3 here.
                val openCount = ContentProviderStore.getInt("openCount${SandboxEngine.getInstance().packageName}", 0) + 1
                ContentProviderStore.putBoolean("isCjyOpen${SandboxEngine.getInstance().packageName}", false)
                ContentProviderStore.putInt("openCount${SandboxEngine.getInstance().packageName}", openCount)
                // fetchQuestions stores the JSON under the package name itself.
                questionJson = ContentProviderStore.getString(SandboxEngine.getInstance().packageName, "")
                append("checkShowDialog 应用打开次数==>$openCount 问卷信息==>$questionJson")
                //用户行为打开用户问卷
                questionJson?.let {
                    if (it.isNotBlank()) {
                        questionData = GsonUtils.fromJson(it, QuestionData::class.java)
                        questionData?.let { questionData ->
                            val isDialogShow = ContentProviderStore.getBoolean("question_is_show_${questionData.id}${SandboxEngine.getInstance().packageName}", false)
                            append("checkShowDialog 问卷是否已经显示过==>$isDialogShow")
                            //未显示，检测是否满足触发条件
                            if (!isDialogShow) {
                                //触发次数校验
                                if (openCount >= questionData.deviceKeyTriggerTimes) {
                                    //校验更新版本号问题
                                    val versionCode = getVersionCodeLong(
                                        com.calvitia.sdk.context.AppContext.getApplicationContext().packageManager.getPackageInfo(
                                            com.calvitia.sdk.context.AppContext.getPackageName(),
                                            0
                                        )
                                    )
                                    append("checkShowDialog 检查问卷版本号==>")
                                    // Both range ends are inclusive.
                                    if (versionCode in questionData.minCjyVersion..questionData.maxCjyVersion) {
                                        checkGpsOrTimeZone(activity, questionData) {
                                            checkQuestionCanShow(activity, questionData)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun checkQuestionCanShow(activity: Activity, questionData: QuestionData) {
        // Runs on the IO dispatcher.
        MainScope().launch(Dispatchers.IO) {
            //确保MMKV已经初始化
            if (!SafeCall.isInitialized) {
                // A non-null MMKV root dir is taken to mean MMKV is already initialized.
                if (MMKV.getRootDir() == null) {
                    ResultUtils.printFailure(runCatching {
                        MMKV.initialize(com.calvitia.sdk.context.AppContext.getApplicationContext())
                    })?.let {
                        if (it.isFailure) {
                            SafeCall.isInitialized = false
                        }
                    }
                } else {
                    //路径已经存在过
                    SafeCall.isInitialized = true
                }
            }

            // runCatching catches any exception from the request and hands it to
            // ResultUtils.printFailure.
            ResultUtils.printFailure(runCatching {
                val response = ApiFactory.apiService.getQuestionnaireStatus(questionData.id.toString())
                LogUtils.dTag(
                    TAG, "问卷是否能够显示 finalCheckCanShow isDialogCanShow===>", response
                )
                // If the server refuses, the stored JSON for the package is cleared and the list
                // is fetched again, which may write it back.
                if (response.data == true) {
                    showDialogWithDelay(activity, questionData.showTime.toLong())
                } else {
                    //不进行重复显示，清空本地状态
                    ContentProviderStore.putString(SandboxEngine.getInstance().packageName, "")
                    fetchQuestions()
                }
            })
        }
    }

    suspend fun fetchCjyInfo() {
        // The date is saved only after a successful fetch, so a failed fetch is retried on the
        // next call the same day.
        if (!isNewDay()) {
            return
        }

        fetchQuestions()
    }

    private fun isNewDay(): Boolean {
        val nowDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // On first run the stored default never equals a date, so this returns true.
        return !(nowDate == ContentProviderStore.getString(CACHE_DATE_KEY, ""))
    }

    fun updateNeedShowInNextPage(activity: Activity, deviceKeyTriggerTimes: Int) {
        // A trigger count of zero or less clears the flag. Otherwise the flag is set only when the
        // current dialog reports isDismissable, and it is left unchanged in any other case.
        if (deviceKeyTriggerTimes <= 0) {
            needShowInNextPage = false
        } else if (currentDialog?.isDismissable == true) {
            needShowInNextPage = true
        }
    }

    //在当前Activity对象中显示消息
    private fun realShowDialogInNowActivity(activity: Activity?) {
        // The host is chosen in this order: ActivityHolder's top activity, then the last activity
        // in the flow, then the argument.
        val topActivity = ActivityHolder.getInstance().currentActivity
        val lastActivity = activityResumeFlow?.value
        LogUtils.d(
            TAG, "realShowDialogInNowActivity==>0000 curActivity==>$activity" +
                    " topActivity==>$topActivity" +
                    " lastActivity==>$lastActivity"
        )
        // Dismisses any previous dialog so at most one is showing.
        currentDialog?.dismiss()
        (topActivity ?: lastActivity ?: activity)?.let {
            QuestionFeedbackDialog(it, questionData, this).apply {
                inflateLayout()
            }.let { questionFeedbackDialog ->
                questionFeedbackDialog.show()
                // Clearing the flag stops checkShowDialog from rescheduling on later pages.
                needShowInNextPage = false //已经显示界面
                //记录为已经显示
                questionData?.let { questionData ->
                    ContentProviderStore.putBoolean("question_is_show_${questionData.id}${SandboxEngine.getInstance().packageName}", true)
                }
                currentDialog = questionFeedbackDialog
            }
        }
    }

    //获取问卷list列表并存储好
    suspend fun fetchQuestions() {
        try {
            // Entries without pkgName are skipped. Each other entry is stored as JSON under its
            // package name, replacing the earlier value.
            val response = ApiFactory.apiService.getQuestionnaireList()
            if (response.isSucceed) {
                LogUtils.e(TAG, GsonUtils.toJson(response.data))
                StringBuilder().apply {
                    response.data?.forEach {
                        if (it.pkgName.isNullOrBlank()) {
                            return@forEach
                        }
                        ContentProviderStore.putString(it.pkgName, GsonUtils.toJson(it) ?: "")
                        append("${it.pkgName}\n")
                    }
                }.let {
                    LogUtils.e(TAG, it)
                }
                // The date is saved only on a successful response.
                saveCacheDate()
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine can stop; other exceptions are
            // printed and swallowed.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 延时展示在运行的App之上
     */
    private fun showDialogWithDelay(activity: Activity, showTime: Long) {
        LogUtils.dTag(TAG, "$activity 显示延迟", showTime, System.currentTimeMillis())
        // Undoes the increment from checkShowDialog, so a stored 3 goes back to 2.
        ContentProviderStore.putInt(
            "openCount${SandboxEngine.getInstance().packageName}", ContentProviderStore.getInt(
                "openCount${SandboxEngine.getInstance().packageName}", 0
            ) - 1
        )
        val buffer = StringBuilder()
        showDialogAfterDelay(activity, buffer) { isShowDialog ->
            if (isShowDialog) {
                // A null stack gives null, which is not 0, so the count and JSON are removed in
                // that case too.
                if (ActivityStack.getInstance()?.getStack()?.size != 0) {
                    ContentProviderStore.remove("openCount${SandboxEngine.getInstance().packageName}")
                    ContentProviderStore.remove(SandboxEngine.getInstance().packageName)
                }
            }
            LogUtils.d(TAG, buffer.toString())
        }
    }

    private fun showDialogAfterDelay(
        activity: Activity,
        buffer: StringBuilder? = null,
        call: (Boolean) -> Unit = {}
    ) {
        // Becomes true only when questionData is non-null and nothing throws before the runnable
        // is posted.
        var isShowDialog = false
        buffer?.append("showDialogDelayTimeCallback === === 000 000")
        ResultUtils.printFailure(
            runCatching {
                questionData?.let {
                    // Set before posting, so a page change before the delay elapses reschedules on
                    // the new page.
                    needShowInNextPage = true
                    //触发时间计算
                    val delayTimeMills =
                        showTimestamp + it.showTime * 1000 - System.currentTimeMillis()
                    buffer?.apply {
                        append("showDialogDelayTimeCallback 显示弹窗 realShowDialogInNowActivity postDelayed showDialogTimestamp==>$showTimestamp")
                        append("\n")
                        append("questionInfo.showTime==>${it.showTime} current==>${System.currentTimeMillis()} delayTimeMills==>${delayTimeMills}")
                        append("\n")
                        append(" 时间差==>${System.currentTimeMillis() - showTimestamp}")
                        append("\n")
                    }
                    //延迟触发效果
                    SafeCall.runSafe {
                        // Cancels the earlier pending show so only the latest activity gets the
                        // dialog.
                        pendingShow?.let { pending -> showHandler.removeCallbacks(pending) }
                        pendingShow = Runnable {
                            realShowDialogInNowActivity(activity)
                        }.also { runnable ->
                            showHandler.postDelayed(runnable, delayTimeMills)
                        }
                    }
                    isShowDialog = true
                }
            }
        )
        // The callback runs right after scheduling, not after the dialog actually appears.
        call(isShowDialog)
    }
}
