package com.easy.abroad.event;

/**
 * Download/install/open entrance codes, in the order of
 * {@code EntranceCodeMapper.mapDownloadAppEntrance}, which maps each to a page code; "1" to "10"
 * are the codes of the install/open tables there.
 */
public enum ClickSource {
  APP_MY_LIST("1"),
  APP_SEARCH_LIST("2"),
  APP_DETAIL("3"),
  APP_RECOMMEND("4"),
  APP_FIRST_RECOMMEND("5"),
  APP_GLOBAL_HOT("6"),
  APP_SHORTCUT("7"),
  APP_COMPONENT("8"),
  APP_REGIONAL_RECOMMEND("9"),
  APP_MY_APPLICATIONS("10"),
  APP_NEWS("11"),
  APP_MANAGEMENT_PAGE("12"),
  news("news");

  private final String value;

  ClickSource(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
