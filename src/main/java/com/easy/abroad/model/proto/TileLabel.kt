/*
 * Holds a list of unsigned 64-bit values as a repeated protobuf field written in packed form, with
 * ADAPTER converting between the list and bytes. The constructor takes an immutable copy of ids,
 * so later changes to a caller's list or to Builder.ids do not reach a built message. Decoding
 * builds the list one value at a time and falls back to an empty list when tag 1 never appears. As
 * a result, ids is never null, and an empty list is simply not written.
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
import com.squareup.wire.internal.checkElementsNotNull
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

class TileLabel(
  ids: List<Long> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TileLabel, TileLabel.Builder>(ADAPTER, unknownFields) {
  /**
   * PACKED puts all values under a single length-delimited tag 1 as consecutive varints, instead
   * of one tag per value. For example, ids [1, 300] encode as a 3-byte payload: one byte for 1 and
   * two bytes for 300.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64",
    label = WireField.Label.PACKED
  )
  @JvmField
  val ids: List<Long> = immutableCopyOf("ids", ids)

  override fun newBuilder(): Builder {
    val builder = Builder()
    // The builder shares the message's immutable list. Assigning a new list to Builder.ids
    // replaces the reference and never changes the message's copy.
    builder.ids = ids
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TileLabel) return false
    if (unknownFields != other.unknownFields) return false
    if (ids != other.ids) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + ids.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (ids.isNotEmpty()) result += """ids=$ids"""
    return result.joinToString(prefix = "TileLabel{", separator = ", ", postfix = "}")
  }

  fun copy(ids: List<Long> = this.ids, unknownFields: ByteString = this.unknownFields): TileLabel =
      TileLabel(ids, unknownFields)

  class Builder : Message.Builder<TileLabel, Builder>() {
    @JvmField
    var ids: List<Long> = emptyList()

    fun ids(ids: List<Long>): Builder {
      // Rejects null elements, which Java callers could pass, before the list reaches the
      // constructor's copy.
      checkElementsNotNull(ids)
      this.ids = ids
      return this
    }

    override fun build(): TileLabel = TileLabel(
      ids = ids,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TileLabel> = object : ProtoAdapter<TileLabel>(
      FieldEncoding.LENGTH_DELIMITED, 
      TileLabel::class, 
      "type.googleapis.com/google.internal.android.location.voilatile.v1.TileLabel", 
      Syntax.PROTO_2, 
      null, 
      "tilersp.proto"
    ) {
      override fun encodedSize(value: TileLabel): Int {
        var size = value.unknownFields.size
        // The size counts the tag, the length prefix and every value's varint bytes, plus any
        // retained unknown bytes.
        size += ProtoAdapter.UINT64.asPacked().encodedSizeWithTag(1, value.ids)
        return size
      }

      override fun encode(writer: ProtoWriter, value: TileLabel) {
        ProtoAdapter.UINT64.asPacked().encodeWithTag(writer, 1, value.ids)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: TileLabel) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.UINT64.asPacked().encodeWithTag(writer, 1, value.ids)
      }

      override fun decode(reader: ProtoReader): TileLabel {
        // The list stays null until the first value arrives, so input without tag 1 allocates no
        // list.
        var ids: MutableList<Long>? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> {
              if (ids == null) {
                // Size the list from the bytes left in the field, at least one byte per value
                val initialCapacity = (reader.nextFieldMinLengthInBytes() / 1)
                    .coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
                // coerceAtMost keeps the long byte count within Int range before toInt, so a huge
                // length cannot wrap to a negative capacity. For example, a 12-byte payload
                // presizes room for 12 values even if fewer are decoded.
                ids = ArrayList(initialCapacity)
              }
              // This branch runs for each value read under tag 1, and each value is appended to
              // the same list.
              ids!!.add(ProtoAdapter.UINT64.decode(reader))
            }
            else -> reader.readUnknownField(tag)
          }
        }
        // When no tag 1 appears in the input, the result is an empty list, which the constructor
        // copies like any other.
        return TileLabel(
          ids = ids ?: emptyList(),
          unknownFields = unknownFields
        )
      }

      // Redaction keeps the ids list as it is and clears only the unknown bytes.
      override fun redact(value: TileLabel): TileLabel = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    fun build(body: Builder.() -> Unit): TileLabel {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
