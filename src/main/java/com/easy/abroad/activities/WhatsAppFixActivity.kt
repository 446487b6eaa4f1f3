/*
 * Runs a WhatsApp repair screen: a countdown with two progress animations, an FAQ list, and one
 * action whose effect depends on the view model's progressType. start or startForResult stores
 * extras in the companion before launching. initViews reads extras to request a whitelist entry,
 * starts the countdown, and wires observers. whatsappState false switches to the error state, and
 * each loadingState emission re-renders through updateViews. In the error state the action tries
 * WeChat customer service; otherwise it returns the installed WhatsApp package name as the
 * activity result and finishes.
 */
package com.easy.abroad.activities

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.easy.abroad.R
import com.easy.abroad.adapters.WhatsAppFixAdapter
import com.easy.abroad.common.PackageUtils
import com.easy.abroad.databinding.ActivityWhatsAppFixBinding
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.ktx.printFailure
import com.easy.abroad.listeners.ThrottledClickListener
import com.easy.abroad.model.WhatsAppFaqArrItem
import com.easy.abroad.utils.CustomerServiceUtils
import com.easy.abroad.utils.StatusBarUtil
import com.easy.abroad.utils.getWhatsappPrompt
import com.easy.abroad.view.CustomItemDecoration
import com.easy.abroad.viewmodels.MainViewModel
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import com.tonyodev.fetch2core.isNetworkAvailable
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class WhatsAppFixActivity :
    BaseCompatActivity<ActivityWhatsAppFixBinding>() {

    companion object {
        /**
         * Kept in the companion, not the Intent, so it is shared by every instance; nothing in
         * this class resets it, so the value from the last start call stays for later instances.
         */
        private var  extras : String? = null

        fun start(activity: Activity, extras: String) {
            this.extras = extras
            activity.startActivity(Intent(activity, WhatsAppFixActivity::class.java))
        }

        /**
         * Request code 200 here is separate from the result code 200 that onActionButtonClick
         * sets.
         */
        fun startForResult(activity: Activity, extras: String) {
            this.extras = extras
            activity.startActivityForResult(
                Intent(activity, WhatsAppFixActivity::class.java),
                200
            )
        }
    }

    private val adapter: WhatsAppFixAdapter by lazy {
        WhatsAppFixAdapter()
    }

    override fun initViews() {
        // Forces light mode for this screen regardless of the app-wide night setting.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO

        StatusBarUtil.setStatusBarColor(this, getColor(R.color.bg_whatsapp_fix))

        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { view, x, y, oldX, oldY ->

            val location = IntArray(2)
            binding.clProgressWhole.getLocationOnScreen(location)
            val yLocation: Int = location[1]  //获取view的y位置
            val centerY =
                yLocation + binding.clProgressWhole.height / 2
            // Shows the compact bar once the full progress block is scrolled past. Example: block
            // at screen y 300 with height 200 gives centerY 400; a scroll y of 450 makes 400 <=
            // 450 true, so the compact bar appears.
            if ((centerY <= y) or (yLocation >= y + view.height)) {
                binding.clProgressShrink.visibility = View.VISIBLE
                // Progress is copied only on scroll events, so the compact bar shows the value
                // from the last scroll.
                binding.webLoadingShrink.progress = binding.webLoading.progress
            } else {
                binding.clProgressShrink.visibility = View.GONE
            }
        })

        // With no item animator, notifyItemChanged in FaqItemClickListener rebinds a row without a
        // change animation.
        binding.rvFixFunction.itemAnimator = null
        binding.rvFixFunction.layoutManager = LinearLayoutManager(this)
        binding.rvFixFunction.adapter = adapter
        // Only taps on cardRow reach FaqItemClickListener.
        adapter.addChildClickViewIds(R.id.cardRow)
        adapter.setOnItemChildClickListener(FaqItemClickListener())

        val faqDecoration = CustomItemDecoration(this, R.color.color_f2f2f2_181919, 2)

        binding.rvFixFunction.addItemDecoration(faqDecoration)

        // When getWhatsappPrompt returns null, the FAQ list stays empty.
        val whatsappPrompt = getWhatsappPrompt(this)
        whatsappPrompt?.let {
            //列表展示
            adapter.setList(whatsappPrompt.faqArr)
        }
        Analytics.trackEvent(this, "A5018")

        //白名单
        extras?.takeIf { it.isNotBlank() }?.let { viewModel.addWhatsappWhite(it,this) }

        viewModel.whatsappState.observe(
            this
        ) {
            LogUtils.d("WhatsAppFixActivity mainViewModel addWhiteState it==>$it")
            // Only false is handled here; true or null leaves the state alone. Both animations and
            // the timer stop before the error state is drawn.
            if (it == false) {
                viewModel.progressType = FixStatus.TYPE_ERROR
                binding.webLoading.cancelAnimation()
                binding.webLoadingShrink.cancelAnimation()
                viewModel.timer.cancel()
                updateViews()
            }
        }
        // The activity-scoped view model survives configuration changes, so a recreated activity
        // with a state already set does not restart the countdown.
        if (viewModel.whatsappState.value == null) {
            startCountdown()
        }

        //展开状态 白名单
        ClickUtils.applySingleDebouncing(binding.tvNext) {
            onActionButtonClick()
        }

        //隐藏状态 白名单
        ClickUtils.applySingleDebouncing(binding.tvNextShrink) {
            onActionButtonClick()
        }

        viewModel.loadingState.observe(this) {
            // Exceptions from updateViews are caught and passed to printFailure, so they do not
            // propagate out of the observer.
            runCatching {
                updateViews()
            }.printFailure()

        }


    }

    /**
     * 展开和收缩状态共用一个方法
     */
    private fun onActionButtonClick(){
        // TYPE_ERROR opens customer service; every other type returns a WhatsApp package, although
        // updateViews disables both buttons during TYPE_PROGRESS.
        when(viewModel.progressType){
            FixStatus.TYPE_ERROR->{
                LogUtils.d("connect server")
                // the network toast waits longer when WeChat could not be opened
                var networkErrorDelay = 2000L
                val wxapi = WXAPIFactory.createWXAPI(Utils.getApp(),"YOUR_WECHAT_APP_ID")
                // WeChat must be installed and report a support API level at or above the given
                // constant.
                if(wxapi.isWXAppInstalled&&wxapi.getWXAppSupportAPI()>=0x2800073A){

                    val storedCustomerServiceUrl =
                        MMKV.defaultMMKV().decodeString("wechat_customer_service_url")
                    // A URL cached under this MMKV key is used directly; otherwise it is fetched
                    // from getMinePageInit, and this code does not store the fetched value.
                    if(storedCustomerServiceUrl.isNullOrBlank()){
                        lifecycleScope.launch {
                            kotlin.runCatching {
                                val customerServiceUrl =
                                    ApiFactory.getGpApiService().getMinePageInit().data?.wxCustomerServiceUrl
                                if(customerServiceUrl.isNullOrBlank()){
                                    ToastUtils.showShort("打开微信失败")
                                }else{
                                    // Posting to the view queues the open call on the main thread
                                    // after the current coroutine step.
                                    binding.scrollView.post {
                                       openCustomerService(customerServiceUrl)
                                    }
                                }
                            }.onFailure {
                                it.printStackTrace()
                                // Cancellation, as when lifecycleScope ends with the activity, is
                                // not shown to the user as a failure.
                                if (it !is CancellationException) {
                                    ToastUtils.showShort("打开微信失败")
                                }
                            }
                        }
                    }else{
                        openCustomerService(storedCustomerServiceUrl)
                    }
                    // Zero whenever the WeChat branch runs, even while the URL fetch is still
                    // pending.
                    networkErrorDelay = 0L
                }
                else{
                    ToastUtils.showShort("请先安装微信")
                }



                // The network toast appears only when isNetworkAvailable() returns false. It waits 2000 ms
                // after the install prompt, or 0 ms when the WeChat path was taken.
                if(!isNetworkAvailable()){
                    binding.scrollView.postDelayed({
                        showNetworkError()
                    },networkErrorDelay)
                }
            }
            else->{
                LogUtils.d("turn whatsapp")
                // com.whatsapp is preferred over com.whatsapp.w4b; if neither is installed,
                // nothing happens and the screen stays open.
                if(PackageUtils.isPackageInstalled2("com.whatsapp")){
                    val intent = Intent()
                    intent.putExtra("package_name", "com.whatsapp")
                    // The caller of startForResult receives result code 200 and the chosen package
                    // in the package_name extra.
                    setResult(200, intent)
                    finish()
                }else if(PackageUtils.isPackageInstalled2("com.whatsapp.w4b")){
                    val intent = Intent()
                    intent.putExtra("package_name", "com.whatsapp.w4b")
                    setResult(200, intent)
                    finish()
                }
            }

        }


    }

    override fun createBinding(inflater: LayoutInflater): ActivityWhatsAppFixBinding {
        return ActivityWhatsAppFixBinding.inflate(inflater)
    }

    private val viewModel: MainViewModel by viewModels()

    fun updateViews() {
        // Progress is shown as the raw number from the view model, without formatting.
        binding.tvProgress.text = "${viewModel.progress}"
        binding.tvProgressShrink.text = "${viewModel.progress}"
        // Selection is cleared first, so only TYPE_ERROR leaves the status views selected; any
        // other progressType value updates only the progress text.
        binding.tvStatus.isSelected=false
        binding.tvStatusShrink.isSelected=false
        when (viewModel.progressType) {
            FixStatus.TYPE_FINISH -> {
                binding.tvStatus.text = getString(R.string.whataapp_fix_status_done)
                binding.tvNext.text = getString(R.string.whataapp_fix_next_open_whatsapp)
                binding.tvStatusShrink.text = getString(R.string.whataapp_fix_status_done)
                binding.tvNextShrink.text = getString(R.string.whataapp_fix_next_open_whatsapp)
                binding.tvNext.isEnabled=true
                binding.tvNextShrink.isEnabled=true
            }
            FixStatus.TYPE_PROGRESS -> {
                binding.tvStatus.text = getString(R.string.whataapp_fix_status_wait)
                binding.tvNext.text = getString(R.string.whataapp_fix_next_wait)
                binding.tvStatusShrink.text = getString(R.string.whataapp_fix_status_wait)
                binding.tvNextShrink.text = getString(R.string.whataapp_fix_next_wait)
                binding.tvNext.isEnabled=false
                binding.tvNextShrink.isEnabled=false
            }
            FixStatus.TYPE_ERROR -> {
                binding.tvStatus.text = getString(R.string.whataapp_fix_status_error)
                binding.tvNext.text = getString(R.string.whataapp_fix_next_connect_server)
                binding.tvStatusShrink.text = getString(R.string.whataapp_fix_status_error)
                binding.tvNextShrink.text = getString(R.string.whataapp_fix_next_connect_server)
                binding.tvStatus.isSelected=true
                binding.tvStatusShrink.isSelected=true
                binding.tvNext.isEnabled=true
                binding.tvNextShrink.isEnabled=true
            }
        }
    }

    /**
     * Restarts the timer before playing both animations; the whatsappState false path cancels all
     * three.
     */
    private fun startCountdown() {
        LogUtils.d("WhatsAppFixActivity mainViewModel addWhiteState it==>    startDownTimer")
        viewModel.restartTimer()
        binding.webLoading.playAnimation()
        binding.webLoadingShrink.playAnimation()
    }

    private fun showNetworkError() {
        ToastUtils.showShort("网络异常，请检查您的网络")
    }

    private fun openCustomerService(customerServiceUrl: String) {
        // Passes the application context instead of this activity.
        CustomerServiceUtils.openCustomerService(Utils.getApp(),customerServiceUrl)
    }

    /**
     * item点击事件
     */
    private class FaqItemClickListener : ThrottledClickListener(true, 300L) {
        override fun onThrottledItemClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int,
        ) {
            // The cast assumes every adapter item is a WhatsAppFaqArrItem.
            val bean = adapter.data[position] as WhatsAppFaqArrItem

            // Only items with a non-blank pic toggle isSelect, and each tap flips it;
            // notifyItemChanged then rebinds just that row.
            if(!bean.pic.isNullOrBlank()){
                bean.isSelect = !bean.isSelect
                adapter.notifyItemChanged(position)
            }
        }
    }
}
