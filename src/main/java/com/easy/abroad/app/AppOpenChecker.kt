/*
 * Runs a chain of checks before an app card is launched and settles on one outcome by calling
 * release(), startTask() or stopTask() on the supplied AppStartupTask. The outcome is chosen by
 * overseas or domestic signals. openAppWithChecks works through the gates in a fixed order: the
 * server-side open block, then the fraud prompt, the region ignore list, the strong-control flag,
 * VPN or network reachability, SIM, IP, GPS and finally the time zone. promptOverseas and
 * promptDomestic pick the final call and honour the "don't show again" choices in
 * IgnoreDialogManager. The top-level gpsCheckCache is shared across calls so that a recent GPS
 * verdict is reused.
 */
package com.easy.abroad.app

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.R
import com.easy.abroad.common.dialog.XSBottomProDialog
import com.easy.abroad.common.firstNotBlankOrEmpty
import com.easy.abroad.conf.PackageConfig
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.manager.VirtualAppManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.provider.BooleanFlagHolder
import com.easy.abroad.utils.CantOpenAppCache
import com.easy.abroad.utils.DeviceInfoUtils
import com.easy.abroad.utils.LocationUtil
import com.easy.abroad.utils.getAppConfig
import com.easy.abroad.utils.isChinaTimeZone
import com.easy.abroad.utils.isInRestrictedRegion
import com.easy.abroad.utils.isNetworkAvailable
import com.easy.abroad.utils.shouldShowAntiFraudDialog
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the time of the last GPS verdict in milliseconds, paired with whether it was domestic. A
 * timestamp of 0 means there is no verdict, because the reuse check requires first > 0. A verdict
 * stored at t is reused at t+30000 but not at t+60000, since the comparison is strictly less than
 * 60*1000.
 */
var gpsCheckCache = 0L to true

fun BasicAppInfoCard.openAppWithChecks(activity: AppCompatActivity, callback: AppStartupTask){
    activity.lifecycleScope.launch {
        LogUtils.dTag("OpenApp_log", "打开App，判断是否禁止打开")
        if (!canOpenApp(activity)) {
            LogUtils.dTag("OpenApp_log", "打开App，禁止打开--- ----")
            return@launch
        }
        // The launch waits for awaitResult() only when the card is flagged as a fraud risk and the
        // dialog is neither ignored nor unwanted. Anything other than exactly true, including
        // null, stops the launch.
        if (isFraudRiskApp && checkFraudPackage(packageName)) {
            val checkFraudPassed = callback.awaitResult()
            if (checkFraudPassed != true){
                LogUtils.dTag("OpenApp_log", "打开App，风险弹窗点击取消--- ----")
                return@launch
            }
        }
        // A null ignore list skips this gate, because ?.let yields null and null is not equal to
        // true.
        if(getAppConfig().networkCheckIgnoreList?.let { isInRestrictedRegion(it) } == true){
            LogUtils.dTag("OpenApp_log", "判断是否时区是俄罗斯朝鲜等地区 ==>是 直接打开")
            callback.release()
            return@launch
        }

        LogUtils.dTag("OpenApp_log", "判断是否是境内外通用应用")
        // A value of 0 bypasses every network and region check below. Any other value continues
        // down the chain.
        if(isStrongControl==0){
            LogUtils.dTag("OpenApp_log", "判断是否是境内外通用应用 ==>是 直接打开")
            callback.release()
            return@launch
        }
        LogUtils.dTag("OpenApp_log", "判断是否能ping通谷歌 判断是否开通了VPN")
        // A null VPN value counts as not connected, so only an available network can pass this
        // gate in that case.
        if(VirtualAppManager.vpnLiveData.value == true || isNetworkAvailable()){
            LogUtils.dTag("OpenApp_log", "判断是否能ping通谷歌 判断是否开通了VPN==>是 直接打开")
            callback.release()
            return@launch
        }
        // Only the first element of the returned pair is used.
        val checkDomesticSim = DeviceInfoUtils.checkDomesticSim().first
        LogUtils.dTag("OpenApp_log", "判断是否境外的SIM卡==>" + !checkDomesticSim)
        if(!checkDomesticSim){
            LogUtils.dTag("OpenApp_log", "判断是否境外的SIM卡==>是 检测或者显示境外提示弹窗")
            promptOverseas(callback)
            return@launch
        }
        // A null IP verdict means unknown and falls through to the GPS check. Only an explicit
        // false leads to the overseas path.
        if(null != VirtualAppManager.domesticIpLiveData.value){
            if(VirtualAppManager.domesticIpLiveData.value == false){
                LogUtils.dTag("OpenApp_log","判断IP地址是否在境外的  是 检测或者显示境外提示弹窗")
                promptOverseas(callback)
                return@launch
            }
        }
        val permission = PackageConfig.PermissionConfig.HOLDER.permissions()
        // The permissions and the device location service must both be on. Otherwise the time zone
        // decides.
        if(XXPermissions.isGranted(activity,*permission) && LocationUtil.isLocationEnabled(activity)){
            // A non-null flag takes precedence over the GPS lookup and the cache (see the else
            // branch).
            if(BooleanFlagHolder.flag == null){
                LogUtils.dTag("OpenApp_log", "是否授权GPS定位 ==>是")
                if(gpsCheckCache.first > 0 && System.currentTimeMillis() - gpsCheckCache.first<60*1000){
                    if(gpsCheckCache.second){
                        promptDomestic(callback)
                    }else{
                        promptOverseas(callback)
                    }
                }else{
                    // The location lookup runs on the IO dispatcher. The result is handed back to
                    // the Main dispatcher before either prompt function is called.
                    CoroutineScope(Dispatchers.IO).launch {
                        // The longer timeout is consumed by this one lookup, because the flag is
                        // reset straight away.
                        val timeout = if(VirtualAppManager.isLongLocationTimeout()) 8L else 5L
                        VirtualAppManager.setLongLocationTimeout(false)
                        try {
                            val gpsDomesticResult = LocationUtil.getCurrentLocation(activity, timeout)?.isDomestic()
                            // A null location is cached as domestic, so for the next minute an
                            // unknown position is treated like mainland China.
                            gpsCheckCache = System.currentTimeMillis() to (gpsDomesticResult ?: true)
                            withContext(Dispatchers.Main){
                                if(null == gpsDomesticResult || gpsDomesticResult){
                                    promptDomestic(callback)
                                }else{
                                    promptOverseas(callback)
                                }
                            }
                        }catch (e:Exception){
                            // A failed lookup leaves gpsCheckCache unchanged and falls back to the
                            // time-zone check.
                            LogUtils.e(e)
                            withContext(Dispatchers.Main){
                                startTimezoneCheck(callback)
                            }
                        }
                    }
                }
            }else{
                if( BooleanFlagHolder.flag!!){
                    promptDomestic(callback)
                    LogUtils.dTag("OpenApp_log", "GPS定位在中国大陆")
                }else{
                    LogUtils.dTag("OpenApp_log", "GPS定位在国外")
                    promptOverseas(callback)
                }
            }
        }else {
            startTimezoneCheck(callback)
        }
    }

}

/**
 * A cached record decides only when its updateTime is later than the card's. For example, with a
 * record at 200 and a card at 100, the record decides. An entry for this package then blocks the
 * launch with that entry's text, and the absence of an entry allows it even if canOpen is false.
 * Otherwise the card's own canOpen decides.
 */
fun BasicAppInfoCard.canOpenApp(activity: AppCompatActivity): Boolean {
    val cantOpenRecord = CantOpenAppCache.loadCache()
    if(null != cantOpenRecord){
        //判断缓存数据是否比配置数据新
        if(cantOpenRecord.updateTime > updateTime){
            if(cantOpenRecord.canOpenMap[packageName] != null){
                //不能打开
                XSBottomProDialog.Builder().setTitle("服务器异常提醒")
                    .setMessage(cantOpenRecord.canOpenMap[packageName].firstNotBlankOrEmpty("抱歉，当前服务器异常，该应用暂时无法使用。"))
                    .setButtonStyle("我知道了", buttonTextColor = R.color.twcs_001, buttonColor = android.R.color.transparent)
                    .create()
                    .showNow(activity.supportFragmentManager,"AppCanOpen")
                return false
            }
            //能打开
            return true
        }
    }
    if(!canOpen){
        XSBottomProDialog.Builder().setTitle("服务器异常提醒")
            .setMessage(canOpenTips.firstNotBlankOrEmpty("抱歉，当前服务器异常，该应用暂时无法使用。"))
            .setButtonStyle("我知道了", buttonTextColor = R.color.twcs_001, buttonColor = android.R.color.transparent)
            .create()
            .showNow(activity.supportFragmentManager,"AppCanOpen")
        return false
    }
    return true
}

/**
 * If the second ignore type is set, the task is released. Otherwise startTask() is called.
 */
private fun promptOverseas(task: AppStartupTask) {
    if(IgnoreDialogManager.isSecondTypeIgnored()){
        LogUtils.dTag("OpenApp_log","勾选了不再提示境外提示弹窗---》打开应用")
        task.release()
    }else{
        LogUtils.dTag("OpenApp_log","境外提示弹窗---》")
        task.startTask()
    }
}
/**
 * If the first ignore type is set, the task is released. Otherwise stopTask() is called.
 */
private fun promptDomestic(task: AppStartupTask) {

    if(IgnoreDialogManager.isFirstTypeIgnored()){
        LogUtils.dTag("OpenApp_log","---》勾选了不再提示境内提示弹窗 打开应用")
        task.release()
    }else{
        LogUtils.dTag("OpenApp_log","---》境内提示弹窗")
        task.stopTask()
    }
}

/**
 * Returns true only when the third ignore type is not set and shouldShowAntiFraudDialog approves
 * this package.
 */
private fun checkFraudPackage(packageName: String): Boolean {
    return if(IgnoreDialogManager.isThirdTypeIgnored() || !shouldShowAntiFraudDialog(packageName)){
        LogUtils.dTag("OpenApp_log", "勾选了不再提示诈骗提示弹窗, 或者不需要打开诈骗弹窗---》打开应用")
        false
    }else{
        true
    }
}

/**
 * Records a tracking event first, then treats any time zone other than China's as foreign.
 */
private fun startTimezoneCheck(task: AppStartupTask){
    LogUtils.dTag("OpenApp_log", "打开应用检测时区 ==>")
    EventTracker.trackEvent("A0130")
    showDialogByRegion(!isChinaTimeZone(),task)
}

private fun showDialogByRegion(isInForeign : Boolean, task: AppStartupTask) {
    if (isInForeign) {
        LogUtils.dTag("OpenApp_log","检验是否显示境外弹窗---")
        promptOverseas(task)
    } else {
        LogUtils.dTag("OpenApp_log","---检验是否显示境内弹窗")
        promptDomestic(task)
    }
}
