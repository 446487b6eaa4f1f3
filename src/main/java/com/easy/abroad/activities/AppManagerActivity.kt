package com.easy.abroad.activities

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.easy.abroad.R
import com.easy.abroad.databinding.ActivityAppManagerBinding
import com.easy.abroad.ktx.getColorCompat
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.mine.adapter.UpgradeAppAdapter
import com.easy.abroad.mine.viewmodel.UpgradeAppViewModel
import com.easy.abroad.utils.StatusBarUtil

/**
 * 应用管理：沙盒内已安装应用的版本与升级，支持全部升级 / 全部暂停
 */
class AppManagerActivity : AppCompatActivity(), DownloadQueueManager.DownloadCallback {

    private val viewModel by viewModels<UpgradeAppViewModel>()
    private lateinit var binding: ActivityAppManagerBinding
    private val adapter by lazy { UpgradeAppAdapter() }
    private var buttonType = UpgradeAppViewModel.TYPE_DISABLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, getColorCompat(R.color.bg_page, this))
        binding = ActivityAppManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        setTitle("应用管理")
        binding.toolbar.setNavigationOnClickListener { finish() }

        adapter.setListener(viewModel)
        binding.rvInstalledApp.layoutManager = LinearLayoutManager(this)
        binding.rvInstalledApp.adapter = adapter

        viewModel.installedApps.observe(this) { list ->
            binding.loadingView.visibility = View.GONE
            adapter.setList(list)
            binding.xsEmptyView.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.upgradeButtonType.observe(this) { type ->
            buttonType = type
            binding.btnUpgrade.visibility = if (type == UpgradeAppViewModel.TYPE_DISABLE) View.GONE else View.VISIBLE
            binding.btnUpgrade.isEnabled = type != UpgradeAppViewModel.TYPE_INSTALLING
            binding.tvUpgrade.text = when (type) {
                UpgradeAppViewModel.TYPE_UPGRADING -> "全部暂停"
                UpgradeAppViewModel.TYPE_INSTALLING -> "安装中"
                else -> "全部升级"
            }
        }
        binding.btnUpgrade.setClickListenerDelayed {
            when (buttonType) {
                UpgradeAppViewModel.TYPE_NORMAL -> viewModel.upgradeAll(this)
                UpgradeAppViewModel.TYPE_UPGRADING -> viewModel.pauseAll(this)
            }
        }
        binding.loadingView.visibility = View.VISIBLE
        viewModel.initialize(this)
        DownloadQueueManager.addCallback(this)
    }

    // Each row follows the queue; an app installed at the new version leaves the list.
    private fun onQueueChanged(pkgName: String) = runOnUiThread {
        viewModel.onDownloadStatusChanged(pkgName)
        adapter.data.indexOfFirst { it.packageName == pkgName }.takeIf { it >= 0 }?.let {
            DownloadQueueManager.getStatus(pkgName).second.takeIf { p -> p >= 0 }?.let { p -> adapter.data[it].progress = p }
            adapter.notifyItemChanged(it)
        }
    }

    override fun onStatusUpdated(pkgName: String, progress: Int) = onQueueChanged(pkgName)
    override fun onWaiting(pkgName: String) = onQueueChanged(pkgName)
    override fun onStopped(pkgName: String) = onQueueChanged(pkgName)
    override fun onError(pkgName: String, errorMessage: String) = onQueueChanged(pkgName)
    override fun onDownloadFailed(pkgName: String, errorMessage: String) = onQueueChanged(pkgName)
    override fun onDownloading(pkgName: String) = onQueueChanged(pkgName)
    override fun onChecked(pkgName: String) = onQueueChanged(pkgName)
    override fun onReset(pkgName: String) = onQueueChanged(pkgName)

    override fun onDestroy() {
        DownloadQueueManager.removeCallback(this)
        super.onDestroy()
    }
}
