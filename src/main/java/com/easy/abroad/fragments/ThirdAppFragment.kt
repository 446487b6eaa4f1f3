package com.easy.abroad.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.k0
import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.dialog.LoadingDialogHelper
import com.easy.abroad.event.ServiceChannel
import com.easy.abroad.feat.relation.RelationInstaller
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.manager.GpPackageManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.popup.UpdateItemAppPopup

class ThirdAppFragment : Fragment() {
    internal class OpenAppRelationTask(private val bundle: Bundle, private val fragment: ThirdAppFragment) {
        suspend fun invoke() {
            try {
                // Without a package name nothing is fetched or started. A missing base package
                // name is passed on as "", and a missing taskType becomes "".
                val packageName = bundle.getString("package_name") ?: return
                val basePkgName = bundle.getString("base_info_raw_package_name")
                val taskType = bundle.getString("taskType") ?: ""
                // Returns before the network call if the fragment has no activity.
                val act = fragment.activity ?: return
                // The detail lookup runs on the IO dispatcher. A null card means no relation
                // download is started.
                val basicInfoCard = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                    LoadBasicAppInfoTask(packageName).invoke()
                }
                if (basicInfoCard != null) {
                    RelationInstaller.startRelationDownload(act, packageName, basePkgName ?: "", taskType, basicInfoCard)
                }
            } catch (e: Exception) {
                k0.l(e.message)
            }
        }

        internal class LoadBasicAppInfoTask(private val packageName: String) {
            suspend fun invoke(): BasicAppInfoCard? {
                // Only the package name varies between calls; the other two arguments are always
                // "" and -1.
                val pagePayload = ApiFactory.getFileServiceInstance().getAppDetail("", -1, packageName = packageName)
                return pagePayload.data?.appInfo
            }
        }
    }

    internal class DismissPopupListener(private val activity: TranslucentActivity) : UpdateItemAppPopup.DismissListener {
        override fun onDismiss() {
            // Also removes the task from the recents list, so the translucent host does not linger
            // there.
            activity.finishAndRemoveTask()
        }
    }

    internal class ReloadAppDetailTask(private val fragment: ThirdAppFragment, private val card: BasicAppInfoCard, private val position: Int) {
        suspend fun invoke() {
            // The item click is handled only if init succeeds.
            if (GpPackageManager.init()) {
                onAppItemClickStatic(fragment, card, getInstallPosition(fragment), position)
            } else {
                ToastUtils.W("数据加载失败，请稍后重试")
            }
            // The loading dialog is dismissed on Main whether or not init succeeded.
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                ShowDialogTask().invoke()
            }
        }

        internal class ShowDialogTask {
            fun invoke() {
                LoadingDialogHelper.dismissLoading()
            }
        }
    }

    internal class ReloadAppDetailRetryTask(private val fragment: ThirdAppFragment, private val card: BasicAppInfoCard, private val position: Int) {
        suspend fun invoke() {
            if (GpPackageManager.init()) {
                // Same as ReloadAppDetailTask, except the position comes from getWorldHotPosition.
                onAppItemClickStatic(fragment, card, getWorldHotPosition(fragment), position)
            } else {
                ToastUtils.W("数据加载失败，请稍后重试")
            }
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                ShowDialogRetryTask().invoke()
            }
        }

        internal class ShowDialogRetryTask {
            fun invoke() {
                LoadingDialogHelper.dismissLoading()
            }
        }
    }

    internal class FetchBasicAppInfoTask(private val packageName: String) {
        suspend fun invoke(): BasicAppInfoCard? {
            val pagePayload = ApiFactory.getFileServiceInstance().getAppDetail("", -1, packageName = packageName)
            return pagePayload.data?.appInfo
        }
    }

    internal class TrackLocalRecommendEvent(private val serviceType: String?) : Function2<MutableMap<String, String>, BasicAppInfoCard, Unit> {
        override fun invoke(trackEventMap: MutableMap<String, String>, card: BasicAppInfoCard) {
            // With a null name, any existing serviceName entry is left unchanged. A null
            // serviceType is stored as "".
            card.name?.let { trackEventMap["serviceName"] = it }
            trackEventMap["serviceChannel"] = ServiceChannel.LOCAL_RECOMMEND.value
            trackEventMap["serviceType"] = serviceType.orEmpty()
        }
    }

    internal class TrackMyAppsEvent(private val serviceType: String?) : Function2<MutableMap<String, String>, BasicAppInfoCard, Unit> {
        override fun invoke(trackEventMap: MutableMap<String, String>, card: BasicAppInfoCard) {
            card.name?.let { trackEventMap["serviceName"] = it }
            trackEventMap["serviceChannel"] = ServiceChannel.MY_APPLICATIONS.value
            trackEventMap["serviceType"] = serviceType.orEmpty()
        }
    }
}
