/*
 * Defines an immutable protobuf message with three repeated fields: unsigned 32-bit bucket
 * numbers, nested TimeRange messages and nested TimePair messages. It uses the Wire runtime.
 * Instances come from the constructor, from Builder.build, or from ADAPTER.decode, and all three
 * paths go through the constructor's immutable list copies. ADAPTER turns instances into wire
 * bytes and back. Tags it does not recognise are kept in unknownFields, so a decode followed by an
 * encode writes them out again after the known fields.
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
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * Each list parameter is copied into an immutable list, so later changes to a caller's or
 * builder's list do not reach the message.
 */
public class TileTimeWindow(
  buckets: List<Int> = emptyList(),
  ranges: List<TimeRange> = emptyList(),
  pairs: List<TimePair> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TileTimeWindow, TileTimeWindow.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  @JvmField
  public val buckets: List<Int> = immutableCopyOf("buckets", buckets)

  @field:WireField(
    tag = 2,
    adapter = "com.easy.abroad.model.proto.TimeRange#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  @JvmField
  public val ranges: List<TimeRange> = immutableCopyOf("ranges", ranges)

  @field:WireField(
    tag = 3,
    adapter = "com.easy.abroad.model.proto.TimePair#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 2,
  )
  @JvmField
  public val pairs: List<TimePair> = immutableCopyOf("pairs", pairs)

  public fun copy(
    buckets: List<Int> = this.buckets,
    ranges: List<TimeRange> = this.ranges,
    pairs: List<TimePair> = this.pairs,
    unknownFields: ByteString = this.unknownFields,
  ): TileTimeWindow = TileTimeWindow(buckets, ranges, pairs, unknownFields)

  /**
   * unknownFields is compared first, so two messages with equal lists but different preserved
   * unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TileTimeWindow) return false
    if (unknownFields != other.unknownFields) return false
    if (buckets != other.buckets) return false
    if (ranges != other.ranges) return false
    if (pairs != other.pairs) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 meaning "not yet computed", so a
   * hash that works out to exactly 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 before adding the next field's hash, for
      // example (u*37 + b)*37 + r.
      result = result * 37 + buckets.hashCode()
      result = result * 37 + ranges.hashCode()
      result = result * 37 + pairs.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Empty lists are left out, so a message with no elements prints as TileTimeWindow{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (buckets.isNotEmpty()) result += """buckets=$buckets"""
    if (ranges.isNotEmpty()) result += """ranges=$ranges"""
    if (pairs.isNotEmpty()) result += """pairs=$pairs"""
    return result.joinToString(prefix = "TileTimeWindow{", separator = ", ", postfix = "}")
  }

  /**
   * The builder receives the message's immutable lists directly; its setters replace a list rather
   * than changing it in place.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.buckets = buckets
    builder.ranges = ranges
    builder.pairs = pairs
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public class Builder : Message.Builder<TileTimeWindow, Builder>() {
    @JvmField
    public var buckets: List<Int> = emptyList()

    @JvmField
    public var ranges: List<TimeRange> = emptyList()

    @JvmField
    public var pairs: List<TimePair> = emptyList()

    /**
     * checkElementsNotNull rejects null elements here; assigning the public field directly skips
     * that check.
     */
    public fun buckets(buckets: List<Int>): Builder {
      checkElementsNotNull(buckets)
      this.buckets = buckets
      return this
    }

    public fun ranges(ranges: List<TimeRange>): Builder {
      checkElementsNotNull(ranges)
      this.ranges = ranges
      return this
    }

    public fun pairs(pairs: List<TimePair>): Builder {
      checkElementsNotNull(pairs)
      this.pairs = pairs
      return this
    }

    /**
     * buildUnknownFields collects any bytes added through addUnknownFields, such as those copied
     * over by newBuilder.
     */
    override fun build(): TileTimeWindow =
        TileTimeWindow(buckets, ranges, pairs, buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TileTimeWindow> = object :
        ProtoAdapter<TileTimeWindow>(
      FieldEncoding.LENGTH_DELIMITED, 
      TileTimeWindow::class, 
      "type.googleapis.com/google.internal.android.location.voilatile.v1.TileTimeWindow", 
      Syntax.PROTO_2, 
      null, 
      "tilersp.proto"
    ) {
      // An empty list adds 0 bytes; otherwise each element is counted with its own tag because
      // asRepeated is the non-packed form.
      override fun encodedSize(`value`: TileTimeWindow): Int {
        var size = value.unknownFields.size
        size += UINT32.asRepeated().encodedSizeWithTag(1, value.buckets)
        size += TimeRange.ADAPTER.asRepeated().encodedSizeWithTag(2, value.ranges)
        size += TimePair.ADAPTER.asRepeated().encodedSizeWithTag(3, value.pairs)
        return size
      }

      // Known fields are written in tag order, followed by the preserved unknown bytes.
      override fun encode(writer: ProtoWriter, `value`: TileTimeWindow) {
        UINT32.asRepeated().encodeWithTag(writer, 1, value.buckets)
        TimeRange.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.ranges)
        TimePair.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.pairs)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so steps run in the opposite order to
      // produce the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: TileTimeWindow) {
        writer.writeBytes(value.unknownFields)
        TimePair.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.pairs)
        TimeRange.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.ranges)
        UINT32.asRepeated().encodeWithTag(writer, 1, value.buckets)
      }

      // Every occurrence of a tag appends one element, so repeated entries keep their wire order;
      // UINT32 values of 2^31 or more come back as negative Ints.
      override fun decode(reader: ProtoReader): TileTimeWindow {
        val buckets = mutableListOf<Int>()
        val ranges = mutableListOf<TimeRange>()
        val pairs = mutableListOf<TimePair>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> buckets.add(UINT32.decode(reader))
            2 -> ranges.add(TimeRange.ADAPTER.decode(reader))
            3 -> pairs.add(TimePair.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return TileTimeWindow(
          buckets = buckets,
          ranges = ranges,
          pairs = pairs,
          unknownFields = unknownFields
        )
      }

      // Bucket numbers are scalars and stay unchanged; nested messages are redacted element by
      // element and unknown bytes are dropped.
      override fun redact(`value`: TileTimeWindow): TileTimeWindow = value.copy(
        ranges = value.ranges.redactElements(TimeRange.ADAPTER),
        pairs = value.pairs.redactElements(TimePair.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs block on a fresh Builder and then builds, for example build { buckets = listOf(1, 2) }.
     */
    public inline fun build(block: Builder.() -> Unit): TileTimeWindow = Builder().apply(block).build()
  }
}
