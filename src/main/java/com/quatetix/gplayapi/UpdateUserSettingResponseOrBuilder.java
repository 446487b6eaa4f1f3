package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by UpdateUserSettingResponse and its Builder. */
public interface UpdateUserSettingResponseOrBuilder extends MessageLiteOrBuilder {
}
