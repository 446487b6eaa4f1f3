/*
 * Holds fixed lookup data in a companion object, so it is read without an instance: package names,
 * store links in both market-scheme and web-prefix form, a few single package names and message
 * texts.
 */
package com.easy.abroad.listeners

class AppConstants {
    companion object {
        val appPackages = arrayOf(
            "com.whatsapp",
            "com.whatsapp.w4b",
            "com.grabtaxi.passenger",
            "com.ss.android.ugc.trill",
            "com.google.android.youtube",
            "com.ubercab",
            "co.benx.weverse",
            "com.twitter.android",
            "com.netflix.mediaclient",
            "us.zoom.videomeetings",
            "com.facebook.orca",
            "com.instagram.android"
        )
        val placeholders = arrayOf("")

        /**
         * Each entry is the market scheme, then details?id= and a package id, and every id here
         * also appears in appPackages, so changing one list may mean changing the other.
         */
        val marketLinks = arrayOf(
            "market://details?id=com.grabtaxi.passenger",
            "market://details?id=com.ubercab",
            "market://details?id=co.benx.weverse",
            "market://details?id=com.netflix.mediaclient",
            "market://details?id=com.facebook.orca",
            "market://details?id=com.ss.android.ugc.trill",
            "market://details?id=com.whatsapp.w4b",
            "market://details?id=com.whatsapp"
        )
        /**
         * Each entry is only the start of a URL; the store entry ends in id= so appending a
         * package id gives a full details URL.
         */
        val urlPrefixes = arrayOf(
            "https://play.google.com/store/apps/details?id=",
            "https://l.facebook.com/",
        )
        val linePackage = "jp.naver.line.android"
        val telegramPackage = "org.telegram.messenger"
        val netflixPackage = "com.netflix.mediaclient"
        val instagramPackage = "com.instagram.android"
        val outdatedMessages = arrayOf(
            "You are using an outdated app that is no longer supported",
        )
        /**
         * One Chinese and one English text, kept exactly as written, spelling included; editing
         * them changes any comparison made against them.
         */
        val lineMessages = arrayOf(
            "请先更新LINE",
            "The latese version of LINE",
        )
    }
}
