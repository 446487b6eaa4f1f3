package com.easy.abroad.conf

import android.Manifest

/**
 * The runtime permission groups the app and its guest apps are asked for, each as the permission
 * names Android grants together. Callers read them from the class, from [HOLDER], from [Holder] or
 * from [PermissionGroups]; all give the same arrays.
 */
class PermissionConfig private constructor() {

    val phonePermissions: Array<String> get() = PHONE
    val storagePermissions: Array<String> get() = STORAGE
    val mediaPermissions: Array<String> get() = MEDIA
    val locationPermissions: Array<String> get() = LOCATION
    val location: Array<String> get() = LOCATION
    val smsPermissions: Array<String> get() = SMS
    val calendarPermissions: Array<String> get() = CALENDAR
    val cameraPermissions: Array<String> get() = CAMERA
    val contactsPermissions: Array<String> get() = CONTACTS
    val microphonePermissions: Array<String> get() = MICROPHONE

    /** "All files access" (Android 11+), granted in Settings rather than by a dialog. */
    val manageStoragePermission: String get() = MANAGE_STORAGE
    val manageStoragePermissions: Array<String> get() = arrayOf(MANAGE_STORAGE)

    fun storagePermissions(): Array<String> = STORAGE
    fun mediaPermissions(): Array<String> = MEDIA
    fun locationPermissions(): Array<String> = LOCATION
    fun getLocationPermission(): Array<String> = LOCATION

    /** What the WhatsApp backup lookup needs: reading the shared storage. */
    fun requiredPermissions(): Array<String> = STORAGE

    /** Every group at once (what a guest app may be granted). */
    fun permissions(): Array<String> = ALL

    /** The same groups for Java callers, as `Holder.INSTANCE`. */
    object Holder {
        fun mediaList(): Array<String> = MEDIA
        fun storagePermissions(): Array<String> = STORAGE
    }

    object PermissionGroups {
        fun phonePermissions(): Array<String> = PHONE
        fun storagePermissions(): Array<String> = STORAGE

        /** Asked for together with the storage group on Android 13+, where media reads are split out. */
        fun storageExtraPermissions(): Array<String> = MEDIA
        fun specialStoragePermission(): String = MANAGE_STORAGE
        fun locationPermissions(): Array<String> = LOCATION
        fun smsPermissions(): Array<String> = SMS
        fun calendarPermissions(): Array<String> = CALENDAR
        fun cameraPermissions(): Array<String> = CAMERA
        fun contactsPermissions(): Array<String> = CONTACTS
        fun microphonePermissions(): Array<String> = MICROPHONE
    }

    companion object {
        private val PHONE = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE)
        private val STORAGE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        private val MEDIA = arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        private val LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        private val SMS = arrayOf(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS)
        private val CALENDAR = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        private val CAMERA = arrayOf(Manifest.permission.CAMERA)
        private val CONTACTS = arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS)
        private val MICROPHONE = arrayOf(Manifest.permission.RECORD_AUDIO)
        private const val MANAGE_STORAGE = Manifest.permission.MANAGE_EXTERNAL_STORAGE
        private val ALL = PHONE + STORAGE + MEDIA + LOCATION + SMS + CALENDAR + CAMERA + CONTACTS + MICROPHONE

        @JvmField
        val HOLDER = PermissionConfig()

        val phonePermissions: Array<String> get() = PHONE
        val storagePermissions: Array<String> get() = STORAGE
        val locationPermissions: Array<String> get() = LOCATION
        val smsPermissions: Array<String> get() = SMS
        val calendarPermissions: Array<String> get() = CALENDAR
        val contactsPermissions: Array<String> get() = CONTACTS
        val permissions: Array<String> get() = ALL

        fun location(): Array<String> = LOCATION
        fun locationPermissions(): Array<String> = LOCATION
    }
}
