package com.easy.abroad.event;

/**
 * Where a click action came from; stored in {@code ClickAction.fromPage}. The numbers are the
 * article entrance codes that {@code EntranceCodeMapper.mapArticleEntrance} maps to page codes
 * ("0" is not mapped).
 */
public enum EventSource {
  UNKOWN(0),
  WATERFALL_LIST(1),
  DISCOVER_BANNER(2),
  HOT_SEARCH(3),
  APP_PAGE_BANNER(4),
  SEARCH_RESULT(5),
  MY_COLLECTION(6),
  SERVICE_LIST(7),
  ADS_DISCOVER_PAGE(8),
  DOMESTIC_OVERSEAS_POPUP(9);

  private final int value;

  EventSource(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public int value() {
    return value;
  }

  public int code() {
    return value;
  }

  public int getType() {
    return value;
  }
}
