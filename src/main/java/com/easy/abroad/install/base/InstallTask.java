package com.easy.abroad.install.base;

import com.easy.abroad.install.model.ILocationManager2;

/**
 * One install: what to install and, once the engine has created it, its id.
 */
public class InstallTask {
    public final ILocationManager2 appInfo;
    public int id;

    public InstallTask(ILocationManager2 appInfo) {
        this.appInfo = appInfo;
    }
}
