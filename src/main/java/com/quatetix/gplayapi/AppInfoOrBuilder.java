package com.quatetix.gplayapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/** Read-only view shared by AppInfo and its Builder. */
public interface AppInfoOrBuilder extends MessageLiteOrBuilder {
    boolean hasTitle();

    String getTitle();

    ByteString getTitleBytes();

    List<AppInfoSection> getSectionList();

    int getSectionCount();

    AppInfoSection getSection(int index);
}
