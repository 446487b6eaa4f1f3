package com.easy.abroad.install;

import android.content.Context;

import androidx.annotation.Nullable;

import com.easy.abroad.install.model.ILocationManager2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects what an install task installs.
 */
public final class ApkBuilder {
    private final Context context;
    private final List<File> files = new ArrayList<>();
    @Nullable
    private File zipFile;
    private boolean checkSignature;
    private boolean silent = true;
    private boolean showDialog = true;

    public ApkBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    public ApkBuilder setFiles(@Nullable List<File> files) {
        this.files.clear();
        if (files != null) this.files.addAll(files);
        return this;
    }

    public ApkBuilder setZipFile(@Nullable File zipFile) {
        this.zipFile = zipFile;
        return this;
    }

    /** All APKs of the task must be signed with the same certificates. */
    public ApkBuilder setCheckSignature(boolean checkSignature) {
        this.checkSignature = checkSignature;
        return this;
    }

    public ApkBuilder setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    /** Whether a progress message is shown while installing. */
    public ApkBuilder setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    public ILocationManager2 build() {
        return new ILocationManager2(new ArrayList<>(files), zipFile, checkSignature, silent, showDialog);
    }
}
