/*
 * Describes a plugin package and moves it across Android Parcel boundaries. writeToParcel writes
 * nine fields in a fixed order, and both the Parcel constructor and readFromParcel read them back
 * in exactly that order. A field added to one of the three must be added at the same position in
 * all of them. CREATOR lets the framework rebuild instances and arrays.
 */
package com.easy.abroad.pulgin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PluginInfoDataBean implements Parcelable {
    private int pluginType;
    private boolean isUninstall;
    private String downloadUrl;
    private String versionName;
    private int versionCode;
    private String fileMd5;
    /**
     * This can be null after unparceling, because a null list written by writeStringList comes
     * back as null from createStringArrayList.
     */
    private List<String> processScopeLists;
    private String authorities;
    private String packageName;

    /**
     * Reads must match writeToParcel's order; a swapped pair, such as versionName and versionCode,
     * would shift every later field and misread types.
     */
    public PluginInfoDataBean(Parcel in) {
        pluginType = in.readInt();
        // The boolean travels as one byte. writeToParcel stores 1 or 0, and any non-zero byte
        // reads back as true.
        isUninstall = in.readByte() != 0;
        downloadUrl = in.readString();
        versionName = in.readString();
        versionCode = in.readInt();
        fileMd5 = in.readString();
        // This allocates a fresh ArrayList, so an unparceled bean never shares its list with the
        // sender.
        processScopeLists = in.createStringArrayList();
        authorities = in.readString();
        packageName = in.readString();
    }

    /**
     * The given list reference is stored as is, so later changes by the caller show through
     * getProcessScopeLists.
     */
    public PluginInfoDataBean(int pluginType, boolean isUninstall, String downloadUrl, String versionName,
                              int versionCode, String fileMd5, List<String> processScopeLists,
                              String authorities, String packageName) {
        this.pluginType = pluginType;
        this.isUninstall = isUninstall;
        this.downloadUrl = downloadUrl;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.fileMd5 = fileMd5;
        this.processScopeLists = processScopeLists;
        this.authorities = authorities;
        this.packageName = packageName;
    }

    public String getAuthorities() {
        return authorities;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPluginType() {
        return pluginType;
    }

    /**
     * Returns the stored list itself, not a copy, so callers can modify the bean's state through
     * it.
     */
    public List<String> getProcessScopeLists() {
        return processScopeLists;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isUninstall() {
        return isUninstall;
    }

    /**
     * Refills an existing instance using the same order as the Parcel constructor, overwriting
     * every field.
     */
    public void readFromParcel(Parcel src) {
        pluginType = src.readInt();
        isUninstall = src.readByte() != 0;
        downloadUrl = src.readString();
        versionName = src.readString();
        versionCode = src.readInt();
        fileMd5 = src.readString();
        processScopeLists = src.createStringArrayList();
        authorities = src.readString();
        packageName = src.readString();
    }

    public void setAuthorities(String authorities) {
        this.authorities = authorities;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPluginType(int pluginType) {
        this.pluginType = pluginType;
    }

    public void setProcessScopeLists(List<String> processScopeLists) {
        this.processScopeLists = processScopeLists;
    }

    public void setUninstall(boolean uninstall) {
        isUninstall = uninstall;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String toString() {
        return "PluginInfoDataBean{" +
                "pluginType=" + pluginType +
                ", isUnInstall=" + isUninstall +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionCode=" + versionCode +
                ", fileMd5='" + fileMd5 + '\'' +
                ", processScopeLists=" + processScopeLists +
                ", authorities='" + authorities + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero signals that none of the fields carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format that the Parcel constructor and readFromParcel rely on.
        dest.writeInt(pluginType);
        // The boolean is encoded as byte 1 for true and 0 for false.
        dest.writeByte((byte) (isUninstall ? 1 : 0));
        dest.writeString(downloadUrl);
        dest.writeString(versionName);
        dest.writeInt(versionCode);
        dest.writeString(fileMd5);
        // A null list is written as a null marker rather than throwing, and it reads back as null.
        dest.writeStringList(processScopeLists);
        dest.writeString(authorities);
        dest.writeString(packageName);
    }

    /**
     * The framework locates this object by the public static name CREATOR; without it, the bean
     * cannot be unparceled.
     */
    public static final Parcelable.Creator<PluginInfoDataBean> CREATOR = new Creator<PluginInfoDataBean>() {
        @Override
        public PluginInfoDataBean createFromParcel(Parcel in) {
            return new PluginInfoDataBean(in);
        }

        @Override
        public PluginInfoDataBean[] newArray(int size) {
            // The returned array is filled with nulls; the framework populates it element by
            // element.
            return new PluginInfoDataBean[size];
        }
    };
}
