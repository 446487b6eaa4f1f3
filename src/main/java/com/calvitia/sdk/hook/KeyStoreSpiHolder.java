package com.calvitia.sdk.hook;

import java.security.KeyStoreSpi;

/**
 * Keeps the platform AndroidKeyStore KeyStoreSpi that KeyStoreHook takes before it puts its
 * wrapping provider in front.
 */
public class KeyStoreSpiHolder {
    public static KeyStoreSpi keyStoreSpi;
}
