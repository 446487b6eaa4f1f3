/*
 * Defines a proto2 message with one required bytes field, blob, at tag 1, plus any unknown fields
 * it carried. The Builder and the companion adapter's decode both refuse to produce a message
 * without blob. The adapter sizes, writes and reads that one field and passes everything else
 * through as unknown bytes.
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
import okio.ByteString

class RawBlobTile(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.REQUIRED,
    schemaIndex = 0
  )
  @JvmField
  val blob: ByteString,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RawBlobTile, RawBlobTile.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.blob = blob
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RawBlobTile) return false
    if (unknownFields != other.unknownFields) return false
    if (blob != other.blob) return false
    return true
  }

  /**
   * Caches the result in super.hashCode, where 0 marks it as not yet computed, so a hash that
   * works out to 0 is recomputed on each call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + blob.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Prints the ByteString form of blob and leaves unknown fields out.
    result += """blob=$blob"""
    return result.joinToString(prefix = "RawBlobTile{", separator = ", ", postfix = "}")
  }

  fun copy(blob: ByteString = this.blob, unknownFields: ByteString = this.unknownFields) =
      RawBlobTile(blob, unknownFields)

  class Builder : Message.Builder<RawBlobTile, Builder>() {
    @JvmField
    var blob: ByteString? = null

    fun blob(blob: ByteString): Builder {
      this.blob = blob
      return this
    }

    // Throws if blob was never set, which keeps the required-field rule for hand-built messages.
    override fun build(): RawBlobTile {
      return RawBlobTile(
        blob = blob ?: throw missingRequiredFields(blob, "blob"),
        unknownFields = buildUnknownFields()
      )
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RawBlobTile> = object : ProtoAdapter<RawBlobTile>(
      FieldEncoding.LENGTH_DELIMITED, 
      RawBlobTile::class, 
      "type.googleapis.com/google.internal.android.location.voilatile.v1.RawBlobTile", 
      Syntax.PROTO_2, 
      null, 
      "tilersp.proto"
    ) {
      override fun encodedSize(value: RawBlobTile): Int {
        var size = value.unknownFields.size
        // Adds the tag key, the length prefix and the bytes: a 3-byte blob costs 1 + 1 + 3 = 5
        // bytes.
        size += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.blob)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RawBlobTile) {
        ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.blob)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds output back to front, so writing unknown fields first puts blob
      // ahead of them in the result, matching the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: RawBlobTile) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.blob)
      }

      override fun decode(reader: ProtoReader): RawBlobTile {
        var blob: ByteString? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last value wins.
            1 -> blob = ProtoAdapter.BYTES.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Input without tag 1 throws here rather than producing a message with no blob.
        return RawBlobTile(
          blob = blob ?: throw missingRequiredFields(blob, "blob"),
          unknownFields = unknownFields
        )
      }

      // Keeps blob and drops only the unknown fields.
      override fun redact(value: RawBlobTile): RawBlobTile = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    fun build(body: Builder.() -> Unit): RawBlobTile = Builder().apply(body).build()
  }
}
