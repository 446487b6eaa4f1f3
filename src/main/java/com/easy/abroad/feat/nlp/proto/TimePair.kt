package com.easy.abroad.feat.nlp.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Proto2 message nested in TimeRange and TileTimeWindow. Nothing here reads its fields, so they are
 * all kept as unknown fields and written back unchanged.
 */
class TimePair(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TimePair, TimePair.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.addUnknownFields(unknownFields)
        return builder
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TimePair) return false
        return unknownFields == other.unknownFields
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String = "TimePair{}"

    fun copy(unknownFields: ByteString = this.unknownFields): TimePair = TimePair(unknownFields)

    class Builder : Message.Builder<TimePair, Builder>() {
        override fun build(): TimePair = TimePair(unknownFields = buildUnknownFields())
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
            override fun encodedSize(value: TimePair): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: TimePair) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: TimePair) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): TimePair {
                val unknownFields = reader.forEachTag { tag -> reader.readUnknownField(tag) }
                return TimePair(unknownFields = unknownFields)
            }

            override fun redact(value: TimePair): TimePair = value.copy(unknownFields = ByteString.EMPTY)
        }
    }
}
