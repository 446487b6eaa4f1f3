/*
 * Defines a Wire protobuf message of four optional 32-bit floats, x, y, z and w, on tags 1 to 4;
 * MetricEntry carries it as its nested vector. A null component is simply absent on the wire, and
 * a non-null one always costs a fixed five bytes. Instances are immutable. copy and newBuilder
 * produce changed versions, and the Builder collects values and unknown bytes until build. The
 * companion ADAPTER sizes, encodes in either direction, decodes and redacts. Tags it does not
 * recognise are preserved as raw bytes and re-emitted after the four known fields.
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
 * FLOAT is a fixed32 encoding, so each value keeps its full precision on the wire and takes no
 * more room for large magnitudes.
 */
class MetricVector(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
        schemaIndex = 0,
    )
    @JvmField
    val x: Float? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
        schemaIndex = 1,
    )
    @JvmField
    val y: Float? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
        schemaIndex = 2,
    )
    @JvmField
    val z: Float? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
        schemaIndex = 3,
    )
    @JvmField
    val w: Float? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<MetricVector, MetricVector.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.x = x
        builder.y = y
        builder.z = z
        builder.w = w
        // Copying the unknown bytes here keeps a builder round trip from losing tags this class
        // does not model.
        builder.addUnknownFields(unknownFields)
        return builder
    }

    fun copy(
        x: Float? = this.x,
        y: Float? = this.y,
        z: Float? = this.z,
        w: Float? = this.w,
        unknownFields: ByteString = this.unknownFields,
    ): MetricVector = MetricVector(x, y, z, w, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MetricVector) return false
        // Because unknown bytes are compared first, vectors with equal components but different
        // preserved extra tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (x != other.x) return false
        if (y != other.y) return false
        if (z != other.z) return false
        if (w != other.w) return false
        return true
    }

    override fun hashCode(): Int {
        // The cached value lives in super.hashCode, and 0 means not yet computed; a combined hash
        // of exactly 0 is thus rebuilt on each call rather than cached.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (x?.hashCode() ?: 0)
            result = result * 37 + (y?.hashCode() ?: 0)
            result = result * 37 + (z?.hashCode() ?: 0)
            result = result * 37 + (w?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Only non-null components are printed, for example MetricVector{x=1.0, w=2.0} when y and
        // z are null.
        if (x != null) result += """x=$x"""
        if (y != null) result += """y=$y"""
        if (z != null) result += """z=$z"""
        if (w != null) result += """w=$w"""
        return result.joinToString(prefix = """MetricVector{""", separator = """, """, postfix = """}""")
    }

    class Builder : Message.Builder<MetricVector, Builder>() {
        @JvmField
        var x: Float? = null

        @JvmField
        var y: Float? = null

        @JvmField
        var z: Float? = null

        @JvmField
        var w: Float? = null

        fun x(x: Float?): Builder {
            this.x = x
            return this
        }

        fun y(y: Float?): Builder {
            this.y = y
            return this
        }

        fun z(z: Float?): Builder {
            this.z = z
            return this
        }

        fun w(w: Float?): Builder {
            this.w = w
            return this
        }

        /**
         * buildUnknownFields returns whatever addUnknownFields collected, so unknown tags survive
         * newBuilder followed by build.
         */
        override fun build(): MetricVector =
            MetricVector(
                x = x,
                y = y,
                z = z,
                w = w,
                unknownFields = buildUnknownFields(),
            )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MetricVector> = object : ProtoAdapter<MetricVector>(
            FieldEncoding.LENGTH_DELIMITED, 
            MetricVector::class, 
            "type.googleapis.com/google.internal.android.location.voilatile.v1.MetricVector", 
            Syntax.PROTO_2, 
            null, 
            "tilersp.proto"
        ) {
            override fun encodedSize(value: MetricVector): Int {
                var size = value.unknownFields.size
                // Each non-null component adds 5 bytes, one key byte plus four fixed bytes. All
                // four set gives 20 bytes plus the unknown bytes, and all null gives just the
                // unknown size.
                size += ProtoAdapter.FLOAT.encodedSizeWithTag(1, value.x)
                size += ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.y)
                size += ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.z)
                size += ProtoAdapter.FLOAT.encodedSizeWithTag(4, value.w)
                return size
            }

            override fun encode(writer: ProtoWriter, value: MetricVector) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.x)
                ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.y)
                ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.z)
                ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.w)
                // Unknown bytes are written last, so this forward output matches the reverse
                // writer's result byte for byte.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer prepends, so emitting unknown bytes first and then w, z, y and x
            // yields the order x, y, z, w followed by the unknown bytes.
            override fun encode(writer: ReverseProtoWriter, value: MetricVector) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.w)
                ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.z)
                ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.y)
                ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.x)
            }

            override fun decode(reader: ProtoReader): MetricVector {
                var x: Float? = null
                var y: Float? = null
                var z: Float? = null
                var w: Float? = null
                // forEachTag loops until the end of the message and returns the bytes of tags
                // other than 1 to 4. A repeated component tag keeps only its last value.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> x = ProtoAdapter.FLOAT.decode(reader)
                        2 -> y = ProtoAdapter.FLOAT.decode(reader)
                        3 -> z = ProtoAdapter.FLOAT.decode(reader)
                        4 -> w = ProtoAdapter.FLOAT.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return MetricVector(
                    x = x,
                    y = y,
                    z = z,
                    w = w,
                    unknownFields = unknownFields,
                )
            }

            // None of the four floats is redacted; only the unknown bytes are cleared, so every
            // component passes through unchanged.
            override fun redact(value: MetricVector): MetricVector = value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L

        /**
         * For example, MetricVector.build { x = 1f; y = 2f } gives a vector with z and w null and
         * no unknown bytes.
         */
        fun build(body: Builder.() -> Unit): MetricVector = Builder().apply(body).build()
    }
}
