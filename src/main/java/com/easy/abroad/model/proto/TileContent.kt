/*
 * Models a protobuf message whose only content is a oneof with five possible members, standard,
 * empty, ids, raw and metrics, under tags 1 through 5. ADAPTER converts it to and from wire bytes.
 * The constructor rejects any instance with more than one member set, and every creation path ends
 * in that constructor: copy(), Builder.build(), the companion build block and ADAPTER.decode. Each
 * Builder setter nulls out the other four members, so chaining setters keeps only the last one
 * called. Unknown tags read during decode are stored with the message and written back after the
 * known fields.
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
import com.squareup.wire.internal.countNonNull
import okio.ByteString
import kotlin.jvm.JvmField

/**
 * Oneof envelope: at most one variant is set per [TileContent]. Each builder setter clears the
 * other variants.
 */
class TileContent(
  @field:WireField(
    tag = 1,
    adapter = "com.easy.abroad.model.proto.StandardTile#ADAPTER",
    oneofName = "payload",
    schemaIndex = 0,
  )
  @JvmField
  val standard: StandardTile? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.easy.abroad.model.proto.EmptyTile#ADAPTER",
    oneofName = "payload",
    schemaIndex = 1,
  )
  @JvmField
  val empty: EmptyTile? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.easy.abroad.model.proto.IdListTile#ADAPTER",
    oneofName = "payload",
    schemaIndex = 2,
  )
  @JvmField
  val ids: IdListTile? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.easy.abroad.model.proto.RawBlobTile#ADAPTER",
    oneofName = "payload",
    schemaIndex = 3,
  )
  @JvmField
  val raw: RawBlobTile? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.easy.abroad.model.proto.MetricsTile#ADAPTER",
    oneofName = "payload",
    schemaIndex = 4,
  )
  @JvmField
  val metrics: MetricsTile? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TileContent, TileContent.Builder>(ADAPTER, unknownFields) {
  init {
    // Zero members set is allowed, so an instance with nothing set is valid and encodes to just
    // its unknown fields. Two or more, such as standard and metrics together (count 2), throw
    // IllegalArgumentException.
    require(countNonNull(standard, empty, ids, raw, metrics) <= 1) {
      "At most one of standard, empty, ids, raw, metrics may be non-null"
    }
  }

  /**
   * Copies straight into the public builder fields. At most one stays non-null because this
   * instance already passed the init check, and unknown fields carry over into the builder.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.standard = standard
    builder.empty = empty
    builder.ids = ids
    builder.raw = raw
    builder.metrics = metrics
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Defaults keep the current values, so switching variants needs the old one cleared explicitly.
   * On an instance with standard set, copy(raw = r) throws, while copy(standard = null, raw = r)
   * succeeds.
   */
  fun copy(
    standard: StandardTile? = this.standard,
    empty: EmptyTile? = this.empty,
    ids: IdListTile? = this.ids,
    raw: RawBlobTile? = this.raw,
    metrics: MetricsTile? = this.metrics,
    unknownFields: ByteString = this.unknownFields,
  ): TileContent = TileContent(standard, empty, ids, raw, metrics, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TileContent) return false
    // Unknown fields take part in equality, so two instances with the same member but different
    // unread bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (standard != other.standard) return false
    if (empty != other.empty) return false
    if (ids != other.ids) return false
    if (raw != other.raw) return false
    if (metrics != other.metrics) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed. Each member is folded in
    // with a multiply by 37, and a null member counts as 0. A fold that comes to 0 is recomputed
    // on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (standard?.hashCode() ?: 0)
      result = result * 37 + (empty?.hashCode() ?: 0)
      result = result * 37 + (ids?.hashCode() ?: 0)
      result = result * 37 + (raw?.hashCode() ?: 0)
      result = result * 37 + (metrics?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only non-null members are listed. An instance with just ids set prints as
    // TileContent{ids=...}, and one with nothing set prints as TileContent{}.
    if (standard != null) result += """standard=$standard"""
    if (empty != null) result += """empty=$empty"""
    if (ids != null) result += """ids=$ids"""
    if (raw != null) result += """raw=$raw"""
    if (metrics != null) result += """metrics=$metrics"""
    return result.joinToString(prefix = "TileContent{", separator = ", ", postfix = "}")
  }

  class Builder : Message.Builder<TileContent, Builder>() {
    @JvmField
    var standard: StandardTile? = null

    @JvmField
    var empty: EmptyTile? = null

    @JvmField
    var ids: IdListTile? = null

    @JvmField
    var raw: RawBlobTile? = null

    @JvmField
    var metrics: MetricsTile? = null

    /**
     * The other four members are cleared here. For example, standard(a).ids(b) leaves only ids =
     * b, and standard(null) leaves all five null. Writing the public fields directly bypasses this
     * clearing, and build() then throws if two are non-null.
     */
    fun standard(standard: StandardTile?): Builder {
      this.standard = standard
      this.empty = null
      this.ids = null
      this.raw = null
      this.metrics = null
      return this
    }

    fun empty(empty: EmptyTile?): Builder {
      this.empty = empty
      this.standard = null
      this.ids = null
      this.raw = null
      this.metrics = null
      return this
    }

    fun ids(ids: IdListTile?): Builder {
      this.ids = ids
      this.standard = null
      this.empty = null
      this.raw = null
      this.metrics = null
      return this
    }

    fun raw(raw: RawBlobTile?): Builder {
      this.raw = raw
      this.standard = null
      this.empty = null
      this.ids = null
      this.metrics = null
      return this
    }

    fun metrics(metrics: MetricsTile?): Builder {
      this.metrics = metrics
      this.standard = null
      this.empty = null
      this.ids = null
      this.raw = null
      return this
    }

    override fun build(): TileContent =
      TileContent(
        standard = standard,
        empty = empty,
        ids = ids,
        raw = raw,
        metrics = metrics,
        unknownFields = buildUnknownFields(),
      )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TileContent> =
      object : ProtoAdapter<TileContent>(
        FieldEncoding.LENGTH_DELIMITED,
        TileContent::class,
        "type.googleapis.com/google.internal.android.location.voilatile.v1.TileContent",
        Syntax.PROTO_2,
        null,
        "tilersp.proto",
      ) {
        // encodedSizeWithTag adds 0 for a null member. Because at most one member is set, the size
        // is the unknown-field bytes plus the tagged encoding of that one member, if any.
        override fun encodedSize(value: TileContent): Int {
          var size = value.unknownFields.size
          size += StandardTile.ADAPTER.encodedSizeWithTag(1, value.standard)
          size += EmptyTile.ADAPTER.encodedSizeWithTag(2, value.empty)
          size += IdListTile.ADAPTER.encodedSizeWithTag(3, value.ids)
          size += RawBlobTile.ADAPTER.encodedSizeWithTag(4, value.raw)
          size += MetricsTile.ADAPTER.encodedSizeWithTag(5, value.metrics)
          return size
        }

        override fun encode(writer: ProtoWriter, value: TileContent) {
          StandardTile.ADAPTER.encodeWithTag(writer, 1, value.standard)
          EmptyTile.ADAPTER.encodeWithTag(writer, 2, value.empty)
          IdListTile.ADAPTER.encodeWithTag(writer, 3, value.ids)
          RawBlobTile.ADAPTER.encodeWithTag(writer, 4, value.raw)
          MetricsTile.ADAPTER.encodeWithTag(writer, 5, value.metrics)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter builds its output from the end backward. Writing unknown fields first
        // and tags 5 down to 1 yields the same byte order as the forward encode above.
        override fun encode(writer: ReverseProtoWriter, value: TileContent) {
          writer.writeBytes(value.unknownFields)
          MetricsTile.ADAPTER.encodeWithTag(writer, 5, value.metrics)
          RawBlobTile.ADAPTER.encodeWithTag(writer, 4, value.raw)
          IdListTile.ADAPTER.encodeWithTag(writer, 3, value.ids)
          EmptyTile.ADAPTER.encodeWithTag(writer, 2, value.empty)
          StandardTile.ADAPTER.encodeWithTag(writer, 1, value.standard)
        }

        override fun decode(reader: ProtoReader): TileContent {
          var standard: StandardTile? = null
          var empty: EmptyTile? = null
          var ids: IdListTile? = null
          var raw: RawBlobTile? = null
          var metrics: MetricsTile? = null
          val token = reader.beginMessage()
          while (true) {
            // nextTag returns -1 when this message ends. A tag seen twice keeps only the later
            // value, but two different member tags both set their locals. The constructor call
            // below then throws, so input carrying two members fails to decode.
            when (val tag = reader.nextTag()) {
              -1 -> break
              1 -> standard = StandardTile.ADAPTER.decode(reader)
              2 -> empty = EmptyTile.ADAPTER.decode(reader)
              3 -> ids = IdListTile.ADAPTER.decode(reader)
              4 -> raw = RawBlobTile.ADAPTER.decode(reader)
              5 -> metrics = MetricsTile.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return TileContent(
            standard = standard,
            empty = empty,
            ids = ids,
            raw = raw,
            metrics = metrics,
            unknownFields = reader.endMessageAndGetUnknownFields(token),
          )
        }

        // Recurses into whichever member is set, leaves null members null, and drops all unknown
        // fields.
        override fun redact(value: TileContent): TileContent =
          value.copy(
            standard = value.standard?.let(StandardTile.ADAPTER::redact),
            empty = value.empty?.let(EmptyTile.ADAPTER::redact),
            ids = value.ids?.let(IdListTile.ADAPTER::redact),
            raw = value.raw?.let(RawBlobTile.ADAPTER::redact),
            metrics = value.metrics?.let(MetricsTile.ADAPTER::redact),
            unknownFields = ByteString.EMPTY,
          )
      }

    private const val serialVersionUID: Long = 0L

    /**
     * Applies body to a fresh Builder and then builds. If the block writes two member fields
     * directly rather than through the setters, this throws.
     */
    inline fun build(body: Builder.() -> Unit): TileContent =
      Builder()
        .also(body)
        .build()
  }
}
