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

public final class CategoryInfo extends GeneratedMessageLite<CategoryInfo, CategoryInfo.Builder> implements CategoryInfoOrBuilder {
   public static final int APPCATEGORY_FIELD_NUMBER = 2;
   public static final int CATEGORY_FIELD_NUMBER = 1;
   private static final CategoryInfo DEFAULT_INSTANCE;
   private static volatile Parser<CategoryInfo> PARSER;
   private int bitField0_;
   private String appCategory_ = "";
   private String category_ = "";

   static {
      CategoryInfo defaultInstance = new CategoryInfo();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(CategoryInfo.class, defaultInstance);
   }

   private CategoryInfo() {
   }

   private void clearAppCategory() {
      this.bitField0_ &= -3;
      this.appCategory_ = getDefaultInstance().getAppCategory();
   }

   private void clearCategory() {
      this.bitField0_ &= -2;
      this.category_ = getDefaultInstance().getCategory();
   }

   public static CategoryInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static CategoryInfo.Builder newBuilder() {
      return (CategoryInfo.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static CategoryInfo.Builder newBuilder(CategoryInfo prototype) {
      return (CategoryInfo.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static CategoryInfo parseDelimitedFrom(InputStream input) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static CategoryInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static CategoryInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static CategoryInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static CategoryInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static CategoryInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static CategoryInfo parseFrom(CodedInputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

   public static CategoryInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static CategoryInfo parseFrom(InputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

   public static CategoryInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static CategoryInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static CategoryInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Parser<CategoryInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setAppCategory(String value) {
      value.getClass();
      this.bitField0_ |= 2;
      this.appCategory_ = value;
   }

   private void setAppCategoryBytes(ByteString value) {
      this.appCategory_ = value.toStringUtf8();
      this.bitField0_ |= 2;
   }

   private void setCategory(String value) {
      value.getClass();
      this.bitField0_ |= 1;
      this.category_ = value;
   }

   private void setCategoryBytes(ByteString value) {
      this.category_ = value.toStringUtf8();
      this.bitField0_ |= 1;
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
         case GET_MEMOIZED_IS_INITIALIZED:
            return Byte.valueOf((byte)1);
         case SET_MEMOIZED_IS_INITIALIZED:
            return null;
         case BUILD_MESSAGE_INFO:
            return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001ဈ\u0000\u0002ဈ\u0001", new Object[]{"bitField0_", "category_", "appCategory_"});
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser<CategoryInfo> parser = PARSER;
            if (parser == null) {
               synchronized (CategoryInfo.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         case NEW_BUILDER:
            return new CategoryInfo.Builder();
         case NEW_MUTABLE_INSTANCE:
            return new CategoryInfo();
         default:
            throw new UnsupportedOperationException();
      }
   }

   public String getAppCategory() {
      return this.appCategory_;
   }

   public ByteString getAppCategoryBytes() {
      return ByteString.copyFromUtf8(this.appCategory_);
   }

   public String getCategory() {
      return this.category_;
   }

   public ByteString getCategoryBytes() {
      return ByteString.copyFromUtf8(this.category_);
   }

   public boolean hasAppCategory() {
      return (this.bitField0_ & 2) != 0;
   }

   public boolean hasCategory() {
      return (this.bitField0_ & 1) != 0;
   }

   public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<CategoryInfo, CategoryInfo.Builder> implements CategoryInfoOrBuilder {
      private Builder() {
         super(CategoryInfo.DEFAULT_INSTANCE);
      }

      public CategoryInfo.Builder clearAppCategory() {
         this.copyOnWrite();
         this.instance.clearAppCategory();
         return this;
      }

      public CategoryInfo.Builder clearCategory() {
         this.copyOnWrite();
         this.instance.clearCategory();
         return this;
      }

      public String getAppCategory() {
         return this.instance.getAppCategory();
      }

      public ByteString getAppCategoryBytes() {
         return this.instance.getAppCategoryBytes();
      }

      public String getCategory() {
         return this.instance.getCategory();
      }

      public ByteString getCategoryBytes() {
         return this.instance.getCategoryBytes();
      }

      public boolean hasAppCategory() {
         return this.instance.hasAppCategory();
      }

      public boolean hasCategory() {
         return this.instance.hasCategory();
      }

      public CategoryInfo.Builder setAppCategory(String value) {
         this.copyOnWrite();
         this.instance.setAppCategory(value);
         return this;
      }

      public CategoryInfo.Builder setAppCategoryBytes(ByteString value) {
         this.copyOnWrite();
         this.instance.setAppCategoryBytes(value);
         return this;
      }

      public CategoryInfo.Builder setCategory(String value) {
         this.copyOnWrite();
         this.instance.setCategory(value);
         return this;
      }

      public CategoryInfo.Builder setCategoryBytes(ByteString value) {
         this.copyOnWrite();
         this.instance.setCategoryBytes(value);
         return this;
      }
   }
}
