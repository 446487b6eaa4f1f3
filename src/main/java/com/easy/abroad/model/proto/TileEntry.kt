/*
 * Pairs an optional Status with an optional TileRecord in one immutable protobuf message and moves
 * it to and from bytes with the Wire library. The companion ADAPTER owns encoding and decoding,
 * using tag 1 for status and tag 2 for tile. Builder, newBuilder and copy produce changed
 * instances, and redact goes through copy. Tags other than 1 and 2 are kept as unknownFields and
 * written back out on encode.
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
 * Both fields default to null, which is also what a missing tag decodes to.
 */
class TileEntry(
    @field:WireField(
        tag = 1,
        adapter = "com.easy.abroad.model.proto.Status#ADAPTER",
        schemaIndex = 0
    )
    @JvmField
    val status: Status? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.easy.abroad.model.proto.TileRecord#ADAPTER",
        schemaIndex = 1
    )
    @JvmField
    val tile: TileRecord? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TileEntry, TileEntry.Builder>(ADAPTER, unknownFields) {
    /**
     * Hands status, tile and the unknown bytes to a new Builder so edits there leave this instance
     * unchanged.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.status = status
        builder.tile = tile
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * copy(tile = null) keeps status and the unknown fields and clears only tile.
     */
    fun copy(
        status: Status? = this.status,
        tile: TileRecord? = this.tile,
        unknownFields: ByteString = this.unknownFields
    ): TileEntry = TileEntry(
        status = status,
        tile = tile,
        unknownFields = unknownFields
    )

    /**
     * Unknown fields are compared first; two entries with equal status and tile still differ if
     * one of them kept extra tag data from decoding.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TileEntry) return false
        if (unknownFields != other.unknownFields) return false
        if (status != other.status) return false
        if (tile != other.tile) return false
        return true
    }

    /**
     * Cached in the inherited hashCode slot, where 0 triggers computation, so a true hash of 0 is
     * recomputed on each call. With both fields null the result is the unknownFields hash times
     * 1369 (37 squared).
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + status.hashCode()
            result = result * 37 + tile.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Skips null fields; an empty entry prints TileEntry{}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        status?.let { result += """status=$it""" }
        tile?.let { result += """tile=$it""" }
        return result.joinToString(prefix = "TileEntry{", separator = ", ", postfix = "}")
    }

    class Builder : Message.Builder<TileEntry, Builder>() {
        @JvmField
        var status: Status? = null

        @JvmField
        var tile: TileRecord? = null

        fun status(status: Status?): Builder {
            this.status = status
            return this
        }

        fun tile(tile: TileRecord?): Builder {
            this.tile = tile
            return this
        }

        /**
         * Uses the unknown fields collected on the builder, so a round trip through newBuilder
         * keeps them.
         */
        public override fun build(): TileEntry = TileEntry(
            status = status,
            tile = tile,
            unknownFields = buildUnknownFields()
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TileEntry> = object : ProtoAdapter<TileEntry>(
            FieldEncoding.LENGTH_DELIMITED,
            TileEntry::class,
            "type.googleapis.com/google.internal.android.location.voilatile.v1.TileEntry",
            Syntax.PROTO_2,
            null,
            "tilersp.proto"
        ) {
            // Example: an entry holding only a status whose own encoding is 4 bytes sizes to 1 key
            // byte, 1 length byte and those 4 bytes, so 6, plus any unknown bytes.
            override fun encodedSize(value: TileEntry): Int = value.unknownFields.size +
                    Status.ADAPTER.encodedSizeWithTag(1, value.status) +
                    TileRecord.ADAPTER.encodedSizeWithTag(2, value.tile)

            override fun encode(writer: ProtoWriter, value: TileEntry) {
                Status.ADAPTER.encodeWithTag(writer, 1, value.status)
                TileRecord.ADAPTER.encodeWithTag(writer, 2, value.tile)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the end, so writing unknown bytes, then tag 2, then
            // tag 1 yields the same order as the forward encoder: status, tile, then unknown
            // bytes.
            override fun encode(writer: ReverseProtoWriter, value: TileEntry) {
                writer.writeBytes(value.unknownFields)
                TileRecord.ADAPTER.encodeWithTag(writer, 2, value.tile)
                Status.ADAPTER.encodeWithTag(writer, 1, value.status)
            }

            override fun decode(reader: ProtoReader): TileEntry {
                var status: Status? = null
                var tile: TileRecord? = null
                // A repeated tag overwrites the earlier value. Any other tag is read by
                // readUnknownField, and forEachTag returns those bytes as the unknown fields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> status = Status.ADAPTER.decode(reader)
                        2 -> tile = TileRecord.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TileEntry(
                    status = status,
                    tile = tile,
                    unknownFields = unknownFields
                )
            }

            // Redacts both nested messages through their own adapters and drops the unknown
            // fields.
            override fun redact(value: TileEntry): TileEntry = value.copy(
                status = value.status?.let(Status.ADAPTER::redact),
                tile = value.tile?.let(TileRecord.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        /**
         * Applies the block to a fresh Builder and returns what it builds.
         */
        fun build(body: Builder.() -> Unit): TileEntry {
            val builder = Builder()
            builder.body()
            return builder.build()
        }
    }
}
