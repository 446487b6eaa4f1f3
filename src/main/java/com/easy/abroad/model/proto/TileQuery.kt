/*
 * Models a query message with an optional timestamp plus a one-of group, query_kind, in which at
 * most one of five selectors (type_a, type_b, type_c, tile_id, handle) may be set. The constructor
 * enforces that rule, so copy, Builder.build and ADAPTER.decode all pass through the same check.
 * Builder's one-of setters clear the other selectors before build creates the message. ADAPTER
 * converts to and from the protobuf binary form by tag and keeps unrecognized tags as
 * unknownFields, so they survive a decode and re-encode.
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
import com.squareup.wire.internal.countNonNull
import okio.ByteString
import kotlin.jvm.JvmField

class TileQuery(
  @field:WireField(
    tag = 1,
    adapter = "com.easy.abroad.model.proto.TileTimestamp#ADAPTER",
    schemaIndex = 0,
  )
  @JvmField
  val timestamp: TileTimestamp? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.easy.abroad.model.proto.QueryTypeA#ADAPTER",
    oneofName = "query_kind",
    schemaIndex = 1,
  )
  @JvmField
  val type_a: QueryTypeA? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.easy.abroad.model.proto.QueryTypeB#ADAPTER",
    oneofName = "query_kind",
    schemaIndex = 2,
  )
  @JvmField
  val type_b: QueryTypeB? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.easy.abroad.model.proto.QueryTypeC#ADAPTER",
    oneofName = "query_kind",
    schemaIndex = 3,
  )
  @JvmField
  val type_c: QueryTypeC? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.easy.abroad.model.proto.TileId#ADAPTER",
    oneofName = "query_kind",
    schemaIndex = 4,
  )
  @JvmField
  val tile_id: TileId? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.easy.abroad.model.proto.TileHandle#ADAPTER",
    oneofName = "query_kind",
    schemaIndex = 5,
  )
  @JvmField
  val handle: TileHandle? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TileQuery, TileQuery.Builder>(ADAPTER, unknownFields) {
  init {
    // countNonNull counts the five selectors but not timestamp; with two set, for example type_a
    // and tile_id, the count is 2 and construction throws IllegalArgumentException with the
    // message below.
    require(countNonNull(type_a, type_b, type_c, tile_id, handle) <= 1) {
      "At most one of type_a, type_b, type_c, tile_id, handle may be non-null"
    }
  }

  /**
   * Builds through the constructor, so the one-of check runs again: copy(type_b = x) on a query
   * that already has type_a set throws unless type_a = null is passed too.
   */
  fun copy(
    timestamp: TileTimestamp? = this.timestamp,
    type_a: QueryTypeA? = this.type_a,
    type_b: QueryTypeB? = this.type_b,
    type_c: QueryTypeC? = this.type_c,
    tile_id: TileId? = this.tile_id,
    handle: TileHandle? = this.handle,
    unknownFields: ByteString = this.unknownFields
  ): TileQuery = TileQuery(timestamp, type_a, type_b, type_c, tile_id, handle, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TileQuery) return false
    // unknownFields take part in equality, so two queries with the same known fields but different
    // unrecognized bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (timestamp != other.timestamp) return false
    if (type_a != other.type_a) return false
    if (type_b != other.type_b) return false
    if (type_c != other.type_c) return false
    if (tile_id != other.tile_id) return false
    if (handle != other.handle) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode is a cache in the Message base where 0 means not yet computed, so a hash that
    // really works out to 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the field hash, or 0 for a null field; with all six
      // fields null the result is the unknownFields hash times 37 to the sixth power, in Int
      // arithmetic that may wrap.
      result = result * 37 + (timestamp?.hashCode() ?: 0)
      result = result * 37 + (type_a?.hashCode() ?: 0)
      result = result * 37 + (type_b?.hashCode() ?: 0)
      result = result * 37 + (type_c?.hashCode() ?: 0)
      result = result * 37 + (tile_id?.hashCode() ?: 0)
      result = result * 37 + (handle?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    // Null fields are left out, so a query with nothing set prints TileQuery{}; unknownFields are
    // never printed.
    val result = mutableListOf<String>()
    if (timestamp != null) result += """timestamp=$timestamp"""
    if (type_a != null) result += """type_a=$type_a"""
    if (type_b != null) result += """type_b=$type_b"""
    if (type_c != null) result += """type_c=$type_c"""
    if (tile_id != null) result += """tile_id=$tile_id"""
    if (handle != null) result += """handle=$handle"""
    return result.joinToString(prefix = "TileQuery{", separator = ", ", postfix = "}")
  }

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.timestamp = timestamp
    builder.type_a = type_a
    builder.type_b = type_b
    builder.type_c = type_c
    builder.tile_id = tile_id
    builder.handle = handle
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Fields are public and mutable, so assigning two selectors directly rather than through the
   * setters makes build throw from the constructor's one-of check.
   */
  class Builder : Message.Builder<TileQuery, Builder>() {
    @JvmField
    var timestamp: TileTimestamp? = null

    @JvmField
    var type_a: QueryTypeA? = null

    @JvmField
    var type_b: QueryTypeB? = null

    @JvmField
    var type_c: QueryTypeC? = null

    @JvmField
    var tile_id: TileId? = null

    @JvmField
    var handle: TileHandle? = null

    /**
     * timestamp is outside the one-of group, so setting it leaves the chosen selector untouched.
     */
    fun timestamp(timestamp: TileTimestamp?) = apply {
      this.timestamp = timestamp
    }

    /**
     * Setting one selector nulls the other four, so builds made only through the setters keep the
     * one-of rule; passing null clears the whole group.
     */
    fun type_a(type_a: QueryTypeA?) = apply {
      this.type_a = type_a
      this.type_b = null
      this.type_c = null
      this.tile_id = null
      this.handle = null
    }

    fun type_b(type_b: QueryTypeB?) = apply {
      this.type_b = type_b
      this.type_a = null
      this.type_c = null
      this.tile_id = null
      this.handle = null
    }

    fun type_c(type_c: QueryTypeC?) = apply {
      this.type_c = type_c
      this.type_a = null
      this.type_b = null
      this.tile_id = null
      this.handle = null
    }

    fun tile_id(tile_id: TileId?) = apply {
      this.tile_id = tile_id
      this.type_a = null
      this.type_b = null
      this.type_c = null
      this.handle = null
    }

    fun handle(handle: TileHandle?) = apply {
      this.handle = handle
      this.type_a = null
      this.type_b = null
      this.type_c = null
      this.tile_id = null
    }

    /**
     * buildUnknownFields returns the bytes added through addUnknownFields, including those
     * newBuilder copied in.
     */
    override fun build(): TileQuery {
      return TileQuery(
        timestamp = timestamp,
        type_a = type_a,
        type_b = type_b,
        type_c = type_c,
        tile_id = tile_id,
        handle = handle,
        unknownFields = buildUnknownFields()
      )
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TileQuery> = object : ProtoAdapter<TileQuery>(
      FieldEncoding.LENGTH_DELIMITED, 
      TileQuery::class, 
      "type.googleapis.com/google.internal.android.location.voilatile.v1.TileQuery", 
      Syntax.PROTO_2, 
      null, 
      "tilersp.proto"
    ) {
      // encodedSizeWithTag yields 0 for a null field, so only set fields add to the size;
      // unknownFields add their raw byte count.
      override fun encodedSize(`value`: TileQuery): Int = 
        TileTimestamp.ADAPTER.encodedSizeWithTag(1, value.timestamp) +
        QueryTypeA.ADAPTER.encodedSizeWithTag(2, value.type_a) +
        QueryTypeB.ADAPTER.encodedSizeWithTag(3, value.type_b) +
        QueryTypeC.ADAPTER.encodedSizeWithTag(4, value.type_c) +
        TileId.ADAPTER.encodedSizeWithTag(5, value.tile_id) +
        TileHandle.ADAPTER.encodedSizeWithTag(6, value.handle) +
        value.unknownFields.size

      // Writes fields in ascending tag order and then appends unknownFields; null fields write
      // nothing.
      override fun encode(writer: ProtoWriter, `value`: TileQuery) {
        TileTimestamp.ADAPTER.encodeWithTag(writer, 1, value.timestamp)
        QueryTypeA.ADAPTER.encodeWithTag(writer, 2, value.type_a)
        QueryTypeB.ADAPTER.encodeWithTag(writer, 3, value.type_b)
        QueryTypeC.ADAPTER.encodeWithTag(writer, 4, value.type_c)
        TileId.ADAPTER.encodeWithTag(writer, 5, value.tile_id)
        TileHandle.ADAPTER.encodeWithTag(writer, 6, value.handle)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite order
      // to produce the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: TileQuery) {
        writer.writeBytes(value.unknownFields)
        TileHandle.ADAPTER.encodeWithTag(writer, 6, value.handle)
        TileId.ADAPTER.encodeWithTag(writer, 5, value.tile_id)
        QueryTypeC.ADAPTER.encodeWithTag(writer, 4, value.type_c)
        QueryTypeB.ADAPTER.encodeWithTag(writer, 3, value.type_b)
        QueryTypeA.ADAPTER.encodeWithTag(writer, 2, value.type_a)
        TileTimestamp.ADAPTER.encodeWithTag(writer, 1, value.timestamp)
      }

      override fun decode(reader: ProtoReader): TileQuery {
        var timestamp: TileTimestamp? = null
        var type_a: QueryTypeA? = null
        var type_b: QueryTypeB? = null
        var type_c: QueryTypeC? = null
        var tile_id: TileId? = null
        var handle: TileHandle? = null
        // forEachTag reads every tag in the message and returns the bytes of tags passed to
        // readUnknownField, which become unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A tag seen twice is decoded again and the later value replaces the earlier one.
            1 -> timestamp = TileTimestamp.ADAPTER.decode(reader)
            2 -> type_a = QueryTypeA.ADAPTER.decode(reader)
            3 -> type_b = QueryTypeB.ADAPTER.decode(reader)
            4 -> type_c = QueryTypeC.ADAPTER.decode(reader)
            5 -> tile_id = TileId.ADAPTER.decode(reader)
            6 -> handle = TileHandle.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // If the input carries two different selector tags, for example 2 and 5, both variables
        // are set and this call throws IllegalArgumentException from the one-of check.
        return TileQuery(
          timestamp = timestamp,
          type_a = type_a,
          type_b = type_b,
          type_c = type_c,
          tile_id = tile_id,
          handle = handle,
          unknownFields = unknownFields
        )
      }

      // Redacts each set nested message through its own adapter and drops unknownFields; null
      // fields stay null.
      override fun redact(`value`: TileQuery): TileQuery = value.copy(
        timestamp = value.timestamp?.let(TileTimestamp.ADAPTER::redact),
        type_a = value.type_a?.let(QueryTypeA.ADAPTER::redact),
        type_b = value.type_b?.let(QueryTypeB.ADAPTER::redact),
        type_c = value.type_c?.let(QueryTypeC.ADAPTER::redact),
        tile_id = value.tile_id?.let(TileId.ADAPTER::redact),
        handle = value.handle?.let(TileHandle.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
    /**
     * Runs the block on a fresh Builder and builds it, so the same one-of rules apply, e.g.
     * TileQuery.build { tile_id(id) }.
     */
    inline fun build(block: Builder.() -> Unit): TileQuery = Builder().apply(block).build()
  }
}
