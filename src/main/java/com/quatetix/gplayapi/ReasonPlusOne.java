package com.quatetix.gplayapi;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class ReasonPlusOne extends GeneratedMessageLite<ReasonPlusOne, ReasonPlusOne.Builder> implements ReasonPlusOneOrBuilder {
   public static final int LOCALIZEDDESCRIPTIONHTML_FIELD_NUMBER = 1;
   public static final int USERPROFILE_FIELD_NUMBER = 3;
   private static final ReasonPlusOne DEFAULT_INSTANCE;
   private static volatile Parser<ReasonPlusOne> PARSER;
   private int bitField0_;
   private String localizedDescriptionHtml_ = "";
   private Internal.ProtobufList<UserProfile> userProfile_ = GeneratedMessageLite.emptyProtobufList();

   static {
      ReasonPlusOne defaultInstance = new ReasonPlusOne();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(ReasonPlusOne.class, defaultInstance);
   }

   private ReasonPlusOne() {
   }

   private void addAllUserProfile(Iterable<? extends UserProfile> values) {
      this.ensureUserProfileIsMutable();
      AbstractMessageLite.addAll(values, this.userProfile_);
   }

   private void addUserProfile(UserProfile profile) {
      profile.getClass();
      this.ensureUserProfileIsMutable();
      this.userProfile_.add(profile);
   }

   private void addUserProfile(int index, UserProfile profile) {
      profile.getClass();
      this.ensureUserProfileIsMutable();
      this.userProfile_.add(index, profile);
   }

   private void clearLocalizedDescriptionHtml() {
      this.bitField0_ &= -2;
      this.localizedDescriptionHtml_ = getDefaultInstance().getLocalizedDescriptionHtml();
   }

   private void clearUserProfile() {
      this.userProfile_ = GeneratedMessageLite.emptyProtobufList();
   }

   private void ensureUserProfileIsMutable() {
      Internal.ProtobufList<UserProfile> profiles = this.userProfile_;
      if (!profiles.isModifiable()) {
         this.userProfile_ = GeneratedMessageLite.mutableCopy(profiles);
      }

   }

   public static ReasonPlusOne getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static ReasonPlusOne.Builder newBuilder() {
      return (ReasonPlusOne.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static ReasonPlusOne.Builder newBuilder(ReasonPlusOne prototype) {
      return (ReasonPlusOne.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static ReasonPlusOne parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static ReasonPlusOne parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static ReasonPlusOne parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static ReasonPlusOne parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static ReasonPlusOne parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static ReasonPlusOne parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static ReasonPlusOne parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static ReasonPlusOne parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static ReasonPlusOne parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static ReasonPlusOne parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static ReasonPlusOne parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static ReasonPlusOne parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Parser<ReasonPlusOne> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void removeUserProfile(int index) {
      this.ensureUserProfileIsMutable();
      this.userProfile_.remove(index);
   }

   private void setLocalizedDescriptionHtml(String value) {
      value.getClass();
      this.bitField0_ |= 1;
      this.localizedDescriptionHtml_ = value;
   }

   private void setLocalizedDescriptionHtmlBytes(ByteString value) {
      this.localizedDescriptionHtml_ = value.toStringUtf8();
      this.bitField0_ |= 1;
   }

   private void setUserProfile(int index, UserProfile profile) {
      profile.getClass();
      this.ensureUserProfileIsMutable();
      this.userProfile_.set(index, profile);
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new ReasonPlusOne();
         case NEW_BUILDER:
            return new ReasonPlusOne.Builder();
         case BUILD_MESSAGE_INFO: {
            Object[] objects = {"bitField0_", "localizedDescriptionHtml_", "userProfile_", UserProfile.class};
            // Encoded field layout used by the protobuf lite runtime
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                  "\u0001\u0002\0\u0001\u0001\u0003\u0002\0\u0001\0\u0001\u1008\0\u0003\u001b", objects);
         }
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER: {
            Parser<ReasonPlusOne> parser = PARSER;
            if (parser == null) {
               synchronized (ReasonPlusOne.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }
            return parser;
         }
         case GET_MEMOIZED_IS_INITIALIZED:
            return (byte) 1;
         case SET_MEMOIZED_IS_INITIALIZED:
            return null;
         default:
            throw new UnsupportedOperationException();
      }
   }

   public String getLocalizedDescriptionHtml() {
      return this.localizedDescriptionHtml_;
   }

   public ByteString getLocalizedDescriptionHtmlBytes() {
      return ByteString.copyFromUtf8(this.localizedDescriptionHtml_);
   }

   public UserProfile getUserProfile(int index) {
      return this.userProfile_.get(index);
   }

   public int getUserProfileCount() {
      return this.userProfile_.size();
   }

   public List<UserProfile> getUserProfileList() {
      return this.userProfile_;
   }

   public UserProfileOrBuilder getUserProfileOrBuilder(int index) {
      return this.userProfile_.get(index);
   }

   public List<? extends UserProfileOrBuilder> getUserProfileOrBuilderList() {
      return this.userProfile_;
   }

   public boolean hasLocalizedDescriptionHtml() {
      boolean hasField;
      if ((this.bitField0_ & 1) != 0) {
         hasField = true;
      } else {
         hasField = false;
      }

      return hasField;
   }

   public static final class Builder extends GeneratedMessageLite.Builder<ReasonPlusOne, ReasonPlusOne.Builder> implements ReasonPlusOneOrBuilder {
      private Builder() {
         super(ReasonPlusOne.DEFAULT_INSTANCE);
      }

      public ReasonPlusOne.Builder addAllUserProfile(Iterable<? extends UserProfile> values) {
         this.copyOnWrite();
         this.instance.addAllUserProfile(values);
         return this;
      }

      public ReasonPlusOne.Builder addUserProfile(int index, UserProfile.Builder builder) {
         this.copyOnWrite();
         this.instance.addUserProfile(index, builder.build());
         return this;
      }

      public ReasonPlusOne.Builder addUserProfile(int index, UserProfile profile) {
         this.copyOnWrite();
         this.instance.addUserProfile(index, profile);
         return this;
      }

      public ReasonPlusOne.Builder addUserProfile(UserProfile.Builder builder) {
         this.copyOnWrite();
         this.instance.addUserProfile(builder.build());
         return this;
      }

      public ReasonPlusOne.Builder addUserProfile(UserProfile profile) {
         this.copyOnWrite();
         this.instance.addUserProfile(profile);
         return this;
      }

      public ReasonPlusOne.Builder clearLocalizedDescriptionHtml() {
         this.copyOnWrite();
         this.instance.clearLocalizedDescriptionHtml();
         return this;
      }

      public ReasonPlusOne.Builder clearUserProfile() {
         this.copyOnWrite();
         this.instance.clearUserProfile();
         return this;
      }

      public String getLocalizedDescriptionHtml() {
         return this.instance.getLocalizedDescriptionHtml();
      }

      public ByteString getLocalizedDescriptionHtmlBytes() {
         return this.instance.getLocalizedDescriptionHtmlBytes();
      }

      public UserProfile getUserProfile(int index) {
         return this.instance.getUserProfile(index);
      }

      public int getUserProfileCount() {
         return this.instance.getUserProfileCount();
      }

      public List<UserProfile> getUserProfileList() {
         return Collections.unmodifiableList(this.instance.getUserProfileList());
      }

      public boolean hasLocalizedDescriptionHtml() {
         return this.instance.hasLocalizedDescriptionHtml();
      }

      public ReasonPlusOne.Builder removeUserProfile(int index) {
         this.copyOnWrite();
         this.instance.removeUserProfile(index);
         return this;
      }

      public ReasonPlusOne.Builder setLocalizedDescriptionHtml(String value) {
         this.copyOnWrite();
         this.instance.setLocalizedDescriptionHtml(value);
         return this;
      }

      public ReasonPlusOne.Builder setLocalizedDescriptionHtmlBytes(ByteString value) {
         this.copyOnWrite();
         this.instance.setLocalizedDescriptionHtmlBytes(value);
         return this;
      }

      public ReasonPlusOne.Builder setUserProfile(int index, UserProfile.Builder builder) {
         this.copyOnWrite();
         this.instance.setUserProfile(index, builder.build());
         return this;
      }

      public ReasonPlusOne.Builder setUserProfile(int index, UserProfile profile) {
         this.copyOnWrite();
         this.instance.setUserProfile(index, profile);
         return this;
      }
   }
}
