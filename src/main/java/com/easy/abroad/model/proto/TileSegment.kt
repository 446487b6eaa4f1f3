/*
 * Models a small protobuf message with an optional signed 32-bit count and a repeated unsigned
 * 32-bit index list, encoded through Wire. Instances come from the constructor, a Builder, or
 * ADAPTER.decode, and all of these pass through the primary constructor. The forward encoder
 * writes tag 1, then tag 2, then the preserved unknown bytes. Decode gathers unrecognized tags
 * into unknownFields so re-encoding keeps them.
 */
package com.easy.abroad.model.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireField
import com.squareup.wire.internal.checkElementsNotNull
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

class TileSegment(
    count: Int? = null,
    indices: List<Int> = listOf(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TileSegment, TileSegment.Builder>(ADAPTER, unknownFields) {
    /**
     * Encoded as a plain varint. A negative count such as -1 therefore takes ten payload bytes
     * plus one tag byte, while a count of 5 takes one plus one.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 0,
    )
    @JvmField
    val count: Int? = count

    /**
     * Values are uint32 on the wire but held as Kotlin Int. A wire value of 2^31 or more therefore
     * reads back as a negative number.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 1,
        label = WireField.Label.REPEATED,
    )
    @JvmField
    val indices: List<Int> = immutableCopyOf("indices", indices)

    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.count = count
        builder.indices = indices
        builder.addUnknownFields(unknownFields)
        return builder
    }

    fun copy(
        count: Int? = this.count,
        indices: List<Int> = this.indices,
        unknownFields: ByteString = this.unknownFields,
    ): TileSegment = TileSegment(count, indices, unknownFields)

    /**
     * Unknown bytes take part in equality, so two segments with the same count and indices can
     * still differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TileSegment) return false
        if (unknownFields != other.unknownFields) return false
        if (count != other.count) return false
        if (indices != other.indices) return false
        return true
    }

    /**
     * Caches the result in the inherited hashCode field, where 0 means not computed. With
     * unknown-bytes hash u, count 2 and indices hash i, the result is (u*37+2)*37+i, and a null
     * count adds 0 instead.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (count?.hashCode() ?: 0)
            result = result * 37 + indices.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Omits unset parts, so count 3 with no indices prints TileSegment{count=3}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (count != null) result += """count=$count"""
        if (indices.isNotEmpty()) result += """indices=$indices"""
        return result.joinToString(prefix = "TileSegment{", separator = ", ", postfix = "}")
    }

    class Builder : Message.Builder<TileSegment, Builder>() {
        @JvmField
        var count: Int? = null

        @JvmField
        var indices: List<Int> = listOf()

        fun count(count: Int?): Builder = apply {
            this.count = count
        }

        /**
         * Rejects a list holding null elements before storing it. Assigning the field directly
         * bypasses this check.
         */
        fun indices(indices: List<Int>): Builder = apply {
            checkElementsNotNull(indices)
            this.indices = indices
        }

        override fun build(): TileSegment =
                TileSegment(
                    count = count,
                    indices = indices,
                    unknownFields = buildUnknownFields()
                )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TileSegment> = object : ProtoAdapter<TileSegment>(
                FieldEncoding.LENGTH_DELIMITED, 
                TileSegment::class, 
                "type.googleapis.com/google.internal.android.location.voilatile.v1.TileSegment", 
                PROTO_2, 
                null, 
                "tilersp.proto"
            ) {
            // A null count and an empty index list each contribute 0. Each index adds its own tag
            // byte plus its varint length.
            override fun encodedSize(value: TileSegment): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.count)
                size += ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(2, value.indices)
                return size
            }

            override fun encode(writer: ProtoWriter, value: TileSegment) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.count)
                ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 2, value.indices)
                writer.writeBytes(value.unknownFields)
            }

            // Writes back to front, so unknown bytes go first and tag 1 last. This yields the same
            // order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: TileSegment) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 2, value.indices)
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.count)
            }

            // A repeated tag 1 overwrites count so the last value wins, while each tag-2 record
            // appends one index.
            override fun decode(reader: ProtoReader): TileSegment {
                var count: Int? = null
                val indices = mutableListOf<Int>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> count = ProtoAdapter.INT32.decode(reader)
                        2 -> indices.add(ProtoAdapter.UINT32.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TileSegment(
                    count = count,
                    indices = indices,
                    unknownFields = unknownFields
                )
            }

            // Keeps count and indices unchanged and clears only the unknown bytes.
            override fun redact(value: TileSegment): TileSegment = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Kotlin entry point: TileSegment.build { count = 3 } fills a fresh Builder and builds the
         * segment.
         */
        inline fun build(body: Builder.() -> Unit): TileSegment = Builder().apply(body).build()

        private const val serialVersionUID: Long = 0L
    }
}
