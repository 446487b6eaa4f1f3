package com.easy.abroad.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.easy.abroad.databinding.FragmentInstalledAppBinding
import com.easy.abroad.mine.adapter.InstalledAppAdapter
import com.easy.abroad.mine.helper.LocalPrefs
import com.easy.abroad.mine.viewmodel.InstallManageViewModel
import com.easy.abroad.mine.viewmodel.InstalledAppViewModel

/**
 * 安装管理 - 已安装：沙盒内已安装的应用及其占用空间
 */
class InstalledAppFragment : Fragment() {

    private var _binding: FragmentInstalledAppBinding? = null
    private val binding get() = _binding!!

    private val viewModel by viewModels<InstalledAppViewModel>()
    private val manageViewModel by activityViewModels<InstallManageViewModel>()
    private val adapter by lazy { InstalledAppAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentInstalledAppBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setListener(object : LocalPrefs.PrefsProvider {
            override fun getPrefs(): LocalPrefs = viewModel.getPrefs()
        })
        showAppList(binding.installedAppList, adapter, binding.emptyView, viewModel.installedAppListLive, manageViewModel.installedCount)
        viewModel.appStatusMapLive.observe(viewLifecycleOwner) {
            adapter.setSizeMap(it)
            adapter.notifyDataSetChanged()
        }
        // The pager resumes only the page shown (安装中 on opening); this load gives the 已安装 tab its count at once.
        viewModel.refreshInstalledApps(activity)
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshInstalledApps(activity)
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
