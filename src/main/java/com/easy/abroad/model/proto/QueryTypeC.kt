/*
 * Defines a proto2 message with no declared fields, so its whole content is the unknown-field
 * bytes it carries. The companion adapter decodes every tag into those bytes and writes them back
 * unchanged. The Builder and copy only pass those bytes along, and equality and hashing rest on
 * them alone.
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

class QueryTypeC(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<QueryTypeC, QueryTypeC.Builder>(ADAPTER, unknownFields) {
  /**
   * Carries the unknown fields over so that a rebuilt message encodes to the same bytes.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is QueryTypeC) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Not cached in super.hashCode, unlike messages with fields; equal unknown bytes give equal
   * hashes, as equals requires.
   */
  override fun hashCode(): Int {
    return unknownFields.hashCode()
  }

  /**
   * Always the same text, since the unknown bytes are not shown.
   */
  override fun toString(): String = "QueryTypeC{}"

  fun copy(unknownFields: ByteString = this.unknownFields) = QueryTypeC(unknownFields)

  class Builder : Message.Builder<QueryTypeC, Builder>() {
    override fun build(): QueryTypeC {
      return QueryTypeC(
        buildUnknownFields()
      )
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<QueryTypeC> = object : ProtoAdapter<QueryTypeC>(
      FieldEncoding.LENGTH_DELIMITED, 
      QueryTypeC::class, 
      "type.googleapis.com/google.internal.android.location.voilatile.v1.QueryTypeC", 
      Syntax.PROTO_2, 
      null, 
      "tilersp.proto"
    ) {
      override fun encodedSize(value: QueryTypeC): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: QueryTypeC) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: QueryTypeC) {
        writer.writeBytes(value.unknownFields)
      }

      // Every tag falls to the else branch, so each field read is kept as unknown bytes; empty
      // input yields a message with empty unknown fields.
      override fun decode(reader: ProtoReader): QueryTypeC {
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        return QueryTypeC(
          unknownFields = unknownFields
        )
      }

      // Redacting leaves nothing, since unknown fields are the only content.
      override fun redact(value: QueryTypeC): QueryTypeC = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    fun build(body: Builder.() -> Unit): QueryTypeC = Builder().apply(body).build()
  }
}
