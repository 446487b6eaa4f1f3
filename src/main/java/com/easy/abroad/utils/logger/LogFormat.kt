/*
 * Turns OkHttp request and response bodies into lists of log lines. Each body is read into a
 * string using its media type's charset, and response bytes are gunzipped on request.
 * formatBodyLines then pretty-prints JSON, indents XML or cuts the text into chunks near
 * BreakCharsSupplier characters. Parse failures fall back to chunks.
 */
package com.easy.abroad.utils.logger

import com.easy.abroad.utils.JsonUtils
import com.google.gson.JsonParser
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.GzipSource
import java.io.StringReader
import java.io.StringWriter
import javax.xml.XMLConstants
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerException
import javax.xml.transform.TransformerFactory
import javax.xml.transform.stream.StreamResult
import javax.xml.transform.stream.StreamSource

/**
 * Built on the first getBreakChars call, so one array is shared by every splitChunks call.
 */
private val breakCharsLazy = lazy(BreakCharsSupplier)

/**
 * Pads with the box character up to 1024 characters, e.g. a 1000-character line gains 24; longer
 * lines return unchanged.
 */
fun String.padLine(): String {
    if (length >= 1024) {
        return this
    }
    val result = StringBuilder(this)
    repeat(1024 - length) {
        result.append("━")
    }
    return result.toString()
}

fun RequestBody.requestBodyToString(): String {
    val contentType = contentType()
    val charset = contentType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
    val buffer = Buffer()
    writeTo(buffer)
    return buffer.readString(charset)
}

/**
 * Buffers the whole body via request(Long.MAX_VALUE); when isBuffer is true it gunzips a clone,
 * leaving the response's own buffer intact.
 */
fun ResponseBody.responseBodyToString(isBuffer: Boolean): String {
    val source: BufferedSource = source()
    source.request(Long.MAX_VALUE)
    var buffer: Buffer = source.buffer
    if (isBuffer) {
        val readSize = buffer.size
        GzipSource(buffer.clone()).use { gzipSource ->
            buffer = Buffer().apply {
                writeAll(gzipSource)
            }
        }
    }
    val contentType = contentType()
    val charset = contentType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
    // Reads a clone so the buffered body is not drained and stays readable downstream.
    return buffer.clone().readString(charset)
}

/**
 * Returns [Empty] for an empty string and plain chunks when isServer is false; otherwise it tries
 * JSON, then XML, then chunks.
 */
fun String.formatBodyLines(
    isServer: Boolean,
    contentType: MediaType?,
    chunkSize: Int = 1024
): List<String> {
    if (isEmpty()) {
        return listOf("[Empty]")
    }
    if (!isServer) {
        return splitChunks(this, chunkSize)
    }
    try {
        if (contentType == null) {
            return if (isJsonString()) formatJson() else splitChunks(this, chunkSize)
        }
        return when {
            // A JSON array passes isJsonString, but asJsonObject in formatJson throws for it, so
            // arrays end up chunked via the catch.
            contentType.isJsonType() || isJsonString() -> this.formatJson()
            contentType.isXmlType() && this.startsWith("<") && this.endsWith(">") -> {
                val value = this.formatXml()
                // formatXml gives an empty list when the transformer fails, so that case also
                // falls back to chunking.
                if (value.isEmpty()) {
                    splitChunks(this, chunkSize)
                } else value
            }

            else -> splitChunks(this, chunkSize)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return splitChunks(this, chunkSize)
}

/**
 * isClient becomes formatBodyLines' isServer flag, so false yields plain chunks.
 */
fun RequestBody.formatRequestBody(isClient: Boolean = true, chunkSize: Int = 1024): List<String> =
    requestBodyToString().formatBodyLines(isClient, contentType(), chunkSize)

/**
 * isServer decides gunzipping, while isContent decides whether structured formatting is tried.
 */
fun ResponseBody.formatResponseBody(
    isServer: Boolean,
    isContent: Boolean = true,
    chunkSize: Int = 1024
): List<String> =
    responseBodyToString(isServer).formatBodyLines(isContent, contentType(), chunkSize)

fun getBreakChars() = breakCharsLazy.value

fun MediaType.isFileType(): Boolean = type.lowercase() == "file"

fun MediaType.isFormUrlEncoded(): Boolean =
    subtype.lowercase().contains("x-www-form-urlencoded")

/**
 * Only the outer brackets are checked after trimming, so parsing may still fail.
 */
fun String.isJsonString(): Boolean {
    val text = this.trim()
    return (text.startsWith("{") && text.endsWith("}")) || (text.startsWith("[") && text.endsWith("]"))
}

fun MediaType.isHtmlType(): Boolean = subtype.lowercase().contains("html")

fun MediaType.isJsonType(): Boolean = subtype.lowercase().contains("json")

fun MediaType.isAudioOrVideo(): Boolean {
    val type = this.type.lowercase()
    return type == "audio" || type == "video"
}

fun MediaType.isReadableType(): Boolean {
    return isTextType() || isPlainText() || isJsonType() || isFormUrlEncoded() || isHtmlType() || isXmlType()
}

fun MediaType.isPlainText(): Boolean = subtype.lowercase().contains("plain")

fun MediaType.isTextType(): Boolean = subtype.lowercase().contains("text")

fun MediaType.isBinaryType(): Boolean = isFileType() || isAudioOrVideo() || isZipType()

fun MediaType.isXmlType(): Boolean = subtype.lowercase().contains("xml")

fun MediaType.isZipType(): Boolean = subtype.lowercase().contains("zip")

fun String.formatJson(): List<String> {
    // Throws for any top-level value that is not an object; callers rely on the surrounding catch.
    val jsonObject = JsonParser.parseString(this).asJsonObject
    val prettyJson = JsonUtils.prettyGson.toJson(jsonObject)
    val reader = StringReader(prettyJson)
    return reader.readLines()
}

/**
 * 按 [chunkSize] 切分文本，尽量在每段末尾30个字符内的最后一个分隔符处断开。
 */
fun splitChunks(message: String?, chunkSize: Int = 1024): List<String> {
    if (message.isNullOrEmpty()) {
        return emptyList()
    }
    if (message.length <= chunkSize) {
        return listOf(message)
    }
    // Example with chunkSize 1024 and 2500 characters: the first window is 0..1024, and if the
    // last break character sits at index 20 of its 30-character tail, end = 1024-30+20+1 = 1015.
    // The next window starts at 1015. When a window would pass the end, the remainder becomes the
    // last chunk.
    val lines = mutableListOf<String>()
    var dim = chunkSize
    var start = 0
    var end = start + dim
    var canSplitChunk = true
    while (canSplitChunk) {
        if (end <= message.length) {
            val splitStr = message.substring(start, end)
            val welt = 30
            // Requires chunkSize of at least 30, since the tail is the window's last 30
            // characters.
            val weltStr = splitStr.substring(splitStr.length - welt)
            val newEnd = weltStr.lastIndexOfAny(getBreakChars())
            if (newEnd >= 0) {
                // Moves end back to just after the break character, so the separator closes this
                // chunk.
                end -= welt
                end += newEnd
                end += 1
                val chunk = message.substring(start, end)
                lines.add(chunk)
            } else {
                // With no break character in the tail, the full window is kept and the split may
                // fall mid-word.
                lines.add(splitStr)
            }
            start = end
            end = start + dim
        } else {
            val chunk = message.substring(start, message.length)
            lines.add(chunk)
            canSplitChunk = false
        }
    }
    return lines
}

/**
 * 格式化XML
 */
fun String.formatXml(): List<String> {
    // Re-serializes with two-space indentation; only TransformerException is caught, giving an
    // empty list.
    if (this.isEmpty()) return listOf("[Empty]")
    return try {
        val reader = StringReader(this)
        val source = StreamSource(reader)
        val output = StringWriter()
        val result = StreamResult(output)

        val factory = TransformerFactory.newInstance()
        // 禁止解析时访问外部DTD和样式表
        try {
            factory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalDTD", "")
            factory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalStylesheet", "")
            factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true)
        } catch (e: Exception) {
            // 当前实现不支持这些设置
        }
        // Failures of the settings above are ignored, so formatting proceeds with factory
        // defaults.
        val transformer = factory.newTransformer()
        transformer.setOutputProperty(OutputKeys.INDENT, "yes")
        transformer.setOutputProperty(
            "{http://xml.apache.org/xslt}indent-amount",
            "2"
        )
        transformer.transform(source, result)
        // Adds a line break after the first '>', so an XML declaration and the root element land
        // on separate lines.
        result.writer
            .toString()
            .replaceFirst(">".toRegex(), ">\n")
            .let { StringReader(it).readLines() }
    } catch (e: TransformerException) {
        e.printStackTrace()
        emptyList()
    }
}
