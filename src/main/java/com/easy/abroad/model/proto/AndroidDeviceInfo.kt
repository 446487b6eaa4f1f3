/*
 * Represents a device description as an immutable proto2 message built on the Wire library, with
 * six required text fields. An instance can come from the constructor, from copy, from the mutable
 * Builder, or from ADAPTER.decode. The Builder and the decoder both throw when any required field
 * is unset. The decoder reads tags 3 to 8 and keeps every other tag as raw unknownFields bytes.
 * newBuilder and copy carry those bytes along, so data this class does not model survives a decode
 * and re-encode. equals and hashCode cover all six fields plus unknownFields.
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
import com.squareup.wire.internal.sanitize
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Each constructor property maps to one wire tag, 3 through 8. Tags 1 and 2 are not declared, so
 * if they appear in input, decode keeps them in unknownFields.
 */
class AndroidDeviceInfo(
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REQUIRED,
    schemaIndex = 0,
  )
  @JvmField
  val android_version: String,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REQUIRED,
    schemaIndex = 1,
  )
  @JvmField
  val gms_version: String,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REQUIRED,
    schemaIndex = 2,
  )
  @JvmField
  val manufacturer: String,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REQUIRED,
    schemaIndex = 3,
  )
  @JvmField
  val brand: String,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REQUIRED,
    schemaIndex = 4,
  )
  @JvmField
  val product: String,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REQUIRED,
    schemaIndex = 5,
  )
  @JvmField
  val model: String,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AndroidDeviceInfo, AndroidDeviceInfo.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies every field and the unknown bytes into a fresh Builder, so editing the builder and then
   * calling build() yields a new message and leaves this one unchanged.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.android_version = android_version
    builder.gms_version = gms_version
    builder.manufacturer = manufacturer
    builder.brand = brand
    builder.product = product
    builder.model = model
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Any argument left out keeps this instance's value. The parameters are non-null Strings, so
   * copy cannot produce a message that is missing a required field.
   */
  fun copy(
    android_version: String = this.android_version,
    gms_version: String = this.gms_version,
    manufacturer: String = this.manufacturer,
    brand: String = this.brand,
    product: String = this.product,
    model: String = this.model,
    unknownFields: ByteString = this.unknownFields,
  ): AndroidDeviceInfo {
    return AndroidDeviceInfo(android_version, gms_version, manufacturer, brand, product, model, unknownFields)
  }

  /**
   * Compares unknownFields before the declared fields, so two messages that differ only in
   * preserved unknown bytes are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AndroidDeviceInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (android_version != other.android_version) return false
    if (gms_version != other.gms_version) return false
    if (manufacturer != other.manufacturer) return false
    if (brand != other.brand) return false
    if (product != other.product) return false
    if (model != other.model) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed. For
   * example, with unknownFields hashing to u, adding android_version gives u*37 +
   * android_version.hashCode(), and each later field multiplies by 37 again. A message whose hash
   * works out to 0 is recomputed on every call, but the value returned is the same.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + android_version.hashCode()
      result = result * 37 + gms_version.hashCode()
      result = result * 37 + manufacturer.hashCode()
      result = result * 37 + brand.hashCode()
      result = result * 37 + product.hashCode()
      result = result * 37 + model.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * unknownFields are left out of the text. All six fields are always printed because none of them
   * can be null.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Values go through sanitize rather than being inserted raw.
    result += """android_version=${sanitize(android_version)}"""
    result += """gms_version=${sanitize(gms_version)}"""
    result += """manufacturer=${sanitize(manufacturer)}"""
    result += """brand=${sanitize(brand)}"""
    result += """product=${sanitize(product)}"""
    result += """model=${sanitize(model)}"""
    return result.joinToString(prefix = "AndroidDeviceInfo{", separator = ", ", postfix = "}")
  }

  /**
   * Mutable counterpart whose fields all start as null. Each setter returns the builder for
   * chaining.
   */
  class Builder : Message.Builder<AndroidDeviceInfo, Builder>() {
    @JvmField
    var android_version: String? = null

    @JvmField
    var gms_version: String? = null

    @JvmField
    var manufacturer: String? = null

    @JvmField
    var brand: String? = null

    @JvmField
    var product: String? = null

    @JvmField
    var model: String? = null

    fun android_version(android_version: String): Builder {
      this.android_version = android_version
      return this
    }

    fun gms_version(gms_version: String): Builder {
      this.gms_version = gms_version
      return this
    }

    fun manufacturer(manufacturer: String): Builder {
      this.manufacturer = manufacturer
      return this
    }

    fun brand(brand: String): Builder {
      this.brand = brand
      return this
    }

    fun product(product: String): Builder {
      this.product = product
      return this
    }

    fun model(model: String): Builder {
      this.model = model
      return this
    }

    /**
     * Each check is made on its own. The thrown error therefore names only the first unset field
     * in the order android_version, gms_version, manufacturer, brand, product, model, and later
     * missing fields are not reported.
     */
    override fun build(): AndroidDeviceInfo {
      val android_version = android_version ?: throw missingRequiredFields(
        android_version,
        "android_version"
      )
      val gms_version = gms_version
        ?: throw missingRequiredFields(gms_version, "gms_version")
      val manufacturer = manufacturer
        ?: throw missingRequiredFields(manufacturer, "manufacturer")
      val brand = brand ?: throw missingRequiredFields(brand, "brand")
      val product = product ?: throw missingRequiredFields(product, "product")
      val model = model ?: throw missingRequiredFields(model, "model")
      // buildUnknownFields returns the bytes added through addUnknownFields, such as those carried
      // over by newBuilder.
      return AndroidDeviceInfo(android_version, gms_version, manufacturer, brand, product, model,
          buildUnknownFields())
    }
  }

  companion object {
    /**
     * Single codec handed to the Message superclass. It treats this message as length-delimited
     * when nested and records the type URL, proto2 syntax and source file name.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<AndroidDeviceInfo> = object : ProtoAdapter<AndroidDeviceInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      AndroidDeviceInfo::class, 
      "type.googleapis.com/google.internal.android.location.voilatile.v1.AndroidDeviceInfo", 
      Syntax.PROTO_2, 
      null, 
      "tilereq.proto"
    ) {
      // Adds each string's tag byte, length prefix and UTF-8 bytes to the unknown bytes. For
      // example, a 5-character ASCII model adds 1 tag byte, 1 length byte and 5 data bytes, which
      // is 7 bytes.
      override fun encodedSize(value: AndroidDeviceInfo): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.android_version)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.gms_version)
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.manufacturer)
        size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.brand)
        size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.product)
        size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.model)
        return size
      }

      // Writes tags in ascending order and appends the unknown bytes last.
      override fun encode(writer: ProtoWriter, value: AndroidDeviceInfo) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.android_version)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.gms_version)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.manufacturer)
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.brand)
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.product)
        ProtoAdapter.STRING.encodeWithTag(writer, 8, value.model)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end backwards, so writing unknown bytes first
      // and tags 8 down to 3 produces the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: AndroidDeviceInfo) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 8, value.model)
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.product)
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.brand)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.manufacturer)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.gms_version)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.android_version)
      }

      // The locals start as null so that a tag missing from the input can be detected after the
      // loop.
      override fun decode(reader: ProtoReader): AndroidDeviceInfo {
        var android_version: String? = null
        var gms_version: String? = null
        var manufacturer: String? = null
        var brand: String? = null
        var product: String? = null
        var model: String? = null
        // forEachTag runs the lambda once per field read and returns the bytes of every field
        // passed to readUnknownField. If a tag appears more than once, the later value overwrites
        // the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            3 -> android_version = ProtoAdapter.STRING.decode(reader)
            4 -> gms_version = ProtoAdapter.STRING.decode(reader)
            5 -> manufacturer = ProtoAdapter.STRING.decode(reader)
            6 -> brand = ProtoAdapter.STRING.decode(reader)
            7 -> product = ProtoAdapter.STRING.decode(reader)
            8 -> model = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // A required tag absent from the input makes decode throw rather than return a partial
        // message.
        return AndroidDeviceInfo(
          android_version = android_version ?: throw missingRequiredFields(android_version, "android_version"),
          gms_version = gms_version ?: throw missingRequiredFields(gms_version, "gms_version"),
          manufacturer = manufacturer ?: throw missingRequiredFields(manufacturer, "manufacturer"),
          brand = brand ?: throw missingRequiredFields(brand, "brand"),
          product = product ?: throw missingRequiredFields(product, "product"),
          model = model ?: throw missingRequiredFields(model, "model"),
          unknownFields = unknownFields
        )
      }

      // No field carries a redacted mark, so the strings are kept and only the unknown bytes are
      // cleared.
      override fun redact(value: AndroidDeviceInfo): AndroidDeviceInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * The body runs on a new Builder, so the DSL still throws if any of the six fields is left
     * unset.
     */
    fun build(body: Builder.() -> Unit): AndroidDeviceInfo = Builder().apply(body).build()
  }
}
