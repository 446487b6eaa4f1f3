/*
 * Defines an immutable proto2 message with six optional scalar fields and the adapter that
 * converts it to and from protobuf bytes. Values reach an instance in three ways: from the
 * constructor, from `Builder.build()`, or from `ADAPTER.decode`. Tags the adapter does not
 * recognise are kept as raw `unknownFields` bytes. Those bytes are written back after the known
 * fields, so unrecognised data survives a decode/encode round trip. `equals`, `hashCode`,
 * `newBuilder` and `copy` all take these bytes into account together with the six fields.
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
 * Every field is nullable, and null means the field is absent from the wire. Field tags are sparse
 * (1, 73, 74, 77, 78, 82), so tags 73 and above need a two-byte key.
 */
class BatchFeature(
    @JvmField
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 0
    )
    val type: Int? = null,
    @JvmField
    @WireField(
        tag = 73,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 1
    )
    val option_a: Boolean? = null,
    @JvmField
    @WireField(
        tag = 74,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 2
    )
    val option_b: Boolean? = null,
    @JvmField
    @WireField(
        tag = 77,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 3
    )
    val param_a: Int? = null,
    @JvmField
    @WireField(
        tag = 78,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 4
    )
    val param_b: Int? = null,
    @JvmField
    @WireField(
        tag = 82,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 5
    )
    val option_c: Boolean? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<BatchFeature, BatchFeature.Builder>(ADAPTER, unknownFields) {
    /**
     * Copies every field plus the unknown bytes, so calling `build()` on the returned builder
     * yields an instance equal to this one.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.type = type
        builder.option_a = option_a
        builder.option_b = option_b
        builder.param_a = param_a
        builder.param_b = param_b
        builder.option_c = option_c
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * Unknown bytes are compared too, so two messages with identical known fields but different
     * unrecognised data are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BatchFeature) return false
        if (unknownFields != other.unknownFields) return false
        if (type != other.type) return false
        if (option_a != other.option_a) return false
        if (option_b != other.option_b) return false
        if (param_a != other.param_a) return false
        if (param_b != other.param_b) return false
        if (option_c != other.option_c) return false
        return true
    }

    /**
     * The result is cached in the inherited `hashCode` field, with 0 meaning "not yet computed". A
     * message whose hash really is 0 is therefore recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (type?.hashCode() ?: 0)
            result = result * 37 + (option_a?.hashCode() ?: 0)
            result = result * 37 + (option_b?.hashCode() ?: 0)
            result = result * 37 + (param_a?.hashCode() ?: 0)
            result = result * 37 + (param_b?.hashCode() ?: 0)
            result = result * 37 + (option_c?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Null fields are skipped, so a message with nothing set prints as `BatchFeature{}`. Unknown
     * bytes are never printed.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (type != null) result += """type=$type"""
        if (option_a != null) result += """option_a=$option_a"""
        if (option_b != null) result += """option_b=$option_b"""
        if (param_a != null) result += """param_a=$param_a"""
        if (param_b != null) result += """param_b=$param_b"""
        if (option_c != null) result += """option_c=$option_c"""
        return result.joinToString(prefix = "BatchFeature{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps this instance's value, including the unknown bytes.
     */
    fun copy(
        type: Int? = this.type,
        option_a: Boolean? = this.option_a,
        option_b: Boolean? = this.option_b,
        param_a: Int? = this.param_a,
        param_b: Int? = this.param_b,
        option_c: Boolean? = this.option_c,
        unknownFields: ByteString = this.unknownFields
    ) = BatchFeature(type, option_a, option_b, param_a, param_b, option_c, unknownFields)

    /**
     * Setters only assign and return the builder for chaining. No field is required, so `build()`
     * succeeds with all of them null.
     */
    class Builder : Message.Builder<BatchFeature, Builder>() {
        @JvmField
        var type: Int? = null

        @JvmField
        var option_a: Boolean? = null

        @JvmField
        var option_b: Boolean? = null

        @JvmField
        var param_a: Int? = null

        @JvmField
        var param_b: Int? = null

        @JvmField
        var option_c: Boolean? = null

        fun type(type: Int?): Builder {
            this.type = type
            return this
        }

        fun option_a(option_a: Boolean?): Builder {
            this.option_a = option_a
            return this
        }

        fun option_b(option_b: Boolean?): Builder {
            this.option_b = option_b
            return this
        }

        fun param_a(param_a: Int?): Builder {
            this.param_a = param_a
            return this
        }

        fun param_b(param_b: Int?): Builder {
            this.param_b = param_b
            return this
        }

        fun option_c(option_c: Boolean?): Builder {
            this.option_c = option_c
            return this
        }

        // `buildUnknownFields()` gathers whatever bytes were added through `addUnknownFields`, for
        // example by `newBuilder`.
        override fun build() = BatchFeature(
            type = type,
            option_a = option_a,
            option_b = option_b,
            param_a = param_a,
            param_b = param_b,
            option_c = option_c,
            unknownFields = buildUnknownFields()
        )
    }

    companion object Companion {
        @JvmField
        val ADAPTER: ProtoAdapter<BatchFeature> = object :
            ProtoAdapter<BatchFeature>(FieldEncoding.LENGTH_DELIMITED, BatchFeature::class,
                "type.googleapis.com/google.internal.android.location.voilatile.v1.BatchFeature",
                Syntax.PROTO_2, null, "tilersp.proto") {
            // A null field adds 0 bytes. For example, `type = 1` costs 2 bytes (1-byte key plus
            // 1-byte varint). `option_a = true` costs 3 bytes, because tag 73 gives a key of 584,
            // which takes two varint bytes. A negative int32 is sign-extended to a 10-byte varint.
            override fun encodedSize(value: BatchFeature): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.type)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(73, value.option_a)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(74, value.option_b)
                size += ProtoAdapter.INT32.encodedSizeWithTag(77, value.param_a)
                size += ProtoAdapter.INT32.encodedSizeWithTag(78, value.param_b)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(82, value.option_c)
                return size
            }

            // Known fields are written in ascending tag order, and the unknown bytes are appended
            // last.
            override fun encode(writer: ProtoWriter, value: BatchFeature) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
                ProtoAdapter.BOOL.encodeWithTag(writer, 73, value.option_a)
                ProtoAdapter.BOOL.encodeWithTag(writer, 74, value.option_b)
                ProtoAdapter.INT32.encodeWithTag(writer, 77, value.param_a)
                ProtoAdapter.INT32.encodeWithTag(writer, 78, value.param_b)
                ProtoAdapter.BOOL.encodeWithTag(writer, 82, value.option_c)
                writer.writeBytes(value.unknownFields)
            }

            // A ReverseProtoWriter fills its buffer from the end, so these calls run in the
            // opposite order to the forward encoder. Both encoders therefore produce the same byte
            // layout.
            override fun encode(writer: ReverseProtoWriter, value: BatchFeature) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.BOOL.encodeWithTag(writer, 82, value.option_c)
                ProtoAdapter.INT32.encodeWithTag(writer, 78, value.param_b)
                ProtoAdapter.INT32.encodeWithTag(writer, 77, value.param_a)
                ProtoAdapter.BOOL.encodeWithTag(writer, 74, value.option_b)
                ProtoAdapter.BOOL.encodeWithTag(writer, 73, value.option_a)
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
            }

            // Each field starts as null and stays null if its tag never appears.
            override fun decode(reader: ProtoReader): BatchFeature {
                var type: Int? = null
                var option_a: Boolean? = null
                var option_b: Boolean? = null
                var param_a: Int? = null
                var param_b: Int? = null
                var option_c: Boolean? = null
                // The lambda runs once per tag. If a tag repeats, the later value overwrites the
                // earlier one. Unmatched tags are copied into the returned unknown-bytes
                // ByteString.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> type = ProtoAdapter.INT32.decode(reader)
                        73 -> option_a = ProtoAdapter.BOOL.decode(reader)
                        74 -> option_b = ProtoAdapter.BOOL.decode(reader)
                        77 -> param_a = ProtoAdapter.INT32.decode(reader)
                        78 -> param_b = ProtoAdapter.INT32.decode(reader)
                        82 -> option_c = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BatchFeature(
                    type = type,
                    option_a = option_a,
                    option_b = option_b,
                    param_a = param_a,
                    param_b = param_b,
                    option_c = option_c,
                    unknownFields = unknownFields
                )
            }

            // No field is marked for redaction, so only the unknown bytes are dropped and every
            // known value is kept.
            override fun redact(value: BatchFeature): BatchFeature = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Lets callers write `BatchFeature.build { type = 1 }` instead of chaining setters.
         */
        inline fun build(block: Builder.() -> Unit) = Builder().apply(block).build()

        private const val serialVersionUID: Long = 0L
    }
}
