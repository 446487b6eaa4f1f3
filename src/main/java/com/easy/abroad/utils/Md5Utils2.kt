/*
 * Computes MD5 digests as 32-character lowercase hex, either for a UTF-8 string or for a file read
 * in 8 KB chunks. Both return null when MD5 is unavailable. The file version also returns null for
 * a missing file but throws on read errors.
 */
package com.easy.abroad.utils

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Md5Utils2 {
    @JvmStatic
    fun md5OfString(text: String): String? {
        val md: MessageDigest
        try {
            md = MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return null
        }

        md.update(text.toByteArray(Charsets.UTF_8))
        val digest = md.digest()
        // Signum 1 keeps the digest positive. toString(16) drops leading zeros, so a digest
        // starting with 0x0a gives 31 hex characters, and the padding restores the leading 0.
        val bigInt = BigInteger(1, digest)
        val md5Hex = bigInt.toString(16)
        return String.format("%32s", md5Hex).replace(' ', '0')
    }

    @JvmStatic
    fun md5OfFile(file: File): String? {
        val md: MessageDigest
        try {
            md = MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return null
        }

        val inputStream: InputStream
        try {
            inputStream = FileInputStream(file)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return null
        }

        val buffer = ByteArray(8192)
        var read: Int
        try {
            // read returns -1 at end of file, which ends the loop.
            while (inputStream.read(buffer).also { read = it } > 0) {
                md.update(buffer, 0, read)
            }
            val digest = md.digest()
            val bigInt = BigInteger(1, digest)
            val md5Hex = bigInt.toString(16)
            return String.format("%32s", md5Hex).replace(' ', '0')
        } catch (e: IOException) {
            // A read failure becomes an unchecked RuntimeException, and the finally block still
            // closes the stream.
            throw RuntimeException("Unable to process file for MD5", e)
        } finally {
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
