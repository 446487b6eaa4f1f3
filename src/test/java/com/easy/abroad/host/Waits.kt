package com.easy.abroad.host

import androidx.lifecycle.LiveData
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.model.UserInfoCard
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLooper
import server.StubServers

/**
 * Wall time a wait gives the awaited result: far beyond what a job takes on a slow machine, so a wait that ends
 * there means the result never came.
 */
private const val WAIT_LIMIT_MILLIS = 180_000L

/** Runs the main looper, and with it the results that background work posts to it, until [check] holds. */
fun waitFor(check: () -> Boolean) = waitWhileClockMoves(0, check)

/** The first value this live data gets, waiting for it as [waitFor] does. */
fun <T> LiveData<T>.await(): T {
    waitFor { value != null }
    return value!!
}

/** Sends a code to [phone] and signs in with it through the app's own client, as LoginViewModel does. */
fun StubServers.signIn(phone: String): UserInfoCard = runBlocking {
    val api = ApiFactory.getFileServiceInstance()
    api.sendVerifyCode(phone, "86")
    api.loginWithSms(phone, backend.smsCodes["86-$phone"]!!, "86").data!!.also { AccountManager2.saveUser(it) }
}

/**
 * As [waitFor], with Robolectric's clock moving on [stepMillis] a step as time passes (delayed messages run): at a
 * device's pace by default, faster for work that waits seconds or minutes.
 */
fun waitWhileClockMoves(stepMillis: Long = 50, check: () -> Boolean) {
    val end = System.currentTimeMillis() + WAIT_LIMIT_MILLIS
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(stepMillis, java.util.concurrent.TimeUnit.MILLISECONDS)
        if (check()) return
        Thread.sleep(50)
    }
    throw AssertionError("timed out")
}
