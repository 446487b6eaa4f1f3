/*
 * Holds the details of one recommended app. All five fields are boxed and nullable, so an absent
 * version code or market flag is null rather than 0 or false.
 */
package com.easy.abroad.response;

import org.jetbrains.annotations.Nullable;

/**
 * 推荐应用信息
 */
public final class RecommendAppItem {

    /**
     * 应用名称
     */
    @Nullable
    private String appName;
    /**
     * 应用图标地址
     */
    @Nullable
    private String iconUrl;
    /**
     * 应用包名
     */
    @Nullable
    private String packageName;
    /**
     * 应用版本号
     */
    @Nullable
    private Integer versionCode;
    /**
     * 华为市场是否可下载
     */
    @Nullable
    private Boolean huaweiMarketAvailable;

    /**
     * There is no no-argument constructor, so every field must be supplied, though any may be
     * null, and each can be changed later through its setter.
     */
    public RecommendAppItem(@Nullable String appName, @Nullable String iconUrl, @Nullable String packageName,
                            @Nullable Integer versionCode, @Nullable Boolean huaweiMarketAvailable) {
        this.appName = appName;
        this.iconUrl = iconUrl;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.huaweiMarketAvailable = huaweiMarketAvailable;
    }

    @Nullable
    public final String getAppName() {
        return this.appName;
    }

    public final void setAppName(@Nullable String appName) {
        this.appName = appName;
    }

    @Nullable
    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Nullable
    public final String getPackageName() {
        return this.packageName;
    }

    public final void setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
    }

    @Nullable
    public final Integer getVersionCode() {
        // A null result means no version is known and is distinct from 0; unboxing without a null
        // check throws.
        return this.versionCode;
    }

    public final void setVersionCode(@Nullable Integer versionCode) {
        this.versionCode = versionCode;
    }

    @Nullable
    public final Boolean getHuaweiMarketAvailable() {
        // null is distinct from false here, so callers must treat it separately before unboxing.
        return this.huaweiMarketAvailable;
    }

    public final void setHuaweiMarketAvailable(@Nullable Boolean huaweiMarketAvailable) {
        this.huaweiMarketAvailable = huaweiMarketAvailable;
    }

}
