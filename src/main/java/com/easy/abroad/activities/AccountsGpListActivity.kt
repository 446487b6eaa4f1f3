/*
 * Shows the sandbox's Google accounts in a list, lets the user remove one per row, and lets them
 * add a new one through a login step. initViews subscribes to the view model's login result and
 * sets up the recycler. onResume reloads the accounts, diffs them into the adapter and recomputes
 * which views are visible. The login button asks ForcedLoginGate for a mode: one-click login sends
 * its token to verifyToken, and the result comes back through processLoginResponse; other modes
 * open the add-account screen directly. A successful login also ends in openGmsAddAccount, while a
 * failed one moves on to phone verification.
 */
package com.easy.abroad.activities

import android.accounts.Account
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.adapters.diff.DiffAccountsCallback
import com.easy.abroad.databinding.ActivityAccountsGplistBinding
import com.easy.abroad.event.PageSource
import com.easy.abroad.event.PageVisibilityTracker
import com.easy.abroad.listeners.ThrottledClickListener
import com.easy.abroad.model.UserInfoCard
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.utils.ForcedLoginGate
import com.easy.abroad.utils.OneClickLoginHelper
import com.easy.abroad.utils.getAppConfig
import com.easy.abroad.viewmodels.OnKeyLoginViewModel
import com.calvitia.sdk.SandboxEngine
import com.calvitia.sdk.proxy.GPAddAccountActivity
import kotlinx.coroutines.launch

/**
 * Lists the Google accounts from SandboxEngine.getInstance(), shows at most five, and offers adding another only while
 * fewer than five exist.
 */
class AccountsGpListActivity : BaseCompatActivity<ActivityAccountsGplistBinding>() {
    private val adapterLazy = lazy { AccountsAdapter2() }
    /**
     * Scoped to this activity's ViewModelStore, so the same view model and its login result
     * survive configuration changes.
     */
    private val viewModelLazy = ViewModelLazy(
        OnKeyLoginViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory })

    var pageSource: String? = ""
    override fun initViews() {
        // Stored as an empty string, not null, when the extra is absent; onResume passes this
        // value to the tracker.
        pageSource = intent.getStringExtra("pageSource") ?: ""
        // Observed with this activity as lifecycle owner, so results are delivered only while it
        // is at least started.
        viewModelLazy.value.observeLoginResult().observe(this) {
            processLoginResponse(it)
        }
        setupRecycler()
    }

    override fun observeData() {
        ClickUtils.applySingleDebouncing(binding.ctLogin) {
            getAppConfig().forceLoginGrayscale
            // 1, 2: try one-click login first; 3, 4: go straight to adding a Google account
            ForcedLoginGate.dispatch {
                // Any other gate value leaves the click with no effect.
                when(it) {
                    1, 2 ->requestAuthToken()
                    3, 4 ->openGmsAddAccount()
                    else -> {}
                }
            }
        }
        ClickUtils.applySingleDebouncing(binding.closeView) {
            finish()
        }
    }

    // Breaks long addresses before the '@' so they wrap onto two lines
    fun maskEmail(email: String): String {
        if ((TextUtils.isEmpty(email))) return "unKnown"
        val index = email.indexOf('@')
        if (index < 14) return email
        val text = StringBuilder(email)
        text.insert(index, '\n')
        return text.toString()
    }

    private fun updateViewVisibility() {
        binding.recycler.visibility =
            if (adapterLazy.value.data.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvNoDada.visibility =
            if (adapterLazy.value.data.isEmpty()) View.VISIBLE else View.GONE
        // The add button disappears once five accounts exist, which matches the adapter's five-row
        // cap.
        binding.ctLogin.visibility =
            if (adapterLazy.value.data.size < 5) View.VISIBLE else View.GONE
    }

    inner class AccountsAdapter2 :
        BaseQuickAdapter<Account, BaseViewHolder>(R.layout.item_gplist_layout) {
        override fun convert(holder: BaseViewHolder, item: Account) {
            holder.setText(R.id.tv_account, maskEmail(item.name))
        }

        override fun getDefItemCount(): Int {
            // Caps the visible rows at five while data still holds every account; with 7 accounts,
            // 5 rows are bound.
            return if (data.size <= 5) data.size else 5
        }
    }

    private fun processLoginResponse(result: BaseResponse<UserInfoCard>) {
        // Runs in lifecycleScope, so the toast and navigation happen on the main thread and are
        // cancelled if the activity is destroyed.
        lifecycleScope.launch {
            if (result.isSucceed()) {
                ToastUtils.showShort("登录成功")
                openGmsAddAccount()
            } else {
                startActivity(Intent(this@AccountsGpListActivity, LoginVerifyTelActivity::class.java))
                ToastUtils.showShort("登陆失败,切换到其他登陆方式")
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): ActivityAccountsGplistBinding {
        return ActivityAccountsGplistBinding.inflate(inflater)
    }

    private fun setupRecycler() {
        // Lets setDiffNewData in onResume update only the rows that changed.
        adapterLazy.value.setDiffCallback(DiffAccountsCallback())
        adapterLazy.value.addChildClickViewIds(R.id.tv_login_out)
        adapterLazy.value.setOnItemChildClickListener(object : ThrottledClickListener(){
            override fun onThrottledItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int,
            ) {
                // -1 is RecyclerView's no-position value, returned when the clicked row is no
                // longer bound.
                if (position == -1) {
                    LogUtils.e("删除帐号列表异常")
                    return
                }
                LogUtils.d("删除帐号${adapterLazy.value.data[position].name}")
                // The account is read and removed from the sandbox before removeAt, which shifts
                // the indices of later rows.
                SandboxEngine.getInstance().removeAccount(adapterLazy.value.data[position])
                adapterLazy.value.removeAt(position)
                // Recomputed so that the empty label and the add button follow the new count.
                updateViewVisibility()
                ToastUtils.showShort("删除成功")
            }
        })
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapterLazy.value
    }

    fun openGmsAddAccount() {
        // Google accounts can only be added once the GMS package is installed in SandboxEngine.getInstance(); until then
        // the user is told to wait.
        if (!SandboxEngine.getInstance().isPackageInstalled("com.google.android.gms")) {
            ToastUtils.showShort("加载中,请稍等")
        } else {
            ActivityUtils.startActivity(GPAddAccountActivity::class.java)
        }
    }


    private fun requestAuthToken() {
        OneClickLoginHelper.create4(this, object : OneClickLoginHelper.LoginResultListener {
            override fun onSuccess(token: String?) {
                // A null token is sent as an empty string; the outcome arrives through the
                // observer registered in initViews.
                viewModelLazy.value.verifyToken(token ?: "")
            }
        }).start()
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume so that accounts added in GPAddAccountActivity appear when the
        // user returns.
        val accounts = SandboxEngine.getInstance().getAccounts(
            "com.google",
            "com.android.vending"
        )
        adapterLazy.value.setDiffNewData(accounts.toMutableList())
        updateViewVisibility()
        // Falls back to the _11000 code only when pageSource is null.
        PageVisibilityTracker.trackPagePaused(pageSource ?: PageSource._11000.code, PageSource._51000.code)
    }
}
