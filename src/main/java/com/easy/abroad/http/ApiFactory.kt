/*
 * Builds the app's Retrofit clients and hands out the ApiService and GpApiService proxies made
 * from them. Both clients share one base URL, the same converter order and the same interceptors
 * (HostRewriteInterceptor, then HeaderInterceptor). They differ only in OkHttp call timeout: 10
 * seconds for the eagerly built client and 3 minutes for the lazily built one. Many accessors
 * return the same two ApiService objects under different names for Kotlin and Java callers. A
 * lazily built SSLSocketFactory is exposed separately and is not attached to either client.
 */
package com.easy.abroad.http

import com.easy.abroad.account.api.GpApiService
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.squareup.moshi.Moshi
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object ApiFactory {

    /**
     * Defers every check to the platform's default HttpsURLConnection verifier; neither OkHttp
     * client here uses it.
     */
    val hostnameVerifier: HostnameVerifier = HostnameVerifier { hostname, session ->
        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }

    /**
     * Built when ApiFactory is first touched, so the base-URL system property is read once; later
     * changes to it don't reach this client.
     */
    private val retrofit: Retrofit = buildRetrofit()

    private val service: ApiService =
        retrofit.create(ApiService::class.java)

    // Service on the client with the long call timeout
    @get:JvmName("longTimeoutService")
    private val fileService: ApiService by lazy {
        buildLongTimeoutRetrofit().create(ApiService::class.java)
    }

    /**
     * Unlike service, this getter calls retrofit.create on every read, so each access returns a
     * new proxy over the same 10-second client.
     */
    @get:JvmName("gpApiServiceValue")
    val gpApiService: GpApiService
        get() = retrofit.create(GpApiService::class.java)

    fun getGpApiService(): GpApiService = gpApiService

    // The normal client's service, under the names its callers use.
    fun getFileServiceInstance(): ApiService = service

    @get:JvmName("fileServiceInstanceValue")
    val fileServiceInstance: ApiService
        get() = service

    @get:JvmName("apiServiceValue")
    val apiService: ApiService
        get() = service

    val instance: ApiService
        get() = service

    // The long-timeout client's service (uploads, scans).
    fun getFileService(): ApiService = fileService

    val apiFileService: ApiService
        get() = fileService

    /**
     * Makes any other Retrofit interface on the 10-second client, creating a new proxy on each
     * call.
     */
    fun <T> create(clazz: Class<T>): T = retrofit.create(clazz)

    fun getApiService(): ApiService = service

    fun getLongTimeoutService(): ApiService {
        return fileService
    }

    private fun buildRetrofit(): Retrofit {

        val baseUrl = System.getProperty("easyabroad.baseUrl", "https://prod.service.example").trimEnd('/') + "/"
        // LONG_OR_DOUBLE makes untyped JSON numbers parse as Long when they are integral, so 5
        // becomes 5L rather than 5.0. Disabling HTML escaping keeps characters such as < and =
        // literal in serialized JSON.
        val factory = GsonConverterFactory.create(
            GsonBuilder()
                .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                .disableHtmlEscaping()
                .create()
        )
        // Retrofit tries converter factories in the order they were added. So scalars handles
        // String and primitive types first, and Gson is offered every other type before Moshi.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(factory)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .client(
                OkHttpClient.Builder()
                    .callTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(HostRewriteInterceptor())
                    .addInterceptor(HeaderInterceptor())
                    .build()
            )
            .build()
    }

    /**
     * Same setup as buildRetrofit except for the call timeout; the property is read again when the
     * client is first built.
     */
    private fun buildLongTimeoutRetrofit(): Retrofit {

        val baseUrl = System.getProperty("easyabroad.baseUrl", "https://prod.service.example").trimEnd('/') + "/"
        val factory = GsonConverterFactory.create(
            GsonBuilder()
                .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                .disableHtmlEscaping()
                .create()
        )
        // callTimeout bounds the whole call, including connect, writing the body and reading the
        // response.
        val okHttpClient = OkHttpClient.Builder()
            .callTimeout(3, TimeUnit.MINUTES)
            .addInterceptor(HostRewriteInterceptor())
            .addInterceptor(HeaderInterceptor())
            .build()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(factory)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .client(okHttpClient)
            .build()
    }

    /**
     * Created only when getSslSocketFactory is first called.
     */
    private val sslSocketFactoryProvider: Lazy<SSLSocketFactory> = lazy {
        // Platform default trust managers, so server certificates are verified
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's default trusted CA store.
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers

        val sslContext = SSLContext.getInstance("SSL")
        // With null key managers no client certificate is offered; the trust managers check the
        // server's chain.
        sslContext.init(null, trustManagers, SecureRandom())

        sslContext.socketFactory // 返回 SSLSocketFactory
    }

    fun getSslSocketFactory(): SSLSocketFactory {
        return sslSocketFactoryProvider.value
    }
}
