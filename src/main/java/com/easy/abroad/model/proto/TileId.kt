/*
 * Wraps one required string id in an immutable protobuf message, with ADAPTER handling sizing,
 * encoding and decoding, and Builder collecting the id before build. A built instance can never
 * hold a null id, because both Builder.build and decode throw through missingRequiredFields when
 * the id was never set or never read. Unknown tags found while decoding are kept as raw bytes,
 * take part in equals and hashCode, and are written back after field 1.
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
import com.squareup.wire.internal.missingRequiredFields
import com.squareup.wire.internal.sanitize
import okio.ByteString

class TileId(
  id: String,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TileId, TileId.Builder>(ADAPTER, unknownFields) {
  /**
   * Because id is non-null, encodedSize and both encode methods always include tag 1.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REQUIRED
  )
  @JvmField
  val id: String = id

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.id = id
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TileId) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Unlike the optional id in TileHandle, this id is always printed, after sanitize escapes
    // characters that would blur the braces-and-commas layout.
    result += """id=${sanitize(id)}"""
    return result.joinToString(prefix = "TileId{", separator = ", ", postfix = "}")
  }

  fun copy(id: String = this.id, unknownFields: ByteString = this.unknownFields): TileId =
      TileId(id, unknownFields)

  class Builder : Message.Builder<TileId, Builder>() {
    // The field is nullable so that build can tell an unset id from a set one, even though the
    // setter itself accepts only non-null values.
    @JvmField
    var id: String? = null

    fun id(id: String): Builder {
      this.id = id
      return this
    }

    // Throws an IllegalStateException naming id when the builder is used without calling id(...).
    override fun build(): TileId = TileId(
      id = id ?: throw missingRequiredFields(id, "id"),
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TileId> = object : ProtoAdapter<TileId>(
      FieldEncoding.LENGTH_DELIMITED, 
      TileId::class, 
      "type.googleapis.com/google.internal.android.location.voilatile.v1.TileId", 
      Syntax.PROTO_2, 
      null, 
      "tilersp.proto"
    ) {
      override fun encodedSize(value: TileId): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: TileId) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: TileId) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      override fun decode(reader: ProtoReader): TileId {
        var id: String? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Input without tag 1 fails here instead of producing an instance with no id, and if tag 1
        // repeats, the last value read wins.
        return TileId(
          id = id ?: throw missingRequiredFields(id, "id"),
          unknownFields = unknownFields
        )
      }

      // id is passed through unchanged, so redaction keeps the identifier and clears only the
      // unknown bytes.
      override fun redact(value: TileId): TileId = value.copy(
        id = value.id,
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    fun build(body: Builder.() -> Unit): TileId {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
