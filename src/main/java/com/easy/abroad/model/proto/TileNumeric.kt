/*
 * Defines an immutable protobuf message with one list of 64-bit ids and three lists of 32-bit
 * ints, plus a Builder and a Wire ProtoAdapter that sizes, writes and reads it. Data enters
 * through the constructor, the Builder or decode, and always ends up in a new instance built by
 * the constructor. newBuilder and copy start from an existing instance's lists. All four fields
 * are packed repeated fields with tags 1 to 4. Tags the adapter does not handle are kept as raw
 * bytes in unknownFields, so they survive a decode and re-encode round trip.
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
 * Every list defaults to empty. An empty packed list writes no bytes, so a default instance
 * encodes to just its unknownFields.
 */
class TileNumeric(
    ids: List<Long> = emptyList(),
    values_a: List<Int> = emptyList(),
    values_b: List<Int> = emptyList(),
    values_c: List<Int> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TileNumeric, TileNumeric.Builder>(ADAPTER, unknownFields) {
    /**
     * Identifiers.
     */
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#FIXED64",
        label = WireField.Label.PACKED,
        schemaIndex = 0,
    )
    /**
     * FIXED64 always spends 8 bytes per element, whatever the value's magnitude.
     */
    @JvmField
    val ids: List<Long> = immutableCopyOf("ids", ids)

    /**
     * Values.
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#SINT32",
        label = WireField.Label.PACKED,
        schemaIndex = 1,
    )
    /**
     * SINT32 uses zigzag varints, so small negatives stay short, for example -1 encodes as the
     * single byte 1.
     */
    @JvmField
    val values_a: List<Int> = immutableCopyOf("values_a", values_a)

    /**
     * Values.
     */
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#SINT32",
        label = WireField.Label.PACKED,
        schemaIndex = 2,
    )
    @JvmField
    val values_b: List<Int> = immutableCopyOf("values_b", values_b)

    /**
     * Values.
     */
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.PACKED,
        schemaIndex = 3,
    )
    /**
     * Plain INT32 varints sign-extend negatives, so each negative element costs 10 bytes, unlike
     * values_a and values_b.
     */
    @JvmField
    val values_c: List<Int> = immutableCopyOf("values_c", values_c)

    /**
     * The builder receives this instance's immutable lists directly. Its setters replace whole
     * lists rather than mutating them, so the original message is unaffected.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.ids = ids
        builder.values_a = values_a
        builder.values_b = values_b
        builder.values_c = values_c
        builder.addUnknownFields(unknownFields)
        return builder
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TileNumeric) return false
        // Unknown bytes take part in equality, so two messages with identical lists but different
        // unrecognized fields are not equal.
        if (unknownFields != other.unknownFields) return false
        if (ids != other.ids) return false
        if (values_a != other.values_a) return false
        if (values_b != other.values_b) return false
        if (values_c != other.values_c) return false
        return true
    }

    override fun hashCode(): Int {
        // A cached value of 0 means "not yet computed". A message whose hash really is 0 is simply
        // recomputed on every call, which is still correct.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each field is folded in by multiplying the running result by 37, so the order of the
            // fields affects the hash.
            result = result * 37 + ids.hashCode()
            result = result * 37 + values_a.hashCode()
            result = result * 37 + values_b.hashCode()
            result = result * 37 + values_c.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Empty lists are left out and unknownFields is never printed, so a message with all lists
        // empty prints as TileNumeric{}.
        if (ids.isNotEmpty()) result += """ids=$ids"""
        if (values_a.isNotEmpty()) result += """values_a=$values_a"""
        if (values_b.isNotEmpty()) result += """values_b=$values_b"""
        if (values_c.isNotEmpty()) result += """values_c=$values_c"""
        return result.joinToString(prefix = "TileNumeric{", separator = ", ", postfix = "}")
    }

    /**
     * copy goes back through the constructor, so the resulting lists are again wrapped by
     * immutableCopyOf.
     */
    fun copy(
        ids: List<Long> = this.ids,
        values_a: List<Int> = this.values_a,
        values_b: List<Int> = this.values_b,
        values_c: List<Int> = this.values_c,
        unknownFields: ByteString = this.unknownFields,
    ): TileNumeric = TileNumeric(ids, values_a, values_b, values_c, unknownFields)

    /**
     * The public fields can be assigned directly, which skips the null-element checks in the
     * setter methods.
     */
    class Builder : Message.Builder<TileNumeric, Builder>() {
        @JvmField
        var ids: List<Long> = emptyList()

        @JvmField
        var values_a: List<Int> = emptyList()

        @JvmField
        var values_b: List<Int> = emptyList()

        @JvmField
        var values_c: List<Int> = emptyList()

        /**
         * Identifiers.
         */
        fun ids(ids: List<Long>): Builder {
            // Rejects a list that contains a null element, which Java callers can pass despite the
            // Kotlin type.
            checkElementsNotNull(ids)
            this.ids = ids
            return this
        }

        /**
         * Values.
         */
        fun values_a(values_a: List<Int>): Builder {
            checkElementsNotNull(values_a)
            this.values_a = values_a
            return this
        }

        /**
         * Values.
         */
        fun values_b(values_b: List<Int>): Builder {
            checkElementsNotNull(values_b)
            this.values_b = values_b
            return this
        }

        /**
         * Values.
         */
        fun values_c(values_c: List<Int>): Builder {
            checkElementsNotNull(values_c)
            this.values_c = values_c
            return this
        }

        // buildUnknownFields collects whatever was added through addUnknownFields, for example the
        // bytes copied in by newBuilder.
        override fun build(): TileNumeric = TileNumeric(
            ids = ids,
            values_a = values_a,
            values_b = values_b,
            values_c = values_c,
            unknownFields = buildUnknownFields()
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TileNumeric> = object : ProtoAdapter<TileNumeric>(
            FieldEncoding.LENGTH_DELIMITED, 
            TileNumeric::class, 
            "type.googleapis.com/google.internal.android.location.voilatile.v1.TileNumeric",
            Syntax.PROTO_2, 
            null, 
            "tilersp.proto"
        ) {
            // This must add up to exactly the bytes both encode overloads write. Any new field has
            // to be added here as well.
            override fun encodedSize(`value`: TileNumeric): Int {
                var size = value.unknownFields.size
                size += FIXED64.asPacked().encodedSizeWithTag(1, value.ids)
                size += SINT32.asPacked().encodedSizeWithTag(2, value.values_a)
                size += SINT32.asPacked().encodedSizeWithTag(3, value.values_b)
                size += INT32.asPacked().encodedSizeWithTag(4, value.values_c)
                return size
            }

            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, `value`: TileNumeric) {
                // The forward writer emits fields in ascending tag order and appends the unknown
                // bytes last.
                FIXED64.asPacked().encodeWithTag(writer, 1, value.ids)
                SINT32.asPacked().encodeWithTag(writer, 2, value.values_a)
                SINT32.asPacked().encodeWithTag(writer, 3, value.values_b)
                INT32.asPacked().encodeWithTag(writer, 4, value.values_c)
                writer.writeBytes(value.unknownFields)
            }

            @Throws(IOException::class)
            override fun encode(writer: ReverseProtoWriter, `value`: TileNumeric) {
                // ReverseProtoWriter fills its output from back to front. Writing in the opposite
                // order therefore yields the same byte layout as the forward encode.
                writer.writeBytes(value.unknownFields)
                INT32.asPacked().encodeWithTag(writer, 4, value.values_c)
                SINT32.asPacked().encodeWithTag(writer, 3, value.values_b)
                SINT32.asPacked().encodeWithTag(writer, 2, value.values_a)
                FIXED64.asPacked().encodeWithTag(writer, 1, value.ids)
            }

            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): TileNumeric {
                var ids: MutableList<Long>? = null
                var values_a: MutableList<Int>? = null
                var values_b: MutableList<Int>? = null
                var values_c: MutableList<Int>? = null
                // Each callback handles one tag and adds one element to the matching list. The
                // returned ByteString holds every field that reached readUnknownField.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> {
                            // Lists are allocated only when their tag first appears. Absent fields
                            // therefore cost no allocation.
                            if (ids == null) {
                                // Each fixed64 element takes at least 8 bytes.
                                val initialCapacity = (reader.nextFieldMinLengthInBytes() / 8)
                                    .coerceAtMost(Int.MAX_VALUE.toLong())
                                    .toInt()
                                ids = ArrayList(initialCapacity)
                            }
                            ids!!.add(FIXED64.decode(reader))
                        }
                        2 -> {
                            if (values_a == null) {
                                // A varint takes at least one byte, so the byte length is an upper
                                // bound on the element count, for example 20 bytes give capacity
                                // 20. For ids the divisor is 8, so 24 bytes give 3. Capping at
                                // Int.MAX_VALUE before toInt keeps a huge length from overflowing
                                // into a negative capacity.
                                val initialCapacity = (reader.nextFieldMinLengthInBytes() / 1)
                                    .coerceAtMost(Int.MAX_VALUE.toLong())
                                    .toInt()
                                values_a = ArrayList(initialCapacity)
                            }
                            values_a!!.add(SINT32.decode(reader))
                        }
                        3 -> {
                            if (values_b == null) {
                                // Same sizing rule as values_a: the length in bytes bounds the
                                // number of zigzag varints.
                                val initialCapacity = (reader.nextFieldMinLengthInBytes() / 1)
                                    .coerceAtMost(Int.MAX_VALUE.toLong())
                                    .toInt()
                                values_b = ArrayList(initialCapacity)
                            }
                            values_b!!.add(SINT32.decode(reader))
                        }
                        4 -> {
                            if (values_c == null) {
                                // Same sizing rule again, even though negative INT32 elements use
                                // 10 bytes each.
                                val initialCapacity = (reader.nextFieldMinLengthInBytes() / 1)
                                    .coerceAtMost(Int.MAX_VALUE.toLong())
                                    .toInt()
                                values_c = ArrayList(initialCapacity)
                            }
                            values_c!!.add(INT32.decode(reader))
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Fields that never appeared in the input become empty lists, matching the
                // constructor defaults.
                return TileNumeric(
                    ids = ids ?: emptyList(),
                    values_a = values_a ?: emptyList(),
                    values_b = values_b ?: emptyList(),
                    values_c = values_c ?: emptyList(),
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped. None of the four lists is marked redacted, so
            // all of them are kept.
            override fun redact(`value`: TileNumeric): TileNumeric = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        /**
         * Runs body on a fresh Builder, for example build { ids = listOf(1L) }. Assigning a
         * property like this bypasses checkElementsNotNull.
         */
        fun build(body: Builder.() -> Unit): TileNumeric = Builder().apply(body).build()
    }
}
