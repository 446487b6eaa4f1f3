/*
 * The fragment shows the user's profile header, a secondary menu card and a row of up to three
 * icons for installed apps that can be upgraded, and it routes menu taps to other screens. Login
 * state is read from AccountManager2 each time the header refreshes: on resume, when the fragment
 * is unhidden, and after login or logout results arrive. One-key login results come back through
 * onKeyLoginViewModel, and handleLoginResponse uses pendingAction to decide what follows a
 * success, so callers set pendingAction before starting login. Page URLs loaded by
 * userPageViewModel are cached in MMKV, so the questionnaire row can be shown before a fresh load
 * finishes.
 */
package com.easy.abroad.fragments

import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.easy.abroad.R
import com.easy.abroad.activities.AboutActivity
import com.easy.abroad.activities.AppManagerActivity
import com.easy.abroad.activities.BaseCompatActivity
import com.easy.abroad.activities.CollectActivity
import com.easy.abroad.activities.LoginVerifyTelActivity
import com.easy.abroad.activities.MainActivity
import com.easy.abroad.activities.PermissionManagerActivity
import com.easy.abroad.activities.PersonalInfoActivity
import com.easy.abroad.activities.SettingActivity
import com.easy.abroad.activities.WebViewOnlineActivity
import com.easy.abroad.common.ifNotBlank
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.databinding.MineFragmentBinding
import com.easy.abroad.dialog.AlertDialogKit
import com.easy.abroad.event.ClickType
import com.easy.abroad.event.EventSource
import com.easy.abroad.event.PageSource
import com.easy.abroad.event.PageVisibilityTracker
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.helper.InstalledAppRepository
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.ktx.loadImageOrAppIcon
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.ktx.unboxOrZero
import com.easy.abroad.livedata.FeedbackLiveData
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.mine.InstallManageActivity
import com.easy.abroad.mine.UninstallManageActivity
import com.easy.abroad.model.AppConfigCard
import com.easy.abroad.model.ClickAction
import com.easy.abroad.model.UserInfoCard
import com.easy.abroad.popup.ToastPopup
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.utils.MineAction
import com.easy.abroad.utils.OneClickLoginHelper
import com.easy.abroad.utils.OneClickLoginHelper.LoginResultListener
import com.easy.abroad.utils.StatusBarUtil
import com.easy.abroad.utils.getAppConfig
import com.easy.abroad.utils.launchSafely
import com.easy.abroad.viewmodels.MainViewModel
import com.easy.abroad.viewmodels.OnKeyLoginViewModel
import com.easy.abroad.viewmodels.UserPageViewModel
import com.tencent.mmkv.MMKV
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 我的
 *
 */
class MineFragment : BaseCompatFragment<MineFragmentBinding>(), View.OnClickListener {

    /**
     * Scoped to this fragment. It delivers logout results and the mine-page URL set.
     */
    private val userPageViewModel by viewModels<UserPageViewModel>()

    /**
     * Shared with the host activity, so the app config and update card loaded there are visible
     * here, and reloads asked for here update the same LiveData.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Chooses the follow-up that handleLoginResponse runs after a successful login. startLogin
     * resets it to MINE_LOGIN and openMyFavorite sets MINE_COLLECTION. With the default, a
     * successful login only refreshes the header.
     */
    var pendingAction: MineAction = MineAction.MINE_LOGIN


    private val onKeyLoginViewModel by viewModels<OnKeyLoginViewModel>()

    /**
     * Lazy cast of the host activity. The first access throws if the fragment is detached or if
     * the host is not a BaseCompatActivity.
     */
    private val baseactivity: BaseCompatActivity<*> by lazy { requireActivity() as BaseCompatActivity<*> }
    override fun preCreate() {
        super.preCreate()
        // The fragment itself is the lifecycle owner here, so login results are handled for as
        // long as the fragment is alive, not only while a view exists.
        onKeyLoginViewModel.observeLoginResult().observe(this) { response ->
            handleLoginResponse(response)
        }
    }

    override fun onResume() {
        super.onResume()
        // Login, logout and profile edits happen in other activities, so the header and the
        // secondary card are recomputed every time the user returns.
        updateUserInfoView()
        updateSecondMenuVisibility()
    }

    override fun initViews() {
        // 将状态栏占位视图的高度设置为系统状态栏的高度
        val layoutParams: ViewGroup.LayoutParams = binding.statusBarView.layoutParams
        // The placeholder takes the real status bar height so the content starts below it.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(context)
        // 将布局的布局参数设置为新的布局参数
        binding.statusBarView.layoutParams = layoutParams

        Analytics.trackEvent(this,"A30001")

        // This value comes from an earlier mine-page load. A null value means nothing is cached,
        // and the row keeps its layout visibility until a load arrives. An empty string hides the
        // row.
        val questionnaireUrl = MMKV.defaultMMKV().decodeString("question_naire_url")
        if(null!=questionnaireUrl){//缓存中有问卷调查地址
            binding.layoutQuestionnaire.visibility =
                if (questionnaireUrl.isNotEmpty()) View.VISIBLE else View.GONE
            updateSecondMenuVisibility()
        }
        updateUserInfoView()
        // Logout result. A success also clears the WeChat authorization held by the UMeng share
        // SDK and redraws the header as logged out. A failure shows the server message, or a
        // default text when the message is null.
        userPageViewModel.commonResponseLiveData.observe(this) { response ->
            if (response.isSucceed()) {
                ToastPopup(
                    baseactivity, "退出登录成功",
                ).showPopup()
                activity?.let { activity ->
                    UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, null)
                }
                updateUserInfoView()
            } else {
                ToastPopup(
                    baseactivity, response.msg?:"退出登录失败"
                ).showPopup()
            }
        }
        // Each load sets the questionnaire row's visibility and then recomputes the secondary
        // card. It caches the three URLs for later launches.
        userPageViewModel.minePageUriLiveData.observe(this){uri ->
            //更新问卷调查地址
            binding.layoutQuestionnaire.visibility =
                if (uri.questionnaireSurveyUrl.isNotEmpty()) View.VISIBLE else View.GONE
            updateSecondMenuVisibility()

            //做缓存
            MMKV.defaultMMKV().encode("question_naire_url",uri.questionnaireSurveyUrl)

            MMKV.defaultMMKV().encode("common_problem_url",uri.feedbackUrl)
            MMKV.defaultMMKV().encode("wechat_customer_service_url",uri.wxCustomerServiceUrl)

            val accountManager2 = AccountManager2.instance
            if(accountManager2.isLoggedIn()){//已登录，则做缓存
                // The feedback flag is stored under a key built from the access token, so each
                // signed-in account keeps its own value. Nothing is written while logged out.
                MMKV.defaultMMKV().encode(ConfigKeys.feedbackedKey(accountManager2.getAccessToken()),uri.userFeedBacked)
            }

        }
        // Any change in the feedback count redraws the unread badge.
        FeedbackLiveData.INSTANCE.observe(this){
            LogUtils.d("feedback $it")
            updateFeedbackUnread()
        }
        mainViewModel.cjyAppCard.observe(this) { appCard ->
            // 版本号大于 18350 时显示更新提示
            binding.imageUpdateUnread.visibility =
                if (appCard != null && appCard.versionCode > 18350L) View.VISIBLE else View.GONE
        }

        // First load of the URL set. The userInfoLiveData observer in initData loads it again, and
        // that observer also fires at once if the LiveData already holds a value.
        userPageViewModel.loadMinePageUri()
    }


    override fun initData() {


        // Each of these views sends its taps to onClick, with debouncing so a quick double tap is
        // handled once.
        ClickUtils.applySingleDebouncing(binding.layoutFeedback, this)
        ClickUtils.applySingleDebouncing(binding.layoutAbout, this)
        ClickUtils.applySingleDebouncing(binding.layoutSetting, this)
        ClickUtils.applySingleDebouncing(binding.layoutLoginOut, this)
        ClickUtils.applySingleDebouncing(binding.imageEditUserinfo, this)
        ClickUtils.applySingleDebouncing(binding.imageHead, this)
        ClickUtils.applySingleDebouncing(binding.tvClickTips, this)
        ClickUtils.applySingleDebouncing(binding.tvName, this)


        AccountManager2.instance.userInfoLiveData.observe(this){

            //登陆或者退出成功,重新拉取动态配置（是否展示问卷调查地址）
            LogUtils.e( it)
            // A login or logout can change which URLs the server returns, so the set is fetched
            // again.
            userPageViewModel.loadMinePageUri()
        }


        ClickUtils.applySingleDebouncing(binding.clUserAppManager) {//应用管理
            openAppManager()
        }
        binding.installManageLayout.setClickListenerDelayed {//安装管理
            openInstallManage()
        }
        binding.uninstallManageLayout.setClickListenerDelayed {//卸载管理
            openUninstallManage()
        }
        binding.myFavoriteLayout.setClickListenerDelayed {//我的收藏
            openMyFavorite()
        }
        binding.layoutQuestionnaire.setClickListenerDelayed {//问卷调查
            openQuestionnaire()
        }
    }

    /**
     * The card is visible when either of its rows is visible. Call this after any change to those
     * rows' visibility, as initViews and the URL observer do.
     */
    private fun updateSecondMenuVisibility() {
        binding.secondMenuCard.visibility = if(binding.layoutQuestionnaire.visibility == View.VISIBLE||
            binding.layoutAppProblem.visibility == View.VISIBLE){
            View.VISIBLE
        }else{
            View.GONE
        }
    }

    /**
     * Needs a signed-in user, otherwise it starts a plain login. A null cache falls back to the
     * built-in address. An empty cached string, meaning the server sent none, opens nothing.
     */
    private fun openQuestionnaire() {
        if(AccountManager2.instance.isLoggedIn()){
            val urlFromCache: String? = MMKV.defaultMMKV().decodeString("question_naire_url")
            activity?.let { activity->
                //缓存中没有问卷地址时使用默认地址
                val url = urlFromCache ?: "https://www.wjx.cn/vm/POroHux.aspx#"

                if (url.isNotEmpty()) {
                    val clickAction = ClickAction(
                        "",
                        ClickType.web.value,
                        url,
                        position = 0,
                        extra = "",
                        eventSource = EventSource.UNKOWN.value,
                        pageSource = PageSource._13000,
                        openMode = 1
                    )


                    WebViewOnlineActivity.open(clickAction, activity)
                }

            }

        }else{
            startLogin()
        }
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MineFragmentBinding = MineFragmentBinding.inflate(inflater)


    /**
     * Runs in lifecycleScope, so nothing here runs once the fragment is destroyed. On failure it
     * opens the phone verification login and shows a toast. On success it refreshes the header and
     * then runs the branch chosen by pendingAction.
     */
    private fun handleLoginResponse(response: BaseResponse<UserInfoCard>) {
        lifecycleScope.launch {
            if (response.isSucceed()) {
                ToastUtils.showShort("登录成功")
                updateUserInfoView()

                when (pendingAction) {
                    MineAction.MINE_LOGIN ->{
                        updateUserInfoView()

                    }
                    MineAction.MINE_COLLECTION -> {

                        EventTracker.trackEvent("A1110")

                        startActivity(Intent(baseactivity,CollectActivity::class.java))
                    }

                    MineAction.MINE_FEEDBACK -> {
                        activity?.let { activity->
                            val faqUrl =  getAppConfig().faqUrl

                            // Unlike onFeedbackClick, this branch only asks for a config reload
                            // and does not wait for it, so the FAQ page is not opened in this
                            // case.
                            if(faqUrl.isNullOrEmpty()){
                                mainViewModel.loadAppConfig()
                                // Ends the coroutine, so nothing after the when block runs.
                                return@launch
                            }else{
                                Analytics.trackEvent(this,"A39010")

                                if (faqUrl.isNotEmpty()) {
                                    val clickAction = ClickAction(
                                        "",
                                        ClickType.news.value,
                                        faqUrl,
                                        position = 0,
                                        extra = "",
                                        eventSource = EventSource.UNKOWN.value,
                                        pageSource = PageSource._13000,
                                        openMode = 0
                                    )
                                    WebViewOnlineActivity.open(clickAction, activity)
                                }

                            }
                        }
                    }


                    else -> {}
                }

            } else {
                val intent = Intent(requireContext(),LoginVerifyTelActivity::class.java)
                startActivity(intent)
                ToastUtils.showShort("登陆失败,切换到其他登陆方式")
            }
        }
    }

    /**
     * Cancel only closes the dialog. Confirm dismisses it and calls logout, whose result reaches
     * the commonResponseLiveData observer set up in initViews.
     */
    private fun showLogoutDialog() {
        AlertDialogKit.Builder(baseactivity).apply {
            cancelable(true)
            title(R.string.login_out)
            message(R.string.message_logout_confirm)
            negativeButton(R.string.btn_negative_button) { dialog, which -> cancelDialog(dialog, which) }
            positiveButton(R.string.btn_positive_button) { dialog, which -> confirmLogout(dialog, which) }
        }.build().show()
    }

    private fun cancelDialog(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }

    private fun confirmLogout(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        userPageViewModel.logout()

    }

    /**
     * Waits for the app config after a reload and opens the FAQ page when it arrives. If appConfig
     * already holds a value, the callback runs at once. An empty faqUrl in the delivered config is
     * reported to the user as a network problem. Only one wait is kept at a time, and it ends with
     * the first non-null config delivered.
     */
    private fun loadFaqConfig() {
        // This drops every appConfig observer owned by this fragment, so repeated taps keep a
        // single wait and do not stack observers that would each open the page.
        mainViewModel.appConfig.removeObservers(this)
        mainViewModel.appConfig.observe(this){appConfigCard:AppConfigCard? ->

            LogUtils.e( "HideAppModule$appConfigCard")
            if (null != appConfigCard) {
                // The observer is removed before the config is handled, so later config updates do
                // not reopen the FAQ.
                mainViewModel.appConfig.removeObservers(this@MineFragment)

                if(appConfigCard.faqUrl.isNullOrEmpty()){
                    ToastUtils.showShort("网络未连接，请检查网络")
                    return@observe
                }

                activity?.let { activity->

                    val url = appConfigCard.faqUrl
                    if (url.isNotEmpty()) {
                        val clickAction = ClickAction(
                            "",
                            ClickType.news.value,
                            url,
                            position = 0,
                            extra = "",
                            eventSource = EventSource.UNKOWN.value,
                            pageSource = PageSource._13000,
                            openMode = 0
                        )

                        WebViewOnlineActivity.open(clickAction, activity)
                    }


                }
            }
        }
    }
    /**
     * A null token is sent as an empty string. The verified result arrives through
     * observeLoginResult and is handled by handleLoginResponse.
     */
    private fun startOneKeyLogin() {
        OneClickLoginHelper.create4(requireContext(), object : LoginResultListener {
            override fun onSuccess(token: String?) {
                onKeyLoginViewModel.verifyToken(token ?: "")
            }
        }).start()
    }

    /**
     * Returns early when the fragment is detached. If the current config has a null or empty
     * faqUrl, for example on first launch before the config loads, it asks for a reload and waits
     * in loadFaqConfig. Otherwise it opens the URL right away.
     */
    private fun onFeedbackClick() {
        val activity = activity?:return
        EventTracker.trackEvent("A1104")


         var faqUrl =  getAppConfig().faqUrl
        if(faqUrl.isNullOrEmpty()){
            mainViewModel.loadAppConfig()
            loadFaqConfig()
            return
        }else{

            Analytics.trackEvent(this,"A39010")


            faqUrl.ifNotBlank { url ->
                val clickAction = ClickAction(
                    "",
                    ClickType.news.value,
                    url,
                    position = 0,
                    extra = "",
                    eventSource = EventSource.UNKOWN.value,
                    pageSource = PageSource._13000,
                    openMode = 0
                )
                WebViewOnlineActivity.open(clickAction, activity)
            }
        }


    }

    /**
     * The avatar, edit icon, name and hint all lead to personal info when the user is signed in,
     * or to login when not. Other entries open their screens directly.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_app_settings -> {

                EventTracker.trackEvent("A1106")

                startActivity(Intent(baseactivity,AppManagerActivity::class.java))
            }

            R.id.tv_permission -> {

                EventTracker.trackEvent("A1103")

                startActivity(Intent(baseactivity,PermissionManagerActivity::class.java))
            }

            R.id.image_edit_userinfo,R.id.image_head -> {
                EventTracker.trackEvent("A1107")


                if (AccountManager2.instance.isLoggedIn() ){
                    startActivity(Intent(baseactivity,PersonalInfoActivity::class.java))
                }else{
                    startLogin()
                }

            }

            R.id.tv_click_tips,R.id.tv_name -> {
                EventTracker.trackEvent("A1102")


                if (AccountManager2.instance.isLoggedIn() ){
                    startActivity(Intent(baseactivity,PersonalInfoActivity::class.java))
                }else{
                    startLogin()
                }

            }

            R.id.layoutFeedback -> {


                // Records a resume of the feedback page source before the page opens.
                PageVisibilityTracker.trackPageResumed(PageSource._13000.value,"1")

                onFeedbackClick()
            }

            R.id.layoutSetting -> {

                startActivity(Intent(baseactivity,SettingActivity::class.java))
            }

            R.id.layoutLoginOut -> {
                EventTracker.trackEvent("A1108")

                showLogoutDialog()
            }

            R.id.layoutAbout -> {
                EventTracker.trackEvent("A1105")

                startActivity(Intent(baseactivity,AboutActivity::class.java))
            }
        }
    }

    /**
     * Hide and show transactions do not call onResume, so the header and the upgrade icons are
     * refreshed here when the fragment becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateUserInfoView()
            loadUpgradableApps()

        }
    }
    /**
     * Fills the avatar and name from the account, or a placeholder image and the login prompt when
     * signed out. The logout row, hint and edit icon are visible only when signed in. Each call
     * also redraws the feedback badge and starts a new upgradable-apps load.
     */
    private fun updateUserInfoView() {
        val accountManager = AccountManager2.instance
        if (accountManager.isLoggedIn()) {
            Glide.with(this).load(accountManager.getAvatarUrl()).placeholder(R.mipmap.ic_head).into(binding.imageHead)

            binding.tvName.text = accountManager.getNickName()
        } else {
            Glide.with(this).load(R.mipmap.ic_head).into(binding.imageHead)
            binding.tvName.text = getString(R.string.login_or_register)
        }

        binding.layoutLoginOut.visibility =
            if (accountManager.isLoggedIn()) View.VISIBLE else View.GONE

        binding.tvClickTips.visibility =
            if (accountManager.isLoggedIn()) View.VISIBLE else View.GONE

        binding.imageEditUserinfo.visibility =
            if (accountManager.isLoggedIn()) View.VISIBLE else View.GONE

        updateFeedbackUnread()
        loadUpgradableApps()
    }
    private fun updateFeedbackUnread() {
        // The badge is visible only when the unboxed count is above zero.
        binding.imageFeedbackUnread.visibility = if (FeedbackLiveData.INSTANCE.value.unboxOrZero() > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }


    /**
     * Reads the installed-app cards on the IO dispatcher and keeps those with canUpgrade. It then
     * switches to Main to change views, and it stops without touching them if the fragment has no
     * activity.
     */
    private fun loadUpgradableApps() {
        lifecycleScope.launch(Dispatchers.IO) {
            val cards = InstalledAppRepository.loadCards().filter { it.canUpgrade }
            val context = activity?:return@launch
            withContext(Dispatchers.Main) {
                // All icons and the label are hidden first, so leftovers from an earlier load with
                // more apps disappear.
                binding.ivWaitApp1.visibility = View.GONE
                binding.ivWaitApp2.visibility = View.GONE
                binding.ivWaitApp3.visibility = View.GONE
                binding.tvWaitUpdate.visibility = View.GONE

                // Icons are filled from the third slot down to the first. With two cards, only
                // ivWaitApp2 and ivWaitApp1 appear. With five, only the first three cards are
                // shown.
                if(cards.size>2){

                    with(binding.ivWaitApp3) {
                        visibility = View.VISIBLE
                        loadImageOrAppIcon(cards[2].iconUrl,context,cards[2].packageName)
                    }
                }

                if(cards.size>1){
                    with(binding.ivWaitApp2) {
                        visibility = View.VISIBLE
                        val card = cards[1]
                        loadImageOrAppIcon(card.iconUrl,context,card.packageName)

                    }
                }

                if(cards.isNotEmpty()){



                    with(binding.ivWaitApp1) {


                        visibility = View.VISIBLE

                        val card = cards[0]


                        loadImageOrAppIcon(card.iconUrl,context,card.packageName)


                        // The waiting-update label appears only when at least one upgradable app
                        // exists.
                        binding.tvWaitUpdate.visibility = View.VISIBLE

                    }



                }

            }

        }

    }

    private fun startLogin() {
        // Resets the follow-up so that a stale collection request is not replayed after this
        // login.
        pendingAction = MineAction.MINE_LOGIN
        startOneKeyLogin()
    }

    /**
     * Signed-out users are sent to login with MINE_COLLECTION pending, and handleLoginResponse
     * then opens the collection. When the host is MainActivity and its discovery fragment is
     * added, the collection is launched through that fragment's launcher. Otherwise a plain
     * startActivity is used.
     */
    private fun openMyFavorite() {
        val activity = this.activity ?: return
        if (!AccountManager2.instance.isLoggedIn()) {
            pendingAction = MineAction.MINE_COLLECTION
            startOneKeyLogin()
            return
        }
        EventTracker.trackEvent("A1110")
        if(activity is MainActivity) {
            activity.getDiscoveryFragment()?.let { discoveryFragment ->
                if (discoveryFragment.isAdded) {
                    discoveryFragment.launcher.launchSafely(
                        Intent(baseactivity, CollectActivity::class.java),
                        activity
                    )
                    return
                }
            }
        }
        startActivity(Intent(baseactivity, CollectActivity::class.java))
    }

    private fun openAppManager() {
        startActivity(Intent(baseactivity, AppManagerActivity::class.java))
    }

    private fun openInstallManage() {
        startActivity(Intent(context, InstallManageActivity::class.java))
    }

    private fun openUninstallManage() {
        startActivity(Intent(context, UninstallManageActivity::class.java))
    }
}
