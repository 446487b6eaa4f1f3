package com.easy.abroad.utils

import com.huawei.secure.android.common.xml.XmlPullParserFactorySecurity
import java.io.File
import java.io.FileInputStream
import org.xmlpull.v1.XmlPullParser

object SharedPrefsReader {
    /**
     * Returns an empty map when either argument is empty or the file is missing. On a parse error
     * it returns the entries read so far.
     */
    fun readPrefs(dataPath: String, spFileName: String): Map<String, String> {
        var currentKey = ""
        var currentValue = ""
        val prefsMap = mutableMapOf<String, String>()
        if (dataPath.isNotEmpty() && spFileName.isNotEmpty()) {
            var fileInputStream: FileInputStream? = null
            try {
                // Resolves <dataPath>/shared_prefs/<spFileName>.xml, e.g. "/data/x" and "cfg" give
                // /data/x/shared_prefs/cfg.xml.
                val file = File(File(dataPath, "shared_prefs"), "$spFileName.xml")
                if (!file.exists()) {
                    return prefsMap
                }
                fileInputStream = FileInputStream(file)
                val parser = XmlPullParserFactorySecurity.getInstance().newPullParser()
                parser.setInput(fileInputStream, "UTF-8")
                var eventType = parser.eventType
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    // 2, 3 and 4 are XmlPullParser START_TAG, END_TAG and TEXT. A start tag with
                    // attributes takes its key from "name", and text becomes the value.
                    if (eventType != 2) {
                        if (eventType != 3) {
                            if (eventType == 4) {
                                currentValue = parser.text
                            }
                        } else {
                            var value = currentValue
                            if (currentValue.isEmpty()) {
                                value = ""
                            }
                            // Every end tag stores one entry and resets both fields. An element
                            // without text maps to an empty string, and a repeated name overwrites
                            // the earlier entry.
                            prefsMap[currentKey] = value
                            currentValue = ""
                            currentKey = ""
                        }
                    } else if (!parser.name.isNullOrEmpty() && parser.attributeCount > 0) {
                        currentKey = parser.getAttributeValue(null, "name")
                    }
                    eventType = parser.next()
                }
            } catch (e: Exception) {
                // on a read error, return what has been read so far
            } finally {
                try {
                    fileInputStream?.close()
                } catch (e: Exception) {
                }
            }
        }
        return prefsMap
    }
}
