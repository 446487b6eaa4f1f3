/*
 * Shows desk app cards in a list and routes each tap: same-signed cards open an update popup,
 * cards whose package is not installed start a download, and installed ones are launched. A long
 * press uninstalls the package off the main thread, then drops it from a persisted installed-app
 * order map. The install flow chains dialogs on one TranslucentActivity: a progress dialog, then
 * either a success dialog or a retry prompt. A shared Ref.BooleanRef tells each dismiss listener
 * whether a following dialog has taken over, so the activity is not finished while still in use.
 */
package com.easy.abroad.fragments.desk.ui

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.k0
import com.easy.abroad.R
import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.dialog.AlertDialogHelper
import com.easy.abroad.dialog.AppDownloadProgressDialog
import com.easy.abroad.dialog.AppDownloadSuccessDialog
import com.easy.abroad.dialog.DialogActionListener
import com.easy.abroad.dialog.LoadingDialogHelper
import com.easy.abroad.fragments.desk.adapter.AppItemAdapter
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.launchApp
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.popup.UpdateItemAppPopup
import com.easy.abroad.utils.JsonUtils
import com.easy.abroad.utils.concurrent.BackgroundExecutor
import com.lxj.xpopup.core.BasePopupView
import com.tencent.mmkv.MMKV
import java.util.function.Consumer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeskAppDragFragment : BaseFragment<EasyMainViewModel, DeskAppDragFragmentBinding>() {
    private lateinit var mAdapter: AppItemAdapter
    private lateinit var dragHelper: GestureDragHelper
    private var menuPopup: BasePopupView? = null

    override val mViewModel: EasyMainViewModel by viewModels()

    override fun initViewModel() {
    }

    override fun initObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.ivSkip.setOnClickListener(this)
        mAdapter = AppItemAdapter().apply {
            // A tap is handled only when the call on menuPopup does not return true; with no popup
            // yet, null != true holds, so taps go through.
            onClick = { holder, card ->
                if (menuPopup?.K() != true) {
                    clickDeskAppFor(holder, card)
                }
            }
            onLongClick = { holder, card ->
                onLongClickFor(holder, card)
            }
        }
        initGesture()
    }

    /**
     * Reloads on every resume, so the list is refreshed after returning from an install, update or
     * uninstall screen.
     */
    override fun onResume() {
        super.onResume()
        reloadData()
    }

    override fun onClick(view: View) {
        when (view) {
            binding.ivSkip -> skip()
        }
    }

    private fun initGesture() {
        // The onTouch lambda reads dragHelper, which is safe because it only runs after this
        // assignment has finished; data reloads only once the helper reports the gesture as
        // triggered.
        dragHelper = GestureDragHelper(
            context = requireContext(),
            contentView = binding.llContainer,
            onSkip = { skip() },
            onTouch = { _: View?, _: MotionEvent? ->
                if (dragHelper.isTriggered()) {
                    reloadData()
                }
            }
        )
    }

    private fun reloadData(onFinished: (() -> Unit)? = null) {
        initData(onFinished)
    }

    private fun initData(onFinished: (() -> Unit)?) {
        onFinished?.invoke()
    }

    private fun skip() {
    }

    override fun loading() {
        LoadingDialogHelper.showLoading(this)
    }

    override fun cancel() {
        LoadingDialogHelper.dismissLoading()
    }

    private fun onLongClickFor(
        holder: AppItemAdapter.DeskAppViewHolder?,
        card: BasicAppInfoCard?,
    ) {
        if (holder == null || card == null) return
        uninstallApp(holder.rootView, card)
    }

    /**
     * sameSigned is checked first, so a same-signed card goes to update even when it is installed;
     * a null sameSigned falls through to the install-or-open choice.
     */
    private fun clickDeskAppFor(holder: AppItemAdapter.DeskAppViewHolder?, card: BasicAppInfoCard?) {
        if (holder == null || card == null) return
        // 点击事件
        if (card.sameSigned == true) {
            // 相同签名应用，执行更新
            executeUpdateFor(holder, card)
        } else {
            if (!AppUtils.isAppInstalled(card.packageName)) {
                executeInstallFor(holder, card)
            } else {
                executeOpenFor(holder, card)
            }
        }
    }

    private fun executeUpdateFor(holder: AppItemAdapter.DeskAppViewHolder, card: BasicAppInfoCard) {
        // With the fragment detached there is no host activity, so the tap is dropped quietly.
        val activity = activity ?: return
        // The popup is kept in menuPopup so that later taps can be gated by it in the adapter's
        // onClick.
        TranslucentActivity.startWith(activity) { translucent ->
            menuPopup = UpdateItemAppPopup(translucent, card, object : UpdateItemAppPopup.OnDismissListener {
                override fun onDismiss() {
                    translucent.finishAndRemoveTask()
                }
            }).show()
        }
    }

    private fun executeInstallFor(holder: AppItemAdapter.DeskAppViewHolder, card: BasicAppInfoCard) {
        // The event is tracked before the activity check, so it is recorded even if the fragment
        // has been detached.
        EventTracker.trackEventMap("A0902", card) {
            this["pkgName"] = it.packageName // 添加包名属性
        }
        val activity = activity ?: return
        TranslucentActivity.startWith(activity) { runInstallDialog(it, card) }
    }

    private fun executeOpenFor(holder: AppItemAdapter.DeskAppViewHolder, card: BasicAppInfoCard) {
        AppUtils.launchApp(card.packageName)
    }

    private fun runInstallDialog(
        activity: TranslucentActivity,
        card: BasicAppInfoCard,
    ) {
        // Starts false; download callbacks set it before dismissing the progress dialog, so
        // ProgressDismissListener leaves the activity open for the next dialog. A dismiss with no
        // result keeps it false and removes the task.
        val handled = Ref.BooleanRef()
        val progressDialog = AppDownloadProgressDialog.create(activity, activity.layoutInflater)
        progressDialog.setListener(ProgressDismissListener(handled, activity))
        // The callback is registered before show and downloadApp, so even a result delivered
        // during downloadApp reaches it.
        DownloadQueueManager.addDownloadCallback(downloadCallbackFor(activity, card, handled, progressDialog))
        progressDialog.show()
        DownloadQueueManager.downloadApp(card)
    }

    private fun confirmInstall(
        activity: TranslucentActivity,
        callback: DownloadQueueManager.DownloadCallback,
        progressDialog: AppDownloadProgressDialog,
        card: BasicAppInfoCard
    ) {
        // The callback is removed first so that later events for this package cannot trigger a
        // second prompt; callers set handled before this, so dismissing the progress dialog does
        // not finish the activity.
        DownloadQueueManager.removeCallback(callback)
        progressDialog.dismiss()
        AlertDialogHelper.confirm(
            activity = activity,
            title = "友情提醒",
            message = "是否需要继续执行安装？",
            positiveActionText = R.string.app_no,
            negativeActionText = R.string.app_yes,
            listener = InstallPromptListener(Ref.BooleanRef(), activity, this, card)
        ).show()
    }

    private fun uninstallApp(view: View, card: BasicAppInfoCard) {
        // The view is re-enabled when the run ends, with or without an exception.
        view.isEnabled = false
        loading()
        lifecycleScope.launch {
            try {
                val task = withContext(Dispatchers.IO) {
                    // The uninstall call runs on the IO dispatcher; the coroutine resumes on the
                    // lifecycle scope's thread with its boolean result.
                    DownloadQueueManager.tryUninstallPackage(card.packageName)
                }
                // The order map is updated on a background executor without waiting, so the toast
                // below can appear before the map is saved.
                if (task) BackgroundExecutor.getExecutor().execute {
                    // 从已安装应用顺序中移除
                    val map = JsonUtils.fromJsonMap(
                        MMKV.defaultMMKV().decodeString("installed_app_sequence"),
                        Long::class.javaPrimitiveType
                    )
                    // The write happens only when a key was actually removed; for example,
                    // {"a":3,"b":5} becomes {"a":3} after uninstalling "b", while uninstalling an
                    // absent "c" writes nothing.
                    if (map.remove(card.packageName) != null) {
                        MMKV.defaultMMKV().encode("installed_app_sequence", JsonUtils.toJson2(map, false))
                    }
                }
                // 在UI线程更新UI
                ToastUtils.W(card.name + "卸载" + if (task) "成功" else "失败")
            } catch (e: Exception) {
                k0.o(e)
            } finally {
                // Runs after success, failure or exception alike, so the view and the loading
                // dialog never stay stuck.
                view.isEnabled = true
                LoadingDialogHelper.dismissLoading()
            }
        }
    }

    private fun downloadCallbackFor(
        activity: TranslucentActivity,
        card: BasicAppInfoCard,
        handled: Ref.BooleanRef,
        progressDialog: AppDownloadProgressDialog,
    ): DownloadQueueManager.DownloadCallback {
        return object : DownloadQueueManager.DownloadCallback {

            override fun onReset(pkgName: String) {
                // Callbacks are matched by package name, because events for other downloads also
                // arrive here.
                if (TextUtils.equals(pkgName, card.packageName)) {
                    DownloadQueueManager.removeCallback(this)
                    handled.element = true
                    progressDialog.dismiss()

                    // 如果activity已经销毁，则重新打开TranslucentActivity后显示弹窗
                    val showDialogAction = Consumer<TranslucentActivity> {
                        EventTracker.trackEvent("A0907")
                        AppDownloadSuccessDialog.create(it, it.layoutInflater).setListener(object :
                            DialogActionListener {

                            override fun onNegative(dialog: Dialog) {
                                dialog.dismiss()

                                EventTracker.sendTrackEvent("A0910", EventTracker.appInfoParams(card))

                                // The app is launched from the fragment's own activity, not the
                                // translucent one, so nothing launches if the fragment has been
                                // detached.
                                this@DeskAppDragFragment.activity?.let { fragmentActivity ->
                                    launchApp(
                                        card,
                                        fragmentActivity as AppCompatActivity,
                                        "1"
                                    )
                                }
                            }

                            override fun onDismissed(dialog: Dialog) {
                                // Closing the success dialog finishes whichever translucent
                                // activity hosted it.
                                it.finish()
                            }
                        }).show()
                    }

                    // The progress dialog may outlive its host activity, so the success dialog is
                    // shown in a new TranslucentActivity when the old one is gone.
                    if (activity.isDestroyed || activity.isFinishing) {
                        this@DeskAppDragFragment.activity?.let { TranslucentActivity.startWith(it, showDialogAction) }
                    } else {
                        showDialogAction.accept(activity)
                    }
                }
            }

            override fun onDownloadFailed(pkgName: String, error: String) {
                // Handled the same way as onError: the flag is marked, the failure reason is
                // tracked, and the retry prompt is shown.
                if (TextUtils.equals(pkgName, card.packageName)) {
                    handled.element = true
                    EventTracker.sendTrackEvent("A0908", EventTracker.failReasonParams(error))
                    confirmInstall(activity, this, progressDialog, card)
                }
            }

            /**
             * 失败后弹出二次确认对话框
             * @param pkgName 包名
             * @param error 错误信息
             */
            override fun onError(pkgName: String, error: String) {
                if (TextUtils.equals(pkgName, card.packageName)) {
                    handled.element = true
                    EventTracker.sendTrackEvent("A0908", EventTracker.failReasonParams(error))
                    confirmInstall(activity, this, progressDialog, card)
                }
            }
        }
    }

    /**
     * Finishes and removes the translucent task when the progress dialog closes without any
     * download result, for example when the user dismisses it.
     */
    private class ProgressDismissListener(
        private val handled: Ref.BooleanRef,
        private val activity: TranslucentActivity,
    ) : DialogActionListener {

        override fun onDismissed(dialog: Dialog) {
            if (!handled.element) {
                activity.finishAndRemoveTask()
            }
        }
    }

    /**
     * Listener for the retry prompt: onNegative reruns the download on the same activity, and
     * every other close finishes that activity.
     */
    private class InstallPromptListener(
        private val handled: Ref.BooleanRef,
        private val activity: TranslucentActivity,
        private val fragment: DeskAppDragFragment,
        private val card: BasicAppInfoCard,
    ) : DialogActionListener {

        override fun onPositive(dialog: Dialog) {
            dialog.dismiss()
        }

        override fun onNegative(dialog: Dialog) {
            // The flag is set before dismissing, so onDismissed keeps the activity alive for the
            // new progress dialog.
            handled.element = true
            dialog.dismiss()
            EventTracker.trackEvent("A0909")
            fragment.runInstallDialog(activity, card)
        }

        override fun onDismissed(dialog: Dialog) {
            if (!handled.element) {
                activity.finish()
            }
        }
    }
}
