package com.easy.abroad.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.easy.abroad.databinding.FragmentInstallingAppBinding
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.mine.adapter.InstallingAppAdapter
import com.easy.abroad.mine.viewmodel.InstallManageViewModel
import com.easy.abroad.mine.viewmodel.InstallingAppViewModel

/**
 * 安装管理 - 安装中：下载队列里等待、下载中、暂停、失败、安装中的应用
 */
class InstallingAppFragment : Fragment(), DownloadQueueManager.DownloadCallback {

    private var _binding: FragmentInstallingAppBinding? = null
    private val binding get() = _binding!!

    private val viewModel by viewModels<InstallingAppViewModel>()
    private val manageViewModel by activityViewModels<InstallManageViewModel>()
    private val adapter by lazy { InstallingAppAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentInstallingAppBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showAppList(binding.rvInstallingApp, adapter, binding.xsEmptyView, viewModel.installingList, manageViewModel.installingCount)
        viewModel.finished.observe(viewLifecycleOwner) {
            if (it == true) viewModel.refreshAllApps()
        }
        DownloadQueueManager.addCallback(this)
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshAllApps()
    }

    private fun onQueueChanged(pkgName: String) {
        activity?.runOnUiThread { adapter.data.indexOfFirst { it.packageName == pkgName }.takeIf { it >= 0 }?.let {
            val status = DownloadQueueManager.getStatus(pkgName)
            adapter.data[it].appStatus = status.first
            adapter.data[it].progress = status.second
            adapter.notifyItemChanged(it, status)
        } }
    }

    override fun onStatusUpdated(pkgName: String, progress: Int) = onQueueChanged(pkgName)
    override fun onWaiting(pkgName: String) = onQueueChanged(pkgName)
    override fun onStopped(pkgName: String) = onQueueChanged(pkgName)
    override fun onError(pkgName: String, errorMessage: String) = onQueueChanged(pkgName)
    override fun onDownloadFailed(pkgName: String, errorMessage: String) = onQueueChanged(pkgName)
    override fun onDownloading(pkgName: String) = onQueueChanged(pkgName)
    // The queue reports a finished install with onReset.
    override fun onReset(pkgName: String) {
        viewModel.removeInstallingByPackage(pkgName)
    }

    override fun onDestroyView() {
        DownloadQueueManager.removeCallback(this)
        _binding = null
        super.onDestroyView()
    }
}
