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

public final class ReasonReview extends GeneratedMessageLite<ReasonReview, ReasonReview.Builder> implements ReasonReviewOrBuilder {
   private static final ReasonReview DEFAULT_INSTANCE;
   private static volatile Parser<ReasonReview> PARSER;
   public static final int REVIEW_FIELD_NUMBER = 1;
   private int bitField0_;
   private Review review_;

   static {
      ReasonReview defaultInstance = new ReasonReview();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(ReasonReview.class, defaultInstance);
   }

   private ReasonReview() {
   }

   private void clearReview() {
      this.review_ = null;
      this.bitField0_ &= -2;
   }

   public static ReasonReview getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   private void mergeReview(Review review) {
      review.getClass();
      Review current = this.review_;
      if (current != null && current != Review.getDefaultInstance()) {
         review = Review.newBuilder(this.review_).mergeFrom(review).buildPartial();
         this.review_ = review;
      } else {
         this.review_ = review;
      }

      this.bitField0_ |= 1;
   }

   public static ReasonReview.Builder newBuilder() {
      return (ReasonReview.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static ReasonReview.Builder newBuilder(ReasonReview prototype) {
      return (ReasonReview.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static ReasonReview parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static ReasonReview parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static ReasonReview parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static ReasonReview parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static ReasonReview parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static ReasonReview parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static ReasonReview parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static ReasonReview parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static ReasonReview parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static ReasonReview parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static ReasonReview parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static ReasonReview parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Parser<ReasonReview> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setReview(Review review) {
      review.getClass();
      this.review_ = review;
      this.bitField0_ |= 1;
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new ReasonReview();
         case NEW_BUILDER:
            return new ReasonReview.Builder();
         case BUILD_MESSAGE_INFO: {
            Object[] objects = {"bitField0_", "review_"};
            // Encoded field layout used by the protobuf lite runtime
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                  "\u0001\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u1009\0", objects);
         }
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER: {
            Parser<ReasonReview> parser = PARSER;
            if (parser == null) {
               synchronized (ReasonReview.class) {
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

   public Review getReview() {
      Review review = this.review_;
      if (review == null) {
         review = Review.getDefaultInstance();
      }

      return review;
   }

   public boolean hasReview() {
      int bits = this.bitField0_;
      boolean hasField = true;
      if ((bits & 1) == 0) {
         hasField = false;
      }

      return hasField;
   }

   public static final class Builder extends GeneratedMessageLite.Builder<ReasonReview, ReasonReview.Builder> implements ReasonReviewOrBuilder {
      private Builder() {
         super(ReasonReview.DEFAULT_INSTANCE);
      }

      public ReasonReview.Builder clearReview() {
         this.copyOnWrite();
         this.instance.clearReview();
         return this;
      }

      public Review getReview() {
         return this.instance.getReview();
      }

      public boolean hasReview() {
         return this.instance.hasReview();
      }

      public ReasonReview.Builder mergeReview(Review review) {
         this.copyOnWrite();
         this.instance.mergeReview(review);
         return this;
      }

      public ReasonReview.Builder setReview(Review.Builder builder) {
         this.copyOnWrite();
         this.instance.setReview(builder.build());
         return this;
      }

      public ReasonReview.Builder setReview(Review review) {
         this.copyOnWrite();
         this.instance.setReview(review);
         return this;
      }
   }
}
