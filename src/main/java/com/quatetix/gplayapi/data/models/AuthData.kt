package com.quatetix.gplayapi.data.models

import java.io.Serializable

/**
 * The Google account a search runs as. The backend hands it out as JSON (randomGoogleToken), so
 * the field names are its JSON names.
 */
data class AuthData(
    var email: String = "",
    var authToken: String = "",
    var gsfId: String = "",
    var locale: String = ""
) : Serializable
