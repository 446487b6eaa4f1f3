package com.quatetix.gplayapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by SectionMetaData and its Builder. */
public interface SectionMetaDataOrBuilder extends MessageLiteOrBuilder {
    boolean hasHeader();

    String getHeader();

    ByteString getHeaderBytes();

    boolean hasListUrl();

    String getListUrl();

    ByteString getListUrlBytes();

    boolean hasBrowseUrl();

    String getBrowseUrl();

    ByteString getBrowseUrlBytes();

    boolean hasDescription();

    String getDescription();

    ByteString getDescriptionBytes();
}
