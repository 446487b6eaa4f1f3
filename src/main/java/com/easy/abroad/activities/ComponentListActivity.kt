/*
 * Shows a single fixed package as a tappable list row, loading its detail through
 * AppDetailViewModel and marking whether it is installed. The observer in initViews binds the row
 * once the detail arrives and keeps the bean. The row's click passes that bean to
 * ComponentDetailActivity, and onResume rebinds it so the install label stays current.
 */
package com.easy.abroad.activities

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.AppUtils
import com.easy.abroad.R
import com.easy.abroad.databinding.ActivityComponentlistBinding
import com.easy.abroad.ktx.loadWithErrorFallback
import com.easy.abroad.model.AppDetailPageBean
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.viewmodels.AppDetailViewModel

class ComponentListActivity : BaseCompatActivity<ActivityComponentlistBinding>() {

    private val viewModel: AppDetailViewModel by viewModels()
    private var appDetail: AppDetailPageBean? = null

    override fun initViews() {
        viewModel.detail.observe(this) {
            handleAppDetail(it)
        }
        // The package name here must match the one passed on click, because the detail page checks
        // installation against the name it receives.
        viewModel.loadDetail("", -1, "", "com.huawei.hwid")
    }

    override fun observeData() {
        ClickUtils.applySingleDebouncing(binding.itemLayout) {
            // Until a detail with appInfo has arrived, appDetail is null and the click does
            // nothing.
            appDetail?.let {
                ComponentDetailActivity.start(this, it, "com.huawei.hwid",
                    "ComponentListActivity")
            }
        }
    }

    private fun handleAppDetail(appDetailPageBean: AppDetailPageBean?) {
        showAppInfo(appDetailPageBean)
    }

    /**
     * Defaults to the stored bean so onResume can rebind without arguments; a null bean or a null
     * appInfo leaves the row as it was.
     */
    private fun showAppInfo(appDetailPageBean: AppDetailPageBean? = appDetail) {
        appDetailPageBean?.let { app ->
            app.appInfo?.let { appInfo ->
                binding.itemLayout.visibility = View.VISIBLE
                appDetail = app
                binding.nameText.text = appInfo.name
                binding.appDescText.text = appInfo.summary
                binding.iconImage.loadWithErrorFallback(
                    appInfo.iconUrl
                )
                updateInstallStatus(appInfo)
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
    ): ActivityComponentlistBinding {
        return ActivityComponentlistBinding.inflate(inflater)
    }

    private fun updateInstallStatus(appInfo: BasicAppInfoCard?) {
        appInfo?.let {
            if (AppUtils.isAppInstalled(it.packageName)) {
                binding.statusText.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.statusText.text = "已安装"
            } else {
                binding.statusText.setTextColor(ContextCompat.getColor(this, R.color.color_ff0000))
                binding.statusText.text = "未安装"
            }
        }
    }

    override fun onResume() {
        super.onResume()
        showAppInfo()
    }
}
