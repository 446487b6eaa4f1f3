package com.easy.abroad.activities

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Filter
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.easy.abroad.R
import com.easy.abroad.adapters.ImportAppGridAdapter
import com.easy.abroad.databinding.ActivityCloneBinding
import com.easy.abroad.dialog.LoadingDialogHelper
import com.easy.abroad.event.AppendClonePackageEvent
import com.easy.abroad.model.PackageWrapperInfo
import com.easy.abroad.view.LoadingLayoutKit
import com.easy.abroad.viewmodels.HomePageViewModel
import com.calvitia.sdk.SandboxEngine
import com.calvitia.sdk.model.InstallConfig
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Lists apps that are installed on the device but not yet in the sandbox, lets the user search and
 * tick them, and installs the ticked ones into the sandbox before closing.
 */
class CloneActivity : BaseCompatActivity<ActivityCloneBinding>() {

    /**
     * Stays null until loadApps publishes its list on the main thread, so search clicks before
     * that are ignored.
     */
    var packageInfos: MutableList<PackageWrapperInfo>? = null
    private var adapter: ImportAppGridAdapter? = null
    private val filter by lazy { AppFilter() }
    private val viewModel by viewModels<HomePageViewModel>()
    /**
     * Computed once, on first access: the device's installed apps minus every package the sandbox
     * already reports as installed. Later sandbox installs do not change it while this activity
     * lives.
     */
    val uninstalledApps by lazy {
        viewModel.getInstalledApps(this).filterNot {
            SandboxEngine.getInstance().getInstalledPackageNames().contains(it.packageName)
        }
    }

    override fun createBinding(inflater: LayoutInflater) = ActivityCloneBinding.inflate(inflater)

    override fun initViews() {
        loadApps(null)
        binding.searchLayout.setSearchClickListener(this::onSearchClick)
        binding.cloneButton.setOnClickListener(this::onCloneClick)
    }

    private fun onSearchClick(v: View) {
        if (packageInfos != null) {
            val word = binding.searchLayout.text.lowercase()
            // Filter runs performFiltering on a worker thread and then publishResults on the UI
            // thread.
            filter.filter(word)
        }
    }

    private fun onCloneClick(v: View) {
        // Stays null if the adapter has not been built yet, and cloneApps then returns without
        // showing the dialog.
        val apps = adapter?.selectedList
        cloneApps(apps)
    }

    /**
     * Installs the apps one after another on the IO dispatcher. Only packages whose install
     * succeeded go into the posted event, so if three are selected and one fails, the event
     * carries two names. The event is posted even when it is empty, and the activity always
     * finishes afterwards.
     */
    private fun cloneApps(list: List<PackageWrapperInfo>?) {
        list ?: return
        LoadingDialogHelper.showLoadingRes(this, R.string.message_app_clones)
        lifecycleScope.launch(Dispatchers.IO) {
            val appList = arrayListOf<String>()
            list.forEach {
                val config = InstallConfig.Builder().setIgnorePackageList(true).build()
                val result = SandboxEngine.getInstance().installPackage(it.filepath, config)
                if (result.isSucceed) {
                    appList.add(it.packageName)
                }
            }
            EventBus.getDefault().post(AppendClonePackageEvent(appList))
            withContext(Dispatchers.Main) {
                LoadingDialogHelper.dismissLoading()
                finish()
            }
        }
    }

    private fun loadApps(keyword: String?) {
        lifecycleScope.launch(Dispatchers.IO) {
            // The loading view is shown on the main thread before the slow package scan starts.
            withContext(Dispatchers.Main) {
                LoadingLayoutKit.showLoadingRes(binding.appListLayout)
            }
            // First access to the lazy uninstalledApps happens here, so its package scan runs
            // on the IO thread.
            val apps = uninstalledApps.toMutableList()
            withContext(Dispatchers.Main) {
                LoadingLayoutKit.removeLoading(binding.appListLayout)
                // The list is assigned on the main thread, which is also the thread where
                // onSearchClick reads it.
                packageInfos = apps
                packageInfos?.let { appList ->
                    binding.appList.layoutManager = GridLayoutManager(
                        this@CloneActivity, viewModel.getSpanCount(this@CloneActivity)
                    )
                    adapter = ImportAppGridAdapter(appList, true).also {
                        it.setOnItemClickListener { _, _, position ->
                            it.toggleChecked(position)
                            // The clone button is enabled only while at least one item is ticked,
                            // so unticking the last item disables it again.
                            binding.cloneButton.isEnabled = it.selectedList.isNotEmpty()
                        }
                    }
                    binding.appList.adapter = adapter
                }
            }
        }
    }

    inner class AppFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()

            val filteredList = arrayListOf<PackageWrapperInfo>()
            // An empty query restores the full list. Any other query scans uninstalledApps again
            // instead of narrowing the list currently shown.
            if (constraint.isNullOrEmpty()) {
                packageInfos?.apply {
                    filteredList.addAll(this)
                }
            } else {
                uninstalledApps.forEach {
                    // The query was lowercased in onSearchClick and is matched against the app
                    // name lowercased with Locale.ROOT. Package names are compared without
                    // changing their case.
                    if (it.appName?.lowercase(Locale.ROOT)?.contains(constraint) == true
                        || it.packageName.contains(constraint)
                    ) {
                        filteredList.add(it)
                    } else if ("111" == constraint
                        && !TextUtils.isEmpty(it.installerPackageName)
                        && it.installerPackageName == "com.easy.abroad"
                    ) {
                        // the keyword "111" lists apps that were installed by this app itself
                        filteredList.add(it)
                    }
                }
            }
            // The values are always an ArrayList, which is what allows the cast in publishResults.
            results.values = filteredList
            results.count = filteredList.size
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // Null values leave the adapter's current data as it is.
            val values = results.values ?: return
            adapter?.apply {
                // The adapter's data is replaced with the filtered list and the whole grid is
                // redrawn.
                replaceData(values as MutableList<PackageWrapperInfo>)
                notifyDataSetChanged()
            }
        }

    }
}
