/*
 * Defines a protobuf message that holds one required unsigned 64-bit field, millis, which the code
 * keeps as a Kotlin Long. The Builder holds millis as a nullable value until build, and build
 * refuses to proceed if it was never set. ADAPTER writes the field with tag 1 and keeps
 * unrecognised tags as unknownFields. Its decode step fails when tag 1 does not appear in the
 * input.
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
import com.squareup.wire.internal.missingRequiredFields
import okio.ByteString

/**
 * millis is non-nullable here, so a constructed message always carries a value; UINT64 values
 * above Long.MAX_VALUE are held as negative Longs.
 */
public class TileTimestamp(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64",
    label = WireField.Label.REQUIRED,
    schemaIndex = 0,
  )
  @JvmField
  public val millis: Long,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TileTimestamp, TileTimestamp.Builder>(ADAPTER, unknownFields) {
  public fun copy(millis: Long = this.millis, unknownFields: ByteString = this.unknownFields):
      TileTimestamp = TileTimestamp(millis, unknownFields)

  /**
   * Messages with the same millis but different preserved unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TileTimestamp) return false
    if (unknownFields != other.unknownFields) return false
    if (millis != other.millis) return false
    return true
  }

  /**
   * The hash is cached in the inherited field, with 0 meaning "not yet computed".
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + millis.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * millis is always printed because the field is required, for example TileTimestamp{millis=0}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """millis=$millis"""
    return result.joinToString(prefix = "TileTimestamp{", separator = ", ", postfix = "}")
  }

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.millis = millis
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public class Builder : Message.Builder<TileTimestamp, Builder>() {
    /**
     * null marks "not set", which lets build tell a missing value apart from an explicit 0.
     */
    @JvmField
    public var millis: Long? = null

    public fun millis(millis: Long): Builder {
      this.millis = millis
      return this
    }

    override fun build(): TileTimestamp {
      // An unset millis makes missingRequiredFields throw, naming the field, instead of building a
      // message.
      val millis = this.millis ?: throw missingRequiredFields(millis, "millis")
      return TileTimestamp(millis, buildUnknownFields())
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TileTimestamp> = object :
        ProtoAdapter<TileTimestamp>(
      FieldEncoding.LENGTH_DELIMITED, 
      TileTimestamp::class, 
      "type.googleapis.com/google.internal.android.location.voilatile.v1.TileTimestamp", 
      Syntax.PROTO_2, 
      null, 
      "tilersp.proto"
    ) {
      // The required field is always counted, even when it is 0.
      override fun encodedSize(`value`: TileTimestamp): Int {
        var size = value.unknownFields.size
        size += UINT64.encodedSizeWithTag(1, value.millis)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: TileTimestamp) {
        UINT64.encodeWithTag(writer, 1, value.millis)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown bytes are written first because the reverse writer places them after the field in
      // the final output.
      override fun encode(writer: ReverseProtoWriter, `value`: TileTimestamp) {
        writer.writeBytes(value.unknownFields)
        UINT64.encodeWithTag(writer, 1, value.millis)
      }

      override fun decode(reader: ProtoReader): TileTimestamp {
        var millis: Long? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last value overwrites the earlier ones.
            1 -> millis = UINT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Input that contains no tag 1 throws here rather than producing a default timestamp.
        return TileTimestamp(
          millis = millis ?: throw missingRequiredFields(millis, "millis"),
          unknownFields = unknownFields
        )
      }

      // millis is kept because it is required, and only the unknown bytes are removed.
      override fun redact(`value`: TileTimestamp): TileTimestamp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    public inline fun build(block: Builder.() -> Unit): TileTimestamp = Builder().apply(block).build()
  }
}
