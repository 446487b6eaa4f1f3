package com.easy.abroad.install.model;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * What one install task installs: either APK files (one set, e.g. base + splits) or an archive
 * (xapk, apks, apkm, zip) whose APKs are installed together. Built by ApkBuilder.
 */
public final class ILocationManager2 {
    public final List<File> files;
    @Nullable
    public final File zipFile;
    public final boolean checkSignature;
    public final boolean silent;
    public final boolean showDialog;

    public ILocationManager2(@Nullable List<File> files, @Nullable File zipFile, boolean checkSignature,
                             boolean silent, boolean showDialog) {
        this.files = files == null ? Collections.emptyList() : files;
        this.zipFile = zipFile;
        this.checkSignature = checkSignature;
        this.silent = silent;
        this.showDialog = showDialog;
    }
}
