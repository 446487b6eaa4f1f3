/*
 * Defines a proto2 message, encoded with Wire, that holds two repeated lists of key/value records:
 * CollectionEntry items (uint64 key to MetricEntry) under tag 6 and ZoneEntry items (uint64 key to
 * MetricZone) under tag 7. Each type's companion ADAPTER sizes, encodes, decodes and redacts it,
 * and hands nested values to the MetricEntry and MetricZone adapters. Instances are not changed in
 * place; new values come from copy() or from newBuilder() followed by build(). Tags the schema
 * does not know are kept as raw bytes and written back after the known fields. The "_map" lists
 * are ordinary ordered lists, so entries with the same key are all kept and never merged.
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
 * Top-level message; both lists default to empty, and an empty list is simply not written on the
 * wire.
 */
class MetricsCollection(
  collection_map: List<CollectionEntry> = emptyList(),
  zone_map: List<ZoneEntry> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<MetricsCollection, MetricsCollection.Builder>(ADAPTER, unknownFields) {
  /**
   * Tag 6 is repeated, so each CollectionEntry is its own length-delimited record and not a packed
   * block.
   */
  @field:WireField(
    tag = 6,
    adapter = "com.easy.abroad.model.proto.MetricsCollection${'$'}CollectionEntry#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * immutableCopyOf receives the field name so that any error it raises names this field.
   */
  @JvmField
  val collection_map: List<CollectionEntry> = immutableCopyOf("collection_map", collection_map)

  /**
   * Tag 7 holds the ZoneEntry records in the same way that tag 6 holds CollectionEntry records.
   */
  @field:WireField(
    tag = 7,
    adapter = "com.easy.abroad.model.proto.MetricsCollection${'$'}ZoneEntry#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  @JvmField
  val zone_map: List<ZoneEntry> = immutableCopyOf("zone_map", zone_map)

  /**
   * Arguments that are not given reuse this message's current values, so copy(zone_map = z) keeps
   * the same collection_map and unknownFields.
   */
  fun copy(
    collection_map: List<CollectionEntry> = this.collection_map,
    zone_map: List<ZoneEntry> = this.zone_map,
    unknownFields: ByteString = this.unknownFields
  ): MetricsCollection = MetricsCollection(collection_map, zone_map, unknownFields)

  /**
   * The builder starts with this message's lists and unknown bytes, so build() on an untouched
   * builder gives a message equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.collection_map = collection_map
    builder.zone_map = zone_map
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown bytes take part in equality, so two messages with the same known lists but different
   * unrecognised tags are not equal; list comparison also depends on order.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MetricsCollection) return false
    if (unknownFields != other.unknownFields) return false
    if (collection_map != other.collection_map) return false
    if (zone_map != other.zone_map) return false
    return true
  }

  /**
   * The hash is cached in the base class field, and 0 means "not yet computed"; a hash that really
   * is 0 is therefore recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + collection_map.hashCode()
      result = result * 37 + zone_map.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Empty lists are left out, so a message with both lists empty prints as "MetricsCollection{}".
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (collection_map.isNotEmpty()) result += """collection_map=$collection_map"""
    if (zone_map.isNotEmpty()) result += """zone_map=$zone_map"""
    return result.joinToString(prefix = "MetricsCollection{", separator = ", ", postfix = "}")
  }

  /**
   * Mutable builder whose fields can be set directly or through the chaining setters below.
   */
  class Builder : Message.Builder<MetricsCollection, Builder>() {
    @JvmField
    var collection_map: List<CollectionEntry> = emptyList()

    @JvmField
    var zone_map: List<ZoneEntry> = emptyList()

    /**
     * Checks for null elements before replacing the whole list; the setter never appends to the
     * existing list.
     */
    fun collection_map(collection_map: List<CollectionEntry>): Builder {
      checkElementsNotNull(collection_map)
      this.collection_map = collection_map
      return this
    }

    fun zone_map(zone_map: List<ZoneEntry>): Builder {
      checkElementsNotNull(zone_map)
      this.zone_map = zone_map
      return this
    }

    /**
     * Unknown bytes gathered by the builder are packed into the built message.
     */
    override fun build(): MetricsCollection = MetricsCollection(collection_map, zone_map,
        buildUnknownFields())
  }

  /**
   * One record of the tag-6 list; both fields are optional proto2 scalars/messages, and null means
   * the field was absent on the wire.
   */
  class CollectionEntry(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      schemaIndex = 0,
    )
    @JvmField
    val key: Long? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.easy.abroad.model.proto.MetricEntry#ADAPTER",
      declaredName = "value",
      schemaIndex = 1,
    )
    @JvmField
    val value_: MetricEntry? = null,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<CollectionEntry, CollectionEntry.Builder>(ADAPTER, unknownFields) {
    fun copy(
      key: Long? = this.key,
      value_: MetricEntry? = this.value_,
      unknownFields: ByteString = this.unknownFields
    ): CollectionEntry = CollectionEntry(key, value_, unknownFields)

    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.key = key
      builder.value_ = value_
      builder.addUnknownFields(unknownFields)
      return builder
    }

    /**
     * Two entries with the same key but different values are unequal, and so are two entries that
     * differ only in unknown bytes.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is CollectionEntry) return false
      if (unknownFields != other.unknownFields) return false
      if (key != other.key) return false
      if (value_ != other.value_) return false
      return true
    }

    /**
     * A null field adds 0 before the multiply-by-37 step, so absent and default-valued fields
     * still mix into the hash in their positions.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (key?.hashCode() ?: 0)
        result = result * 37 + (value_?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      if (key != null) result += """key=$key"""
      if (value_ != null) result += """value_=$value_"""
      return result.joinToString(prefix = "CollectionEntry{", separator = ", ", postfix = "}")
    }

    /**
     * Builder for a single entry; the setters accept null to clear a field.
     */
    class Builder : Message.Builder<CollectionEntry, Builder>() {
      @JvmField
      var key: Long? = null

      @JvmField
      var value_: MetricEntry? = null

      fun key(key: Long?): Builder {
        this.key = key
        return this
      }

      fun value_(value_: MetricEntry?): Builder {
        this.value_ = value_
        return this
      }

      override fun build(): CollectionEntry = CollectionEntry(key, value_, buildUnknownFields())
    }

    companion object {
      /**
       * LENGTH_DELIMITED because an entry is written as an embedded message inside its parent's
       * tag 6.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<CollectionEntry> = object : ProtoAdapter<CollectionEntry>(
        FieldEncoding.LENGTH_DELIMITED, 
        CollectionEntry::class, 
        "type.googleapis.com/google.internal.android.location.voilatile.v1.MetricsCollection.CollectionEntry", 
        Syntax.PROTO_2, 
        null, 
        "tilersp.proto"
      ) {
        // The size must match exactly what encode writes; null fields add nothing, and unknown
        // bytes count at their raw length.
        override fun encodedSize(value: CollectionEntry): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.key)
          size += MetricEntry.ADAPTER.encodedSizeWithTag(2, value.value_)
          return size
        }

        // The forward writer emits tag 1, then tag 2, then unknown bytes, in ascending tag order.
        override fun encode(writer: ProtoWriter, value: CollectionEntry) {
          ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.key)
          MetricEntry.ADAPTER.encodeWithTag(writer, 2, value.value_)
          writer.writeBytes(value.unknownFields)
        }

        // The reverse writer builds output from the end backwards, so the steps run in the
        // opposite order to produce the same byte sequence as the forward encode.
        override fun encode(writer: ReverseProtoWriter, value: CollectionEntry) {
          writer.writeBytes(value.unknownFields)
          MetricEntry.ADAPTER.encodeWithTag(writer, 2, value.value_)
          ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.key)
        }

        // Fields start as null and are only set when their tag is seen; if a tag appears twice,
        // the later value replaces the earlier one.
        override fun decode(reader: ProtoReader): CollectionEntry {
          var key: Long? = null
          var value_: MetricEntry? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> key = ProtoAdapter.UINT64.decode(reader)
              2 -> value_ = MetricEntry.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return CollectionEntry(
            key = key,
            value_ = value_,
            unknownFields = unknownFields
          )
        }

        // The key is kept as it is, the nested value is redacted by its own adapter, and unknown
        // bytes are dropped because their content cannot be inspected.
        override fun redact(value: CollectionEntry): CollectionEntry = value.copy(
          value_ = value.value_?.let(MetricEntry.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      /**
       * Runs the block on a fresh Builder and then builds it, e.g. build { key = 5L } gives an
       * entry with key 5 and no value.
       */
      inline fun build(body: Builder.() -> Unit): CollectionEntry {
        return Builder().apply(body).build()
      }
    }
  }

  /**
   * Same shape and rules as CollectionEntry, but the value is a MetricZone; it makes up the tag-7
   * list.
   */
  class ZoneEntry(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      schemaIndex = 0,
    )
    @JvmField
    val key: Long? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.easy.abroad.model.proto.MetricZone#ADAPTER",
      declaredName = "value",
      schemaIndex = 1,
    )
    @JvmField
    val value_: MetricZone? = null,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<ZoneEntry, ZoneEntry.Builder>(ADAPTER, unknownFields) {
    fun copy(
      key: Long? = this.key,
      value_: MetricZone? = this.value_,
      unknownFields: ByteString = this.unknownFields
    ): ZoneEntry = ZoneEntry(key, value_, unknownFields)

    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.key = key
      builder.value_ = value_
      builder.addUnknownFields(unknownFields)
      return builder
    }

    /**
     * Equality covers key, value and unknown bytes, as it does for CollectionEntry.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is ZoneEntry) return false
      if (unknownFields != other.unknownFields) return false
      if (key != other.key) return false
      if (value_ != other.value_) return false
      return true
    }

    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (key?.hashCode() ?: 0)
        result = result * 37 + (value_?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      if (key != null) result += """key=$key"""
      if (value_ != null) result += """value_=$value_"""
      return result.joinToString(prefix = "ZoneEntry{", separator = ", ", postfix = "}")
    }

    /**
     * Builder for a zone entry; the setters accept null to clear a field.
     */
    class Builder : Message.Builder<ZoneEntry, Builder>() {
      @JvmField
      var key: Long? = null

      @JvmField
      var value_: MetricZone? = null

      fun key(key: Long?): Builder {
        this.key = key
        return this
      }

      fun value_(value_: MetricZone?): Builder {
        this.value_ = value_
        return this
      }

      override fun build(): ZoneEntry = ZoneEntry(key, value_, buildUnknownFields())
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<ZoneEntry> = object : ProtoAdapter<ZoneEntry>(
        FieldEncoding.LENGTH_DELIMITED, 
        ZoneEntry::class, 
        "type.googleapis.com/google.internal.android.location.voilatile.v1.MetricsCollection.ZoneEntry", 
        Syntax.PROTO_2, 
        null, 
        "tilersp.proto"
      ) {
        // Must stay in step with both encode methods below; null fields contribute zero bytes.
        override fun encodedSize(value: ZoneEntry): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.key)
          size += MetricZone.ADAPTER.encodedSizeWithTag(2, value.value_)
          return size
        }

        override fun encode(writer: ProtoWriter, value: ZoneEntry) {
          ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.key)
          MetricZone.ADAPTER.encodeWithTag(writer, 2, value.value_)
          writer.writeBytes(value.unknownFields)
        }

        // Reversed step order for the back-to-front writer, giving the same bytes as the forward
        // encode.
        override fun encode(writer: ReverseProtoWriter, value: ZoneEntry) {
          writer.writeBytes(value.unknownFields)
          MetricZone.ADAPTER.encodeWithTag(writer, 2, value.value_)
          ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.key)
        }

        // Tags other than 1 and 2 are kept as unknown bytes, not discarded.
        override fun decode(reader: ProtoReader): ZoneEntry {
          var key: Long? = null
          var value_: MetricZone? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> key = ProtoAdapter.UINT64.decode(reader)
              2 -> value_ = MetricZone.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return ZoneEntry(
            key = key,
            value_ = value_,
            unknownFields = unknownFields
          )
        }

        // Keeps the key, redacts the MetricZone through its adapter and clears the unknown bytes.
        override fun redact(value: ZoneEntry): ZoneEntry = value.copy(
          value_ = value.value_?.let(MetricZone.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      inline fun build(body: Builder.() -> Unit): ZoneEntry {
        return Builder().apply(body).build()
      }
    }
  }

  companion object {
    /**
     * Adapter for the top-level message; the MetricsCollection constructor passes it to Message,
     * so encoding a MetricsCollection goes through it.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<MetricsCollection> = object : ProtoAdapter<MetricsCollection>(
      FieldEncoding.LENGTH_DELIMITED, 
      MetricsCollection::class, 
      "type.googleapis.com/google.internal.android.location.voilatile.v1.MetricsCollection", 
      Syntax.PROTO_2, 
      null, 
      "tilersp.proto"
    ) {
      // asRepeated counts a tag and a length prefix for every element, so an empty list adds 0,
      // and two entries add two tagged records.
      override fun encodedSize(value: MetricsCollection): Int {
        var size = value.unknownFields.size
        size += CollectionEntry.ADAPTER.asRepeated().encodedSizeWithTag(6, value.collection_map)
        size += ZoneEntry.ADAPTER.asRepeated().encodedSizeWithTag(7, value.zone_map)
        return size
      }

      // All tag-6 records are written before all tag-7 records, and the unknown bytes come last.
      override fun encode(writer: ProtoWriter, value: MetricsCollection) {
        CollectionEntry.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.collection_map)
        ZoneEntry.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.zone_map)
        writer.writeBytes(value.unknownFields)
      }

      // Reverse writer: unknown bytes first, then tag 7, then tag 6, so the final byte order
      // matches the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: MetricsCollection) {
        writer.writeBytes(value.unknownFields)
        ZoneEntry.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.zone_map)
        CollectionEntry.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.collection_map)
      }

      // Each tag-6 or tag-7 record read is appended in wire order, so interleaved records still
      // keep their relative order within each list, and repeated keys are kept.
      override fun decode(reader: ProtoReader): MetricsCollection {
        val collection_map = mutableListOf<CollectionEntry>()
        val zone_map = mutableListOf<ZoneEntry>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            6 -> collection_map.add(CollectionEntry.ADAPTER.decode(reader))
            7 -> zone_map.add(ZoneEntry.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return MetricsCollection(
          collection_map = collection_map,
          zone_map = zone_map,
          unknownFields = unknownFields
        )
      }

      // Every element is redacted through its own adapter, and the message's unknown bytes are
      // cleared.
      override fun redact(value: MetricsCollection): MetricsCollection = value.copy(
        collection_map = value.collection_map.redactElements(CollectionEntry.ADAPTER),
        zone_map = value.zone_map.redactElements(ZoneEntry.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Kotlin builder shortcut, e.g. build { zone_map = listOf(z) } gives a message with one zone
     * entry and an empty collection_map.
     */
    inline fun build(body: Builder.() -> Unit): MetricsCollection {
      return Builder().apply(body).build()
    }
  }
}
