/*
 * Supplies device facts to the app: a persistent hashed device ID, the OAID, brand and OS checks,
 * and SIM country and operator tests. getDeviceUniqueId caches its result under the MMKV key
 * "device_unique_id" and, on a miss, derives a new one from the Android ID, a stored file or a
 * random UUID, each hashed with the package name. The object keeps two pieces of mutable state:
 * debugMode, and simCountryIso, which setSimCountryIso writes, fetchSimCountryIso refreshes from
 * TelephonyManager, and checkDomesticSim reads. The telephony checks get the service through
 * Utils.getApp() and return false or a default value when a call throws.
 */
package com.easy.abroad.utils

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.EncodeUtils
import com.easy.abroad.ktx.logError
import com.easy.abroad.ktx.logInfo
import com.easy.abroad.model.DomesticSimGuide
import com.easy.abroad.utils.reflection.ReflectionHelper
import com.tencent.mmkv.MMKV
import com.tendcloud.tenddata.TalkingDataSDK
import com.calvitia.sdk.context.AppContext
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.util.Locale
import java.util.UUID

object DeviceInfoUtils {

    /**
     * An Android ID equal to this value is never hashed into the device ID. Because it is a var,
     * it can be changed at runtime.
     */
    var INVALID_ANDROID_ID = "9774d56d682e549c"

    const val HONOR_BRAND = "honor"

    val HARMONY_OS = "Harmony"

    @JvmStatic
    fun getDeviceUniqueId(context: Context): String {
        //先取缓存
        var deviceUniqueId = MMKV.defaultMMKV().decodeString("device_unique_id") ?: ""
        // A cached ID is kept only if it is non-empty and printable ASCII. Otherwise the sources
        // are tried in order: the Android ID hash, then the stored file, then a hashed random
        // UUID.
        if (!isPrintable(deviceUniqueId)) {
            val androidId: String? =
                Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            if (androidId != null && androidId != INVALID_ANDROID_ID) {
                deviceUniqueId = encryptWithPackage(
                    context,
                    androidId
                )
            }
            //如果androidId未取到，则从文件取
            if (deviceUniqueId.isEmpty()) {
                deviceUniqueId = readStoredDeviceId(context)
                if (deviceUniqueId.isEmpty()) {
                    //如果文件也没有取到，则生成随机uuid
                    val uuid = UUID.randomUUID().toString()
                    deviceUniqueId =
                        encryptWithPackage(context, uuid)
                }
            }
            // Only a printable candidate is cached. Anything else is replaced by the hash of the
            // current time in milliseconds, so a non-printable value never reaches MMKV.
            if (isPrintable(deviceUniqueId)) {
                MMKV.defaultMMKV().encode("device_unique_id", deviceUniqueId)
            } else {
                val time = System.currentTimeMillis().toString()
                deviceUniqueId = encryptWithPackage(context, time)
                MMKV.defaultMMKV().encode("device_unique_id", deviceUniqueId)
            }
        }
        return deviceUniqueId
    }

    /**
     * Reads a file in filesDir named after the package and returns its first line only when that
     * line is exactly 32 characters long. A missing file, an empty file, any other length or a
     * read exception all give "". For example, "abc" yields "".
     */
    private fun readStoredDeviceId(context: Context): String {
        val deviceId = ""
        val file = File(context.filesDir, context.packageName)
        if (file.exists()) {
            try {
                FileReader(file).use { reader ->
                    val firstLine = reader.readLines().firstOrNull()
                    if (firstLine != null) {
                        if (firstLine.length != 32) {
                            return ""
                        }
                        return firstLine
                    }
                }
            } catch (e: Exception) {
                return deviceId
            }
        }
        return deviceId
    }

    private fun writeStoredDeviceId(context: Context, uniqueId: String) {
        try {
            val file = File(context.filesDir, context.packageName)
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            FileWriter(file).use { writer ->
                writer.write(uniqueId)
                writer.flush()
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * Hashes "<id>-<packageName>" with Md5Utils2 and returns "" when the hash is null. For
     * example, id "a1" and package "com.x" hash the string "a1-com.x".
     */
    private fun encryptWithPackage(context: Context, androidId: String): String {
        val newId = "$androidId-${context.packageName}"
        val md5 = Md5Utils2.md5OfString(newId)
        return md5 ?: ""
    }

    /**
     * Returns false for an empty string, for any control character below 32 other than tab, and
     * for any code 127 or above, so non-ASCII letters fail too. For example, "ab\n" fails at index
     * 2 and prints code a.
     */
    fun isPrintable(value: String): Boolean {
        if (value.isEmpty()) {
            println("Value is null")
            return false
        }
        for (element in value.indices) {
            val charAt = value[element]
            if ((charAt.code <= 31 && charAt != '\t') || charAt.code >= 127) {
                println("Unexpected char " + Integer.toString(charAt.code, 16) + " at " + element + " in value: " + value)
                return false
            }
        }
        return true
    }

    /**
     * Stored only in memory, so the value is reset to false each time the process starts.
     */
    private var debugMode = false

    fun getDebugMode(): Boolean {
        return debugMode
    }

    fun setDebugMode(debugMode: Boolean) {
        this.debugMode = debugMode
    }

    /** True when the user switched the HMS Core install tip off; it shows by default. */
    fun isHmsTipsDisabled(): Boolean {
        return MMKV.defaultMMKV().decodeBool("hms_tips_disabled", false)
    }

    /**
     * Returns the first entry whose dictValue equals packageName. It returns null when there is no
     * app config, no list, or no match.
     */
    fun findDomesticSimGuide(packageName: String): DomesticSimGuide? {
        return getAppConfig()?.domesticSimGuide?.find {
            it.dictValue==packageName
        }
    }

    /**
     * Works the same way as findDomesticSimGuide, but searches the appPopPrompts list.
     */
    fun findAppPopPrompt(packageName: String):DomesticSimGuide?{
        return getAppConfig()?.appPopPrompts?.find {
            it.dictValue==packageName
        }
    }

    /**
     * Calls the brand method by reflection and returns true only when the result equals
     * HARMONY_OS, ignoring case. A reflective failure leaves the result false.
     */
    fun isHuaweiHarmonyOs(): Boolean {
        var result = false
        try {
            result = HARMONY_OS.equals(
                ReflectionHelper.invokeNoArgStaticMethod(
                    "com.huawei.system.BuildEx",
                    "getOsBrand"
                ) as String?, ignoreCase = true
            )
        } catch (exception: ReflectiveOperationException) {
        }
        return result
    }

    /**
     * Reads a system property by reflection. If the read fails or the value is empty, it falls
     * back to Build.VERSION.RELEASE.
     */
    fun getPlatformVersion(): String {
        var harmonyVersion = ""
        try {
            harmonyVersion = ReflectionHelper.invokeStaticMethod(
                "android.os.SystemProperties",
                ClassLoader.getSystemClassLoader(),
                "get",
                String::class.java,
                "hw_sc.build.platform.version"
            ) as String?
                ?: ""
        } catch (e: ReflectiveOperationException) {
        }
        if (harmonyVersion.isEmpty()) {
            harmonyVersion = Build.VERSION.RELEASE
        }
        return harmonyVersion
    }

    fun isHonor():Boolean{
       return Build.BRAND.lowercase(Locale.CHINA).contains("honor", ignoreCase = true)
    }

    /**
     * Matches on substrings of the manufacturer name, so any name containing "oce" also counts.
     * Any exception gives false.
     */
    fun isHuaweiFamilyBrand():Boolean{
        return runCatching {
            Build.MANUFACTURER.lowercase(Locale.getDefault())
                .run{
                    contains("huawei") || contains("honor") || contains("oce")
                }
        }.getOrNull() ?: false
    }

    /**
     * Returns the brand in lowercase, URL-encoded when it contains characters that isPrintable
     * rejects.
     */
    fun getBrand(): String {
        return Build.BRAND.lowercase(Locale.CHINA).let {
            if (isPrintable(it)) it
            else EncodeUtils.urlEncode(it).toString()
        }
    }

    /**
     * A cached OAID is returned only if it is printable; a cached but unprintable value returns
     * null without fetching a new one. When the cache is empty, the SDK is asked, and only a
     * non-empty answer is stored.
     */
    fun getOaid():String?{
        var oaid = MMKV.defaultMMKV().decodeString("device_oaid")
        if (TextUtils.isEmpty(oaid)){
            oaid = TalkingDataSDK.getOAID(AppContext.getApplicationContext())
            if (!TextUtils.isEmpty(oaid)){
                MMKV.defaultMMKV().encode("device_oaid", oaid)
                return oaid
            }
        } else {
            if (isPrintable(oaid!!)){
                return oaid
            }
        }
        return null
    }

    /**
     * True when the SIM operator code starts with "460". A null operator, any other prefix or an
     * exception gives false.
     */
    fun isChinaMobileSim(): Boolean {
        try {
            val telephonyManager: TelephonyManager =
                Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val operator = telephonyManager.simOperator ?: return false
            if (operator.startsWith("460")) {
                return true
            }
        } catch (e: java.lang.Exception) {
            LogUtils.e(e)
        }
        return false
    }

    /**
     * Shared country code. setSimCountryIso overwrites it directly, fetchSimCountryIso replaces it
     * with the telephony value, and getSimCountryIso2 returns it without refreshing.
     */
    private var simCountryIso = ""
    fun setSimCountryIso(simCountryIso:String){
        this.simCountryIso = simCountryIso
    }

    /**
     * The first value is true when the primary SIM country is empty or "cn". In that case the
     * per-slot countries are checked, and the first non-empty, non-"cn" one returns false with
     * that code. Examples: primary "cn" with slot two "jp" gives (false, "jp"); primary "us" gives
     * (false, "us") with no slot lookup; all "cn" gives (true, "cn"). A failed slot lookup is
     * ignored.
     */
    fun checkDomesticSim():Pair<Boolean,String>{
        val simCountryIso = fetchSimCountryIso()
        val isSimZero = simCountryIso.isEmpty() || simCountryIso.equals("cn", ignoreCase = true)
        if (isSimZero){
            runCatching {
                PhoneInfoHelper.fetchSimCountries(Utils.getApp())
            }.onSuccess { allSimCountryIso ->
                logInfo("getAllSimCountryIso ${allSimCountryIso}")
                allSimCountryIso.first?.let {
                    if (it.isNotEmpty() && !it.equals("cn", ignoreCase = true)){
                        return false to it
                    }
                }
                allSimCountryIso.second?.let {
                    if (it.isNotEmpty() && !it.equals("cn", ignoreCase = true)){
                        return false to it
                    }
                }
            }
        }
        return isSimZero to simCountryIso
    }

    fun getSimCountryIso2():String{
        return this.simCountryIso
    }

    /**
     * Stores a null or empty telephony country as "". If anything throws, the error is logged and
     * the last stored value is returned.
     */
    fun fetchSimCountryIso(): String {
        return runCatching {
            val telephonyManager = Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager?
            telephonyManager?.let {
                if (this.simCountryIso!=it.simCountryIso){
                    this.simCountryIso = it.simCountryIso.takeIf { !it.isNullOrEmpty() } ?: ""
                }
            }
            this.simCountryIso
        }.getOrElse {
            logError("simCountryIso error $it")
            simCountryIso
        }
    }

    /**
     * Starts at "0" and keeps it when the operator is null or the service lookup throws. Otherwise
     * it returns the SIM operator code.
     */
    fun getSimOperator2():String?{
        var simOperator = "0"
        try {
            val telephonyManager = Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager.simOperator?.let { simOperator = it }
        } catch (e: java.lang.Exception) {
            LogUtils.e(e)
        }
        return simOperator
    }

    /**
     * 判断大中华地区的sim卡
     */
    fun isGreaterChinaSim():Boolean{
        // A null operator or an exception gives false.
        return try {
            val telephonyManager: TelephonyManager =
                Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val operator = telephonyManager.simOperator ?: return false
            when {
                operator.startsWith("454")||//港 - 中国香港
                operator.startsWith("455")|| //澳 - 中国澳门
                operator.startsWith("466")|| //台 - 中国台湾
                operator.startsWith("460")-> { //中国大陆
                    return true
                }
                else -> {
                    return false
                }
            }
        } catch (e: java.lang.Exception) {
            LogUtils.e(e)
            false
        }
    }


    /**
     * 判断sim卡是否中国卡并且在漫游
     */
    fun isChinaSimRoaming(): Boolean {
        // Both the SIM operator and the network operator must be non-empty. The result is true
        // only when the SIM code starts with "460" and the network code does not; for example, SIM
        // "46000" on network "31026" is true.
        try {
            val telephonyManager: TelephonyManager =
                Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (TextUtils.isEmpty(telephonyManager.simOperator)) return false
            if (TextUtils.isEmpty(telephonyManager.getNetworkOperator())) return false
            return telephonyManager.getSimOperator().startsWith("460") && !telephonyManager
                .getNetworkOperator().startsWith("460")
        } catch (e: java.lang.Exception) {
            LogUtils.e(e)
        }
        return false
    }

}
