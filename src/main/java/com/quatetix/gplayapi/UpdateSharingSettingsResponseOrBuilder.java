package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by UpdateSharingSettingsResponse and its Builder. */
public interface UpdateSharingSettingsResponseOrBuilder extends MessageLiteOrBuilder {
}
