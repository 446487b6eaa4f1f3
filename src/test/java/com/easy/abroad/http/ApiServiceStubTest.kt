package com.easy.abroad.http

import com.easy.abroad.host.signIn
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.model.UserInfoCard
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServers

/** The app's own Retrofit client (ApiFactory / ApiService) against the backend stand-in, one test a job. */
@RunWith(RobolectricTestRunner::class)
class ApiServiceStubTest {
    private lateinit var servers: StubServers
    private val api: ApiService get() = ApiFactory.getFileServiceInstance()

    @Before
    fun setUp() {
        servers = StubServers.start(0).useForApp()
    }

    @After
    fun tearDown() {
        AccountManager2.logout()
        servers.stop()
    }

    @Test
    fun smsLoginRefusesWrongCodeAndSignsInWithSentOne() = runBlocking {
        assertTrue(api.sendVerifyCode("13800000001", "86").isSucceed)
        val code = servers.backend.smsCodes["86-13800000001"]!!

        val wrong = api.loginWithSms("13800000001", if (code == "000000") "111111" else "000000", "86")
        assertFalse(wrong.isSucceed)
        assertNull(wrong.data)

        val right = api.loginWithSms("13800000001", code, "86")
        assertTrue(right.isSucceed)
        assertEquals("13800000001", right.data!!.phoneNum)
        assertTrue(right.data!!.accessToken.isNotEmpty())
    }

    @Test
    fun searchFindsAppsOrFallsBackToRecommendations() = runBlocking {
        // The body AppSearchViewModel.searchApps sends.
        fun query(key: String) = mutableMapOf<String, Any>(
            "pageNum" to 1, "appSearchKey" to key, "pageSize" to 20, "countryId" to 17, "appDownloadedList" to emptyList<String>()
        )
        val found = api.searchAppListAndClassify(query("whats")).data!!
        assertEquals(listOf("com.whatsapp"), found.appList!!.map { it.packageName })

        val none = api.searchAppListAndClassify(query("no-such-app")).data!!
        assertTrue(none.appList!!.isEmpty())
        assertTrue(none.recommendList!!.isNotEmpty())
    }

    @Test
    fun appDetailOfKnownAppAndRefusalOfUnknown() = runBlocking {
        val detail = api.getAppDetail("1", 0, "1", "com.whatsapp")
        assertTrue(detail.isSucceed)
        assertEquals("com.whatsapp", detail.data!!.appInfo!!.packageName)

        assertFalse(api.getAppDetail("999", 0, "999", "no.such.app").isSucceed)
    }

    @Test
    fun feedbackAddedIsListedForItsUser() = runBlocking {
        servers.signIn("13800000002")
        // The form FeedbackViewModel.submitInBackground sends for a new feedback (id 0).
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("id", "0")
            .addFormDataPart("type", "2")
            .addFormDataPart("contact_way", "me@example.com")
            .addFormDataPart("content", "the app does not start")
            .addFormDataPart("user_location", "")
            .addFormDataPart("downloaded_pic_urls", "")
            .addFormDataPart("pic_files", "shot.png", byteArrayOf(1, 2, 3).toRequestBody("image/*".toMediaType()))
            .build()
        val added = api.addFeedback(body)
        assertTrue(added.isSucceed)

        val list = api.getFeedbackInfoList(1, 20).data!!
        assertEquals(1, list.size)
        assertEquals(added.data, list[0].id.toString())
        assertEquals("the app does not start", list[0].content)
        assertEquals(2, list[0].type)
        assertEquals(1, list[0].downloadedPicUrls!!.size)
    }

    @Test
    fun unknownTokenLogsTheUserOut() = runBlocking {
        // A session the backend no longer knows (code 1001): HeaderInterceptor signs the user out.
        AccountManager2.saveUser(UserInfoCard(accessToken = "stale-token", phoneNum = "13800000003"))
        assertEquals(1001, api.getFeedbackInfoList(1, 20).code)
        assertFalse(AccountManager2.isLoggedIn())
    }

    @Test
    fun exchangeRatesPerUnitOfTheChosenCurrency() = runBlocking {
        val card = api.getCoinRate(2).data!!
        assertEquals("CNY", card.basicCoin.internationalCode)
        assertEquals(1.0, card.basicCoin.exchangeRateValue, 0.0)
        assertEquals(0.1404, card.exchangeList.first { it.internationalCode == "USD" }.exchangeRateValue, 1e-9)

        assertFalse(api.getCoinRate(999).isSucceed)
    }
}
