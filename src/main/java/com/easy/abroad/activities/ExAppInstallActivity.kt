/*
 * Translucent screen that reads a RelationApplications object as JSON from the "app_info_extra"
 * extra and acts on the first entry of its exPkgList. If DownloadQueueManager reports status 4 for
 * that package, it shows a toast and finishes. Otherwise it shows a RelationDownloadPopup whose
 * dismissal finishes the activity and removes its task. A missing extra or unparseable JSON ends
 * the activity. Any instance recreated from saved state removes its task instead of acting again.
 */
package com.easy.abroad.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.GsonUtils
import com.easy.abroad.databinding.ActivityTranslucentBinding
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.RelationApplications
import com.easy.abroad.popup.FeedbackQrPopupListener
import com.easy.abroad.popup.RelationDownloadPopup
import com.easy.abroad.utils.setStatusBarStyle
import com.lxj.xpopup.core.BasePopupView

class ExAppInstallActivity : BaseCompatActivity<ActivityTranslucentBinding>() {

    override fun createBinding(inflater: LayoutInflater): ActivityTranslucentBinding {
        return ActivityTranslucentBinding.inflate(inflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is set in every saved state, so a restored instance always ends here, while a
        // fresh launch has a null bundle and goes on.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isChangeModel")) {
            finishAndRemoveTask()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isChangeModel", true) //保存标志
    }

    override fun initViews() {
        // Applied again in onWindowFocusChanged, so the same style returns whenever the window
        // regains focus.
        window.setStatusBarStyle(true, false, false, false)
        if (!TextUtils.isEmpty(intent.getStringExtra("app_info_extra"))) {
            val appInfo = intent.getStringExtra("app_info_extra")
            var app: RelationApplications? = null
            try {
                // Parse failures finish the activity and leave app null, so the apply block below
                // is skipped.
                app = GsonUtils.fromJson(appInfo, RelationApplications::class.java)
            } catch (e: Throwable) {
                finish()
            }

            app?.apply {
                // A null or empty exPkgList returns from initViews without showing anything.
                val card = exPkgList?.firstOrNull() ?: return
                val pair = DownloadQueueManager.getStatus(card.packageName)
                // First value 4 is the installing state, as the toast says, so no second download
                // prompt is opened.
                if (pair.first == 4) {
                    ToastUtils.showShort("${card.name}安装中，请稍后")
                    finish()
                } else {
                    // Inside apply, this is the parsed RelationApplications, passed alongside the
                    // chosen card and the package name.
                    RelationDownloadPopup(this@ExAppInstallActivity, card.packageName, "", "taskType", this, card).showDialog(object : FeedbackQrPopupListener {
                        override fun onDismissed(popupView: BasePopupView?) {
                            finishAndRemoveTask()
                        }
                    })
                }
            }
        }else{
            finish()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            window.setStatusBarStyle(true, false, false, false)
        }
    }
}
