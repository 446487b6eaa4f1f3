package com.easy.abroad.event;

/**
 * The type string of a click action ({@code ClickAction.type}); {@code openByType} dispatches on
 * "web", "deeplink" and "news".
 */
public enum ClickType {
  UNKOWN(""),
  web("web"),
  news("news"),
  deeplink("deeplink"),
  app_h5("app_h5"),
  qr_code("qr_code");

  private final String value;

  ClickType(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  public String value() {
    return value;
  }
}
