/*
 * Defines an immutable Wire message holding a list of unsigned 64-bit ids, a list of byte payloads
 * and unrecognised bytes kept from decoding. The constructor copies both lists, and the Builder,
 * copy and decode all create instances through it. The companion ADAPTER writes the ids as one
 * packed field under tag 1 and each payload as its own tag 2 field. When decoding, it presizes the
 * id list from the packed field's length. equals, hashCode, toString and newBuilder all read the
 * same three values.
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
import java.io.IOException

/**
 * uint64 values are stored in a Kotlin Long with their bits unchanged, so values above
 * Long.MAX_VALUE show up as negative numbers.
 */
class IdListTile(
    ids: List<Long> = emptyList(),
    payloads: List<ByteString> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<IdListTile, IdListTile.Builder>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        label = WireField.Label.PACKED,
        schemaIndex = 0,
    )
    /**
     * PACKED means all ids are written together in one length-delimited record instead of one tag
     * per id.
     */
    @JvmField
    val ids: List<Long> = immutableCopyOf("ids", ids)

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        label = WireField.Label.REPEATED,
        schemaIndex = 1,
    )
    /**
     * BYTES is repeated but not packed, so each payload is written with its own tag and length
     * prefix.
     */
    @JvmField
    val payloads: List<ByteString> = immutableCopyOf("payloads", payloads)

    fun copy(
        ids: List<Long> = this.ids,
        payloads: List<ByteString> = this.payloads,
        unknownFields: ByteString = this.unknownFields,
    ): IdListTile = IdListTile(ids, payloads, unknownFields)

    /**
     * Unknown bytes take part in equality along with both lists.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is IdListTile) return false
        if (unknownFields != other.unknownFields) return false
        if (ids != other.ids) return false
        if (payloads != other.payloads) return false
        return true
    }

    /**
     * The hash is computed once and cached in the base-class field, where 0 means not yet
     * computed.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + ids.hashCode()
            result = result * 37 + payloads.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Payloads print through ByteString.toString, which shows their bytes in hex rather than as
     * text.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (ids.isNotEmpty()) result += """ids=$ids"""
        if (payloads.isNotEmpty()) result += """payloads=$payloads"""
        return result.joinToString(prefix = "IdListTile{", separator = ", ", postfix = "}")
    }

    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.ids = ids
        builder.payloads = payloads
        builder.addUnknownFields(unknownFields)
        return builder
    }

    class Builder : Message.Builder<IdListTile, Builder>() {

        @JvmField
        var ids: List<Long> = emptyList()

        @JvmField
        var payloads: List<ByteString> = emptyList()

        /**
         * A list containing null is rejected at this call rather than in build().
         */
        fun ids(ids: List<Long>): Builder {
            checkElementsNotNull(ids)
            this.ids = ids
            return this
        }

        fun payloads(payloads: List<ByteString>): Builder {
            checkElementsNotNull(payloads)
            this.payloads = payloads
            return this
        }

        /**
         * The constructor copies the builder's lists, so changing the builder afterwards does not
         * affect the result.
         */
        override fun build(): IdListTile = IdListTile(
            ids,
            payloads,
            buildUnknownFields(),
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<IdListTile> = object :
            ProtoAdapter<IdListTile>(
                FieldEncoding.LENGTH_DELIMITED,
                IdListTile::class,
                "type.googleapis.com/google.internal.android.location.voilatile.v1.IdListTile",
                Syntax.PROTO_2,
                null,
                "tilersp.proto",
            ) {
            // The packed ids add one tag byte, a length prefix and the varint bytes of every id.
            // For example, ids 1 and 300 cost 1 + 2 data bytes plus 1 tag byte and 1 length byte,
            // 5 in total. An empty list adds 0.
            override fun encodedSize(value: IdListTile): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.UINT64.asPacked().encodedSizeWithTag(1, value.ids)
                size += ProtoAdapter.BYTES.asRepeated().encodedSizeWithTag(2, value.payloads)
                return size
            }

            // Writes fields in ascending tag order and appends the preserved unknown bytes last.
            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: IdListTile) {
                ProtoAdapter.UINT64.asPacked().encodeWithTag(writer, 1, value.ids)
                ProtoAdapter.BYTES.asRepeated().encodeWithTag(writer, 2, value.payloads)
                writer.writeBytes(value.unknownFields)
            }

            // Writes in reverse order because ReverseProtoWriter fills its buffer from the end;
            // the resulting bytes match the forward encode.
            @Throws(IOException::class)
            override fun encode(writer: ReverseProtoWriter, value: IdListTile) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.BYTES.asRepeated().encodeWithTag(writer, 2, value.payloads)
                ProtoAdapter.UINT64.asPacked().encodeWithTag(writer, 1, value.ids)
            }

            // ProtoReader reports each element of a packed run as its own tag 1 callback, so one
            // add per callback collects every id. ids stays null until the first such tag arrives.
            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): IdListTile {
                var ids: MutableList<Long>? = null
                val payloads = mutableListOf<ByteString>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> {
                            if (ids == null) {
                                // Presize from the remaining field length; each packed varint takes at least one byte.
                                val minimumByteSize = 1
                                // Example: a packed run of 12 bytes gives capacity 12, which holds
                                // 12 one-byte ids. Larger ids leave spare capacity instead of
                                // forcing growth within that run. The cap keeps the Long-to-Int
                                // conversion in range.
                                val initialCapacity = (reader.nextFieldMinLengthInBytes() / minimumByteSize)
                                    .coerceAtMost(Int.MAX_VALUE.toLong())
                                    .toInt()
                                ids = ArrayList(initialCapacity)
                            }
                            // The non-null assertion holds because the block above assigns ids on
                            // the first tag 1.
                            ids!!.add(ProtoAdapter.UINT64.decode(reader))
                        }
                        2 -> payloads.add(ProtoAdapter.BYTES.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // With no tag 1 in the input, ids is still null and becomes an empty list. The
                // constructor copies the mutable payloads list.
                return IdListTile(
                    ids = ids ?: emptyList(),
                    payloads = payloads,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are removed; ids and payloads are kept unchanged.
            override fun redact(value: IdListTile): IdListTile =
                value.copy(unknownFields = ByteString.EMPTY)
        }

        /**
         * Kotlin DSL entry point that applies body to a fresh Builder and builds the result.
         */
        inline fun build(body: Builder.() -> Unit): IdListTile = Builder().apply(body).build()
    }
}
