/*
 * Callback for a download identified by its URL; it receives progress as an integer rate, then a
 * final state with the file path.
 */
package com.easy.abroad.download;

import org.jetbrains.annotations.NotNull;

public interface DownloadListener {

    void onProgress(@NotNull String url, int rate);

    void onFinished(@NotNull DownloadState state, @NotNull String url,
                    @NotNull String filePath);
}
