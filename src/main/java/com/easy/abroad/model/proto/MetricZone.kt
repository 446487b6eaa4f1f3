/*
 * Models a protobuf message with no declared fields, so every field read from the wire is kept as
 * raw unknown-field bytes and written back unchanged. The companion ADAPTER decodes, sizes,
 * encodes and redacts instances, while Builder and newBuilder carry those bytes from one instance
 * to the next; equality and hashing rest on the bytes alone.
 */
package com.easy.abroad.model.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import kotlin.jvm.JvmField

class MetricZone constructor(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<MetricZone, MetricZone.Builder>(ADAPTER, unknownFields) {
  /**
   * Copying the retained bytes into the builder means build() on an untouched builder returns an
   * instance equal to this one.
   */
  override fun newBuilder(): Builder = Builder().apply { addUnknownFields(unknownFields) }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MetricZone) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Not cached in the base class; the hash is recomputed from the bytes on every call.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "MetricZone{}"

  fun copy(unknownFields: ByteString = this.unknownFields): MetricZone = MetricZone(unknownFields)

  class Builder : Message.Builder<MetricZone, Builder>() {
    override fun build(): MetricZone = MetricZone(buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<MetricZone> = object : ProtoAdapter<MetricZone>(
      FieldEncoding.LENGTH_DELIMITED, 
      MetricZone::class, 
      "type.googleapis.com/google.internal.android.location.voilatile.v1.MetricZone", 
      Syntax.PROTO_2, 
      null, 
      "tilersp.proto"
    ) {
      // The size is just the retained byte count, since there is no declared field to add a tag or
      // length prefix.
      override fun encodedSize(`value`: MetricZone): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: MetricZone) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: MetricZone) {
        writer.writeBytes(value.unknownFields)
      }

      // Every tag up to the end marker -1 is read as an unknown field and buffered by the reader,
      // so input carrying three fields decodes to an instance holding all three.
      override fun decode(reader: ProtoReader): MetricZone {
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          reader.readUnknownField(tag)
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return MetricZone(unknownFields)
      }

      // Dropping the unknown bytes leaves an empty instance that equals MetricZone().
      override fun redact(`value`: MetricZone): MetricZone = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmSynthetic
    inline fun build(block: Builder.() -> Unit): MetricZone = Builder().apply(block).build()
  }
}
