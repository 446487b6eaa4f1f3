/*
 * Defines a proto2 message holding two optional 64-bit integers under tags 1 and 2, as an
 * immutable Wire Message with a mutable Builder and a companion ProtoAdapter that converts it to
 * and from its wire form. Instances are made directly, through copy, or by filling a Builder and
 * calling build; newBuilder preloads a Builder from an existing message. The adapter writes set
 * fields in tag order, followed by any bytes of unrecognised tags kept from decoding, so a message
 * that is read and rewritten keeps those tags. Redaction drops only those kept bytes.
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

/**
 * Both fields are nullable: null means the field was absent on the wire and the adapter writes
 * nothing for it, while 0 is a present value. unknownFields carries the raw bytes of tags other
 * than 1 and 2 and is handed to the Message base together with ADAPTER.
 */
class TimePair(
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        schemaIndex = 0,
    )
    @JvmField
    val start: Long? = null,
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        schemaIndex = 1,
    )
    @JvmField
    val end: Long? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TimePair, TimePair.Builder>(ADAPTER, unknownFields) {
    /**
     * Copies every field and the unknown bytes into a new Builder, so calling build() on an
     * unchanged builder yields a message equal to this one.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.start = start
        builder.end = end
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * Equality also covers the unknown bytes, so two messages with the same start and end are
     * unequal if only one of them was decoded with extra tags.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TimePair) return false
        if (unknownFields != other.unknownFields) return false
        if (start != other.start) return false
        if (end != other.end) return false
        return true
    }

    /**
     * The hash is cached in the base class field hashCode, where 0 means not yet computed, so a
     * result that happens to be 0 is recomputed on every call. Fields are mixed in declaration
     * order with multiplier 37, and a null field counts as 0.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (start?.hashCode() ?: 0)
            result = result * 37 + (end?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Only set fields are listed, and unknown fields are never shown; for example, start=5 with
     * end=null prints TimePair{start=5}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (start != null) result += """start=$start"""
        if (end != null) result += """end=$end"""
        return result.joinToString(prefix = "TimePair{", separator = ", ", postfix = "}")
    }

    /**
     * Each argument defaults to the current value, so copy(end = 9) keeps start and unknownFields
     * unchanged.
     */
    fun copy(
        start: Long? = this.start,
        end: Long? = this.end,
        unknownFields: ByteString = this.unknownFields,
    ): TimePair = TimePair(start, end, unknownFields)

    /**
     * Mutable counterpart used by newBuilder and the companion build helper; each setter returns
     * the builder for chaining.
     */
    class Builder : Message.Builder<TimePair, Builder>() {
        @JvmField
        var start: Long? = null

        @JvmField
        var end: Long? = null

        fun start(start: Long?): Builder {
            this.start = start
            return this
        }

        fun end(end: Long?): Builder {
            this.end = end
            return this
        }

        // buildUnknownFields() supplies the bytes added through addUnknownFields, such as those
        // that newBuilder copied.
        override fun build(): TimePair {
            return TimePair(
                start = start,
                end = end,
                unknownFields = buildUnknownFields()
            )
        }
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<TimePair> = object : ProtoAdapter<TimePair>(
            FieldEncoding.LENGTH_DELIMITED, 
            TimePair::class, 
            "type.googleapis.com/google.internal.android.location.voilatile.v1.TimePair", 
            Syntax.PROTO_2, 
            null, 
            "tilersp.proto"
        ) {
            // Sums each set field's key byte and varint length, plus the kept unknown bytes, and a
            // null field adds 0. For start=5 and end=300 this is 1+1 and 1+2, so 5 bytes when
            // there are no unknown fields; a negative INT64 always takes a 10-byte varint.
            override fun encodedSize(value: TimePair): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.start)
                size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.end)
                return size
            }

            override fun encode(writer: ProtoWriter, value: TimePair) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.start)
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.end)
                writer.writeBytes(value.unknownFields)
            }

            // A ReverseProtoWriter fills its buffer from the end, so writing the unknown bytes
            // first, then tag 2, then tag 1 gives the same byte order as the forward encode above.
            override fun encode(writer: ReverseProtoWriter, value: TimePair) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.end)
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.start)
            }

            override fun decode(reader: ProtoReader): TimePair {
                var start: Long? = null
                var end: Long? = null
                // forEachTag reads until the message ends and returns the bytes that
                // readUnknownField recorded. If a tag appears twice, the later value overwrites
                // the earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> start = ProtoAdapter.INT64.decode(reader)
                        2 -> end = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TimePair(
                    start = start,
                    end = end,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped; start and end are returned unchanged.
            override fun redact(value: TimePair): TimePair = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
        
        // Applies body to a fresh Builder and builds the message
        inline fun build(body: Builder.() -> Unit): TimePair = Builder().apply(body).build()
    }
}
