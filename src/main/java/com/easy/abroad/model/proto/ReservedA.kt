/*
 * Defines a proto2 message with no declared fields, so it holds nothing but the unknown-field
 * bytes passed to it. Decoding keeps every field read as unknown bytes, and encoding writes those
 * bytes back unchanged. The equals, hashCode and copy methods and the Builder deal only in those
 * bytes.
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

class ReservedA(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ReservedA, ReservedA.Builder>(ADAPTER, unknownFields) {
  /**
   * Without addUnknownFields, the rebuilt message would lose everything it carried.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReservedA) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Computed fresh on each call with no caching, and hashes the same bytes that equals compares.
   */
  override fun hashCode(): Int {
    return unknownFields.hashCode()
  }

  /**
   * Constant text whatever bytes are held.
   */
  override fun toString(): String = "ReservedA{}"

  fun copy(unknownFields: ByteString = this.unknownFields) = ReservedA(unknownFields)

  class Builder : Message.Builder<ReservedA, Builder>() {
    override fun build(): ReservedA {
      return ReservedA(
        buildUnknownFields()
      )
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ReservedA> = object : ProtoAdapter<ReservedA>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReservedA::class, 
      "type.googleapis.com/google.internal.android.location.voilatile.v1.ReservedA", 
      Syntax.PROTO_2, 
      null, 
      "tilereq.proto"
    ) {
      override fun encodedSize(value: ReservedA): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: ReservedA) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: ReservedA) {
        writer.writeBytes(value.unknownFields)
      }

      // With no known tags, every field, whatever its number, is read as unknown and kept.
      override fun decode(reader: ProtoReader): ReservedA {
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        return ReservedA(
          unknownFields = unknownFields
        )
      }

      // Redaction empties the message entirely.
      override fun redact(value: ReservedA): ReservedA = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Applies body to a fresh Builder, then builds; with no fields to set, body can only add
     * unknown fields.
     */
    fun build(body: Builder.() -> Unit): ReservedA = Builder().apply(body).build()
  }
}
