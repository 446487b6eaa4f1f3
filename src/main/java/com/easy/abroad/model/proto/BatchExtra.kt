/*
 * Defines a message holding one optional int32, code, at tag 1, and keeps any other tags as
 * unknown-field bytes. The adapter writes code before the unknown bytes and reads it back on
 * decode. The Builder and newBuilder copy both parts across, so a message rebuilt from
 * newBuilder().build() is equal to the original. Hashing caches its result after the first
 * computation.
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
 * code is null when tag 1 was absent from the input or was never set. encodeWithTag writes nothing
 * for null, so the field disappears from the output.
 */
class BatchExtra(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 0,
  )
  @JvmField
  val code: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<BatchExtra, BatchExtra.Builder>(ADAPTER, unknownFields) {
  fun copy(code: Int? = this.code, unknownFields: ByteString = this.unknownFields): BatchExtra =
      BatchExtra(code, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BatchExtra) return false
    if (unknownFields != other.unknownFields) return false
    if (code != other.code) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, and 0 means it has not been computed
   * yet. A message whose real hash comes out as 0 is therefore recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (code?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null code is left out, giving "BatchExtra{}", while code=7 gives "BatchExtra{code=7}".
    if (code != null) result += """code=$code"""
    return result.joinToString(prefix = "BatchExtra{", separator = ", ", postfix = "}")
  }

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.code = code
    builder.addUnknownFields(unknownFields)
    return builder
  }

  class Builder : Message.Builder<BatchExtra, Builder>() {
    @JvmField
    var code: Int? = null

    /**
     * Returns the builder so that calls can be chained. Passing null clears the field.
     */
    fun code(code: Int?): Builder {
      this.code = code
      return this
    }

    override fun build(): BatchExtra = BatchExtra(
      code = code,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    @Suppress("DEPRECATION")
    val ADAPTER: ProtoAdapter<BatchExtra> = object : ProtoAdapter<BatchExtra>(
      FieldEncoding.LENGTH_DELIMITED, 
      BatchExtra::class, 
      "type.googleapis.com/google.internal.android.location.voilatile.v1.BatchExtra", 
      Syntax.PROTO_2, 
      null, 
      "tilersp.proto"
    ) {
      override fun encodedSize(value: BatchExtra): Int {
        var size = value.unknownFields.size
        // encodedSizeWithTag returns 0 for a null code. For code=1 it returns 2: one key byte (tag
        // 1, varint wire type) plus one value byte.
        size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.code)
        return size
      }

      override fun encode(writer: ProtoWriter, value: BatchExtra) {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter emits fields back to front, so the unknown bytes are written first
      // here. The final order then matches the forward encode: field 1 followed by the unknown
      // bytes.
      override fun encode(writer: ReverseProtoWriter, value: BatchExtra) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code)
      }

      override fun decode(reader: ProtoReader): BatchExtra {
        var code: Int? = null
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            // If tag 1 appears more than once, each read overwrites code, so the last value wins.
            1 -> code = ProtoAdapter.INT32.decode(reader)
            -1 -> break
            else -> reader.readUnknownField(tag)
          }
        }
        return BatchExtra(
          code = code,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Only the unknown bytes are removed, and code is kept as it was.
      override fun redact(value: BatchExtra): BatchExtra = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the block on a fresh Builder, for example BatchExtra.build { code = 3 }, and then calls
     * build.
     */
    inline fun build(body: Builder.() -> Unit): BatchExtra = Builder().apply(body).build()
  }
}
