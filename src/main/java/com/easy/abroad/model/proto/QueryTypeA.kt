/*
 * Models a protobuf message with no declared fields, so whatever fields arrive on the wire are
 * kept as raw unknown-field bytes and re-emitted as they are. The companion ADAPTER handles
 * decoding, sizing, encoding and redaction, and Builder with newBuilder passes the bytes between
 * instances; equals and hashCode look at nothing else.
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
import kotlin.jvm.JvmField

class QueryTypeA constructor(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<QueryTypeA, QueryTypeA.Builder>(ADAPTER, unknownFields) {
  /**
   * Seeding the builder with the retained bytes lets an unmodified build() reproduce an equal
   * instance.
   */
  override fun newBuilder(): Builder = Builder().apply { addUnknownFields(unknownFields) }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is QueryTypeA) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Recomputed from the bytes on each call rather than cached in the base class.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "QueryTypeA{}"

  fun copy(unknownFields: ByteString = this.unknownFields): QueryTypeA = QueryTypeA(unknownFields)

  class Builder : Message.Builder<QueryTypeA, Builder>() {
    override fun build(): QueryTypeA = QueryTypeA(buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<QueryTypeA> = object : ProtoAdapter<QueryTypeA>(
      FieldEncoding.LENGTH_DELIMITED, 
      QueryTypeA::class, 
      "type.googleapis.com/google.internal.android.location.voilatile.v1.QueryTypeA", 
      Syntax.PROTO_2, 
      null, 
      "tilersp.proto"
    ) {
      // Only the retained bytes contribute, because there is no declared field to add a tag or
      // length.
      override fun encodedSize(`value`: QueryTypeA): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: QueryTypeA) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: QueryTypeA) {
        writer.writeBytes(value.unknownFields)
      }

      // All tags read before the -1 end marker are stored as unknown fields, so an input with two
      // fields decodes to an instance keeping both.
      override fun decode(reader: ProtoReader): QueryTypeA {
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          reader.readUnknownField(tag)
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return QueryTypeA(unknownFields)
      }

      // Clearing the bytes yields an empty instance, equal to QueryTypeA().
      override fun redact(`value`: QueryTypeA): QueryTypeA = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmSynthetic
    inline fun build(block: Builder.() -> Unit): QueryTypeA = Builder().apply(block).build()
  }
}
