/*
 * Defines a Wire protobuf message holding an optional unsigned id, a signed timestamp and a nested
 * MetricVector, each nullable so that an absent field can be told apart from zero. Instances are
 * immutable: changes go through copy, or through newBuilder, whose Builder holds mutable fields
 * until build wraps them together with any collected unknown bytes. The companion ADAPTER does all
 * the wire work. Its size, encode and decode methods use tags 1 to 3 and hand the nested field to
 * MetricVector.ADAPTER, while unrecognised tags are kept as raw bytes and written back after the
 * known fields.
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

/**
 * Fields are proto2 optionals, and a null one is not written at all. Because id uses the UINT64
 * adapter on a signed Long, wire values above Long.MAX_VALUE read back as negative Longs.
 */
class MetricEntry(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        schemaIndex = 0,
    )
    @JvmField
    val id: Long? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        schemaIndex = 1,
    )
    @JvmField
    val timestamp: Long? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.easy.abroad.model.proto.MetricVector#ADAPTER",
        schemaIndex = 2,
    )
    @JvmField
    val vector: MetricVector? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<MetricEntry, MetricEntry.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.id = id
        builder.timestamp = timestamp
        builder.vector = vector
        // Carrying the unknown bytes into the builder lets build() emit them again; without this
        // step a round trip through the builder would silently drop tags this class does not know.
        builder.addUnknownFields(unknownFields)
        return builder
    }

    fun copy(
        id: Long? = this.id,
        timestamp: Long? = this.timestamp,
        vector: MetricVector? = this.vector,
        unknownFields: ByteString = this.unknownFields,
    ): MetricEntry = MetricEntry(id, timestamp, vector, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MetricEntry) return false
        // Unknown bytes take part in equality, so two entries with the same id, timestamp and
        // vector are unequal if they were decoded with different extra tags.
        if (unknownFields != other.unknownFields) return false
        if (id != other.id) return false
        if (timestamp != other.timestamp) return false
        if (vector != other.vector) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode acts as a cache in which 0 means "not computed yet"; a combined result
        // that happens to be 0 is therefore recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (id?.hashCode() ?: 0)
            result = result * 37 + (timestamp?.hashCode() ?: 0)
            result = result * 37 + (vector?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Null fields are left out, so an entry with only id = 5 prints as MetricEntry{id=5}, and
        // an entry with nothing set prints as MetricEntry{}.
        if (id != null) result += """id=$id"""
        if (timestamp != null) result += """timestamp=$timestamp"""
        if (vector != null) result += """vector=$vector"""
        return result.joinToString(prefix = """MetricEntry{""", separator = """, """, postfix = """}""")
    }

    class Builder : Message.Builder<MetricEntry, Builder>() {
        @JvmField
        var id: Long? = null

        @JvmField
        var timestamp: Long? = null

        @JvmField
        var vector: MetricVector? = null

        fun id(id: Long?): Builder {
            this.id = id
            return this
        }

        fun timestamp(timestamp: Long?): Builder {
            this.timestamp = timestamp
            return this
        }

        fun vector(vector: MetricVector?): Builder {
            this.vector = vector
            return this
        }

        /**
         * buildUnknownFields returns the bytes gathered through addUnknownFields, so a builder
         * made by newBuilder keeps the source message's unknown tags.
         */
        override fun build(): MetricEntry =
            MetricEntry(
                id = id,
                timestamp = timestamp,
                vector = vector,
                unknownFields = buildUnknownFields(),
            )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MetricEntry> = object : ProtoAdapter<MetricEntry>(
            FieldEncoding.LENGTH_DELIMITED, 
            MetricEntry::class, 
            "type.googleapis.com/google.internal.android.location.voilatile.v1.MetricEntry", 
            Syntax.PROTO_2, 
            null, 
            "tilersp.proto"
        ) {
            override fun encodedSize(value: MetricEntry): Int {
                var size = value.unknownFields.size
                // A null field adds 0 bytes. For example, id = 5 adds 2 bytes (one key byte and
                // one varint byte), while timestamp = -1 adds 11, because a negative INT64 always
                // takes a 10-byte varint.
                size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.id)
                size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.timestamp)
                // The nested size includes the vector's own length prefix, because the message
                // adapter is length-delimited.
                size += MetricVector.ADAPTER.encodedSizeWithTag(3, value.vector)
                return size
            }

            override fun encode(writer: ProtoWriter, value: MetricEntry) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.id)
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timestamp)
                MetricVector.ADAPTER.encodeWithTag(writer, 3, value.vector)
                // Unknown bytes go after the known fields, which keeps this output byte-for-byte
                // equal to the reverse writer's.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so writing unknown bytes first and
            // the tags from 3 down to 1 gives the same layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: MetricEntry) {
                writer.writeBytes(value.unknownFields)
                MetricVector.ADAPTER.encodeWithTag(writer, 3, value.vector)
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timestamp)
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.id)
            }

            override fun decode(reader: ProtoReader): MetricEntry {
                var id: Long? = null
                var timestamp: Long? = null
                var vector: MetricVector? = null
                // forEachTag reads fields until the message ends and returns the raw bytes of
                // every unrecognised tag. If a known tag appears twice, the later value overwrites
                // the earlier one, including for the nested vector.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> id = ProtoAdapter.UINT64.decode(reader)
                        2 -> timestamp = ProtoAdapter.INT64.decode(reader)
                        3 -> vector = MetricVector.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return MetricEntry(
                    id = id,
                    timestamp = timestamp,
                    vector = vector,
                    unknownFields = unknownFields,
                )
            }

            // id and timestamp pass through unchanged, the nested vector is redacted by its own
            // adapter, and the unknown bytes are dropped entirely.
            override fun redact(value: MetricEntry): MetricEntry =
                value.copy(
                    vector = value.vector?.let(MetricVector.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY,
                )
        }

        private const val serialVersionUID: Long = 0L

        /**
         * For example, MetricEntry.build { id = 5; timestamp = 10 } returns an entry with those
         * two fields, a null vector and empty unknown fields.
         */
        fun build(body: Builder.() -> Unit): MetricEntry = Builder().apply(body).build()
    }
}
