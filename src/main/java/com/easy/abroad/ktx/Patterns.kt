package com.easy.abroad.ktx

import java.util.regex.Pattern

object Patterns {
    /** An Android package name in lower case: two or more dot-separated Java identifiers. */
    val packageNamePattern: Pattern = Pattern.compile("^[a-z][a-z0-9_]*(\\.[a-z][a-z0-9_]*)+$")
}
