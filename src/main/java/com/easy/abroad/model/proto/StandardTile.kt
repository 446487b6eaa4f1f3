/*
 * Immutable protobuf message, built with Wire, that holds one optional TileData under field tag 5
 * and keeps any fields it does not recognise as raw bytes. ADAPTER.decode reads a stream into the
 * constructor, and newBuilder, copy and Builder.build each produce a new instance. The encoders
 * write field 5 and the preserved unknown bytes, so an unrecognised field read in is written out
 * again. Two instances are equal only when both data_ and the unknown bytes match.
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

public class StandardTile(
  @field:WireField(
    tag = 5,
    adapter = "com.easy.abroad.model.proto.TileData#ADAPTER",
    declaredName = "data",
    schemaIndex = 0
  )
  @JvmField
  public val data_: TileData? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<StandardTile, StandardTile.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.data_ = data_
    // Without this the rebuilt message would lose the unrecognised bytes, because build() takes
    // them back through buildUnknownFields.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StandardTile) return false
    if (unknownFields != other.unknownFields) return false
    if (data_ != other.data_) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is stored in the inherited hashCode field, and 0 means it has not been computed
    // yet, so a message whose real hash is 0 recomputes it on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (data_?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (data_ != null) result += """data_=$data_"""
    return result.joinToString(prefix = "StandardTile{", separator = ", ", postfix = "}")
  }

  public fun copy(data_: TileData? = this.data_, unknownFields: ByteString = this.unknownFields):
      StandardTile = StandardTile(data_, unknownFields)

  public class Builder : Message.Builder<StandardTile, Builder>() {
    @JvmField
    public var data_: TileData? = null

    public fun data_(data_: TileData?): Builder {
      this.data_ = data_
      return this
    }

    public override fun build(): StandardTile = StandardTile(
      data_,
      buildUnknownFields()
    )
  }

  public companion object {
    public inline fun build(body: Builder.() -> Unit): StandardTile = Builder().apply(body).build()

    @JvmField
    public val ADAPTER: ProtoAdapter<StandardTile> = object :
        ProtoAdapter<StandardTile>(
      FieldEncoding.LENGTH_DELIMITED, 
      StandardTile::class, 
      "type.googleapis.com/google.internal.android.location.voilatile.v1.StandardTile",
      Syntax.PROTO_2, 
      null, 
      "tilersp.proto"
    ) {
      public override fun encodedSize(value: StandardTile): Int {
        var size = value.unknownFields.size
        // A null data_ adds 0 bytes, so an empty StandardTile has a size equal to its unknown
        // bytes alone.
        size += TileData.ADAPTER.encodedSizeWithTag(5, value.data_)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: StandardTile) {
        TileData.ADAPTER.encodeWithTag(writer, 5, value.data_)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: StandardTile) {
        // The reverse writer fills its buffer from the end, so unknown bytes are written first
        // here to come out last, the same layout as the forward encode.
        writer.writeBytes(value.unknownFields)
        TileData.ADAPTER.encodeWithTag(writer, 5, value.data_)
      }

      public override fun decode(reader: ProtoReader): StandardTile {
        var data_: TileData? = null
        // forEachTag reads tags until the message ends and returns the skipped unknown fields; if
        // tag 5 appears twice, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            5 -> data_ = TileData.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return StandardTile(
          data_ = data_,
          unknownFields = unknownFields
        )
      }

      // Nested tile data is redacted by its own adapter, and unknown bytes are dropped because
      // this adapter cannot inspect their contents.
      public override fun redact(value: StandardTile): StandardTile = value.copy(
        data_ = value.data_?.let(TileData.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
