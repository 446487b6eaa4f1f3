/*
 * Contract for items that expose a non-null pinyin string, which Country implements for sorting.
 */
package com.easy.abroad.sidebar;

import androidx.annotation.NonNull;

public interface PinyinProvider {
  @NonNull
  public String getPinyin();
}
