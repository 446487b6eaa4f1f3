/*
 * Read-only accessors shared by the CertificateSet message and its builder for two repeated string
 * fields, each read by index, count, whole list or UTF-8 bytes.
 */
package com.quatetix.gplayapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface CertificateSetOrBuilder extends MessageLiteOrBuilder {
   String getCertificateHash(int index);

   ByteString getCertificateHashBytes(int index);

   int getCertificateHashCount();

   /**
    * The message returns its own internal list here, while the builder wraps it in an unmodifiable
    * view.
    */
   List<String> getCertificateHashList();

   String getSha256(int index);

   ByteString getSha256Bytes(int index);

   int getSha256Count();

   List<String> getSha256List();
}
