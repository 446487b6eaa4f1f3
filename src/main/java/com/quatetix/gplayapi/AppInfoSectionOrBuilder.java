package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by AppInfoSection and its Builder. */
public interface AppInfoSectionOrBuilder extends MessageLiteOrBuilder {
}
