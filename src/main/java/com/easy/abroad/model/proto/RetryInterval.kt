/*
 * Defines a proto2 message with one optional uint64 field, seconds, at tag 1, held as a nullable
 * Long where null means the field is absent. The Builder, copy and the companion adapter carry
 * seconds and the unknown-field bytes together. The adapter skips seconds when it is null, so an
 * absent field stays absent after a decode and re-encode.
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

class RetryInterval(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64",
    schemaIndex = 0
  )
  @JvmField
  val seconds: Long? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RetryInterval, RetryInterval.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.seconds = seconds
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RetryInterval) return false
    if (unknownFields != other.unknownFields) return false
    // Null and a set value differ, so an absent field is not equal to seconds = 0.
    if (seconds != other.seconds) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null seconds hashes as 0 through Kotlin's nullable hashCode; the result is cached, and a
      // total of 0 is recomputed on each call.
      result = result * 37 + seconds.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Omitted when null, so a message without seconds prints as RetryInterval{}.
    if (seconds != null) result += """seconds=$seconds"""
    return result.joinToString(prefix = "RetryInterval{", separator = ", ", postfix = "}")
  }

  fun copy(seconds: Long? = this.seconds, unknownFields: ByteString = this.unknownFields) =
      RetryInterval(seconds, unknownFields)

  class Builder : Message.Builder<RetryInterval, Builder>() {
    @JvmField
    var seconds: Long? = null

    fun seconds(seconds: Long?): Builder {
      this.seconds = seconds
      return this
    }

    override fun build(): RetryInterval {
      return RetryInterval(
        seconds = seconds,
        unknownFields = buildUnknownFields()
      )
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RetryInterval> = object : ProtoAdapter<RetryInterval>(
      FieldEncoding.LENGTH_DELIMITED, 
      RetryInterval::class, 
      "type.googleapis.com/google.internal.android.location.voilatile.v1.RetryInterval", 
      Syntax.PROTO_2, 
      null, 
      "tilersp.proto"
    ) {
      override fun encodedSize(value: RetryInterval): Int {
        var size = value.unknownFields.size
        // Adds 0 when seconds is null; for seconds = 300 it adds a 1-byte key and a 2-byte varint,
        // 3 bytes in all.
        size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.seconds)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RetryInterval) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.seconds)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown fields are written first because the reverse writer builds back to front, which
      // leaves seconds ahead of them in the output.
      override fun encode(writer: ReverseProtoWriter, value: RetryInterval) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.seconds)
      }

      override fun decode(reader: ProtoReader): RetryInterval {
        var seconds: Long? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // UINT64 values above Long.MAX_VALUE come back as negative Longs, and a repeated tag
            // keeps the last value.
            1 -> seconds = ProtoAdapter.UINT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // A missing tag 1 leaves seconds null, since nothing here is required.
        return RetryInterval(
          seconds = seconds,
          unknownFields = unknownFields
        )
      }

      // Keeps seconds and drops only the unknown fields.
      override fun redact(value: RetryInterval): RetryInterval = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    fun build(body: Builder.() -> Unit): RetryInterval = Builder().apply(body).build()
  }
}
