/*
 * Shows up to three storage choices for a sandboxed app and keeps their icons in step with the
 * permission results recorded in SandboxEngine. refreshPermissionState reads appPermissions,
 * decides which rows are visible and which icon is selected, and wires the three row clicks. The
 * select and all-files clicks follow the same order: they check the sandbox first, then this
 * process's own grants through XXPermissions, and otherwise start an XXPermissions request whose
 * nested callbacks later set the icons and write results. checkAllGranted and
 * updatePermissionResults are the only calls here that read or write SandboxEngine, and both key
 * on appPackageName.
 */
package com.easy.abroad.view

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.easy.abroad.conf.PackageConfig
import com.easy.abroad.databinding.ViewAppStoragePermissionBinding
import com.easy.abroad.ktx.logInfo
import com.easy.abroad.ktx.setClickListenerDelayed
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.XXPermissions

/**
 * Shows the select, all-files and ban storage choices for the app in appPackageName. Results are
 * read and written through com.calvitia.sdk.SandboxEngine.getInstance(). Call setAppPkg and setAppPermissions before
 * refreshPermissionState, because the checks and writes use whatever those fields hold at the
 * time.
 */
class AppStoragePermissionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {


    /**
     * Inflated with attachToParent true, so the layout's rows become children of this FrameLayout.
     */
    val mBinding = ViewAppStoragePermissionBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Empty until setAppPkg runs; every SandboxEngine read and write uses whatever value it holds
     * at that moment.
     */
    var appPackageName = ""
    var appPermissions = arrayListOf<String>()

    fun setAppPkg(appPkg: String) {
        this.appPackageName = appPkg
    }

    /**
     * Appends instead of replacing, so calling this twice keeps the earlier entries, duplicates
     * included.
     */
    fun setAppPermissions(permissions: List<String>) {
        this.appPermissions.addAll(permissions)
    }

    /**
     * Can be called again to re-sync: it recomputes visibility and selection and replaces all
     * three click listeners, each capturing the storagePers built on this call.
     */
    fun refreshPermissionState() {
        val requestedPermissions = appPermissions
        // True when the app requested at least one permission from storagePermissions.
        val hasStoragePermission = requestedPermissions
            .any { it in PackageConfig.PermissionConfig.HOLDER.storagePermissions }
        val hasManagePermission = requestedPermissions
            .any { it == PackageConfig.PermissionConfig.HOLDER.manageStoragePermission }

        // Holds only the requested storage permissions, so checkAllGranted uses its storage rule.
        val storagePers = requestedPermissions
            .filter { it in PackageConfig.PermissionConfig.HOLDER.storagePermissions }

        // Because storagePers holds only storage permissions, checkAllGranted applies its
        // any-granted rule here; an empty storagePers gives false before SandboxEngine is asked.
        val isOnlySelectGranted = hasStoragePermission && storagePers.isNotEmpty() && storagePers
            .any {
                checkAllGranted(storagePers)
            }
        // Uses the every-result-granted rule unless manageStoragePermission is itself listed in
        // storagePermissions.
        val isAllSelectGranted = hasManagePermission && checkAllGranted(
            arrayListOf(PackageConfig.PermissionConfig.HOLDER.manageStoragePermission))
        logInfo("requestedPermissionMap $appPackageName $hasStoragePermission $hasManagePermission $isOnlySelectGranted  $isAllSelectGranted")

        // 更新 UI
        mBinding.clAppStorageOnlySelect.isVisible = hasStoragePermission
        if (hasStoragePermission) {
            // All-files wins: when both checks pass, only the all-files icon is selected.
            mBinding.ivAppStorageOnlySelect.isSelected = isOnlySelectGranted && !isAllSelectGranted
        }

        mBinding.clAppStorageAllSelect.isVisible = hasManagePermission
        if (hasManagePermission) {
            mBinding.ivAppStorageAllSelect.isSelected = isAllSelectGranted
        }

        // Ban is selected whenever neither check passes, including when both rows above are hidden
        // because the app requested no storage or manage permission.
        mBinding.ivAppStorageBanSelect.isSelected = !isAllSelectGranted && !isOnlySelectGranted

        // Listeners are set even on hidden rows, and the lambdas pass the storagePers snapshot
        // rather than rereading appPermissions.
        mBinding.clAppStorageOnlySelect.setClickListenerDelayed(500L) { onOnlySelectClick(storagePers, it) }
        mBinding.clAppStorageAllSelect.setClickListenerDelayed(500L) { onAllSelectClick(storagePers, it) }
        mBinding.clAppStorageBanSelect.setClickListenerDelayed(500L) { onBanSelectClick(storagePers, it) }
    }

    /**
     * Takes one of three routes: the storage permissions are already granted, XXPermissions.isGranted returns true,
     * or a request is started through XXPermissions.with. Only the first two update the icons immediately.
     */
    private fun onOnlySelectClick(storagePers: List<String>, it: View?) {
        // Already granted in the sandbox: the manage permissions are written denied and the
        // storage results are left as they are.
        if (checkAllGranted(storagePers)) {
            // 用户已经手选完成部分目录
            mBinding.ivAppStorageOnlySelect.isSelected = true
            mBinding.ivAppStorageBanSelect.isSelected = false
            mBinding.ivAppStorageAllSelect.isSelected = false
            updatePermissionResults(PackageManager.PERMISSION_DENIED, PackageConfig.PermissionConfig.HOLDER.manageStoragePermissions)
            return
        } else if (XXPermissions.isGranted(context, storagePers)) {
            mBinding.ivAppStorageOnlySelect.isSelected = true
            mBinding.ivAppStorageBanSelect.isSelected = false
            mBinding.ivAppStorageAllSelect.isSelected = false
            updatePermissionResults(PackageManager.PERMISSION_DENIED, PackageConfig.PermissionConfig.HOLDER.manageStoragePermissions)
            updatePermissionResults(PackageManager.PERMISSION_GRANTED, storagePers.toTypedArray())
        } else {
            // The request runs for this process; StoragePermissionCallback writes the results for
            // appPackageName when it reports back.
            XXPermissions.with(context)
                .permission(storagePers)
                .unchecked()
                .request(
                    StoragePermissionCallback(this, storagePers)
                )
        }
    }

    /**
     * Holds owner and the storagePers snapshot so the results can be written after the system
     * dialog returns.
     */
    private class StoragePermissionCallback(
        private val owner: AppStoragePermissionView,
        private val storagePers: List<String>
    ) :
        OnPermissionCallback {
        override fun onDenied(
            permissionList: MutableList<String>,
            never: Boolean
        ) {
            // XXPermissions.startPermissionActivity is called only when never is true and the context is an Activity. Otherwise
            // nothing changes.
            if (never && owner.context is Activity) {
                XXPermissions.startPermissionActivity(
                    (owner.context as Activity), storagePers, AllGrantedCallback(owner, storagePers)
                )
            }
        }

        override fun onGranted(
            permissionList: MutableList<String>,
            all: Boolean
        ) {
            // A partial grant (all false) changes neither the icons nor the sandbox results.
            if (all) {
                owner.mBinding.ivAppStorageOnlySelect.isSelected = true
                owner.mBinding.ivAppStorageBanSelect.isSelected = false
                owner.mBinding.ivAppStorageAllSelect.isSelected = false
                // Mirrors the second branch of onOnlySelectClick: manage permissions are recorded
                // denied, and storage permissions plus mediaPermissions are recorded granted.
                owner.updatePermissionResults(PackageManager.PERMISSION_DENIED, PackageConfig.PermissionConfig.HOLDER.manageStoragePermissions)
                owner.updatePermissionResults(PackageManager.PERMISSION_GRANTED, storagePers.toTypedArray())
            }
        }

        /**
         * Runs after the user returns from the settings page opened in onDenied.
         */
        private class AllGrantedCallback(
            private val owner: AppStoragePermissionView,
            private val storagePers: List<String>
        ) : OnPermissionPageCallback {
            override fun onGranted() {
                owner.mBinding.ivAppStorageOnlySelect.isSelected = true
                owner.mBinding.ivAppStorageBanSelect.isSelected = false
                owner.mBinding.ivAppStorageAllSelect.isSelected = false
                owner.updatePermissionResults(PackageManager.PERMISSION_DENIED, PackageConfig.PermissionConfig.HOLDER.manageStoragePermissions)
                owner.updatePermissionResults(PackageManager.PERMISSION_GRANTED, storagePers.toTypedArray())
            }

            /**
             * Returning without a grant leaves the icons and sandbox results unchanged.
             */
            override fun onDenied() {
            }
        }
    }

    /**
     * Takes the same three routes as onOnlySelectClick, applied to manageStoragePermissions.
     */
    private fun onAllSelectClick(storagePers: List<String>, it: View?) {
        // Already granted in the sandbox: only the icons change and nothing is written, so any
        // recorded storage results stay as they are.
        if (checkAllGranted(PackageConfig.PermissionConfig.HOLDER.manageStoragePermissions.toList())) { // 确认管理所有文件权限已经开启
            mBinding.ivAppStorageAllSelect.isSelected = true
            mBinding.ivAppStorageBanSelect.isSelected = false
            mBinding.ivAppStorageOnlySelect.isSelected = false
            return
        } else if (XXPermissions.isGranted(context, PackageConfig.PermissionConfig.HOLDER.manageStoragePermissions)) {
            mBinding.ivAppStorageAllSelect.isSelected = true
            mBinding.ivAppStorageBanSelect.isSelected = false
            mBinding.ivAppStorageOnlySelect.isSelected = false
            updatePermissionResults(PackageManager.PERMISSION_GRANTED, PackageConfig.PermissionConfig.HOLDER.manageStoragePermissions)
        } else {
            XXPermissions.with(context)
                .permission(PackageConfig.PermissionConfig.HOLDER.manageStoragePermissions)
                .unchecked()
                .request(AllSelectPermissionCallback(this, storagePers))
        }
    }

    /**
     * Receives the result of the all-files request started in onAllSelectClick.
     */
    private class AllSelectPermissionCallback(
        private val owner: AppStoragePermissionView,
        private val storagePers: List<String>,
    ) : OnPermissionCallback {
        override fun onDenied(
            permissionList: MutableList<String>,
            never: Boolean
        ) {
            // The manage permissions go to XXPermissions.startPermissionActivity here, and a later onGranted records them as
            // granted.
            if (never && owner.context is Activity) {
                XXPermissions.startPermissionActivity(
                    (owner.context as Activity),
                    PackageConfig.PermissionConfig.HOLDER.manageStoragePermissions.toList(),
                    AllSelectGrantedCallback(owner)
                )
            }
        }

        override fun onGranted(
            permissionList: MutableList<String>,
            all: Boolean
        ) {
            // Partial grants are ignored, as in StoragePermissionCallback.
            if (all) {
                owner.mBinding.ivAppStorageAllSelect.isSelected = true
                owner.mBinding.ivAppStorageBanSelect.isSelected = false
                owner.mBinding.ivAppStorageOnlySelect.isSelected = false
                owner.updatePermissionResults(PackageManager.PERMISSION_GRANTED, PackageConfig.PermissionConfig.HOLDER.manageStoragePermissions)
            }
        }

        /**
         * Runs when the settings page closes; only a reported grant changes the icons or the
         * sandbox.
         */
        private class AllSelectGrantedCallback(
            private val owner: AppStoragePermissionView,
        ) : OnPermissionPageCallback {
            override fun onGranted() {
                owner.mBinding.ivAppStorageAllSelect.isSelected = true
                owner.mBinding.ivAppStorageBanSelect.isSelected = false
                owner.mBinding.ivAppStorageOnlySelect.isSelected = false
                owner.updatePermissionResults(PackageManager.PERMISSION_GRANTED, PackageConfig.PermissionConfig.HOLDER.manageStoragePermissions)
            }

            override fun onDenied() {
            }
        }
    }

    /**
     * Ban needs no system request: it writes denied for the manage permissions and, if any were
     * requested, for the storage and media permissions.
     */
    private fun onBanSelectClick(storagePers: List<String>, it: View?) {
        updatePermissionResults(PackageManager.PERMISSION_DENIED, PackageConfig.PermissionConfig.HOLDER.manageStoragePermissions)
        // Needed because updatePermissionResults picks its branch from the first element and would
        // throw on an empty array.
        if (storagePers.isNotEmpty()) {
            updatePermissionResults(PackageManager.PERMISSION_DENIED, storagePers.toTypedArray())
        }
        mBinding.ivAppStorageBanSelect.isSelected = true
        mBinding.ivAppStorageAllSelect.isSelected = false
        mBinding.ivAppStorageOnlySelect.isSelected = false
    }

    /**
     * Asks SandboxEngine for appPackageName's recorded results, then applies one of two rules
     * depending on whether every entry is a storage permission.
     */
    fun checkAllGranted(permissions: List<String>): Boolean {
        val results = com.calvitia.sdk.SandboxEngine.getInstance()
            .checkPermissions(appPackageName, permissions.toTypedArray())
        // Storage permissions count as granted when any one of them is granted
        return if (permissions.all { it in PackageConfig.PermissionConfig.HOLDER.storagePermissions }) {
            // Example: results [DENIED, GRANTED] give true here but false under the mixed-list
            // rule. An empty list also lands here, because all() is true on empty.
            results.any { it == PackageManager.PERMISSION_GRANTED }
        } else {
            results.all { it == PackageManager.PERMISSION_GRANTED }
        }
    }

    /**
     * permissions must be non-empty. The branch is chosen from first() alone, so a list that
     * starts with a storage permission gets mediaPermissions appended. For example, two storage
     * entries plus three media entries are written as five results, all set to grantResult.
     */
    fun updatePermissionResults(grantResult: Int, permissions: Array<String>) {
        if (permissions.first() in PackageConfig.PermissionConfig.HOLDER.storagePermissions) {
            val manageStoragePermissions = permissions.toMutableList()
            // 选择目录的权限，默认同时配置媒体文件的读取永久授权状态
            manageStoragePermissions.addAll(PackageConfig.PermissionConfig.HOLDER.mediaPermissions)
            com.calvitia.sdk.SandboxEngine.getInstance().setPermissionResults(
                appPackageName,
                manageStoragePermissions.toTypedArray(),
                IntArray(manageStoragePermissions.size) { grantResult }
            )
        } else {
            // Any other list is written as given, with one grantResult per entry.
            com.calvitia.sdk.SandboxEngine.getInstance().setPermissionResults(
                appPackageName,
                permissions,
                IntArray(permissions.size) { grantResult }
            )
        }
    }
}
