/*
 * Holds at most one of three nested messages (CellInfo, ReservedA or StringList) as the "kind"
 * oneof on tags 1, 2 and 3 of a proto2 message, and provides its Wire adapter. The constructor
 * rejects more than one non-null choice, and the Builder's setters clear the other two when one is
 * set. Decoding collects whichever tags arrive and then calls the same constructor. Encoding,
 * sizing and redaction each visit all three fields and rely on the nested adapters to skip a null
 * one.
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
import com.squareup.wire.internal.countNonNull
import kotlin.jvm.JvmField
import okio.ByteString

class ExtraData(
    @field:JvmField @field:WireField(
        tag = 1,
        adapter = "com.easy.abroad.model.proto.CellInfo#ADAPTER",
        oneofName = "kind",
        schemaIndex = 0,
    ) val cell_info: CellInfo? = null,
    @field:JvmField @field:WireField(
        tag = 2,
        adapter = "com.easy.abroad.model.proto.ReservedA#ADAPTER",
        oneofName = "kind",
        schemaIndex = 1,
    ) val reserved_a: ReservedA? = null,
    @field:JvmField @field:WireField(
        tag = 3,
        adapter = "com.easy.abroad.model.proto.StringList#ADAPTER",
        oneofName = "kind",
        schemaIndex = 2,
    ) val string_list: StringList? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ExtraData, ExtraData.Builder>(ADAPTER, unknownFields) {
    /**
     * The constructor, copy, Builder.build and decode all construct through here, so any of them
     * throws IllegalArgumentException when two or more choices are non-null.
     */
    init {
        // Fields of the "kind" oneof are mutually exclusive.
        require(countNonNull(cell_info, reserved_a, string_list) <= 1) {
            "At most one of cell_info, reserved_a, string_list may be non-null"
        }
    }

    /**
     * The three fields are copied straight into the Builder's public vars, bypassing the clearing
     * setters; this keeps the oneof rule because the source instance already passed the check.
     */
    override fun newBuilder() = Builder().also {
        it.cell_info = cell_info
        it.reserved_a = reserved_a
        it.string_list = string_list
        it.addUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ExtraData) return false
        // Unknown fields count toward equality, so equal choices with different unrecognised bytes
        // are not equal.
        if (unknownFields != other.unknownFields) return false
        if (cell_info != other.cell_info) return false
        if (reserved_a != other.reserved_a) return false
        if (string_list != other.string_list) return false
        return true
    }

    /**
     * Null fields add 0, but each step still multiplies by 37, so position matters: with only
     * cell_info set to hash h, the result is ((u*37 + h)*37)*37, where u is the unknown-field
     * hash.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + cell_info.hashCode()
            result = result * 37 + reserved_a.hashCode()
            result = result * 37 + string_list.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (cell_info != null) result += """cell_info=$cell_info"""
        if (reserved_a != null) result += """reserved_a=$reserved_a"""
        if (string_list != null) result += """string_list=$string_list"""
        return result.joinToString(prefix = "ExtraData{", separator = ", ", postfix = "}")
    }

    fun copy(
        cell_info: CellInfo? = this.cell_info,
        reserved_a: ReservedA? = this.reserved_a,
        string_list: StringList? = this.string_list,
        unknownFields: ByteString = this.unknownFields
    ) = ExtraData(cell_info, reserved_a, string_list, unknownFields)

    class Builder : Message.Builder<ExtraData, Builder>() {
        // These vars can be assigned directly, which skips the clearing done by the setters below;
        // setting two of them that way makes build throw.
        @JvmField
        var cell_info: CellInfo? = null

        @JvmField
        var reserved_a: ReservedA? = null

        @JvmField
        var string_list: StringList? = null

        // Setting one choice nulls the other two, so the last setter called decides the kind;
        // passing null leaves all three null.
        fun cell_info(cell_info: CellInfo?) = apply {
            this.cell_info = cell_info
            this.reserved_a = null
            this.string_list = null
        }

        fun reserved_a(reserved_a: ReservedA?) = apply {
            this.cell_info = null
            this.reserved_a = reserved_a
            this.string_list = null
        }

        fun string_list(string_list: StringList?) = apply {
            this.cell_info = null
            this.reserved_a = null
            this.string_list = string_list
        }

        override fun build() = ExtraData(cell_info, reserved_a, string_list, buildUnknownFields())
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<ExtraData> = object : ProtoAdapter<ExtraData>(
            FieldEncoding.LENGTH_DELIMITED,
            ExtraData::class,
            "type.googleapis.com/google.internal.android.location.voilatile.v1.ExtraData",
            Syntax.PROTO_2,
            null,
            "tilereq.proto"
        ) {
            override fun encodedSize(value: ExtraData): Int {
                var size = value.unknownFields.size
                // Each null field adds 0 here and writes nothing in encode, so a valid instance
                // produces at most one of tags 1 to 3.
                size += CellInfo.ADAPTER.encodedSizeWithTag(1, value.cell_info)
                size += ReservedA.ADAPTER.encodedSizeWithTag(2, value.reserved_a)
                size += StringList.ADAPTER.encodedSizeWithTag(3, value.string_list)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ExtraData) {
                CellInfo.ADAPTER.encodeWithTag(writer, 1, value.cell_info)
                ReservedA.ADAPTER.encodeWithTag(writer, 2, value.reserved_a)
                StringList.ADAPTER.encodeWithTag(writer, 3, value.string_list)
                writer.writeBytes(value.unknownFields)
            }

            // Because the reverse writer prepends, unknown bytes go first and the fields go in
            // descending tag order, so the output reads tags 1, 2, 3 and then the unknown fields,
            // matching the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: ExtraData) {
                writer.writeBytes(value.unknownFields)
                StringList.ADAPTER.encodeWithTag(writer, 3, value.string_list)
                ReservedA.ADAPTER.encodeWithTag(writer, 2, value.reserved_a)
                CellInfo.ADAPTER.encodeWithTag(writer, 1, value.cell_info)
            }

            override fun decode(reader: ProtoReader): ExtraData {
                var cell_info: CellInfo? = null
                var reserved_a: ReservedA? = null
                var string_list: StringList? = null
                // A repeated tag overwrites its earlier value, but a body with two different tags
                // from 1 to 3 leaves two non-null locals, and the constructor's check below then
                // throws.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> cell_info = CellInfo.ADAPTER.decode(reader)
                        2 -> reserved_a = ReservedA.ADAPTER.decode(reader)
                        3 -> string_list = StringList.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ExtraData(
                    cell_info = cell_info,
                    reserved_a = reserved_a,
                    string_list = string_list,
                    unknownFields = unknownFields
                )
            }

            // Only the present choice is redacted, through its own adapter, and unknown fields are
            // dropped.
            override fun redact(value: ExtraData): ExtraData = value.copy(
                cell_info = value.cell_info?.let(CellInfo.ADAPTER::redact),
                reserved_a = value.reserved_a?.let(ReservedA.ADAPTER::redact),
                string_list = value.string_list?.let(StringList.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
        /**
         * Runs the block on a fresh Builder and builds it, as in ExtraData.build {
         * string_list(list) }, so the oneof check applies to the result.
         */
        inline fun build(body: Builder.() -> Unit): ExtraData = Builder().apply(body).build()
    }
}
