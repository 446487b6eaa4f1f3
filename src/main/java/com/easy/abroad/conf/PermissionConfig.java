package com.easy.abroad.conf;

import android.Manifest;

/**
 * The runtime permission groups the app asks for, each as the permission names Android grants
 * together. {@link #HOLDER} gives the same groups to callers that read them from an instance;
 * {@link #permissions} is every group at once (what a guest app may be granted).
 */
public final class PermissionConfig {

  public static final PermissionConfig HOLDER = new PermissionConfig();

  public static final String[] phonePermissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE};

  public static final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

  public static final String[] mediaPermissions = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};

  public static final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

  public static final String[] smsPermissions = {Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS};

  public static final String[] calendarPermissions = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

  public static final String[] cameraPermissions = {Manifest.permission.CAMERA};

  public static final String[] contactsPermissions = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS};

  public static final String[] microphonePermissions = {Manifest.permission.RECORD_AUDIO};

  public static final String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR, Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS, Manifest.permission.RECORD_AUDIO};

  private PermissionConfig() {
  }

  public String[] getPhonePermissions() {
    return phonePermissions;
  }

  public String[] getStoragePermissions() {
    return storagePermissions;
  }

  public String[] getMediaPermissions() {
    return mediaPermissions;
  }

  public String[] getLocationPermissions() {
    return locationPermissions;
  }

  public String[] getSmsPermissions() {
    return smsPermissions;
  }

  public String[] getCalendarPermissions() {
    return calendarPermissions;
  }

  public String[] getCameraPermissions() {
    return cameraPermissions;
  }

  public String[] getContactsPermissions() {
    return contactsPermissions;
  }

  public String[] getMicrophonePermissions() {
    return microphonePermissions;
  }

  public String[] locationPermissions() {
    return locationPermissions;
  }

  public String[] mediaPermissions() {
    return mediaPermissions;
  }

  public String[] storagePermissions() {
    return storagePermissions;
  }

  public String[] getLocationPermission() {
    return locationPermissions;
  }

  /** What the WhatsApp backup lookup needs: reading the shared storage. */
  public String[] requiredPermissions() {
    return storagePermissions;
  }
}
