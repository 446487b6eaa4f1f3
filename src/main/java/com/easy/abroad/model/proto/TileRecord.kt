/*
 * Pairs an optional TileQuery with an optional TileContent as one immutable protobuf message.
 * Builder sets either field on its own, and build creates the record. ADAPTER encodes and decodes
 * by tag, hands each nested message to that type's adapter and keeps unrecognized tags as
 * unknownFields. This class has no one-of rule, so both fields may be set or both left null.
 */
package com.easy.abroad.model.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString
import kotlin.jvm.JvmField

class TileRecord(
  @field:WireField(
    tag = 1,
    adapter = "com.easy.abroad.model.proto.TileQuery#ADAPTER",
    schemaIndex = 0,
  )
  @JvmField
  val query: TileQuery? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.easy.abroad.model.proto.TileContent#ADAPTER",
    schemaIndex = 1,
  )
  @JvmField
  val content: TileContent? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TileRecord, TileRecord.Builder>(ADAPTER, unknownFields) {
  /**
   * A TileQuery passed in was already checked by its own constructor; this copy adds no further
   * validation.
   */
  fun copy(query: TileQuery? = this.query, content: TileContent? = this.content,
      unknownFields: ByteString = this.unknownFields): TileRecord = TileRecord(query,
      content, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TileRecord) return false
    // unknownFields count toward equality; nested messages are compared with their own equals.
    if (unknownFields != other.unknownFields) return false
    if (query != other.query) return false
    if (content != other.content) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the Message base, with 0 meaning not computed; with both fields null the value is
    // the unknownFields hash times 37 squared.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (query?.hashCode() ?: 0)
      result = result * 37 + (content?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Nested messages print through their own toString; a record with nothing set prints
    // TileRecord{}.
    if (query != null) result += """query=$query"""
    if (content != null) result += """content=$content"""
    return result.joinToString(prefix = "TileRecord{", separator = ", ", postfix = "}")
  }

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.query = query
    builder.content = content
    // Copies unrecognized bytes so that build on an unchanged builder returns an equal record.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  class Builder : Message.Builder<TileRecord, Builder>() {
    @JvmField
    var query: TileQuery? = null

    @JvmField
    var content: TileContent? = null

    fun query(query: TileQuery?) = apply {
      this.query = query
    }

    fun content(content: TileContent?) = apply {
      this.content = content
    }

    override fun build(): TileRecord {
      return TileRecord(
        query = query,
        content = content,
        unknownFields = buildUnknownFields()
      )
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TileRecord> = object : ProtoAdapter<TileRecord>(
      FieldEncoding.LENGTH_DELIMITED, 
      TileRecord::class, 
      "type.googleapis.com/google.internal.android.location.voilatile.v1.TileRecord", 
      Syntax.PROTO_2, 
      null, 
      "tilersp.proto"
    ) {
      // Each set child adds its tag, length prefix and body; a record with nothing set and no
      // unknown bytes measures 0.
      override fun encodedSize(`value`: TileRecord): Int = 
        TileQuery.ADAPTER.encodedSizeWithTag(1, value.query) +
        TileContent.ADAPTER.encodedSizeWithTag(2, value.content) +
        value.unknownFields.size

      override fun encode(writer: ProtoWriter, `value`: TileRecord) {
        TileQuery.ADAPTER.encodeWithTag(writer, 1, value.query)
        TileContent.ADAPTER.encodeWithTag(writer, 2, value.content)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: TileRecord) {
        // The order is the reverse of the forward encode because ReverseProtoWriter writes from
        // the end of its buffer.
        writer.writeBytes(value.unknownFields)
        TileContent.ADAPTER.encodeWithTag(writer, 2, value.content)
        TileQuery.ADAPTER.encodeWithTag(writer, 1, value.query)
      }

      override fun decode(reader: ProtoReader): TileRecord {
        var query: TileQuery? = null
        var content: TileContent? = null
        // A nested TileQuery with two selectors throws out of TileQuery.ADAPTER.decode, which
        // fails this whole decode.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> query = TileQuery.ADAPTER.decode(reader)
            2 -> content = TileContent.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TileRecord(
          query = query,
          content = content,
          unknownFields = unknownFields
        )
      }

      // Redacts each set child through its own adapter and drops unknownFields at this level.
      override fun redact(`value`: TileRecord): TileRecord = value.copy(
        query = value.query?.let(TileQuery.ADAPTER::redact),
        content = value.content?.let(TileContent.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
    /**
     * Runs a receiver block on a new Builder and returns the built record.
     */
    inline fun build(block: Builder.() -> Unit): TileRecord = Builder().apply(block).build()
  }
}
