package com.quatetix.gplayapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/** Read-only view shared by ImagePalette and its Builder. */
public interface ImagePaletteOrBuilder extends MessageLiteOrBuilder {
    boolean hasLightVibrantRGB();

    java.lang.String getLightVibrantRGB();

    com.google.protobuf.ByteString getLightVibrantRGBBytes();

    boolean hasVibrantRGB();

    java.lang.String getVibrantRGB();

    com.google.protobuf.ByteString getVibrantRGBBytes();

    boolean hasDarkVibrantRGB();

    java.lang.String getDarkVibrantRGB();

    com.google.protobuf.ByteString getDarkVibrantRGBBytes();

    boolean hasLightMutedRGB();

    java.lang.String getLightMutedRGB();

    com.google.protobuf.ByteString getLightMutedRGBBytes();

    boolean hasMutedRGB();

    java.lang.String getMutedRGB();

    com.google.protobuf.ByteString getMutedRGBBytes();

    boolean hasDarkMutedRGB();

    java.lang.String getDarkMutedRGB();

    com.google.protobuf.ByteString getDarkMutedRGBBytes();
}
