package com.easy.abroad.mine

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.easy.abroad.R
import com.easy.abroad.databinding.ActivityUninstallManageBinding
import com.easy.abroad.ktx.getColorCompat
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.mine.adapter.UninstallAppAdapter
import com.easy.abroad.mine.viewmodel.UninstallAppViewModel
import com.easy.abroad.utils.StatusBarUtil

/**
 * 卸载管理：勾选沙盒内已安装的应用后批量卸载
 */
class UninstallManageActivity : AppCompatActivity() {

    private val viewModel by viewModels<UninstallAppViewModel>()
    private lateinit var binding: ActivityUninstallManageBinding
    private val adapter by lazy { UninstallAppAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, getColorCompat(R.color.bg_page, this))
        binding = ActivityUninstallManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        setTitle("卸载管理")
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.rvInstalledApp.layoutManager = LinearLayoutManager(this)
        binding.rvInstalledApp.adapter = adapter
        binding.btnUninstall.isEnabled = false
        binding.btnUninstall.setClickListenerDelayed {
            binding.loadingView.visibility = View.VISIBLE
            viewModel.uninstallSelectedApps()
        }

        viewModel.installedApps.observe(this) { list ->
            binding.loadingView.visibility = View.GONE
            adapter.setList(list)
            binding.xsEmptyView.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.appInfoMap.observe(this) {
            adapter.setSizeMap(it)
            adapter.notifyDataSetChanged()
        }
        viewModel.hasSelection.observe(this) { binding.btnUninstall.isEnabled = it == true }
        viewModel.batchDone.observe(this) {
            binding.loadingView.visibility = View.GONE
            if (it == true) viewModel.loadInstalledApps(this)
        }
        binding.loadingView.visibility = View.VISIBLE
        viewModel.loadInstalledApps(this)
    }
}
