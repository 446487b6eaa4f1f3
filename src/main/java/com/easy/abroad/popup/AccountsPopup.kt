/*
 * Shows a centered popup that lists the accounts SandboxEngine reports for the "com.google" type,
 * with rows to add an account, open the full account list or buy one. onCreate calls initView,
 * which wires the debounced click rows and fills the recycler. Each click path that leaves the
 * popup dismisses it first, or right after starting its action. Two MMKV strings are read lazily
 * on first use: a purchase URL, and a cached account whose JSON is parsed only when that URL is
 * empty. The instance only appears once showPopup hands it to XPopup.
 */
package com.easy.abroad.popup

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.R
import com.easy.abroad.activities.AccountsGpListActivity
import com.easy.abroad.adapters.AccountsAdapter
import com.easy.abroad.adapters.diff.DiffAccountsCallback
import com.easy.abroad.databinding.PopupAccountsBinding
import com.easy.abroad.ktx.ActivityUrlHelper
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.model.GpAccount
import com.easy.abroad.utils.ForcedLoginGate
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.SandboxEngine
import com.calvitia.sdk.proxy.GPAddAccountActivity

class AccountsPopup(
    context: Context,
    val tipsText: String? = null,
    var loginAction: LoginAction? = null
) : CenterPopupView(context) {

    /**
     * Receives the status 1 or 2 branch of onAddGoogleClick; loginAction is a var, so it can be
     * set after construction.
     */
    interface LoginAction {
        fun onLogin()
    }

    /**
     * Lazy because popupImplView exists only after XPopup inflates getImplLayoutId, so the first
     * access must come at or after onCreate.
     */
    private val binding: PopupAccountsBinding by lazy {
        PopupAccountsBinding.bind(popupImplView)
    }

    /**
     * Cached account JSON read from MMKV, null when the key is unset; parsed into a GpAccount only
     * in the buy-account fallback.
     */
    private val gpAccountLogin: String? by lazy {
        MMKV.defaultMMKV().decodeString("gp_account_cache")
    }

    /**
     * When non-empty, this URL takes priority over the cached trial account in
     * onBuyGoogleAccountClick.
     */
    private val buyGoogleAccountUrl:String? by lazy {
        MMKV.defaultMMKV().decodeString("buy_google_account_url")
    }

    fun onAddGoogleClick(view: View) {
        ForcedLoginGate.dispatch { gpstatus ->
            // 1、2：交给登录回调；3、4：打开添加 Google 账号页
            when (gpstatus) {
                // The when has no else branch, so any status other than 1 to 4 does nothing and
                // leaves the popup open.
                1, 2 -> {
                    loginAction?.onLogin()
                    dismiss()
                }
                3, 4 -> {
                    Analytics.trackEvent(this@AccountsPopup, "A21060")
                    // The add screen opens only if the gms package is installed in the sandbox;
                    // otherwise a waiting toast shows and the popup stays up.
                    if (SandboxEngine.getInstance().isPackageInstalled("com.google.android.gms")) {
                        // dismissWith starts the activity only after the dismissal completes.
                        dismissWith {
                            ActivityUtils.startActivity(GPAddAccountActivity::class.java)
                        }
                    } else {
                        ToastUtils.showShort("加载中,请稍等")
                    }
                }
            }
        }
    }

    fun onAccountListClick(view: View) {
        dismissWith {
            openAccountsGpList()
        }
    }

    fun openAccountsGpList() {
        ActivityUtils.startActivity(AccountsGpListActivity::class.java)
    }

    fun onBuyGoogleAccountClick(view: View) {
        Analytics.trackEvent(this, "A21055")
        if(!TextUtils.isEmpty(buyGoogleAccountUrl)){
            buyGoogleAccountUrl?.let {
                // The cast throws if the popup was built with a non-Activity context.
                ActivityUrlHelper.openUrlInBrowser(context as Activity,it)
            }
            dismiss()
        }else{
            // With no URL, the popup shows only when both email and password exist in the cached
            // JSON; this popup is dismissed either way.
            val gpAccount:GpAccount? = GsonUtils.fromJson(gpAccountLogin,GpAccount::class.java)
            if(gpAccount?.email != null && gpAccount.password != null){
                val remoteAccountPoput = GpTryOutPoput(context, gpAccount.email, gpAccount.password)
                remoteAccountPoput.showPopup()
            }
            dismiss()
        }

    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    fun loadGoogleAccounts() {
        val mGoogleAccounts =
            SandboxEngine.getInstance().getAccounts("com.google", "com.android.vending")
        // An empty list returns early, so no adapter is attached and the add row keeps its layout
        // visibility.
        if (mGoogleAccounts.isEmpty()) {
            LogUtils.e("google 账号列表  数量${mGoogleAccounts.size}")
            return
        }
        // Add row shows below five accounts: four keeps it visible, five hides it.
        binding.addGoogleLayout.isVisible = mGoogleAccounts.size < 5
        val mAdapter = AccountsAdapter().apply {
            setDiffCallback(DiffAccountsCallback())
            // Passed as a mutable copy, since the adapter's diff update takes a MutableList.
            setDiffNewData(mGoogleAccounts.toMutableList())
        }
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = mAdapter
    }

    fun initView() {
        tipsText?.let {
            binding.googleDownloadText.text = it
            binding.googleDownloadText.visibility = VISIBLE
        }
        // Single debouncing drops rapid repeat taps, so one tap cannot launch the add flow twice.
        ClickUtils.applySingleDebouncing(binding.addGoogleLayout) {
            onAddGoogleClick(it)
        }
        //账号列表
        ClickUtils.applySingleDebouncing(binding.accountListText) {
            onAccountListClick(it)
        }
        //购买账号
        ClickUtils.applySingleDebouncing(binding.buyAccountText) {
            onBuyGoogleAccountClick(it)
        }
        loadGoogleAccounts()
    }

    fun showPopup() {
        // Either an outside tap or back press closes it, and the dismiss callback logs an
        // analytics event.
        XPopup.Builder(context)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .setPopupCallback(object: FeedbackQrPopupListener {
                override fun onDismissed(popupView: BasePopupView?) {
                    Analytics.trackEvent(this, "A21070")
                }
            })
            .asCustom(this)
            .show()
    }


    override fun getImplLayoutId(): Int {
        return R.layout.popup_accounts
    }
}
