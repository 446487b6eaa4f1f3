/*
 * Models one optional unsigned 64-bit id as an immutable protobuf message and converts it to and
 * from bytes. Instances come from the constructor, from copy, or from Builder, whose build passes
 * along the unknown fields it collected. ADAPTER is the codec that Message uses to encode, and
 * decode uses it to rebuild instances. Unknown tags read during decode are kept as raw bytes and
 * written back after field 1, so extra data survives a round trip.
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

class TileHandle(
  id: Long? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TileHandle, TileHandle.Builder>(ADAPTER, unknownFields) {
  /**
   * Tag 1 is a proto2 uint64: a null id counts as absent and is not written, while an id of 0 is
   * still encoded as a present value.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @JvmField
  val id: Long? = id

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.id = id
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TileHandle) return false
    // Unknown bytes take part in equality, so two handles with the same id but different retained
    // extra fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode is a cached field on Message where 0 means not yet computed, so a message whose
    // hash really is 0 recomputes it on every call. With an unknown-field hash h and id 5, the
    // result is h * 37 + 5.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (id?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (id != null) result += """id=$id"""
    return result.joinToString(prefix = "TileHandle{", separator = ", ", postfix = "}")
  }

  fun copy(id: Long? = this.id, unknownFields: ByteString = this.unknownFields): TileHandle =
      TileHandle(id, unknownFields)

  class Builder : Message.Builder<TileHandle, Builder>() {
    @JvmField
    var id: Long? = null

    fun id(id: Long?): Builder {
      this.id = id
      return this
    }

    override fun build(): TileHandle = TileHandle(
      id = id,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TileHandle> = object : ProtoAdapter<TileHandle>(
      FieldEncoding.LENGTH_DELIMITED, 
      TileHandle::class, 
      "type.googleapis.com/google.internal.android.location.voilatile.v1.TileHandle", 
      Syntax.PROTO_2, 
      null, 
      "tilersp.proto"
    ) {
      override fun encodedSize(value: TileHandle): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: TileHandle) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so writing the unknown fields first
      // makes them land after tag 1 in the output, matching the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: TileHandle) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.id)
      }

      override fun decode(reader: ProtoReader): TileHandle {
        var id: Long? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.UINT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TileHandle(
          id = id,
          unknownFields = unknownFields
        )
      }

      // Redaction drops only the retained unknown bytes and keeps id as it is.
      override fun redact(value: TileHandle): TileHandle = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    fun build(body: Builder.() -> Unit): TileHandle {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
