package com.easy.abroad.event;

/**
 * The "serviceChannel" of a click; {@code EntranceCodeMapper.mapServiceChannel} maps "1" to "3" to
 * page codes.
 */
public enum ServiceChannel {
  MY_APPLICATIONS("1"),
  KING_KONG_DISTRICT("2"),
  LOCAL_RECOMMEND("3"),
  DOMESTIC_POP("4");

  private final String code;

  ServiceChannel(String code) {
    this.code = code;
  }

  public String getCode() {
    return code;
  }

  public String getValue() {
    return code;
  }

  public String value() {
    return code;
  }

  public String getChannel() {
    return code;
  }

  public String getChannelName() {
    return code;
  }
}
