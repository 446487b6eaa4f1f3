package com.quatetix.gplayapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by CategoryInfo and its Builder. */
public interface CategoryInfoOrBuilder extends MessageLiteOrBuilder {
    String getAppCategory();

    ByteString getAppCategoryBytes();

    String getCategory();

    ByteString getCategoryBytes();

    boolean hasAppCategory();

    boolean hasCategory();
}
