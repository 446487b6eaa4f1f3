/*
 * Two-way byte codec that gzip-compresses and then encrypts with a fixed key on encode, and
 * decrypts and then decompresses on decode. Both directions pass the key and a cipher mode to
 * CryptoUtils.crypt. Any IOException is rethrown wrapped in a RuntimeException. One object serves
 * as both Encoder and Decoder, reporting id 4 and a code set that starts as just 4.
 */
package com.galtator.analysis.code;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;

import common.CryptoUtils;
import common.StreamUtils;

public class AesGzipCodec implements Encoder, Decoder {
    /**
     * Stored as given, not copied, and used for both encryption and decryption.
     */
    public final byte[] key;
    public final HashSet<Integer> codes = new HashSet<>();

    @Override
    public byte[] decode(byte[] data) {
        // Decryption comes first because encode encrypts after compressing.
        byte[] response = CryptoUtils.crypt(Cipher.DECRYPT_MODE, data, key);
        try {
            GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(response));
            return StreamUtils.readBytes(in);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public byte[] encode(byte[] data) {
        byte[] compressed;
        try {
            ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
            GZIPOutputStream zipOutputStream = new GZIPOutputStream(arrayOutputStream);
            try {
                zipOutputStream.write(data);
                zipOutputStream.flush();
            } catch (IOException e) {
                throw new RuntimeException(e);
            } finally {
                try {
                    // Closing finishes the gzip stream and writes its trailer, so the array is
                    // read only after this.
                    zipOutputStream.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            compressed = arrayOutputStream.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return CryptoUtils.crypt(Cipher.ENCRYPT_MODE, compressed, key);
    }

    public AesGzipCodec(byte[] key) {
        this.key = key;
        codes.add(4);
    }

    @Override
    public Set<Integer> getCodes() {
        // Returns the live set, so changes made by a caller show up in later calls.
        return codes;
    }

    @Override
    public int getId() {
        return 4;
    }
}
