/*
 * Defines an immutable proto2 message that carries one repeated string field, plus its Wire
 * adapter and a Builder. The constructor passes the given list through immutableCopyOf before
 * storing it. Decoding appends each tag-1 string in wire order and keeps all other tags as unknown
 * fields. Encoding writes one tagged entry per string, followed by the unknown bytes. An empty
 * list is valid and writes nothing for field 1.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class StringList(
  values: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<StringList, StringList.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * Declared as a body property rather than a constructor val, so the constructor argument goes
   * through immutableCopyOf before it is stored.
   */
  @JvmField
  public val values: List<String> = immutableCopyOf("values", values)

  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.values = values
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StringList) return false
    if (unknownFields != other.unknownFields) return false
    if (values != other.values) return false
    return true
  }

  /**
   * Lazily cached in the inherited hashCode field, with 0 meaning not yet computed. A real hash of
   * 0 is therefore recomputed on every call.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + values.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * The values entry is left out when the list is empty, so an empty message prints as
   * StringList{}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (values.isNotEmpty()) result += """values=${sanitize(values)}"""
    return result.joinToString(prefix = "StringList{", separator = ", ", postfix = "}")
  }

  public fun copy(values: List<String> = this.values, unknownFields: ByteString =
      this.unknownFields): StringList = StringList(values, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<StringList> = object : ProtoAdapter<StringList>(
      FieldEncoding.LENGTH_DELIMITED, 
      StringList::class, 
      "type.googleapis.com/google.internal.android.location.voilatile.v1.StringList", 
      PROTO_2, 
      null, 
      "tilereq.proto"
    ) {
      public override fun encodedSize(`value`: StringList): Int {
        var size = value.unknownFields.size
        // Strings are length-delimited, so each element is sized as its own tag, length prefix and
        // bytes. For example, ["ab"] costs 1 tag byte plus 1 length byte plus 2 data bytes, which
        // is 4. An empty list adds 0.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.values)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: StringList): Unit {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.values)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown bytes are written first because the reverse writer fills its output from the end,
      // which keeps the same final order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: StringList): Unit {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.values)
      }

      public override fun decode(reader: ProtoReader): StringList {
        val values = mutableListOf<String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 occurrence adds one element, so duplicates and wire order are kept.
            1 -> values.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return StringList(
          values = values,
          unknownFields = unknownFields
        )
      }

      // Redaction only clears the unknown fields; the strings are kept.
      public override fun redact(`value`: StringList): StringList = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    public inline fun build(block: Builder.() -> Unit): StringList = Builder().apply(block).build()
  }

  public class Builder : Message.Builder<StringList, Builder>() {
    @JvmField
    public var values: List<String> = emptyList()

    /**
     * This setter runs checkElementsNotNull before storing the list. Assigning the public values
     * field directly skips that check.
     */
    public fun values(values: List<String>): Builder {
      checkElementsNotNull(values)
      this.values = values
      return this
    }

    /**
     * There are no required fields, so build never fails on missing input, and an untouched
     * Builder yields an empty list.
     */
    public override fun build(): StringList = StringList(values, buildUnknownFields())
  }
}
