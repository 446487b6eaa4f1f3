/*
 * Defines an immutable Wire protocol-buffer message holding an optional device-info submessage,
 * two repeated lists (extras and tile queries) and any unrecognised bytes kept from decoding. The
 * constructor, Builder.build, copy and ADAPTER.decode all create instances through the primary
 * constructor, which takes immutable copies of the lists. The companion ADAPTER handles all
 * serialisation, so encodedSize, both encode overloads and decode must agree on tags 1, 2 and 3.
 * equals, hashCode, toString and newBuilder read the same four values, so a new field has to be
 * added to each of them to stay consistent.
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
import com.squareup.wire.internal.redactElements
import okio.ByteString
import java.io.IOException

/**
 * Only device_info is stored as passed. The two list parameters are plain constructor arguments
 * that the body copies into immutable properties, so later changes to a caller's list do not reach
 * the message.
 */
class FindTilesRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.easy.abroad.model.proto.DeviceInfoWrapper#ADAPTER",
        schemaIndex = 0,
    )
    @JvmField
    val device_info: DeviceInfoWrapper? = null,
    extras: List<ExtraData> = emptyList(),
    tile_queries: List<TileQuery> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<FindTilesRequest, FindTilesRequest.Builder>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 2,
        adapter = "com.easy.abroad.model.proto.ExtraData#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 1,
    )
    /**
     * Holds an immutable copy made at construction; immutableCopyOf gets the field name so that
     * any error it raises identifies this list.
     */
    @JvmField
    val extras: List<ExtraData> = immutableCopyOf("extras", extras)

    @field:WireField(
        tag = 3,
        adapter = "com.easy.abroad.model.proto.TileQuery#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 2,
    )
    @JvmField
    val tile_queries: List<TileQuery> = immutableCopyOf("tile_queries", tile_queries)

    /**
     * Each argument defaults to the current value, so callers override only what changes. The
     * result goes back through the constructor, which copies the lists again; redact relies on
     * this.
     */
    fun copy(
        device_info: DeviceInfoWrapper? = this.device_info,
        extras: List<ExtraData> = this.extras,
        tile_queries: List<TileQuery> = this.tile_queries,
        unknownFields: ByteString = this.unknownFields,
    ): FindTilesRequest = FindTilesRequest(device_info, extras, tile_queries, unknownFields)

    /**
     * Unknown fields take part in equality, so two messages with identical known fields but
     * different preserved unknown bytes are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FindTilesRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (extras != other.extras) return false
        if (tile_queries != other.tile_queries) return false
        return true
    }

    /**
     * The result is cached in the Message base-class field, where 0 means not yet computed. A
     * message whose hash really is 0 is recomputed on every call. Each step multiplies the running
     * value by 37 before adding the next field's hash; a null device_info adds 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + extras.hashCode()
            result = result * 37 + tile_queries.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Only present or non-empty fields are listed, so an empty message prints as
     * FindTilesRequest{}. Unknown fields are never printed.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        if (extras.isNotEmpty()) result += """extras=$extras"""
        if (tile_queries.isNotEmpty()) result += """tile_queries=$tile_queries"""
        return result.joinToString(prefix = "FindTilesRequest{", separator = ", ", postfix = "}")
    }

    /**
     * The builder receives the already-immutable lists, and the unknown bytes are copied in so
     * that build() carries them over.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.device_info = device_info
        builder.extras = extras
        builder.tile_queries = tile_queries
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * Mutable, fluent counterpart of the message. Its fields are public JVM fields and can be
     * assigned directly, but only the setters run checkElementsNotNull.
     */
    class Builder : Message.Builder<FindTilesRequest, Builder>() {

        @JvmField
        var device_info: DeviceInfoWrapper? = null

        @JvmField
        var extras: List<ExtraData> = emptyList()

        @JvmField
        var tile_queries: List<TileQuery> = emptyList()

        fun device_info(device_info: DeviceInfoWrapper?): Builder {
            this.device_info = device_info
            return this
        }

        /**
         * A list containing null is rejected here at the setter call, before it is stored, not
         * later in build().
         */
        fun extras(extras: List<ExtraData>): Builder {
            checkElementsNotNull(extras)
            this.extras = extras
            return this
        }

        fun tile_queries(tile_queries: List<TileQuery>): Builder {
            checkElementsNotNull(tile_queries)
            this.tile_queries = tile_queries
            return this
        }

        /**
         * The builder's lists go to the constructor, which copies them, so reusing or changing the
         * builder afterwards does not affect the built message.
         */
        override fun build(): FindTilesRequest = FindTilesRequest(
            device_info,
            extras,
            tile_queries,
            buildUnknownFields(),
        )
    }

    companion object {
        /**
         * LENGTH_DELIMITED is the wire type used when this message is nested as a field. The type
         * URL, proto2 syntax and source file name describe the schema.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<FindTilesRequest> = object :
            ProtoAdapter<FindTilesRequest>(
                FieldEncoding.LENGTH_DELIMITED,
                FindTilesRequest::class,
                "type.googleapis.com/google.internal.android.location.voilatile.v1.FindTilesRequest",
                Syntax.PROTO_2,
                null,
                "tilereq.proto",
            ) {
            // Sums each tagged field's size plus the raw unknown bytes. A null device_info or an
            // empty list adds 0, which matches what encode writes for them.
            override fun encodedSize(value: FindTilesRequest): Int {
                var size = value.unknownFields.size
                size += DeviceInfoWrapper.ADAPTER.encodedSizeWithTag(1, value.device_info)
                size += ExtraData.ADAPTER.asRepeated().encodedSizeWithTag(2, value.extras)
                size += TileQuery.ADAPTER.asRepeated().encodedSizeWithTag(3, value.tile_queries)
                return size
            }

            // Writes known fields in ascending tag order and appends the preserved unknown bytes
            // last.
            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: FindTilesRequest) {
                DeviceInfoWrapper.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                ExtraData.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.extras)
                TileQuery.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.tile_queries)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so the calls run in the opposite
            // order (unknown bytes first, tag 1 last) to give the same byte layout as the forward
            // encode.
            @Throws(IOException::class)
            override fun encode(writer: ReverseProtoWriter, value: FindTilesRequest) {
                writer.writeBytes(value.unknownFields)
                TileQuery.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.tile_queries)
                ExtraData.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.extras)
                DeviceInfoWrapper.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            // Reads tags until the message ends. A repeated tag 1 overwrites the earlier
            // device_info, each tag 2 or 3 occurrence appends one element, and unrecognised tags
            // are collected into the ByteString that forEachTag returns.
            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): FindTilesRequest {
                var device_info: DeviceInfoWrapper? = null
                val extras = mutableListOf<ExtraData>()
                val tile_queries = mutableListOf<TileQuery>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfoWrapper.ADAPTER.decode(reader)
                        2 -> extras.add(ExtraData.ADAPTER.decode(reader))
                        3 -> tile_queries.add(TileQuery.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return FindTilesRequest(
                    device_info = device_info,
                    extras = extras,
                    tile_queries = tile_queries,
                    unknownFields = unknownFields
                )
            }

            // device_info and every list element are redacted through their own adapters, and
            // unknown bytes are dropped.
            override fun redact(value: FindTilesRequest): FindTilesRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfoWrapper.ADAPTER::redact),
                extras = value.extras.redactElements(ExtraData.ADAPTER),
                tile_queries = value.tile_queries.redactElements(TileQuery.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Kotlin DSL entry point: body configures a fresh Builder, for example
         * FindTilesRequest.build { tile_queries = listOf(q) }.
         */
        inline fun build(body: Builder.() -> Unit): FindTilesRequest = Builder().apply(body).build()
    }
}
