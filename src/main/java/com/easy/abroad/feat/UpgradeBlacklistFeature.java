/*
 * Decides whether upgrades are blocked for the package this instance reports. It looks up that
 * name in a blacklist from the app config, and a null list is passed on as null.
 */
package com.easy.abroad.feat;

import com.easy.abroad.ktx.BooleanExtKt;
import com.easy.abroad.utils.UtilsKt;

import java.util.List;

public abstract class UpgradeBlacklistFeature implements PackageProvider{
  final public boolean isUpgradeBlock() {
    List<String> upgradeBlackList = UtilsKt.getAppConfig().getUpgradePkgCoverBlackList();
    return BooleanExtKt.unboxOrFalse(upgradeBlackList != null ? upgradeBlackList.contains(getPackageName()) : null);
  }
}
