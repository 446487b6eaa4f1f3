package com.easy.abroad.feat;

import org.jetbrains.annotations.NotNull;

/**
 * 包名提供器
 */
public interface PackageProvider {

  /**
   * 获取包名
   * @return 包名
   */
  @NotNull String getPackageName();

}
