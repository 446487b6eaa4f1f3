/*
 * Protobuf message, built with Wire, that carries a required integer code, a required text
 * message, a repeated list of StatusDetail entries and any unrecognised fields as raw bytes.
 * Required fields are checked in two places: Builder.build and ADAPTER.decode both throw
 * missingRequiredFields when code or message is absent. Because the constructor takes non-null
 * values, every instance has both fields. The forward encoder writes tags 1, 2 and 3 and then the
 * unknown bytes, and the reverse encoder writes the same parts in the opposite order so the byte
 * layout is identical.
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
import com.squareup.wire.internal.missingRequiredFields
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class Status(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.REQUIRED,
    schemaIndex = 0
  )
  @JvmField
  public val code: Int,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REQUIRED,
    schemaIndex = 1
  )
  @JvmField
  public val message: String,
  @field:WireField(
    tag = 3,
    adapter = "com.easy.abroad.model.proto.StatusDetail#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 2
  )
  @JvmField
  public val details: List<StatusDetail> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<Status, Status.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.code = code
    builder.message = message
    builder.details = details
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Status) return false
    if (unknownFields != other.unknownFields) return false
    if (code != other.code) return false
    if (message != other.message) return false
    if (details != other.details) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is stored in the inherited field, and 0 marks it as not yet computed, so a status
    // that really hashes to 0 is recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + code.hashCode()
      result = result * 37 + message.hashCode()
      result = result * 37 + details.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Code and message are always printed because they are required; details appear only when the
    // list has entries.
    result += """code=$code"""
    result += """message=${sanitize(message)}"""
    if (details.isNotEmpty()) result += """details=$details"""
    return result.joinToString(prefix = "Status{", separator = ", ", postfix = "}")
  }

  public fun copy(
    code: Int = this.code,
    message: String = this.message,
    details: List<StatusDetail> = this.details,
    unknownFields: ByteString = this.unknownFields
  ): Status = Status(code, message, details, unknownFields)

  public class Builder : Message.Builder<Status, Builder>() {
    // The builder's required fields are nullable so that build() can tell an unset value from a
    // real one such as code 0.
    @JvmField
    public var code: Int? = null

    @JvmField
    public var message: String? = null

    @JvmField
    public var details: List<StatusDetail> = emptyList()

    public fun code(code: Int): Builder {
      this.code = code
      return this
    }

    public fun message(message: String): Builder {
      this.message = message
      return this
    }

    public fun details(details: List<StatusDetail>): Builder {
      // Throws if any element is null, so a null never reaches encoding.
      checkElementsNotNull(details)
      this.details = details
      return this
    }

    public override fun build(): Status {
      // For example, Builder().message("x").build() throws here because code was never set, even
      // though message is present.
      val code = code ?: throw missingRequiredFields(code, "code")
      val message = message ?: throw missingRequiredFields(message, "message")
      return Status(
        code,
        message,
        details,
        buildUnknownFields()
      )
    }
  }

  public companion object {
    public inline fun build(body: Builder.() -> Unit): Status = Builder().apply(body).build()

    @JvmField
    public val ADAPTER: ProtoAdapter<Status> = object : ProtoAdapter<Status>(
      FieldEncoding.LENGTH_DELIMITED, 
      Status::class, 
      "type.googleapis.com/google.internal.android.location.voilatile.v1.Status",
      Syntax.PROTO_2, 
      null, 
      "tilersp.proto"
    ) {
      public override fun encodedSize(value: Status): Int {
        var size = value.unknownFields.size
        size += INT32.encodedSizeWithTag(1, value.code)
        size += STRING.encodedSizeWithTag(2, value.message)
        // The repeated adapter counts one tag-3 length-delimited record per detail, so two details
        // add two records and an empty list adds 0 bytes.
        size += StatusDetail.ADAPTER.asRepeated().encodedSizeWithTag(3, value.details)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: Status) {
        INT32.encodeWithTag(writer, 1, value.code)
        STRING.encodeWithTag(writer, 2, value.message)
        StatusDetail.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.details)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: Status) {
        writer.writeBytes(value.unknownFields)
        StatusDetail.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.details)
        STRING.encodeWithTag(writer, 2, value.message)
        INT32.encodeWithTag(writer, 1, value.code)
      }

      public override fun decode(reader: ProtoReader): Status {
        var code: Int? = null
        var message: String? = null
        // Each tag-3 record found while reading is appended in stream order, while a repeated tag
        // 1 or 2 simply replaces the earlier value.
        val details = mutableListOf<StatusDetail>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> code = INT32.decode(reader)
            2 -> message = STRING.decode(reader)
            3 -> details.add(StatusDetail.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        // The check runs only after the whole message is read, so a payload that holds only tag 2
        // is read fully and then fails on the missing code.
        return Status(
          code = code ?: throw missingRequiredFields(code, "code"),
          message = message ?: throw missingRequiredFields(message, "message"),
          details = details,
          unknownFields = unknownFields
        )
      }

      // Code and message are kept as they are, each detail is redacted by StatusDetail.ADAPTER,
      // and unknown bytes are cleared.
      public override fun redact(value: Status): Status = value.copy(
        details = value.details.redactElements(StatusDetail.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
