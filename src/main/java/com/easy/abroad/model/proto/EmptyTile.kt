/*
 * Models a proto2 message with no declared fields, whose only content is whatever unknown fields
 * are read from the wire. Decoding keeps every tag as unknown bytes, and encoding writes those
 * bytes back unchanged, so undeclared fields survive a decode and re-encode round trip. Builder,
 * copy and newBuilder therefore only move those unknown-field bytes.
 */
package com.easy.abroad.model.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.jvm.JvmField
import okio.ByteString

class EmptyTile(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<EmptyTile, EmptyTile.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder() = Builder().also {
        it.addUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EmptyTile) return false
        // Equality rests on the unknown bytes alone, so a tile decoded from a non-empty body is
        // not equal to EmptyTile().
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The list is never filled, so toString returns EmptyTile{} even when unknown bytes are
        // present.
        return result.joinToString(prefix = "EmptyTile{", separator = ", ", postfix = "}")
    }

    fun copy(unknownFields: ByteString = this.unknownFields) = EmptyTile(unknownFields)

    class Builder : Message.Builder<EmptyTile, Builder>() {
        override fun build() = EmptyTile(buildUnknownFields())
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<EmptyTile> = object : ProtoAdapter<EmptyTile>(
            FieldEncoding.LENGTH_DELIMITED,
            EmptyTile::class,
            "type.googleapis.com/google.internal.android.location.voilatile.v1.EmptyTile",
            Syntax.PROTO_2,
            null,
            "tilersp.proto"
        ) {
            override fun encodedSize(value: EmptyTile): Int {
                // The size is only the unknown-field byte count; for EmptyTile() it is 0, so the
                // encoded tile has no body bytes.
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: EmptyTile) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: EmptyTile) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): EmptyTile {
                // Every tag goes to readUnknownField, so the bytes forEachTag returns hold the
                // message's whole body.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return EmptyTile(
                    unknownFields = unknownFields
                )
            }

            // Dropping the unknown bytes makes every redacted tile equal to EmptyTile().
            override fun redact(value: EmptyTile): EmptyTile = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
        inline fun build(body: Builder.() -> Unit): EmptyTile = Builder().apply(body).build()
    }
}
