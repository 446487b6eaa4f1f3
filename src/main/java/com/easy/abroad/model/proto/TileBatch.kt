/*
 * Models a protobuf message holding a repeated list of TileRecord entries and a oneof payload that
 * is either a BatchCluster or a BatchDone, and converts it to and from wire bytes through ADAPTER.
 * Instances are immutable. Changes go through copy() or a Builder from newBuilder(), and both
 * routes end in the constructor, whose check rejects a batch with both payload members set.
 * ADAPTER's decode gathers fields into locals before calling that same constructor, so parsed
 * input meets the same rule. Unknown tags are kept and written back out on encode.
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
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString
import kotlin.jvm.JvmField

/**
 * Batch of tile records; carries at most one of [cluster] or [done] as its payload.
 */
class TileBatch(
  records: List<TileRecord> = emptyList(),
  @field:WireField(
    tag = 3,
    adapter = "com.easy.abroad.model.proto.BatchCluster#ADAPTER",
    oneofName = "payload",
    schemaIndex = 1,
  )
  @JvmField
  val cluster: BatchCluster? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.easy.abroad.model.proto.BatchDone#ADAPTER",
    oneofName = "payload",
    schemaIndex = 2,
  )
  @JvmField
  val done: BatchDone? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TileBatch, TileBatch.Builder>(ADAPTER, unknownFields) {
  /**
   * Declared in the body so the constructor argument can be stored as an immutable copy, which
   * means later changes to the caller's list do not show through. Tag 2 is repeated, so each
   * occurrence on the wire adds one element.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.easy.abroad.model.proto.TileRecord#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  @JvmField
  val records: List<TileRecord> = immutableCopyOf("records", records)

  init {
    // countNonNull counts the non-null arguments. Both null (0) or one set (1) pass, while both
    // set (2) throws IllegalArgumentException. This also fires from build(), copy() and decode,
    // since each calls this constructor.
    require(countNonNull(cluster, done) <= 1) {
      "At most one of cluster, done may be non-null"
    }
  }

  /**
   * Assigns the builder fields directly instead of using the setters. This holds the payload rule
   * because this instance already passed the init check, and unknown fields carry over so a
   * rebuilt message keeps them.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.records = records
    builder.cluster = cluster
    builder.done = done
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Every argument defaults to the current value. On a batch with cluster set, copy(done = d)
   * therefore leaves both set and throws, while copy(cluster = null, done = d) succeeds.
   */
  fun copy(
    records: List<TileRecord> = this.records,
    cluster: BatchCluster? = this.cluster,
    done: BatchDone? = this.done,
    unknownFields: ByteString = this.unknownFields,
  ): TileBatch = TileBatch(records, cluster, done, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TileBatch) return false
    if (unknownFields != other.unknownFields) return false
    if (records != other.records) return false
    if (cluster != other.cluster) return false
    if (done != other.done) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed. The fields fold as ((u*37
    // + r)*37 + c)*37 + d, with a null member counting as 0. A fold that itself comes to 0 is
    // recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + records.hashCode()
      result = result * 37 + (cluster?.hashCode() ?: 0)
      result = result * 37 + (done?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty records list and null payload members are left out, so a batch with only done set
    // prints as TileBatch{done=...}.
    if (records.isNotEmpty()) result += """records=$records"""
    if (cluster != null) result += """cluster=$cluster"""
    if (done != null) result += """done=$done"""
    return result.joinToString(prefix = "TileBatch{", separator = ", ", postfix = "}")
  }

  class Builder : Message.Builder<TileBatch, Builder>() {
    @JvmField
    var records: List<TileRecord> = emptyList()

    @JvmField
    var cluster: BatchCluster? = null

    @JvmField
    var done: BatchDone? = null

    fun records(records: List<TileRecord>): Builder {
      checkElementsNotNull(records)
      this.records = records
      return this
    }

    /**
     * Clears done to keep the oneof rule, so cluster(null) leaves neither member set. Writing the
     * public fields directly skips this clearing, and build() then throws if both end up non-null.
     */
    fun cluster(cluster: BatchCluster?): Builder {
      this.cluster = cluster
      this.done = null
      return this
    }

    fun done(done: BatchDone?): Builder {
      this.done = done
      this.cluster = null
      return this
    }

    override fun build(): TileBatch =
      TileBatch(
        records = records,
        cluster = cluster,
        done = done,
        unknownFields = buildUnknownFields(),
      )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TileBatch> =
      object : ProtoAdapter<TileBatch>(
        FieldEncoding.LENGTH_DELIMITED,
        TileBatch::class,
        "type.googleapis.com/google.internal.android.location.voilatile.v1.TileBatch",
        Syntax.PROTO_2,
        null,
        "tilersp.proto",
      ) {
        override fun encodedSize(value: TileBatch): Int {
          var size = value.unknownFields.size
          // encodedSizeWithTag adds nothing for a null member or an empty list, so only the fields
          // that are present count toward the size.
          size += TileRecord.ADAPTER.asRepeated().encodedSizeWithTag(2, value.records)
          size += BatchCluster.ADAPTER.encodedSizeWithTag(3, value.cluster)
          size += BatchDone.ADAPTER.encodedSizeWithTag(4, value.done)
          return size
        }

        override fun encode(writer: ProtoWriter, value: TileBatch) {
          TileRecord.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.records)
          BatchCluster.ADAPTER.encodeWithTag(writer, 3, value.cluster)
          BatchDone.ADAPTER.encodeWithTag(writer, 4, value.done)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter fills its buffer from the end backward, so fields go in the opposite
        // order to the encode above. The finished bytes still read as tags 2, 3, 4 and then the
        // unknown fields.
        override fun encode(writer: ReverseProtoWriter, value: TileBatch) {
          writer.writeBytes(value.unknownFields)
          BatchDone.ADAPTER.encodeWithTag(writer, 4, value.done)
          BatchCluster.ADAPTER.encodeWithTag(writer, 3, value.cluster)
          TileRecord.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.records)
        }

        override fun decode(reader: ProtoReader): TileBatch {
          val records = mutableListOf<TileRecord>()
          var cluster: BatchCluster? = null
          var done: BatchDone? = null
          val token = reader.beginMessage()
          while (true) {
            // nextTag returns -1 at the end of this message. Each tag 2 appends one record, while
            // a repeated tag 3 or 4 overwrites the earlier value. Input carrying both tag 3 and
            // tag 4 sets both locals and makes the constructor call below throw.
            when (val tag = reader.nextTag()) {
              -1 -> break
              2 -> records.add(TileRecord.ADAPTER.decode(reader))
              3 -> cluster = BatchCluster.ADAPTER.decode(reader)
              4 -> done = BatchDone.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return TileBatch(
            records = records,
            cluster = cluster,
            done = done,
            unknownFields = reader.endMessageAndGetUnknownFields(token),
          )
        }

        // Recurses into every record and payload member and drops unknown fields entirely.
        override fun redact(value: TileBatch): TileBatch =
          value.copy(
            records = value.records.redactElements(TileRecord.ADAPTER),
            cluster = value.cluster?.let(BatchCluster.ADAPTER::redact),
            done = value.done?.let(BatchDone.ADAPTER::redact),
            unknownFields = ByteString.EMPTY,
          )
      }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs body on a fresh Builder and then builds, so the payload check applies to whatever the
     * block leaves set.
     */
    inline fun build(body: Builder.() -> Unit): TileBatch =
      Builder()
        .also(body)
        .build()
  }
}
