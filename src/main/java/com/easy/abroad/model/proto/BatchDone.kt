/*
 * Defines a message with no declared fields, so its whole content is the unknown-field bytes. The
 * adapter's decode reads every tag into those bytes, and both encode paths write them back
 * unchanged. Equality, hashing and the builder round trip carry the same bytes along, and an empty
 * instance encodes to zero bytes.
 */
package com.easy.abroad.model.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class BatchDone(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<BatchDone, BatchDone.Builder>(ADAPTER, unknownFields) {
  /**
   * Only the unknown fields can be replaced, because the message declares nothing else.
   */
  fun copy(unknownFields: ByteString = this.unknownFields): BatchDone = BatchDone(unknownFields)

  /**
   * Two instances are equal exactly when their unknown-field bytes are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BatchDone) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Computed directly on every call, without the cached hashCode field that BatchExtra uses.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * The text is constant and never shows the unknown bytes, so instances that differ only in those
   * bytes print the same.
   */
  override fun toString(): String {
    return "BatchDone{}"
  }

  /**
   * The builder only gathers unknown fields, for example those copied in by newBuilder, and build
   * wraps them in a new message.
   */
  class Builder : Message.Builder<BatchDone, Builder>() {
    override fun build(): BatchDone = BatchDone(
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    @Suppress("DEPRECATION")
    val ADAPTER: ProtoAdapter<BatchDone> = object : ProtoAdapter<BatchDone>(
      FieldEncoding.LENGTH_DELIMITED, 
      BatchDone::class, 
      "type.googleapis.com/google.internal.android.location.voilatile.v1.BatchDone", 
      Syntax.PROTO_2, 
      null, 
      "tilersp.proto"
    ) {
      // The size is just the unknown-field byte count, so an empty message reports 0.
      override fun encodedSize(value: BatchDone): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: BatchDone) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: BatchDone) {
        writer.writeBytes(value.unknownFields)
      }

      // Every tag goes to readUnknownField, and nextTag returns -1 at the end of this message.
      // endMessageAndGetUnknownFields then hands back all the bytes that were collected.
      override fun decode(reader: ProtoReader): BatchDone {
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            else -> reader.readUnknownField(tag)
          }
        }
        return BatchDone(unknownFields = reader.endMessageAndGetUnknownFields(token))
      }

      // Dropping the unknown fields leaves an instance that is equal to an empty BatchDone.
      override fun redact(value: BatchDone): BatchDone = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the block against a fresh Builder and then builds, for example BatchDone.build {
     * addUnknownFields(bytes) }.
     */
    inline fun build(body: Builder.() -> Unit): BatchDone = Builder().apply(body).build()
  }
}
