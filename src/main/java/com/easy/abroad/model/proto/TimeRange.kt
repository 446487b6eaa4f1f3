/*
 * Defines a proto2 message with an optional string name, two optional unsigned 32-bit values and
 * an optional nested TimePair, following the same Wire pattern of immutable message, Builder and
 * companion ProtoAdapter. For tag 3, the adapter hands sizing, writing, reading and redacting to
 * TimePair.ADAPTER, so the nested message travels as a length-prefixed block inside this one.
 * Encoding writes fields in tag order 1 to 4 and then any bytes of unrecognised tags kept from
 * decoding.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString
import kotlin.jvm.JvmField

/**
 * Tags run name=1, start=2, pair=3, end=4, so pair sits between start and end on the wire. The
 * uint32 fields are held in a Kotlin Int, so wire values of 2^31 or more appear as negative
 * numbers.
 */
class TimeRange(
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
    )
    @JvmField
    val name: String? = null,
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 1,
    )
    @JvmField
    val start: Int? = null,
    @WireField(
        tag = 3,
        adapter = "com.easy.abroad.model.proto.TimePair#ADAPTER",
        schemaIndex = 2,
    )
    @JvmField
    val pair: TimePair? = null,
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 3,
    )
    @JvmField
    val end: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TimeRange, TimeRange.Builder>(ADAPTER, unknownFields) {
    /**
     * Copies all four fields and the unknown bytes, so calling build() on an unchanged builder
     * yields an equal message; the nested pair is passed by reference.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.name = name
        builder.start = start
        builder.pair = pair
        builder.end = end
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * pair is compared with TimePair.equals, which also checks the nested message's own unknown
     * bytes.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TimeRange) return false
        if (unknownFields != other.unknownFields) return false
        if (name != other.name) return false
        if (start != other.start) return false
        if (pair != other.pair) return false
        if (end != other.end) return false
        return true
    }

    /**
     * Cached in the same way as TimePair: a 0 in hashCode triggers recomputation. Fields are mixed
     * in the order name, start, pair, end with multiplier 37, and pair contributes its own cached
     * hash.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (name?.hashCode() ?: 0)
            result = result * 37 + (start?.hashCode() ?: 0)
            result = result * 37 + (pair?.hashCode() ?: 0)
            result = result * 37 + (end?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * The name goes through sanitize before it is printed, and pair prints through
     * TimePair.toString; for example, start=1 with a pair holding end=2 prints TimeRange{start=1,
     * pair=TimePair{end=2}}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (name != null) result += """name=${sanitize(name)}"""
        if (start != null) result += """start=$start"""
        if (pair != null) result += """pair=$pair"""
        if (end != null) result += """end=$end"""
        return result.joinToString(prefix = "TimeRange{", separator = ", ", postfix = "}")
    }

    fun copy(
        name: String? = this.name,
        start: Int? = this.start,
        pair: TimePair? = this.pair,
        end: Int? = this.end,
        unknownFields: ByteString = this.unknownFields,
    ): TimeRange = TimeRange(name, start, pair, end, unknownFields)

    /**
     * Mutable counterpart filled by newBuilder or the companion build helper; each setter returns
     * the builder for chaining.
     */
    class Builder : Message.Builder<TimeRange, Builder>() {
        @JvmField
        var name: String? = null

        @JvmField
        var start: Int? = null

        @JvmField
        var pair: TimePair? = null

        @JvmField
        var end: Int? = null

        fun name(name: String?): Builder {
            this.name = name
            return this
        }

        fun start(start: Int?): Builder {
            this.start = start
            return this
        }

        fun pair(pair: TimePair?): Builder {
            this.pair = pair
            return this
        }

        fun end(end: Int?): Builder {
            this.end = end
            return this
        }

        override fun build(): TimeRange {
            return TimeRange(
                name = name,
                start = start,
                pair = pair,
                end = end,
                unknownFields = buildUnknownFields()
            )
        }
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<TimeRange> = object : ProtoAdapter<TimeRange>(
            FieldEncoding.LENGTH_DELIMITED, 
            TimeRange::class, 
            "type.googleapis.com/google.internal.android.location.voilatile.v1.TimeRange", 
            Syntax.PROTO_2, 
            null, 
            "tilersp.proto"
        ) {
            // Each set field adds its key and value length. The nested pair adds its key, a length
            // varint and TimePair's own encoded size. For name="ab" alone, that is 1 key byte, 1
            // length byte and 2 UTF-8 bytes, so 4 bytes.
            override fun encodedSize(value: TimeRange): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
                // UINT32 sizes the Int as unsigned, so a negative Int takes 5 varint bytes rather
                // than the 10 an INT64 would need.
                size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.start)
                size += TimePair.ADAPTER.encodedSizeWithTag(3, value.pair)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.end)
                return size
            }

            override fun encode(writer: ProtoWriter, value: TimeRange) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
                ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.start)
                TimePair.ADAPTER.encodeWithTag(writer, 3, value.pair)
                ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.end)
                writer.writeBytes(value.unknownFields)
            }

            // Writes in the reverse of the forward order, because ReverseProtoWriter builds its
            // output from the end; the resulting bytes match the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: TimeRange) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.end)
                TimePair.ADAPTER.encodeWithTag(writer, 3, value.pair)
                ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.start)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
            }

            override fun decode(reader: ProtoReader): TimeRange {
                var name: String? = null
                var start: Int? = null
                var pair: TimePair? = null
                var end: Int? = null
                // Tag 3 passes the length-delimited block to TimePair.ADAPTER, which reads only
                // that nested block. Each repeated tag overwrites the earlier value, so a second
                // pair replaces the first instead of merging with it.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> name = ProtoAdapter.STRING.decode(reader)
                        2 -> start = ProtoAdapter.UINT32.decode(reader)
                        3 -> pair = TimePair.ADAPTER.decode(reader)
                        4 -> end = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TimeRange(
                    name = name,
                    start = start,
                    pair = pair,
                    end = end,
                    unknownFields = unknownFields
                )
            }

            // Clears the unknown bytes here and, through TimePair.ADAPTER.redact, in the nested
            // pair. name, start and end are kept, and a null pair stays null.
            override fun redact(value: TimeRange): TimeRange = value.copy(
                pair = value.pair?.let(TimePair.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
        
        // Applies body to a fresh Builder and builds the message
        inline fun build(body: Builder.() -> Unit): TimeRange = Builder().apply(body).build()
    }
}
