/*
 * Models a message with two optional nested fields, a MetricsCollection under tag 1 and a
 * MetricEntry under tag 2, plus any unrecognised fields kept as raw bytes. The companion ADAPTER
 * converts between wire bytes and instances by handing each field to the nested type's own
 * ADAPTER, and Builder offers a mutable path to the same immutable value. Equality, hashing,
 * toString and copy all cover both fields and the unknown bytes, so an instance rebuilt through
 * newBuilder or copy with no changes equals the original.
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

class MetricsTile constructor(
  @field:WireField(
    tag = 1,
    adapter = "com.easy.abroad.model.proto.MetricsCollection#ADAPTER",
    schemaIndex = 0,
  )
  @JvmField
  val collection: MetricsCollection? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.easy.abroad.model.proto.MetricEntry#ADAPTER",
    schemaIndex = 1,
  )
  @JvmField
  val single: MetricEntry? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<MetricsTile, MetricsTile.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder = Builder().also {
    it.collection = collection
    it.single = single
    it.addUnknownFields(unknownFields) 
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MetricsTile) return false
    if (unknownFields != other.unknownFields) return false
    if (collection != other.collection) return false
    if (single != other.single) return false
    return true
  }

  // Cached in the Message base class; 0 means not yet computed.
  override fun hashCode(): Int {
    // With an unknownFields hash of 1, a collection hash of 2 and a single hash of 3, the result
    // is (1*37+2)*37+3 = 1446; a computed result that is itself 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (collection?.hashCode() ?: 0)
      result = result * 37 + (single?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Null fields are left out, so an instance with neither field set prints as MetricsTile{}.
    if (collection != null) result += "collection=$collection"
    if (single != null) result += "single=$single"
    return result.joinToString(separator = ", ", prefix = "MetricsTile{", postfix = "}")
  }

  fun copy(
    collection: MetricsCollection? = this.collection,
    single: MetricEntry? = this.single,
    unknownFields: ByteString = this.unknownFields
  ): MetricsTile = MetricsTile(collection, single, unknownFields)

  class Builder : Message.Builder<MetricsTile, Builder>() {
    @JvmField
    var collection: MetricsCollection? = null

    @JvmField
    var single: MetricEntry? = null

    fun collection(collection: MetricsCollection?): Builder = apply {
      this.collection = collection
    }

    fun single(single: MetricEntry?): Builder = apply {
      this.single = single
    }

    override fun build(): MetricsTile = MetricsTile(
        collection = collection,
        single = single,
      buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<MetricsTile> = object : ProtoAdapter<MetricsTile>(
      FieldEncoding.LENGTH_DELIMITED, 
      MetricsTile::class, 
      "type.googleapis.com/google.internal.android.location.voilatile.v1.MetricsTile", 
      Syntax.PROTO_2, 
      null, 
      "tilersp.proto"
    ) {
      // encodedSizeWithTag counts a tag byte, a length prefix and the body, and returns 0 for a
      // null field; a tile with only a 3-byte single and no unknown bytes sizes to 0 + 0 + (1 + 1
      // + 3) = 5.
      override fun encodedSize(`value`: MetricsTile): Int {
        var size = value.unknownFields.size
        size += MetricsCollection.ADAPTER.encodedSizeWithTag(1, value.collection)
        size += MetricEntry.ADAPTER.encodedSizeWithTag(2, value.single)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: MetricsTile) {
        MetricsCollection.ADAPTER.encodeWithTag(writer, 1, value.collection)
        MetricEntry.ADAPTER.encodeWithTag(writer, 2, value.single)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so fields are written in the opposite
      // order to the forward encode, which leaves the bytes as tag 1, then tag 2, then the unknown
      // fields.
      override fun encode(writer: ReverseProtoWriter, `value`: MetricsTile) {
        writer.writeBytes(value.unknownFields)
        MetricEntry.ADAPTER.encodeWithTag(writer, 2, value.single)
        MetricsCollection.ADAPTER.encodeWithTag(writer, 1, value.collection)
      }

      override fun decode(reader: ProtoReader): MetricsTile {
        var collection: MetricsCollection? = null
        var single: MetricEntry? = null
        val token = reader.beginMessage()
        // The loop ends when nextTag returns -1 at the message end; if a tag repeats, the value
        // decoded last is kept, and any tag other than 1 or 2 is buffered as an unknown field.
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> collection = MetricsCollection.ADAPTER.decode(reader)
            2 -> single = MetricEntry.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return MetricsTile(
            collection = collection,
            single = single,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into whichever nested field is set and clears the unknown bytes, so a
      // tile with neither field set redacts to MetricsTile().
      override fun redact(`value`: MetricsTile): MetricsTile = value.copy(
        collection = value.collection?.let(MetricsCollection.ADAPTER::redact),
        single = value.single?.let(MetricEntry.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmSynthetic
    inline fun build(block: Builder.() -> Unit): MetricsTile = Builder().apply(block).build()
  }
}
