/*
 * Source that says whether app info exists and returns a non-null list of its cards.
 */
package com.easy.abroad.listeners;

import com.easy.abroad.model.BasicAppInfoCard;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public interface AppInfoProvider {
    boolean hasAppInfo();
    @NotNull
    List<BasicAppInfoCard> getAppInfoCards();
}
