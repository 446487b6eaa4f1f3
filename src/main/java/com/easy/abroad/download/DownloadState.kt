package com.easy.abroad.download

/**
 * The states a download/install listener is told about in onFinished/onStateChanged.
 */
enum class DownloadState {
    WAIT,
    DOWNLOADING,
    STOP_DOWNLOAD,
    CANCEL_DOWNLOAD,
    DOWNLOAD_ERR,
    COMPLETE,
    INSTALLING,
    INSTALL_ERR,
    UNINSTALL,
}
