package com.easy.abroad.http

import com.easy.abroad.host.LocalServers
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.model.UserInfoCard
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** HeaderInterceptor's rule on the app's own Retrofit client: a session the backend no longer knows signs the user out. */
@RunWith(RobolectricTestRunner::class)
class HeaderInterceptorTest {
    @get:Rule
    val local = LocalServers()

    @Test
    fun unknownTokenLogsTheUserOut() = runBlocking {
        // A session the backend no longer knows (code 1001): HeaderInterceptor signs the user out.
        AccountManager2.saveUser(UserInfoCard(accessToken = "stale-token", phoneNum = "13800000003"))
        assertEquals(1001, ApiFactory.getFileServiceInstance().getFeedbackInfoList(1, 20).code)
        assertFalse(AccountManager2.isLoggedIn())
    }
}
