/*
 * Defines an immutable proto2 message that holds one repeated 64-bit integer field, along with its
 * wire adapter. The list is encoded in packed form: a single length-delimited tag-1 record holds
 * all the varints. Decoding appends each value in wire order. The constructor always stores an
 * unmodifiable copy of the list it is given. The builder and decoder therefore can keep mutating
 * their own lists without affecting the built message.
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

class CellInfo(
    ids: List<Long> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<CellInfo, CellInfo.Builder>(ADAPTER, unknownFields) {
    @JvmField
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.PACKED,
        schemaIndex = 0
    )
    /**
     * The copy protects the message from later changes to the caller's list. The name "ids"
     * identifies this field in the error raised if an element is null.
     */
    val ids: List<Long> = immutableCopyOf("ids", ids)

    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.ids = ids
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * List equality is element by element and order-sensitive, so [1, 2] and [2, 1] are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CellInfo) return false
        if (unknownFields != other.unknownFields) return false
        if (ids != other.ids) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + ids.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * An empty list is omitted, so a default instance prints as `CellInfo{}`.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (ids.isNotEmpty()) result += """ids=$ids"""
        return result.joinToString(prefix = "CellInfo{", separator = ", ", postfix = "}")
    }

    fun copy(ids: List<Long> = this.ids, unknownFields: ByteString = this.unknownFields) =
        CellInfo(ids, unknownFields)

    class Builder : Message.Builder<CellInfo, Builder>() {
        @JvmField
        var ids: List<Long> = emptyList()

        // Rejects null elements, which Java callers could pass. Assigning the `ids` field directly
        // skips this check until the constructor copies the list.
        fun ids(ids: List<Long>): Builder {
            checkElementsNotNull(ids)
            this.ids = ids
            return this
        }

        override fun build() = CellInfo(ids = ids, unknownFields = buildUnknownFields())
    }

    companion object Companion {
        @JvmField
        val ADAPTER: ProtoAdapter<CellInfo> = object :
            ProtoAdapter<CellInfo>(FieldEncoding.LENGTH_DELIMITED, CellInfo::class,
                "type.googleapis.com/google.internal.android.location.voilatile.v1.CellInfo",
                Syntax.PROTO_2, null, "tilereq.proto") {
            // An empty list adds 0 bytes. For example, ids [1, 300] use 1 + 2 varint bytes, plus a
            // 1-byte length and a 1-byte key, for 5 bytes in total. Each negative id takes 10
            // bytes.
            override fun encodedSize(value: CellInfo): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(1, value.ids)
                return size
            }

            override fun encode(writer: ProtoWriter, value: CellInfo) {
                ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 1, value.ids)
                writer.writeBytes(value.unknownFields)
            }

            // Unknown bytes are written first so that, in the final output, they come after the
            // packed list.
            override fun encode(writer: ReverseProtoWriter, value: CellInfo) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 1, value.ids)
            }

            // The values are collected in a mutable local list, which the constructor then copies
            // into an unmodifiable one.
            override fun decode(reader: ProtoReader): CellInfo {
                val ids = mutableListOf<Long>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> ids.add(ProtoAdapter.INT64.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CellInfo(
                    ids = ids,
                    unknownFields = unknownFields
                )
            }

            // Keeps the ids unchanged and drops only the unknown bytes.
            override fun redact(value: CellInfo): CellInfo = value.copy(
                ids = value.ids,
                unknownFields = ByteString.EMPTY
            )
        }

        inline fun build(block: Builder.() -> Unit) = Builder().apply(block).build()

        private const val serialVersionUID: Long = 0L
    }
}
