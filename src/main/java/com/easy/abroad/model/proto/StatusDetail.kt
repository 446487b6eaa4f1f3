/*
 * Defines an immutable proto2 message that holds a required string key and a required byte
 * payload, along with its Wire adapter for encoding and decoding and a mutable Builder for staged
 * construction. ADAPTER.decode reads both tags and keeps every other tag as unknown fields.
 * Encoding writes tag 1, then tag 2, then the retained unknown bytes. Both decode and
 * Builder.build throw when either required field is absent, so every instance they produce has
 * both fields set. Equality and hashing cover the unknown fields as well as the two declared
 * fields.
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
import com.squareup.wire.internal.missingRequiredFields
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class StatusDetail(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REQUIRED,
    schemaIndex = 0,
  )
  @JvmField
  public val key: String,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.REQUIRED,
    declaredName = "value",
    schemaIndex = 1,
  )
  @JvmField
  public val `value_`: ByteString,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<StatusDetail, StatusDetail.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies both fields and the retained unknown bytes into a fresh Builder, so calling build() on
   * it gives an instance equal to this one.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.key = key
    builder.`value_` = `value_`
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StatusDetail) return false
    if (unknownFields != other.unknownFields) return false
    if (key != other.key) return false
    if (`value_` != other.`value_`) return false
    return true
  }

  /**
   * The result is cached lazily in the inherited hashCode field, where 0 means not yet computed,
   * so a combination that really hashes to 0 is recomputed on every call. It combines the unknown
   * fields, then key, then value_, with multiplier 37.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + key.hashCode()
      result = result * 37 + `value_`.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * key goes through sanitize while value_ uses ByteString's own toString. Both are always printed
   * because both are required.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """key=${sanitize(key)}"""
    result += """value_=${`value_`}"""
    return result.joinToString(prefix = "StatusDetail{", separator = ", ", postfix = "}")
  }

  public fun copy(
    key: String = this.key,
    `value_`: ByteString = this.`value_`,
    unknownFields: ByteString = this.unknownFields,
  ): StatusDetail = StatusDetail(key, `value_`, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<StatusDetail> = object : ProtoAdapter<StatusDetail>(
      FieldEncoding.LENGTH_DELIMITED, 
      StatusDetail::class, 
      "type.googleapis.com/google.internal.android.location.voilatile.v1.StatusDetail", 
      PROTO_2, 
      null, 
      "tilersp.proto"
    ) {
      public override fun encodedSize(`value`: StatusDetail): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.key)
        size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.`value_`)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: StatusDetail): Unit {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key)
        ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.`value_`)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds its output back to front, so fields go in the opposite order to
      // the forward encode, unknown bytes first. The final byte order is the same: tag 1, tag 2,
      // then unknown bytes.
      public override fun encode(writer: ReverseProtoWriter, `value`: StatusDetail): Unit {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.`value_`)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key)
      }

      public override fun decode(reader: ProtoReader): StatusDetail {
        var key: String? = null
        var `value_`: ByteString? = null
        // A repeated tag overwrites the earlier value, so the last occurrence on the wire wins.
        // Unrecognised tags are read and returned together as unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> key = ProtoAdapter.STRING.decode(reader)
            2 -> `value_` = ProtoAdapter.BYTES.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Throws if either required tag never appeared in the input. A missing payload is reported
        // under the name value here.
        return StatusDetail(
          key = key ?: throw missingRequiredFields(key, "key"),
          `value_` = `value_` ?: throw missingRequiredFields(`value_`, "value"),
          unknownFields = unknownFields
        )
      }

      // Redaction only drops the unknown fields; key and value_ are kept unchanged.
      public override fun redact(`value`: StatusDetail): StatusDetail = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // Runs block on a new Builder and then calls build(), so it throws just as build() does if key
    // or value_ is left unset.
    public inline fun build(block: Builder.() -> Unit): StatusDetail = Builder().apply(block).build()
  }

  public class Builder : Message.Builder<StatusDetail, Builder>() {
    @JvmField
    public var key: String? = null

    @JvmField
    public var `value_`: ByteString? = null

    public fun key(key: String): Builder {
      this.key = key
      return this
    }

    public fun `value_`(`value_`: ByteString): Builder {
      this.`value_` = `value_`
      return this
    }

    /**
     * Required fields are checked at build time, not in the setters. A missing payload is reported
     * as value_ here, while decode reports it as value.
     */
    public override fun build(): StatusDetail {
      val key = key ?: throw missingRequiredFields(key, "key")
      val `value_` = `value_` ?: throw missingRequiredFields(`value_`, "value_")
      return StatusDetail(key, `value_`, buildUnknownFields())
    }
  }
}
