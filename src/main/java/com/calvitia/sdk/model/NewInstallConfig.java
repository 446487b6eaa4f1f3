package com.calvitia.sdk.model;

import com.calvitia.sdk.server.virtualservice.pm.installer.SessionParams;

import java.util.Map;

/**
 * The server-side form of an install request: the InstallConfig switches plus the installer
 * session's parameters and installer package.
 */
public class NewInstallConfig {
    private boolean ignorePackageList;
    private boolean mutableDataAppDir;
    private boolean disableDex2Oat;
    private boolean enableMoveFileMode;
    private boolean disableExtractNativeLibs;
    private boolean lazyDex2Oat;
    private boolean keepDependencies;
    private Map<String, String> extras;
    private SessionParams sessionParams;
    private String installerPackageName;

    public boolean isIgnorePackageList() {
        return ignorePackageList;
    }

    public boolean isMutableDataAppDir() {
        return mutableDataAppDir;
    }

    public boolean isDisableDex2Oat() {
        return disableDex2Oat;
    }

    public boolean isEnableMoveFileMode() {
        return enableMoveFileMode;
    }

    public boolean isDisableExtractNativeLibs() {
        return disableExtractNativeLibs;
    }

    public boolean isLazyDex2Oat() {
        return lazyDex2Oat;
    }

    public boolean isKeepDependencies() {
        return keepDependencies;
    }

    /** Downgrades are allowed when the session's install flags carry INSTALL_ALLOW_DOWNGRADE (128). */
    public boolean isAllowDowngrade() {
        return sessionParams != null && (sessionParams.installFlags & 128) != 0;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public SessionParams getSessionParams() {
        return sessionParams;
    }

    public String getInstallerPackageName() {
        return installerPackageName;
    }

    public static class Builder {
        private final NewInstallConfig config = new NewInstallConfig();

        public Builder setIgnorePackageList(boolean value) {
            config.ignorePackageList = value;
            return this;
        }

        public Builder setMutableDataAppDir(boolean value) {
            config.mutableDataAppDir = value;
            return this;
        }

        public Builder setDisableDex2Oat(boolean value) {
            config.disableDex2Oat = value;
            return this;
        }

        public Builder setEnableMoveFileMode(boolean value) {
            config.enableMoveFileMode = value;
            return this;
        }

        public Builder setDisableExtractNativeLibs(boolean value) {
            config.disableExtractNativeLibs = value;
            return this;
        }

        public Builder setLazyDex2Oat(boolean value) {
            config.lazyDex2Oat = value;
            return this;
        }

        public Builder setExtras(Map<String, String> value) {
            config.extras = value;
            return this;
        }

        public Builder setSessionParams(SessionParams value) {
            config.sessionParams = value;
            return this;
        }

        public Builder setInstallerPackageName(String value) {
            config.installerPackageName = value;
            return this;
        }

        public NewInstallConfig build() {
            return config;
        }
    }
}
