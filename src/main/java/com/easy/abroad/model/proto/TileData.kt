/*
 * Holds one immutable tile message with an optional byte payload and four optional nested
 * messages, and converts it to and from protobuf bytes through the Wire library. The companion
 * ADAPTER does the byte work: decode reads tags into local variables and then calls the
 * constructor, while encodedSize and both encoders walk the same tag numbers. Builder and copy are
 * the two ways to derive a changed instance; newBuilder feeds the first, and redact uses the
 * second. Tags the class does not read are kept as unknownFields, so they survive a decode
 * followed by a re-encode.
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
 * Every field is nullable with a null default, so an absent tag on the wire and an unset field are
 * the same state; the tags read are 1, 3, 4, 5 and 6, and any tag 2 data ends up only in
 * unknownFields.
 */
class TileData(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        schemaIndex = 0
    )
    @JvmField
    val compressed_data: ByteString? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.easy.abroad.model.proto.TileSegment#ADAPTER",
        schemaIndex = 1
    )
    @JvmField
    val segment: TileSegment? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.easy.abroad.model.proto.TileTimeWindow#ADAPTER",
        schemaIndex = 2
    )
    @JvmField
    val time_window: TileTimeWindow? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.easy.abroad.model.proto.TileNumeric#ADAPTER",
        schemaIndex = 3
    )
    @JvmField
    val numeric: TileNumeric? = null,
    @field:WireField(
        tag = 6,
        adapter = "com.easy.abroad.model.proto.TileLabel#ADAPTER",
        schemaIndex = 4
    )
    @JvmField
    val label: TileLabel? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TileData, TileData.Builder>(ADAPTER, unknownFields) {
    /**
     * Copies each field and the unknown bytes into a fresh Builder, so edits on the builder never
     * touch this instance, and build() yields a message that re-encodes the same unknown tags.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.compressed_data = compressed_data
        builder.segment = segment
        builder.time_window = time_window
        builder.numeric = numeric
        builder.label = label
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * Each argument defaults to this instance's value, so copy(label = null) keeps the other four
     * fields and the unknown fields and clears only label.
     */
    fun copy(
        compressed_data: ByteString? = this.compressed_data,
        segment: TileSegment? = this.segment,
        time_window: TileTimeWindow? = this.time_window,
        numeric: TileNumeric? = this.numeric,
        label: TileLabel? = this.label,
        unknownFields: ByteString = this.unknownFields
    ): TileData = TileData(
        compressed_data = compressed_data,
        segment = segment,
        time_window = time_window,
        numeric = numeric,
        label = label,
        unknownFields = unknownFields
    )

    /**
     * Unknown fields take part in equality: two messages with the same five fields, one decoded
     * from bytes that carried an extra tag 2, compare unequal. Nested messages are compared with
     * their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TileData) return false
        if (unknownFields != other.unknownFields) return false
        if (compressed_data != other.compressed_data) return false
        if (segment != other.segment) return false
        if (time_window != other.time_window) return false
        if (numeric != other.numeric) return false
        if (label != other.label) return false
        return true
    }

    /**
     * The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
     * message whose hash works out to 0 is recomputed on every call. Null fields count as 0, so
     * with all five null the result is the unknownFields hash times 37 to the fifth power
     * (69343957), wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (compressed_data?.hashCode() ?: 0)
            result = result * 37 + segment.hashCode()
            result = result * 37 + time_window.hashCode()
            result = result * 37 + numeric.hashCode()
            result = result * 37 + label.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Lists only non-null fields in declaration order; a message with nothing set prints
     * TileData{}, and unknown fields never appear.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        compressed_data?.let { result += """compressed_data=$it""" }
        segment?.let { result += """segment=$it""" }
        time_window?.let { result += """time_window=$it""" }
        numeric?.let { result += """numeric=$it""" }
        label?.let { result += """label=$it""" }
        return result.joinToString(prefix = "TileData{", separator = ", ", postfix = "}")
    }

    /**
     * Mutable counterpart of the message; the setters return the builder for chaining and check
     * nothing, since every field may stay null.
     */
    class Builder : Message.Builder<TileData, Builder>() {
        @JvmField
        var compressed_data: ByteString? = null

        @JvmField
        var segment: TileSegment? = null

        @JvmField
        var time_window: TileTimeWindow? = null

        @JvmField
        var numeric: TileNumeric? = null

        @JvmField
        var label: TileLabel? = null

        fun compressed_data(compressed_data: ByteString?): Builder {
            this.compressed_data = compressed_data
            return this
        }

        fun segment(segment: TileSegment?): Builder {
            this.segment = segment
            return this
        }

        fun time_window(time_window: TileTimeWindow?): Builder {
            this.time_window = time_window
            return this
        }

        fun numeric(numeric: TileNumeric?): Builder {
            this.numeric = numeric
            return this
        }

        fun label(label: TileLabel?): Builder {
            this.label = label
            return this
        }

        /**
         * Takes the unknown fields gathered through addUnknownFields, so a builder obtained from
         * newBuilder carries them into the new message.
         */
        public override fun build(): TileData = TileData(
            compressed_data = compressed_data,
            segment = segment,
            time_window = time_window,
            numeric = numeric,
            label = label,
            unknownFields = buildUnknownFields()
        )
    }

    companion object {
        /**
         * Single shared adapter that the Message base class and the string references in other
         * messages' WireField annotations point to; it declares length-delimited encoding because
         * the message is embedded as a sized run of bytes.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<TileData> = object : ProtoAdapter<TileData>(
            FieldEncoding.LENGTH_DELIMITED,
            TileData::class,
            "type.googleapis.com/google.internal.android.location.voilatile.v1.TileData",
            Syntax.PROTO_2,
            null,
            "tilersp.proto"
        ) {
            // Sums the tagged size of each field plus the raw unknown bytes, and a null field adds
            // 0. Example: a 10-byte compressed_data alone costs 1 key byte, 1 length byte and 10
            // data bytes, so 12.
            override fun encodedSize(value: TileData): Int = value.unknownFields.size +
                    ProtoAdapter.BYTES.encodedSizeWithTag(1, value.compressed_data) +
                    TileSegment.ADAPTER.encodedSizeWithTag(3, value.segment) +
                    TileTimeWindow.ADAPTER.encodedSizeWithTag(4, value.time_window) +
                    TileNumeric.ADAPTER.encodedSizeWithTag(5, value.numeric) +
                    TileLabel.ADAPTER.encodedSizeWithTag(6, value.label)

            // Writes fields in ascending tag order and then appends the unknown bytes unchanged;
            // null fields write nothing.
            override fun encode(writer: ProtoWriter, value: TileData) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.compressed_data)
                TileSegment.ADAPTER.encodeWithTag(writer, 3, value.segment)
                TileTimeWindow.ADAPTER.encodeWithTag(writer, 4, value.time_window)
                TileNumeric.ADAPTER.encodeWithTag(writer, 5, value.numeric)
                TileLabel.ADAPTER.encodeWithTag(writer, 6, value.label)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so the steps run in the opposite
            // order to give the same byte layout as the forward encoder; reordering them would
            // change the output.
            override fun encode(writer: ReverseProtoWriter, value: TileData) {
                writer.writeBytes(value.unknownFields)
                TileLabel.ADAPTER.encodeWithTag(writer, 6, value.label)
                TileNumeric.ADAPTER.encodeWithTag(writer, 5, value.numeric)
                TileTimeWindow.ADAPTER.encodeWithTag(writer, 4, value.time_window)
                TileSegment.ADAPTER.encodeWithTag(writer, 3, value.segment)
                ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.compressed_data)
            }

            // Every field starts at null so that tags absent from the input stay unset.
            override fun decode(reader: ProtoReader): TileData {
                var compressed_data: ByteString? = null
                var segment: TileSegment? = null
                var time_window: TileTimeWindow? = null
                var numeric: TileNumeric? = null
                var label: TileLabel? = null
                // Each tag seen replaces the earlier value, so if tag 3 appears twice the second
                // TileSegment wins rather than being merged. Tags outside the when go to
                // readUnknownField, and forEachTag returns those bytes as unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> compressed_data = ProtoAdapter.BYTES.decode(reader)
                        3 -> segment = TileSegment.ADAPTER.decode(reader)
                        4 -> time_window = TileTimeWindow.ADAPTER.decode(reader)
                        5 -> numeric = TileNumeric.ADAPTER.decode(reader)
                        6 -> label = TileLabel.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TileData(
                    compressed_data = compressed_data,
                    segment = segment,
                    time_window = time_window,
                    numeric = numeric,
                    label = label,
                    unknownFields = unknownFields
                )
            }

            // Runs each nested message through its own adapter's redact and drops the unknown
            // fields; compressed_data is passed through as it is.
            override fun redact(value: TileData): TileData = value.copy(
                segment = value.segment?.let(TileSegment.ADAPTER::redact),
                time_window = value.time_window?.let(TileTimeWindow.ADAPTER::redact),
                numeric = value.numeric?.let(TileNumeric.ADAPTER::redact),
                label = value.label?.let(TileLabel.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        /**
         * Runs the given block against a new Builder and returns what that builder builds, so any
         * field the block leaves alone stays null.
         */
        fun build(body: Builder.() -> Unit): TileData {
            val builder = Builder()
            builder.body()
            return builder.build()
        }
    }
}
