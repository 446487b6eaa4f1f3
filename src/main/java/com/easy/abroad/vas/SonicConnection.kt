package com.easy.abroad.vas

import android.content.Context
import android.content.Intent
import com.tencent.sonic.sdk.SonicSession
import com.tencent.sonic.sdk.SonicSessionConnection

/**
 * The connection a news page's Sonic session fetches its page with.
 */
class SonicConnection(
    context: Context,
    session: SonicSession,
    intent: Intent
) : SonicSessionConnection(session, intent) {
    val context: Context = context.applicationContext
}
