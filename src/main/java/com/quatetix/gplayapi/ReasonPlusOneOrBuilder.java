package com.quatetix.gplayapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/** Read-only view shared by ReasonPlusOne and its Builder. */
public interface ReasonPlusOneOrBuilder extends MessageLiteOrBuilder {
    String getLocalizedDescriptionHtml();

    ByteString getLocalizedDescriptionHtmlBytes();

    UserProfile getUserProfile(int index);

    int getUserProfileCount();

    List<UserProfile> getUserProfileList();

    boolean hasLocalizedDescriptionHtml();
}
