package com.quatetix.gplayapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by ReasonUserAction and its Builder. */
public interface ReasonUserActionOrBuilder extends MessageLiteOrBuilder {
    String getLocalizedDescriptionHtml();

    ByteString getLocalizedDescriptionHtmlBytes();

    UserProfile getUserProfile();

    boolean hasLocalizedDescriptionHtml();

    boolean hasUserProfile();
}
