package com.quatetix.gplayapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DiscoveryBadgeLink extends GeneratedMessageLite<DiscoveryBadgeLink, DiscoveryBadgeLink.Builder>
    implements DiscoveryBadgeLinkOrBuilder {
  private DiscoveryBadgeLink() {
    userReviewsUrl_ = "";
    criticReviewsUrl_ = "";
  }
  private int bitField0_;
  public static final int LINK_FIELD_NUMBER = 1;
  private Link link_;
  /**
   * <code>optional .com.quatetix.gplayapi.Link link = 1;</code>
   */
  @Override
  public boolean hasLink() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional .com.quatetix.gplayapi.Link link = 1;</code>
   */
  @Override
  public Link getLink() {
    return link_ == null ? Link.getDefaultInstance() : link_;
  }
  /**
   * <code>optional .com.quatetix.gplayapi.Link link = 1;</code>
   */
  private void setLink(Link value) {
    value.getClass();
    link_ = value;
    bitField0_ |= 0x00000001;
    }
  /**
   * <code>optional .com.quatetix.gplayapi.Link link = 1;</code>
   */
  private void clearLink() {  link_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }
  /**
   * <code>optional .com.quatetix.gplayapi.Link link = 1;</code>
   */
  private void mergeLink(Link value) {
    value.getClass();
    if (link_ != null &&
        link_ != Link.getDefaultInstance()) {
      link_ =
        Link.newBuilder(link_).mergeFrom(value).buildPartial();
    } else {
      link_ = value;
    }
    bitField0_ |= 0x00000001;
  }

  public static final int USERREVIEWSURL_FIELD_NUMBER = 2;
  private String userReviewsUrl_;
  /**
   * <code>optional string userReviewsUrl = 2;</code>
   */
  @Override
  public boolean hasUserReviewsUrl() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional string userReviewsUrl = 2;</code>
   */
  @Override
  public String getUserReviewsUrl() {
    return userReviewsUrl_;
  }
  /**
   * <code>optional string userReviewsUrl = 2;</code>
   */
  @Override
  public ByteString
      getUserReviewsUrlBytes() {
    return ByteString.copyFromUtf8(userReviewsUrl_);
  }
  /**
   * <code>optional string userReviewsUrl = 2;</code>
   */
  private void setUserReviewsUrl(
      String value) {
    value.getClass();
    bitField0_ |= 0x00000002;
    userReviewsUrl_ = value;
  }
  /**
   * <code>optional string userReviewsUrl = 2;</code>
   */
  private void clearUserReviewsUrl() {
    bitField0_ = (bitField0_ & ~0x00000002);
    userReviewsUrl_ = getDefaultInstance().getUserReviewsUrl();
  }
  /**
   * <code>optional string userReviewsUrl = 2;</code>
   */
  private void setUserReviewsUrlBytes(
      ByteString value) {
    userReviewsUrl_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static final int CRITICREVIEWSURL_FIELD_NUMBER = 3;
  private String criticReviewsUrl_;
  /**
   * <code>optional string criticReviewsUrl = 3;</code>
   */
  @Override
  public boolean hasCriticReviewsUrl() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional string criticReviewsUrl = 3;</code>
   */
  @Override
  public String getCriticReviewsUrl() {
    return criticReviewsUrl_;
  }
  /**
   * <code>optional string criticReviewsUrl = 3;</code>
   */
  @Override
  public ByteString
      getCriticReviewsUrlBytes() {
    return ByteString.copyFromUtf8(criticReviewsUrl_);
  }
  /**
   * <code>optional string criticReviewsUrl = 3;</code>
   */
  private void setCriticReviewsUrl(
      String value) {
    value.getClass();
    bitField0_ |= 0x00000004;
    criticReviewsUrl_ = value;
  }
  /**
   * <code>optional string criticReviewsUrl = 3;</code>
   */
  private void clearCriticReviewsUrl() {
    bitField0_ = (bitField0_ & ~0x00000004);
    criticReviewsUrl_ = getDefaultInstance().getCriticReviewsUrl();
  }
  /**
   * <code>optional string criticReviewsUrl = 3;</code>
   */
  private void setCriticReviewsUrlBytes(
      ByteString value) {
    criticReviewsUrl_ = value.toStringUtf8();
    bitField0_ |= 0x00000004;
  }

  public static DiscoveryBadgeLink parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DiscoveryBadgeLink parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DiscoveryBadgeLink parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DiscoveryBadgeLink parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DiscoveryBadgeLink parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DiscoveryBadgeLink parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DiscoveryBadgeLink parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static DiscoveryBadgeLink parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DiscoveryBadgeLink parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DiscoveryBadgeLink parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DiscoveryBadgeLink parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static DiscoveryBadgeLink parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(DiscoveryBadgeLink prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.quatetix.gplayapi.DiscoveryBadgeLink}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        DiscoveryBadgeLink, Builder>
      implements
      // @@protoc_insertion_point(builder_implements:com.quatetix.gplayapi.DiscoveryBadgeLink)
      DiscoveryBadgeLinkOrBuilder {
    // Construct using com.quatetix.gplayapi.DiscoveryBadgeLink.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional .com.quatetix.gplayapi.Link link = 1;</code>
     */
    @Override
    public boolean hasLink() {
      return instance.hasLink();
    }
    /**
     * <code>optional .com.quatetix.gplayapi.Link link = 1;</code>
     */
    @Override
    public Link getLink() {
      return instance.getLink();
    }
    /**
     * <code>optional .com.quatetix.gplayapi.Link link = 1;</code>
     */
    public Builder setLink(Link value) {
      copyOnWrite();
      instance.setLink(value);
      return this;
      }
    /**
     * <code>optional .com.quatetix.gplayapi.Link link = 1;</code>
     */
    public Builder setLink(
        Link.Builder builderForValue) {
      copyOnWrite();
      instance.setLink(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .com.quatetix.gplayapi.Link link = 1;</code>
     */
    public Builder mergeLink(Link value) {
      copyOnWrite();
      instance.mergeLink(value);
      return this;
    }
    /**
     * <code>optional .com.quatetix.gplayapi.Link link = 1;</code>
     */
    public Builder clearLink() { copyOnWrite();
      instance.clearLink();
      return this;
    }

    /**
     * <code>optional string userReviewsUrl = 2;</code>
     */
    @Override
    public boolean hasUserReviewsUrl() {
      return instance.hasUserReviewsUrl();
    }
    /**
     * <code>optional string userReviewsUrl = 2;</code>
     */
    @Override
    public String getUserReviewsUrl() {
      return instance.getUserReviewsUrl();
    }
    /**
     * <code>optional string userReviewsUrl = 2;</code>
     */
    @Override
    public ByteString
        getUserReviewsUrlBytes() {
      return instance.getUserReviewsUrlBytes();
    }
    /**
     * <code>optional string userReviewsUrl = 2;</code>
     */
    public Builder setUserReviewsUrl(
        String value) {
      copyOnWrite();
      instance.setUserReviewsUrl(value);
      return this;
    }
    /**
     * <code>optional string userReviewsUrl = 2;</code>
     */
    public Builder clearUserReviewsUrl() {
      copyOnWrite();
      instance.clearUserReviewsUrl();
      return this;
    }
    /**
     * <code>optional string userReviewsUrl = 2;</code>
     */
    public Builder setUserReviewsUrlBytes(
        ByteString value) {
      copyOnWrite();
      instance.setUserReviewsUrlBytes(value);
      return this;
    }

    /**
     * <code>optional string criticReviewsUrl = 3;</code>
     */
    @Override
    public boolean hasCriticReviewsUrl() {
      return instance.hasCriticReviewsUrl();
    }
    /**
     * <code>optional string criticReviewsUrl = 3;</code>
     */
    @Override
    public String getCriticReviewsUrl() {
      return instance.getCriticReviewsUrl();
    }
    /**
     * <code>optional string criticReviewsUrl = 3;</code>
     */
    @Override
    public ByteString
        getCriticReviewsUrlBytes() {
      return instance.getCriticReviewsUrlBytes();
    }
    /**
     * <code>optional string criticReviewsUrl = 3;</code>
     */
    public Builder setCriticReviewsUrl(
        String value) {
      copyOnWrite();
      instance.setCriticReviewsUrl(value);
      return this;
    }
    /**
     * <code>optional string criticReviewsUrl = 3;</code>
     */
    public Builder clearCriticReviewsUrl() {
      copyOnWrite();
      instance.clearCriticReviewsUrl();
      return this;
    }
    /**
     * <code>optional string criticReviewsUrl = 3;</code>
     */
    public Builder setCriticReviewsUrlBytes(
        ByteString value) {
      copyOnWrite();
      instance.setCriticReviewsUrlBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.quatetix.gplayapi.DiscoveryBadgeLink)
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new DiscoveryBadgeLink();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "link_",
            "userReviewsUrl_",
            "criticReviewsUrl_",
          };
          String info =
              "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1009\u0000"
              + "\u0002\u1008\u0001\u0003\u1008\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<DiscoveryBadgeLink> parser = PARSER;
        if (parser == null) {
          synchronized (DiscoveryBadgeLink.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<DiscoveryBadgeLink>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:com.quatetix.gplayapi.DiscoveryBadgeLink)
  private static final DiscoveryBadgeLink DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new DiscoveryBadgeLink();
    GeneratedMessageLite.registerDefaultInstance(
      DiscoveryBadgeLink.class, DEFAULT_INSTANCE);
  }

  public static DiscoveryBadgeLink getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<DiscoveryBadgeLink> PARSER;

  public static Parser<DiscoveryBadgeLink> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
