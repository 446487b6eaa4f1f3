/*
 * Wraps an optional BatchFeature under tag 2 and an optional BatchExtra under tag 3 in an
 * immutable proto2 message built on the Wire library. The encoding of each nested value is
 * delegated to that type's own ADAPTER. Both fields may be null, so the Builder's build() never
 * throws, and absent fields are skipped when encoding and printing. Decoding keeps any other tag
 * as unknownFields bytes, which newBuilder and copy carry along and equals and hashCode take into
 * account.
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

/**
 * Tag 1 is not declared, so decode keeps it as unknown data.
 */
class BatchCluster(
  @field:WireField(
    tag = 2,
    adapter = "com.easy.abroad.model.proto.BatchFeature#ADAPTER",
    schemaIndex = 0,
  )
  @JvmField
  val feature: BatchFeature? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.easy.abroad.model.proto.BatchExtra#ADAPTER",
    schemaIndex = 1,
  )
  @JvmField
  val extra: BatchExtra? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<BatchCluster, BatchCluster.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.feature = feature
    builder.extra = extra
    builder.addUnknownFields(unknownFields)
    return builder
  }

  fun copy(
    feature: BatchFeature? = this.feature,
    extra: BatchExtra? = this.extra,
    unknownFields: ByteString = this.unknownFields,
  ): BatchCluster {
    return BatchCluster(feature, extra, unknownFields)
  }

  /**
   * Field comparison delegates to the equals of BatchFeature and BatchExtra.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BatchCluster) return false
    if (unknownFields != other.unknownFields) return false
    if (feature != other.feature) return false
    if (extra != other.extra) return false
    return true
  }

  /**
   * A null field contributes 0. For example, with both fields null the cached value is
   * unknownFields.hashCode() * 37 * 37.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (feature?.hashCode() ?: 0)
      result = result * 37 + (extra?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Only non-null fields are listed, so a message with nothing set prints as BatchCluster{}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (feature != null) result += """feature=$feature"""
    if (extra != null) result += """extra=$extra"""
    return result.joinToString(prefix = "BatchCluster{", separator = ", ", postfix = "}")
  }

  class Builder : Message.Builder<BatchCluster, Builder>() {
    @JvmField
    var feature: BatchFeature? = null

    @JvmField
    var extra: BatchExtra? = null

    fun feature(feature: BatchFeature?): Builder {
      this.feature = feature
      return this
    }

    fun extra(extra: BatchExtra?): Builder {
      this.extra = extra
      return this
    }

    /**
     * No field is required, so an untouched builder yields a message with both fields null.
     */
    override fun build(): BatchCluster {
      return BatchCluster(feature, extra, buildUnknownFields())
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BatchCluster> = object : ProtoAdapter<BatchCluster>(
      FieldEncoding.LENGTH_DELIMITED, 
      BatchCluster::class, 
      "type.googleapis.com/google.internal.android.location.voilatile.v1.BatchCluster", 
      Syntax.PROTO_2, 
      null, 
      "tilersp.proto"
    ) {
      // encodedSizeWithTag adds nothing for a null value, so an absent field costs no bytes.
      override fun encodedSize(value: BatchCluster): Int {
        var size = value.unknownFields.size
        size += BatchFeature.ADAPTER.encodedSizeWithTag(2, value.feature)
        size += BatchExtra.ADAPTER.encodedSizeWithTag(3, value.extra)
        return size
      }

      override fun encode(writer: ProtoWriter, value: BatchCluster) {
        BatchFeature.ADAPTER.encodeWithTag(writer, 2, value.feature)
        BatchExtra.ADAPTER.encodeWithTag(writer, 3, value.extra)
        writer.writeBytes(value.unknownFields)
      }

      // Written in reverse order so the result matches the forward encode: tag 2, then tag 3, then
      // the unknown bytes.
      override fun encode(writer: ReverseProtoWriter, value: BatchCluster) {
        writer.writeBytes(value.unknownFields)
        BatchExtra.ADAPTER.encodeWithTag(writer, 3, value.extra)
        BatchFeature.ADAPTER.encodeWithTag(writer, 2, value.feature)
      }

      override fun decode(reader: ProtoReader): BatchCluster {
        var feature: BatchFeature? = null
        var extra: BatchExtra? = null
        // Each nested message is read whole by its adapter. If tag 2 or 3 occurs more than once,
        // the later value replaces the earlier one and the two are not merged.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            2 -> feature = BatchFeature.ADAPTER.decode(reader)
            3 -> extra = BatchExtra.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BatchCluster(
          feature = feature,
          extra = extra,
          unknownFields = unknownFields
        )
      }

      // Redaction is applied to each present nested value through its own adapter, then the
      // unknown bytes at this level are dropped.
      override fun redact(value: BatchCluster): BatchCluster = value.copy(
        feature = value.feature?.let(BatchFeature.ADAPTER::redact),
        extra = value.extra?.let(BatchExtra.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * DSL entry point that runs body on a new Builder. It cannot fail for lack of settings because
     * no field is required.
     */
    fun build(body: Builder.() -> Unit): BatchCluster = Builder().apply(body).build()
  }
}
