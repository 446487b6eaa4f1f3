package com.easy.abroad.event;

/**
 * Page codes sent as "pageSource" with the analytics events. The entry name is its code with a
 * leading underscore. Callers read the code as {@code code}, {@code value} or {@code value()};
 * all are the same string.
 */
public enum PageSource {
  _10000("10000"),
  _11000("11000"),
  _11100("11100"),
  _11110("11110"),
  _11120("11120"),
  _11130("11130"),
  _11140("11140"),
  _11200("11200"),
  _11220("11220"),
  _11300("11300"),
  _11500("11500"),
  _12000("12000"),
  _12100("12100"),
  _12200("12200"),
  _12400("12400"),
  _13000("13000"),
  _14000("14000"),
  _21000("21000"),
  _21010("21010"),
  _21020("21020"),
  _21040("21040"),
  _21050("21050"),
  _21060("21060"),
  _21070("21070"),
  _21080("21080"),
  _21150("21150"),
  _22000("22000"),
  _22100("22100"),
  _22200("22200"),
  _22300("22300"),
  _23000("23000"),
  _23100("23100"),
  _23300("23300"),
  _23310("23310"),
  _23320("23320"),
  _23330("23330"),
  _23340("23340"),
  _23350("23350"),
  _24000("24000"),
  _25000("25000"),
  _26000("26000"),
  _26001("26001"),
  _26002("26002"),
  _27000("27000"),
  _27200("27200"),
  _28000("28000"),
  _30000("30000"),
  _32000("32000"),
  _33000("33000"),
  _34000("34000"),
  _35000("35000"),
  _41000("41000"),
  _42000("42000"),
  _42100("42100"),
  _45100("45100"),
  _46100("46100"),
  _51000("51000"),
  _61000("61000"),
  _71100("71100"),
  // pages with no number of their own; their code is their name
  unknown("unknown"),
  SCAN("SCAN"),
  APP_ZONE("APP_ZONE"),
  THIRD_APP_CARD("THIRD_APP_CARD"),
  THIRD_APP_DETAIL("THIRD_APP_DETAIL"),
  FOREIGN_DETECTION_POP_TIPS("FOREIGN_DETECTION_POP_TIPS");

  private final String code;

  PageSource(String code) {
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
}
