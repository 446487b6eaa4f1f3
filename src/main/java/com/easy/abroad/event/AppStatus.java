package com.easy.abroad.event;

/**
 * The status number of an app card ({@code BasicAppInfoCard.appStatus}), as the download button
 * shows it: 0 not downloaded, 1 waiting (no entry), 2 downloading, 3 paused, 4 installing,
 * 5 install to retry, 6 installed, 7 upgrading, 8 download failed.
 */
public enum AppStatus {
  NORMAL(0),
  DOWNLOADING(2),
  DOWNLOAD_STOP(3),
  INSTALLING(4),
  INSTALL_ERROR(5),
  INSTALLED(6),
  UPGRADING(7),
  DOWNLOAD_ERROR(8);

  private final int code;

  AppStatus(int code) {
    this.code = code;
  }

  public int getCode() {
    return code;
  }

  public int code() {
    return code;
  }

  public int getValue() {
    return code;
  }

  /** Statuses are ordered by their number, so the level is the number. */
  public int getLevel() {
    return code;
  }
}
