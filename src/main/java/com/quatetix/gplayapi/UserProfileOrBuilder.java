package com.quatetix.gplayapi;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by UserProfile and its Builder. */
public interface UserProfileOrBuilder extends MessageLiteOrBuilder {
}
