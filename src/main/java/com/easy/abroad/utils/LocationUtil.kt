/*
 * Finds the device's current location and decides whether it is in mainland China, racing Huawei's
 * location kit against the Android LocationManager. getCurrentLocation blocks a worker thread on
 * one latch while both lookups run on BackgroundExecutor and write into a shared result holder.
 * Each lookup also waits on its own latch for a callback delivered on the main looper. Huawei
 * fixes are saved into the single lazily created RegionState right away. Framework fixes are
 * reverse-geocoded and saved only when isDomestic is called, and getAddress and getRegionCode also
 * geocode them.
 */
package com.easy.abroad.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.text.TextUtils
import androidx.core.location.LocationListenerCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.location.LocationRequestCompat
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.easy.abroad.ktx.logError
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.manager.VirtualAppManager
import com.easy.abroad.model.RegionModel
import com.easy.abroad.utils.concurrent.BackgroundExecutor
import com.huawei.hms.android.SystemUtils
import com.huawei.hms.location.HWLocation
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import com.calvitia.sdk.context.AppContext
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

object LocationUtil {

    private const val LOG_TAG = "OOC-LocationUtil"

    /**
     * Mutable snapshot of the last resolved place. Fields start as empty strings and isDomestic as
     * true until saveRegion overwrites them.
     */
    class RegionState {
        private var countryCode: String? = ""
        private var adminArea: String? = ""
        private var locality: String? = ""
        private var subLocality: String? = ""
        private var latitude: String? = ""
        private var longitude: String? = ""
        private var isDomestic: Boolean = true

        /**
         * Country code refined from locality. For CN, a locality containing the Hong Kong, Macau
         * or Taiwan name yields CN-HK, CN-MO or CN-TW. For example, CN with locality 香港 gives
         * CN-HK, and CN with a null locality gives CN. Any other code is returned unchanged, and
         * null stays null.
         */
        val countryCode2: String?
            get() {
                val cc = countryCode
                if (cc != null) {
                    if (cc.equals("CN", true)) {
                        val city = locality
                        if (city != null) {
                            return when {
                                city.contains("香港") -> "CN-HK"
                                city.contains("澳门") -> "CN-MO"
                                city.contains("台湾") -> "CN-TW"
                                else -> cc
                            }
                        }
                        return cc
                    } else return cc
                }
                return null
            }

        fun getCountryCode(): String? {
            return countryCode
        }

        fun setCountryCode(code: String?) {
            countryCode = code
        }

        fun getAdminArea(): String? {
            return adminArea
        }

        fun setAdminArea(area: String?) {
            this.adminArea = area
        }

        fun getLocality(): String? {
            return locality
        }

        fun setLocality(city: String?) {
            this.locality = city
        }

        fun getSubLocality(): String? {
            return subLocality
        }

        fun setSubLocality(county: String?) {
            this.subLocality = county
        }

        fun getLatitude(): String? {
            return latitude
        }

        fun setLatitude(latitude: String?) {
            this.latitude = latitude
        }

        fun getLongitude(): String? {
            return longitude
        }

        fun setLongitude(longitude: String?) {
            this.longitude = longitude
        }

        fun isDomestic(): Boolean {
            return isDomestic
        }

        fun setDomestic(domestic: Boolean) {
            isDomestic = domestic
        }
    }

    /**
     * Returns the shared instance itself, so callers see later saveRegion writes.
     */
    @SuppressLint("MissingPermission")
    fun getCurrentRegionState(): RegionState {
        return regionState
    }

    @SuppressLint("MissingPermission")
    fun getCurrentLocation(context: Context, timeoutSeconds: Long): LocationInfo2? {
        // Must run off the main thread because it blocks on the latch for up to timeoutSeconds.
        // Both lookups receive their callbacks on the main looper, so blocking it here would hold
        // those callbacks back until the timeout.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw IllegalStateException("calling on io thread")
        }
        // On EMUI both lookups start in parallel; elsewhere only the framework lookup runs.
        val emui = SystemUtils.isEMUI()
        val downLatch = CountDownLatch(1)
        val locationRef = Ref.ObjectRef<LocationInfo2>()
        if (emui) {
            BackgroundExecutor.executor().execute {
                fetchHuaweiLocation(context, timeoutSeconds, locationRef, downLatch)
            }
        }
        BackgroundExecutor.executor().execute {
            fetchSystemLocation(context, timeoutSeconds, locationRef, emui, downLatch)
        }
        // Returns whatever the holder contains when the latch opens or the timeout passes, which
        // may be null. The lookups may still finish later and write into the holder.
        downLatch.await(timeoutSeconds, TimeUnit.SECONDS)
        return locationRef.element
    }

    private fun fetchHuaweiLocation(
        context: Context,
        timeoutSeconds: Long,
        locationRef: Ref.ObjectRef<LocationInfo2>,
        downLatch: CountDownLatch,
    ) {
        // A Huawei result overwrites any framework result already stored, so it takes priority.
        requestHuaweiLocation(context, timeoutSeconds)?.let {
            synchronized(locationRef) {
                locationRef.element = it
            }
        }
        // Checks the holder rather than the Huawei result, so the latch also opens when only the
        // framework result arrived. If both are null, the caller waits out its timeout.
        if (locationRef.element != null) {
            downLatch.countDown()
        }
    }

    private fun fetchSystemLocation(
        context: Context,
        timeoutSeconds: Long,
        locationRef: Ref.ObjectRef<LocationInfo2>,
        emui: Boolean,
        downLatch: CountDownLatch,
    ) {
        val sysLocation = requestSystemLocation(context, timeoutSeconds)
        // The framework result only fills an empty holder, which leaves a stored Huawei fix in
        // place.
        synchronized(locationRef) {
            if (locationRef.element == null) {
                locationRef.element = sysLocation
            }
        }
        // On EMUI only the Huawei lookup releases the latch early
        if (locationRef.element != null && !emui) {
            downLatch.countDown()
        }
    }

    /**
     * Asks HMS for a single fix with an address and blocks for up to timeoutSeconds. Returns null
     * off EMUI, on timeout, or if any step throws. A fix is saved to RegionState, with the city
     * passed as the area in the mainland check, and reported under A9901 before being wrapped.
     */
    fun requestHuaweiLocation(context: Context, timeoutSeconds: Long): LocationInfo2? {
        try {
            if (!SystemUtils.isEMUI()) {
                return null
            }
            val locationRef = Ref.ObjectRef<HWLocation>()
            val locationRequest = LocationRequest()
            val hmsLocationKit = LocationServices.getFusedLocationProviderClient(context)
            locationRequest.setInterval(1000L)
            locationRequest.setPriority(104)
            locationRequest.setNumUpdates(1)
            locationRequest.setCoordinateType(0)
            locationRequest.setNeedAddress(true)
            val countDownLatch = CountDownLatch(1)
            val latchCallback = LatchLocationCallback(locationRef, countDownLatch)
            hmsLocationKit.requestLocationUpdates(
                locationRequest,
                latchCallback,
                Looper.getMainLooper(),
            )
            countDownLatch.await(timeoutSeconds, TimeUnit.SECONDS)
            // Updates are removed after the wait in every outcome, including a timeout.
            hmsLocationKit.removeLocationUpdates(latchCallback)
            locationRef.element?.let {
                saveRegion(
                    it.countryCode,
                    it.state,
                    it.city,
                    it.county,
                    it.latitude.toString(),
                    it.longitude.toString(),
                    isMainland(it.countryCode, it.city),
                )
            }
            locationRef.element?.trackEventMap("A9901") {
                LogUtils.i(
                    "华为定位结果",
                    it.countryName,
                    it.countryCode,
                    it.city,
                    it.state,
                    it.county
                )
                put("addressCountryCode", it.countryCode)
                put("addressAdminArea", it.state)
                put("addressLocality", it.city)
                put("addressSublocality", it.county)
                put("addressLatitude", it.latitude.toString())
                put("addressLongitude", it.longitude.toString())
            }
            return locationRef.element?.let {
                HuaweiLocationInfo(it)
            }
        } catch (ignored: Exception) {
            return null
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestSystemLocation(context: Context, timeoutSeconds: Long): LocationInfo2? {
        val locationRef = Ref.ObjectRef<Location>()
        // Uses the network provider if it is listed, otherwise the first provider. A cached
        // last-known fix is returned at once without waiting.
        val locationManager = context.getSystemService(LocationManager::class.java)!!
        val providers = locationManager.allProviders
        if (!ObjectUtils.isEmpty(providers)) {
            // For example, providers [passive, gps, network] selects network, while [passive, gps]
            // selects passive.
            var provider = providers[0]
            providers.forEach { s ->
                if (TextUtils.equals(s, LocationManager.NETWORK_PROVIDER)) {
                    provider = s
                }
            }
            val location = locationManager.getLastKnownLocation(provider)
            locationRef.element = location
            return location?.let {
                FrameworkLocationInfo(it)
            } ?: run {
                val countDownLatch = CountDownLatch(1)
                // Without a cached fix, one listener is registered on every provider. The first
                // delivery removes the listener, stores the fix and opens the latch.
                val listenerCompat = object : LocationListenerCompat {
                    override fun onLocationChanged(location: Location) {
                        LocationManagerCompat.removeUpdates(locationManager, this)
                        locationRef.element = location
                        countDownLatch.countDown()
                    }
                }
                providers.forEach { provider ->
                    if (!TextUtils.isEmpty(provider)) {
                        LocationManagerCompat.requestLocationUpdates(
                            locationManager,
                            provider,
                            LocationRequestCompat.Builder(1000L)
                                .setMinUpdateDistanceMeters(1000f)
                                .setMinUpdateIntervalMillis(1000L).build(),
                            listenerCompat,
                            Looper.getMainLooper(),
                        )
                    }
                }
                countDownLatch.await(timeoutSeconds, TimeUnit.SECONDS)
                // Removal is also needed after a timeout, because no delivery removed the
                // listener.
                LocationManagerCompat.removeUpdates(locationManager, listenerCompat)
                return locationRef.element?.let {
                    FrameworkLocationInfo(it)
                }
            }
        }
        // An empty provider list gives null without waiting.
        return null
    }

    /**
     * Common view of a fix from either source. On framework fixes, these calls do blocking
     * geocoding.
     */
    interface LocationInfo2 {
        fun isDomestic(): Boolean
        fun getAddress(): String
        fun getRegionCode(): String?
        fun getSource(): String
    }

    /**
     * Relies on the address HMS attaches to the fix, so no geocoding is done. Both the mainland
     * check and the region code test the city field.
     */
    private class HuaweiLocationInfo(val hwLocation: HWLocation) : LocationInfo2 {
        override fun isDomestic(): Boolean {
            return isMainland(hwLocation.countryCode, hwLocation.city)
        }

        val countryCode: String
            get() = hwLocation.countryCode

        override fun getAddress(): String {
            return hwLocation.countryName + hwLocation.state + hwLocation.city
        }

        override fun getRegionCode(): String? {
            val cc = hwLocation.countryCode
            if (cc.equals("CN", true)) {
                val city = hwLocation.city
                return when {
                    city.contains("香港") -> "CN-HK"
                    city.contains("澳门") -> "CN-MO"
                    city.contains("台湾") -> "CN-TW"
                    else -> cc
                }
            } else return cc
        }

        override fun getSource(): String {
            return "huawei"
        }

    }

    /**
     * Holds only coordinates. Each address-based call geocodes again and throws if Geocoder
     * returns nothing.
     */
    private class FrameworkLocationInfo(private val location: Location) : LocationInfo2 {

        /**
         * Blocks for up to 10 seconds through resolveRegion, which also saves the result into
         * RegionState.
         */
        override fun isDomestic(): Boolean {
            return resolveRegion(location.latitude, location.longitude)
        }

        override fun getAddress(): String {
            val locationAddress = geocodeLocation(location.latitude, location.longitude)
            return locationAddress.countryName + locationAddress.adminArea + locationAddress.locality
        }

        /**
         * Unlike the Huawei variant, the special regions are matched in adminArea rather than the
         * city.
         */
        override fun getRegionCode(): String? {
            val locationAddress = geocodeLocation(location.latitude, location.longitude)
            return if (locationAddress.countryCode.equals("CN", true)) {
                when {
                    locationAddress.adminArea.contains("香港") -> "CN-HK"
                    locationAddress.adminArea.contains("澳门") -> "CN-MO"
                    locationAddress.adminArea.contains("台湾") -> "CN-TW"
                    else -> locationAddress.countryCode
                }
            } else locationAddress.countryCode
        }

        override fun getSource(): String {
            return "android"
        }

        private val emptyValue: String = ""
    }

    /**
     * Opens the latch on the first result even when that result is null. requestHuaweiLocation
     * then stops waiting and finds an empty holder.
     */
    private class LatchLocationCallback(
        private val locationRef: Ref.ObjectRef<HWLocation>,
        private val downLatch: CountDownLatch,
    ) : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            locationResult?.let {
                locationRef.element = it.lastHWLocation
            }
            downLatch.countDown()
        }

    }

    /**
     * Created on first use and then shared by every caller; saveRegion mutates it in place.
     */
    private val regionState by lazy { RegionState() }

    /**
     * Blocking reverse geocode for one address in the Chinese locale. A null or empty result
     * throws instead of returning null.
     */
    @Throws(Exception::class)
    private fun geocodeLocation(lat: Double, lon: Double): Address =
        Geocoder(AppContext.getApplicationContext(), Locale.CHINA).getFromLocation(lat, lon, 1)
            ?.takeIf { ObjectUtils.isNotEmpty(it) }?.first()
            ?: throw Exception("result is empty")

    /**
     * True if either the GPS or the network provider is enabled; other providers are not checked.
     */
    fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(LocationManager::class.java)!!
        val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return isGpsEnabled || isNetworkEnabled
    }

    /**
     * A missing country code counts as mainland. Otherwise the code must be CN and the area must
     * not contain the Hong Kong, Macau or Taiwan names. For example, (null, x) is true, (CN, null)
     * is true, (CN, 香港岛) is false and (US, anything) is false.
     */
    private fun isMainland(countryCode: String?, adminArea: String?): Boolean {
        return TextUtils.isEmpty(countryCode) || (countryCode.equals("CN", true) && (adminArea.isNullOrEmpty() || (!adminArea.contains("香港") && !adminArea.contains("澳门") && !adminArea.contains("台湾"))))
    }

    /**
     * Overwrites every RegionState field, nulls included, then passes the flag to
     * saveChinaMainland.
     */
    private fun saveRegion(
        countryCode: String?,
        adminArea: String?,
        locality: String?,
        subLocality: String?,
        latitude: String?,
        longitude: String?,
        isMainland: Boolean,
    ) {
        regionState.setCountryCode(countryCode)
        regionState.setAdminArea(adminArea)
        regionState.setLocality(locality)
        regionState.setSubLocality(subLocality)
        regionState.setLatitude(latitude)
        regionState.setLongitude(longitude)
        regionState.setDomestic(isMainland)
        saveChinaMainland(isMainland)
    }

    /**
     * Always counts down, even after a geocoding failure, so resolveRegion stops waiting early. A
     * failure leaves the holder null.
     */
    private fun fetchAddressInto(
        resultRef: Ref.ObjectRef<Address>,
        lat: Double,
        lon: Double,
        downLatch: CountDownLatch,
    ) {
        try {
            resultRef.element = geocodeLocation(lat, lon)
        } catch (e: Exception) {
            LogUtils.e(e)
        }
        downLatch.countDown()
    }

    @Throws(Exception::class)
    private fun resolveRegion(lat: Double, lon: Double): Boolean {
        val address = Ref.ObjectRef<Address>()
        val calledCountDown = CountDownLatch(1)
        BackgroundExecutor.executor().execute {
            this.fetchAddressInto(address, lat, lon, calledCountDown)
        }
        calledCountDown.await(10, TimeUnit.SECONDS)
        val locationAddress = address.element ?: throw IOException("timeout")
        val isMainland = isMainland(locationAddress.countryCode, locationAddress.adminArea)
        if (!isMainland) {
            VirtualAppManager.setChinaMainland(false)
        }
        saveRegion(
            countryCode = locationAddress.countryCode,
            adminArea = locationAddress.adminArea,
            locality = locationAddress.locality,
            subLocality = locationAddress.subLocality,
            latitude = locationAddress.latitude.toString(),
            longitude = locationAddress.longitude.toString(),
            isMainland = isMainland,
        )
        locationAddress.trackEventMap("A9900") {
            put("addressCountryCode", it.countryCode)
            put("addressAdminArea", it.adminArea)
            put("addressLocality", it.locality)
            put("addressSublocality", it.subLocality)
            put("addressLatitude", it.latitude.toString())
            put("addressLongitude", it.longitude.toString())
        }
        return isMainland
    }

    /**
     * Reads the region_list JSON from the country config store. Empty or unparsable JSON gives
     * null, and parse failures are logged.
     */
    fun getRegionModelListByMMKV(): RegionModel? {
        val json = AppPrefs.getCountryConfigStore().decodeString("region_list", "")
        if (!TextUtils.isEmpty(json)) {
            return try {
                GsonUtils.fromJson(json, RegionModel::class.java)
            } catch (e: Exception) {
                logError("getRegionModelListByMMKV error:${e.message}")
                null
            }
        }
        return null
    }
}
