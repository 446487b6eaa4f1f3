package com.easy.abroad.model;

/**
 * One entry of the WhatsApp prompt's FAQ list (title and an optional picture); isSelect is the
 * list's expanded state, not sent by the server.
 */
public class WhatsAppFaqArrItem {

  private String title;

  private String pic;

  private transient boolean isSelect;

  public String getTitle() {
    return title;
  }

  public String getPic() {
    return pic;
  }

  public boolean isSelect() {
    return isSelect;
  }

  public void setSelect(boolean select) {
    isSelect = select;
  }
}
