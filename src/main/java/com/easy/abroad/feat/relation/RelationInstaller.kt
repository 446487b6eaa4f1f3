/*
 * Shows a download popup for companion apps named in the cached relation config, or a short toast
 * if the target app is already installing, each hosted in a translucent activity.
 * startRelationDownload saves its arguments in the singleton's fields and looks up the matching
 * relation. It then reads the target's download status and opens TranslucentActivity, whose
 * callback shows either the toast or the tracked popup. Both paths finish that activity when they
 * are done.
 */
package com.easy.abroad.feat.relation

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.RelationApplications
import com.easy.abroad.popup.FeedbackQrPopupListener
import com.easy.abroad.popup.RelationDownloadPopup
import com.easy.abroad.provider.AppConfigCache
import com.lxj.xpopup.core.BasePopupView

/**
 * 根据依赖关系配置展示依赖App的下载弹窗
 */
object RelationInstaller : DownloadQueueManager.DownloadCallback {
    //目标App的包名
    private var targetPackageName: String? = null
    /**
     * Each startRelationDownload call overwrites these fields, so they hold only the latest
     * request's values.
     */
    private var activity: Activity? = null

    //安装的App包名
    private var rawPackageName: String? = null

    //下载的业务类型
    private var taskType: String? = null

    /**
     * 获取依赖关系配置
     * 如果目标应用正在安装中，则提示并关闭页面
     * 否则根据依赖关系配置，展示对应的依赖app弹窗
     */
    fun startRelationDownload(
        activity: Activity,
        packageName: String,
        rawPackageName: String,
        taskType: String,
        basicInfo: BasicAppInfoCard
    ) {
        // The fields are set before the config checks, so they change even when the method returns
        // early and shows nothing.
        this.targetPackageName = packageName
        this.activity = activity
        this.rawPackageName = rawPackageName
        this.taskType = taskType

        // When no relation config is cached, nothing is shown and no activity is started.
        val relations = AppConfigCache.cachedConfig.relationDownloadMap ?: return
        //根据包名找依赖项
        val relation: RelationApplications =
            relations.firstOrNull { it.packageName == rawPackageName && (it.exPkgList?.any { ex -> ex.packageName == packageName } == true) }
                ?: return

        // Only the first part of the status pair is used, and every status other than 4 goes to
        // the popup branch.
        val (status, _) = DownloadQueueManager.getStatus(packageName)
        // 状态 4：目标App安装中
        if (status == 4) {
            // The lambda receives the started TranslucentActivity, which both branches use as
            // their host and then finish.
            TranslucentActivity.start(activity) {
                showInstallingAndFinish(it)
            }
        } else {
            // 给个弹窗让用户选择是否同时安装依赖链中的其他App
            TranslucentActivity.start(activity) {
                showDownloadPopup(
                    packageName,
                    taskType,
                    relation,
                    basicInfo,
                    rawPackageName,
                    activity = it
                )
            }
        }
    }

    // 目标App正在安装中
    private fun showInstallingAndFinish(activity: TranslucentActivity) {
        ToastUtils.showShort("安装中，请稍候...")
        // finishAndRemoveTask also drops the translucent activity's task from the recent-tasks
        // list.
        activity.finishAndRemoveTask()
    }

    private fun showDownloadPopup(
        targetPackage: String,
        taskType: String,
        relation: RelationApplications,
        cardInfo: BasicAppInfoCard,
        rawPackageName: String,
        activity: TranslucentActivity
    ) {
        //展示弹窗
        trackEventMap("A35026") {
            this["targetPkgName"] = targetPackage
            this["pkgName"] = rawPackageName
            this["taskType"] = taskType
        }
        // This reads the parameter rather than the field, so a later startRelationDownload call
        // cannot change the package name passed to the popup.
        val popup = RelationDownloadPopup(
            activity,
            targetPackage,
            rawPackageName,
            taskType,
            relation,
            cardInfo
        )
        // However the popup is closed, dismissing it finishes the host activity, so the
        // translucent page lasts only as long as the popup.
        popup.showDialog(listener = object : FeedbackQrPopupListener {
            override fun onDismissed(popupView: BasePopupView?) {
                activity.finishAndRemoveTask()
            }
        })
    }
}
