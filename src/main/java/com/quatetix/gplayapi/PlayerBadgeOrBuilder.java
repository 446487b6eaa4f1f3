package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by PlayerBadge and its Builder. */
public interface PlayerBadgeOrBuilder extends MessageLiteOrBuilder {
    Image getOverlayIcon();

    boolean hasOverlayIcon();
}
