/*
 * Wraps one optional AndroidDeviceInfo message as field 1 of a proto2 message, and provides the
 * Wire adapter that sizes, writes, reads and redacts it. Instances are immutable. Changes go
 * through copy, or through newBuilder, which hands the field and any unknown fields to a mutable
 * Builder whose build makes a new instance. The companion's ADAPTER is passed to the Message base
 * class. It delegates the nested field to AndroidDeviceInfo.ADAPTER for every size, encode, decode
 * and redact step.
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
import kotlin.jvm.JvmField
import okio.ByteString

class DeviceInfoWrapper(
    @field:JvmField @field:WireField(
        tag = 1,
        adapter = "com.easy.abroad.model.proto.AndroidDeviceInfo#ADAPTER",
        schemaIndex = 0,
    ) val info: AndroidDeviceInfo? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<DeviceInfoWrapper, DeviceInfoWrapper.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder() = Builder().also {
        it.info = info
        it.addUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DeviceInfoWrapper) return false
        // Unknown fields count toward equality, so two wrappers with equal info but different
        // unrecognised bytes kept from decoding are not equal.
        if (unknownFields != other.unknownFields) return false
        if (info != other.info) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class's hashCode field, with 0 meaning "not computed
        // yet", so a message whose hash really is 0 is recomputed on each call. A null info adds
        // 0, so an empty wrapper's hash is the unknown fields' hash times 37.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + info.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null info is left out, so a wrapper without info prints as DeviceInfoWrapper{}.
        if (info != null) result += """info=$info"""
        return result.joinToString(prefix = "DeviceInfoWrapper{", separator = ", ", postfix = "}")
    }

    fun copy(
        info: AndroidDeviceInfo? = this.info,
        unknownFields: ByteString = this.unknownFields
    ) = DeviceInfoWrapper(info, unknownFields)

    class Builder : Message.Builder<DeviceInfoWrapper, Builder>() {
        @JvmField
        var info: AndroidDeviceInfo? = null

        fun info(info: AndroidDeviceInfo?) = apply {
            this.info = info
        }

        override fun build() = DeviceInfoWrapper(info, buildUnknownFields())
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<DeviceInfoWrapper> = object : ProtoAdapter<DeviceInfoWrapper>(
            FieldEncoding.LENGTH_DELIMITED,
            DeviceInfoWrapper::class,
            "type.googleapis.com/google.internal.android.location.voilatile.v1.DeviceInfoWrapper",
            Syntax.PROTO_2,
            null,
            "tilereq.proto"
        ) {
            override fun encodedSize(value: DeviceInfoWrapper): Int {
                var size = value.unknownFields.size
                // encodedSizeWithTag returns 0 for a null value, so an absent info adds no bytes
                // and the size is just the carried unknown fields.
                size += AndroidDeviceInfo.ADAPTER.encodedSizeWithTag(1, value.info)
                return size
            }

            override fun encode(writer: ProtoWriter, value: DeviceInfoWrapper) {
                AndroidDeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.info)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end backwards, so the unknown fields
            // are written first here to land after field 1, giving the same byte order as the
            // forward encode.
            override fun encode(writer: ReverseProtoWriter, value: DeviceInfoWrapper) {
                writer.writeBytes(value.unknownFields)
                AndroidDeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.info)
            }

            override fun decode(reader: ProtoReader): DeviceInfoWrapper {
                var info: AndroidDeviceInfo? = null
                // forEachTag walks every field of this message and returns the bytes that
                // readUnknownField kept for unrecognised tags; if tag 1 appears more than once,
                // the last decoded value wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> info = AndroidDeviceInfo.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return DeviceInfoWrapper(
                    info = info,
                    unknownFields = unknownFields
                )
            }

            // A present info is passed through AndroidDeviceInfo's own redact, and unknown fields
            // are dropped from the result.
            override fun redact(value: DeviceInfoWrapper): DeviceInfoWrapper = value.copy(
                info = value.info?.let(AndroidDeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
        /**
         * Runs the block on a fresh Builder and builds it, so callers can write
         * DeviceInfoWrapper.build { info(x) }.
         */
        inline fun build(body: Builder.() -> Unit): DeviceInfoWrapper = Builder().apply(body).build()
    }
}
