/*
 * Looks up a news tab by its id; the result may be null.
 */
package com.easy.abroad.discovery.interfaces;

import com.easy.abroad.model.NewsTab;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NewsTabProvider {
    @Nullable
    NewsTab findTab(@NotNull String tabId);
}
