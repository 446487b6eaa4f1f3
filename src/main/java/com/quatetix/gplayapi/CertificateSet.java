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

public final class CertificateSet extends GeneratedMessageLite<CertificateSet, CertificateSet.Builder> implements CertificateSetOrBuilder {
   public static final int CERTIFICATEHASH_FIELD_NUMBER = 1;
   private static final CertificateSet DEFAULT_INSTANCE;
   private static volatile Parser<CertificateSet> PARSER;
   public static final int SHA256_FIELD_NUMBER = 2;
   private Internal.ProtobufList<String> certificateHash_;
   private Internal.ProtobufList<String> sha256_;

   static {
      CertificateSet defaultInstance = new CertificateSet();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(CertificateSet.class, defaultInstance);
   }

   private CertificateSet() {
      this.certificateHash_ = emptyProtobufList();
      this.sha256_ = emptyProtobufList();
   }

   private void addAllCertificateHash(Iterable<String> values) {
      this.ensureCertificateHashIsMutable();
      AbstractMessageLite.addAll(values, this.certificateHash_);
   }

   private void addAllSha256(Iterable<String> values) {
      this.ensureSha256IsMutable();
      AbstractMessageLite.addAll(values, this.sha256_);
   }

   private void addCertificateHash(String value) {
      value.getClass();
      this.ensureCertificateHashIsMutable();
      this.certificateHash_.add(value);
   }

   private void addCertificateHashBytes(ByteString value) {
      this.ensureCertificateHashIsMutable();
      this.certificateHash_.add(value.toStringUtf8());
   }

   private void addSha256(String value) {
      value.getClass();
      this.ensureSha256IsMutable();
      this.sha256_.add(value);
   }

   private void addSha256Bytes(ByteString value) {
      this.ensureSha256IsMutable();
      this.sha256_.add(value.toStringUtf8());
   }

   private void clearCertificateHash() {
      this.certificateHash_ = emptyProtobufList();
   }

   private void clearSha256() {
      this.sha256_ = emptyProtobufList();
   }

   private void ensureCertificateHashIsMutable() {
      if (!this.certificateHash_.isModifiable()) {
         this.certificateHash_ = GeneratedMessageLite.mutableCopy(this.certificateHash_);
      }

   }

   private void ensureSha256IsMutable() {
      if (!this.sha256_.isModifiable()) {
         this.sha256_ = GeneratedMessageLite.mutableCopy(this.sha256_);
      }

   }

   public static CertificateSet getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static CertificateSet.Builder newBuilder() {
      return (CertificateSet.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static CertificateSet.Builder newBuilder(CertificateSet prototype) {
      return (CertificateSet.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static CertificateSet parseDelimitedFrom(InputStream input) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static CertificateSet parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static CertificateSet parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static CertificateSet parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static CertificateSet parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static CertificateSet parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static CertificateSet parseFrom(CodedInputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

   public static CertificateSet parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static CertificateSet parseFrom(InputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

   public static CertificateSet parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static CertificateSet parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static CertificateSet parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Parser<CertificateSet> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setCertificateHash(int index, String value) {
      value.getClass();
      this.ensureCertificateHashIsMutable();
      this.certificateHash_.set(index, value);
   }

   private void setSha256(int index, String value) {
      value.getClass();
      this.ensureSha256IsMutable();
      this.sha256_.set(index, value);
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
         case GET_MEMOIZED_IS_INITIALIZED:
            return Byte.valueOf((byte)1);
         case SET_MEMOIZED_IS_INITIALIZED:
            return null;
         case BUILD_MESSAGE_INFO:
            return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0002\u0000\u0001\u001a\u0002\u001a", new Object[]{"certificateHash_", "sha256_"});
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser<CertificateSet> parser = PARSER;
            if (parser == null) {
               synchronized (CertificateSet.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         case NEW_BUILDER:
            return new CertificateSet.Builder();
         case NEW_MUTABLE_INSTANCE:
            return new CertificateSet();
         default:
            throw new UnsupportedOperationException();
      }
   }

   public String getCertificateHash(int index) {
      return this.certificateHash_.get(index);
   }

   public ByteString getCertificateHashBytes(int index) {
      return ByteString.copyFromUtf8(this.certificateHash_.get(index));
   }

   public int getCertificateHashCount() {
      return this.certificateHash_.size();
   }

   public List<String> getCertificateHashList() {
      return this.certificateHash_;
   }

   public String getSha256(int index) {
      return this.sha256_.get(index);
   }

   public ByteString getSha256Bytes(int index) {
      return ByteString.copyFromUtf8(this.sha256_.get(index));
   }

   public int getSha256Count() {
      return this.sha256_.size();
   }

   public List<String> getSha256List() {
      return this.sha256_;
   }

   public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<CertificateSet, CertificateSet.Builder> implements CertificateSetOrBuilder {
      private Builder() {
         super(CertificateSet.DEFAULT_INSTANCE);
      }

      public CertificateSet.Builder addAllCertificateHash(Iterable<String> values) {
         this.copyOnWrite();
         this.instance.addAllCertificateHash(values);
         return this;
      }

      public CertificateSet.Builder addAllSha256(Iterable<String> values) {
         this.copyOnWrite();
         this.instance.addAllSha256(values);
         return this;
      }

      public CertificateSet.Builder addCertificateHash(String value) {
         this.copyOnWrite();
         this.instance.addCertificateHash(value);
         return this;
      }

      public CertificateSet.Builder addCertificateHashBytes(ByteString value) {
         this.copyOnWrite();
         this.instance.addCertificateHashBytes(value);
         return this;
      }

      public CertificateSet.Builder addSha256(String value) {
         this.copyOnWrite();
         this.instance.addSha256(value);
         return this;
      }

      public CertificateSet.Builder addSha256Bytes(ByteString value) {
         this.copyOnWrite();
         this.instance.addSha256Bytes(value);
         return this;
      }

      public CertificateSet.Builder clearCertificateHash() {
         this.copyOnWrite();
         this.instance.clearCertificateHash();
         return this;
      }

      public CertificateSet.Builder clearSha256() {
         this.copyOnWrite();
         this.instance.clearSha256();
         return this;
      }

      public String getCertificateHash(int index) {
         return this.instance.getCertificateHash(index);
      }

      public ByteString getCertificateHashBytes(int index) {
         return this.instance.getCertificateHashBytes(index);
      }

      public int getCertificateHashCount() {
         return this.instance.getCertificateHashCount();
      }

      public List<String> getCertificateHashList() {
         return Collections.unmodifiableList(this.instance.getCertificateHashList());
      }

      public String getSha256(int index) {
         return this.instance.getSha256(index);
      }

      public ByteString getSha256Bytes(int index) {
         return this.instance.getSha256Bytes(index);
      }

      public int getSha256Count() {
         return this.instance.getSha256Count();
      }

      public List<String> getSha256List() {
         return Collections.unmodifiableList(this.instance.getSha256List());
      }

      public CertificateSet.Builder setCertificateHash(int index, String value) {
         this.copyOnWrite();
         this.instance.setCertificateHash(index, value);
         return this;
      }

      public CertificateSet.Builder setSha256(int index, String value) {
         this.copyOnWrite();
         this.instance.setSha256(index, value);
         return this;
      }
   }
}
