/*
 * Models a protobuf message with an optional retry interval and repeated tile batches and tile
 * entries, serialized through the Wire library. Callers either call the constructor or fill a
 * Builder and call build, and both paths end in the primary constructor. The companion ADAPTER
 * turns instances into tagged bytes and back. It keeps unrecognized tags in unknownFields so they
 * survive a decode followed by a re-encode.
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
import com.squareup.wire.internal.redactElements
import okio.ByteString

class TileResponse(
    retry: RetryInterval? = null,
    batches: List<TileBatch> = listOf(),
    entries: List<TileEntry> = listOf(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TileResponse, TileResponse.Builder>(ADAPTER, unknownFields) {
    /**
     * Optional field 1. When it is null it adds no bytes on encode and is left out of toString.
     */
    @WireField(
        tag = 1,
        adapter = "com.easy.abroad.model.proto.RetryInterval#ADAPTER",
        schemaIndex = 0,
    )
    @JvmField
    val retry: RetryInterval? = retry

    /**
     * Repeated field 2. Each element is written as its own tag-2 record, and decode appends one
     * element per record in wire order.
     */
    @WireField(
        tag = 2,
        adapter = "com.easy.abroad.model.proto.TileBatch#ADAPTER",
        schemaIndex = 1,
        label = WireField.Label.REPEATED,
    )
    @JvmField
    val batches: List<TileBatch> = immutableCopyOf("batches", batches)

    @WireField(
        tag = 3,
        adapter = "com.easy.abroad.model.proto.TileEntry#ADAPTER",
        schemaIndex = 2,
        label = WireField.Label.REPEATED,
    )
    @JvmField
    val entries: List<TileEntry> = immutableCopyOf("entries", entries)

    /**
     * Hands the current lists and unknown bytes to the builder as they are, so the builder starts
     * from this message's contents.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.retry = retry
        builder.batches = batches
        builder.entries = entries
        builder.addUnknownFields(unknownFields)
        return builder
    }

    fun copy(
        retry: RetryInterval? = this.retry,
        batches: List<TileBatch> = this.batches,
        entries: List<TileEntry> = this.entries,
        unknownFields: ByteString = this.unknownFields,
    ): TileResponse = TileResponse(retry, batches, entries, unknownFields)

    /**
     * Messages are equal only when their unknown bytes also match. A message decoded from data
     * with extra tags therefore differs from one built with the same known fields.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TileResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (retry != other.retry) return false
        if (batches != other.batches) return false
        if (entries != other.entries) return false
        return true
    }

    /**
     * Caches the result in the inherited hashCode field, where 0 means not yet computed. Each step
     * multiplies by 37 before adding the next field, and a null retry adds 0. If the combined
     * value is itself 0, it is recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (retry?.hashCode() ?: 0)
            result = result * 37 + batches.hashCode()
            result = result * 37 + entries.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Lists only the fields that are set, so a message with a retry and no batches or entries
     * prints just TileResponse{retry=...}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (retry != null) result += """retry=$retry"""
        if (batches.isNotEmpty()) result += """batches=$batches"""
        if (entries.isNotEmpty()) result += """entries=$entries"""
        return result.joinToString(prefix = "TileResponse{", separator = ", ", postfix = "}")
    }

    /**
     * Its public fields can be assigned directly, which skips the null-element check that the
     * setters run.
     */
    class Builder : Message.Builder<TileResponse, Builder>() {
        @JvmField
        var retry: RetryInterval? = null

        @JvmField
        var batches: List<TileBatch> = listOf()

        @JvmField
        var entries: List<TileEntry> = listOf()

        fun retry(retry: RetryInterval?): Builder = apply {
            this.retry = retry
        }

        fun batches(batches: List<TileBatch>): Builder = apply {
            checkElementsNotNull(batches)
            this.batches = batches
        }

        fun entries(entries: List<TileEntry>): Builder = apply {
            checkElementsNotNull(entries)
            this.entries = entries
        }

        /**
         * Attaches any bytes added through addUnknownFields to the new message.
         */
        override fun build(): TileResponse =
                TileResponse(
                    retry = retry,
                    batches = batches,
                    entries = entries,
                    unknownFields = buildUnknownFields()
                )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TileResponse> = object : ProtoAdapter<TileResponse>(
                FieldEncoding.LENGTH_DELIMITED, 
                TileResponse::class, 
                "type.googleapis.com/google.internal.android.location.voilatile.v1.TileResponse", 
                PROTO_2, 
                null, 
                "tilersp.proto"
            ) {
            // Adds tag-plus-payload sizes to the preserved unknown bytes. A null retry and empty
            // lists each add 0.
            override fun encodedSize(value: TileResponse): Int {
                var size = value.unknownFields.size
                size += RetryInterval.ADAPTER.encodedSizeWithTag(1, value.retry)
                size += TileBatch.ADAPTER.asRepeated().encodedSizeWithTag(2, value.batches)
                size += TileEntry.ADAPTER.asRepeated().encodedSizeWithTag(3, value.entries)
                return size
            }

            override fun encode(writer: ProtoWriter, value: TileResponse) {
                RetryInterval.ADAPTER.encodeWithTag(writer, 1, value.retry)
                TileBatch.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.batches)
                TileEntry.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.entries)
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer fills its buffer from the end, so this method writes unknown bytes
            // first and then descending tags. The result has the same byte layout as the forward
            // encode.
            override fun encode(writer: ReverseProtoWriter, value: TileResponse) {
                writer.writeBytes(value.unknownFields)
                TileEntry.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.entries)
                TileBatch.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.batches)
                RetryInterval.ADAPTER.encodeWithTag(writer, 1, value.retry)
            }

            // Reads tags until the message ends. Any tag other than 1, 2 or 3 is collected by
            // forEachTag into the returned unknownFields.
            override fun decode(reader: ProtoReader): TileResponse {
                var retry: RetryInterval? = null
                val batches = mutableListOf<TileBatch>()
                val entries = mutableListOf<TileEntry>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 appears more than once, each occurrence overwrites the last, so
                        // the final one wins.
                        1 -> retry = RetryInterval.ADAPTER.decode(reader)
                        2 -> batches.add(TileBatch.ADAPTER.decode(reader))
                        3 -> entries.add(TileEntry.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TileResponse(
                    retry = retry,
                    batches = batches,
                    entries = entries,
                    unknownFields = unknownFields
                )
            }

            // Redacts nested messages through their own adapters and drops the unknown bytes
            // entirely.
            override fun redact(value: TileResponse): TileResponse = value.copy(
                retry = value.retry?.let(RetryInterval.ADAPTER::redact),
                batches = value.batches.redactElements(TileBatch.ADAPTER),
                entries = value.entries.redactElements(TileEntry.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Kotlin entry point: TileResponse.build { retry = r } creates a Builder, applies the
         * block and builds the message.
         */
        inline fun build(body: Builder.() -> Unit): TileResponse = Builder().apply(body).build()

        private const val serialVersionUID: Long = 0L
    }
}
