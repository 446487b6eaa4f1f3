package com.easy.abroad.feedback.viewmodel

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.easy.abroad.common.ifNotBlank
import com.easy.abroad.core.ktx.data.bean.orDefault
import com.easy.abroad.discovery.bean.PageResult
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.ktx.printFailure
import com.easy.abroad.model.AppDetailPageBean
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.FeedbackBean
import com.easy.abroad.model.FeedbackQrCodeBean
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.viewmodels.BaseRefreshViewModel
import com.calvitia.sdk.context.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 意见详情 ViewModel
 *
 * 负责从 Intent 中恢复反馈数据、查询关联应用信息、
 * 点击解决/未解决的反馈操作、轮询获取客服二维码等。
 */
class FeedbackDetailViewModel : BaseRefreshViewModel() {

    /** 反馈数据模型，由 [loadFromIntent] 从 Intent 中解析 */
    lateinit var feedbackData: FeedbackBean

    /** [requestResult] 请求结果数据流 */
    private val resultData = MutableLiveData<PageResult<BaseResponse<FeedbackQrCodeBean>>?>()

    /** [resultData] 对应外部只读的 LiveData */
    val result: LiveData<PageResult<BaseResponse<FeedbackQrCodeBean>>?> = resultData

    /** [requestSolveIfClicked] 请求结果数据流，由 [loadQrCode] 观察 */
    private val solveData = MutableLiveData<PageResult<BaseResponse<FeedbackQrCodeBean>>?>()

    /** [solveData] 对应外部只读的 LiveData */
    val solve: LiveData<PageResult<BaseResponse<FeedbackQrCodeBean>>?> = solveData

    /** [loadAppInfo] 查询应用详情的结果数据流 */
    private val appDetailData = MutableLiveData<AppDetailPageBean>()

    /** [appDetailData] 对应外部只读的 LiveData */
    val appDetail: LiveData<AppDetailPageBean> = appDetailData

    /** 当前已轮询的次数，超过 3 次后放弃重试 */
    var retryCount = 0

    /**
     * 从外部Intent中构建 [feedbackData]
     *
     * 成功返回 true，Intent 缺失必要数据（或解析失败）返回 false。
     *
     * @param intent 详情 Intent
     * @return true=解析成功，false=数据缺失或为空
     */
    fun loadFromIntent(intent: Intent): Boolean {
        val content = intent.getStringExtra("feedback_content") ?: return false
        val bean = try {
            JsonUtils.getGson().fromJson(content, FeedbackBean::class.java) as FeedbackBean
        } catch (e: Exception) {
            null
        }
        if (bean == null) return false
        feedbackData = bean
        requestSolveIfClicked()
        loadAppInfo()
        return true
    }

    /**
     * 如果 [feedbackData.isClickSolve] 为 true，按本地保存的选择状态重新上报，
     * 结果发布到 [solve]
     */
    fun requestSolveIfClicked() {
        if (feedbackData.isClickSolve) {
            requestSolve(feedbackData.isSolve) { solveData.postValue(it) }
        }
    }

    /**
     * 查询反馈关联的应用详情
     *
     * 根据反馈数据中的 [FeedbackBean.relevanceApp] 是否有效来走不同的分支：
     * - 有效（非空、非 "0"）：调用 API 实时查询应用详情
     * - 无效（空、null、"0"）：通过 PackageManager 获取自身 App 名称作为兜底
     */
    fun loadAppInfo() {
        val packageName = feedbackData.relevanceApp
        if (!packageName.isNullOrBlank() && packageName != "0") {
            viewModelScope.launch {
                runCatching {
                    val response = ApiFactory.gpApiService.getAppDetail("", -1, "", packageName)
                    appDetailData.postValue(response.data)
                }.printFailure()
            }
        } else {
            val appLabel = runCatching {
                val pm = AppContext.getApplicationContext().packageManager
                pm.getApplicationLabel(AppContext.getApplicationContext().applicationInfo).toString()
            }.getOrNull()
            appDetailData.postValue(AppDetailPageBean(appInfo = BasicAppInfoCard(name = appLabel.orDefault("出境易"), packageName = "com.easy.abroad")))
        }
    }

    /**
     * 提交「已解决/未解决」的选择结果到服务端，结果通过 [result] 发布
     *
     * @param solve true=已解决，false=未解决
     */
    fun requestResult(solve: Boolean) {
        requestSolve(solve) { resultData.postValue(it) }
    }

    /** 标记问题已解决，内部委托给 [requestResult] */
    fun markSolved() = requestResult(true)

    /** 标记问题未解决，内部委托给 [requestResult] */
    fun markUnsolved() = requestResult(false)

    /**
     * 核心请求方法，同时服务于 [requestResult] 和 [requestSolveIfClicked]
     *
     * 调用服务端 API 上报选择结果后，同步更新本地 [feedbackData] 的
     * [FeedbackBean.isClickSolve] 和 [FeedbackBean.isSolve] 字段。
     * 失败时回调携带异常的 [PageResult]，并通过 [printFailure] 记录。
     *
     * @param solve    true=已解决，false=未解决
     * @param callback 请求完成后的回调，接收包装好的 [PageResult]（含数据或异常）
     */
    fun requestSolve(solve: Boolean, callback: (PageResult<BaseResponse<FeedbackQrCodeBean>>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val result = ApiFactory.gpApiService.clickFeedbackSolve(feedbackData.id, solve)
                val pageResult = PageResult<BaseResponse<FeedbackQrCodeBean>>().apply { setData(result) }
                feedbackData.isClickSolve = true
                feedbackData.isSolve = solve
                callback(pageResult)
            }.onFailure { e ->
                val pageResult = PageResult<BaseResponse<FeedbackQrCodeBean>>().apply { setError(e) }
                callback(pageResult)
            }.printFailure()
        }
    }

    /**
     * 轮询获取客服二维码
     *
     * 从 [solve] LiveData 中获取服务端返回的二维码 URL，三种情况：
     * - 二维码已就绪（url 非空）：立即回调 [callback]
     * - 二维码未就绪：观察 [solve] 后再次尝试，并通过 [requestSolveIfClicked] 重新请求
     * - 重试次数超过 3 次：回调 null
     *
     * @param lifecycleOwner 观察 [solve] 所用的 LifecycleOwner
     * @param callback       回调二维码数据（null 表示不可用）
     */
    fun loadQrCode(lifecycleOwner: LifecycleOwner, callback: (FeedbackQrCodeBean?) -> Unit) {
        val data = solve.value?.data?.data
        var notReady = true
        data?.customerServiceQrCodeUrl.ifNotBlank {
            notReady = false
            if (data != null) callback(data)
        }
        if (!notReady) return
        if (retryCount <= 3) {
            retryCount++
            runCatching {
                val current = solve.value
                solve.observe(lifecycleOwner, object : Observer<PageResult<BaseResponse<FeedbackQrCodeBean>>?> {
                    override fun onChanged(value: PageResult<BaseResponse<FeedbackQrCodeBean>>?) {
                        if (value === current) return
                        solve.removeObserver(this)
                        loadQrCode(lifecycleOwner, callback)
                    }
                })
            }.printFailure()
            requestSolveIfClicked()
        } else {
            return callback(null)
        }
    }
}
