package com.quatetix.gplayapi.helpers

import com.quatetix.gplayapi.AppItemApi
import com.quatetix.gplayapi.ResponseWrapperApi
import com.quatetix.gplayapi.SearchResponseApi
import com.quatetix.gplayapi.data.models.App
import com.quatetix.gplayapi.data.models.Artwork
import com.quatetix.gplayapi.data.models.AuthData
import com.quatetix.gplayapi.data.models.SearchBundle
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Searches Play as the account in authData. Each request is a GET whose answer is a protobuf
 * ResponseWrapperApi holding a SearchResponseApi. The server is PLAY_BASE_URL, or the system
 * property easyabroad.baseUrl (+ "/fdfe/") when that is set.
 */
class SearchHelper(private val authData: AuthData) {

    private var httpClient: OkHttpClient = OkHttpClient()

    fun using(httpClient: OkHttpClient): SearchHelper {
        this.httpClient = httpClient
        return this
    }

    /**
     * The first page of results for query.
     */
    fun searchResults(query: String): SearchBundle {
        val url = (baseUrl() + "search").toHttpUrl().newBuilder()
            .addQueryParameter("c", "3")
            .addQueryParameter("q", query)
            .build()
        return fetch(url.toString()).also { it.query = query }
    }

    /**
     * The next page of each sub-bundle, merged into one bundle.
     */
    fun next(bundleSet: Set<SearchBundle.SubBundle>): SearchBundle {
        val merged = SearchBundle()
        for (subBundle in bundleSet) {
            if (subBundle.nextPageUrl.isEmpty()) continue
            val page = fetch(resolve(subBundle.nextPageUrl))
            merged.query = page.query
            merged.appList.addAll(page.appList)
            merged.subBundles.addAll(page.subBundles)
            merged.suggestionTerms.addAll(page.suggestionTerms)
        }
        return merged
    }

    private fun fetch(url: String): SearchBundle {
        val request = Request.Builder()
            .url(url)
            .header("Authorization", "Bearer " + authData.authToken)
            .header("X-DFE-Device-Id", authData.gsfId)
            .header("Accept-Language", authData.locale.ifEmpty { "en-US" })
            .get()
            .build()
        httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("search failed: HTTP " + response.code)
            }
            val wrapper = ResponseWrapperApi.parseFrom(response.body!!.bytes())
            return toBundle(wrapper.payload.searchResponse)
        }
    }

    private fun toBundle(response: SearchResponseApi): SearchBundle {
        val bundle = SearchBundle(query = response.originalQuery)
        response.itemList.mapTo(bundle.appList) { toApp(it) }
        if (response.nextPageUrl.isNotEmpty()) {
            bundle.subBundles.add(SearchBundle.SubBundle(response.nextPageUrl))
        }
        bundle.suggestionTerms.addAll(response.suggestionList)
        return bundle
    }

    private fun toApp(item: AppItemApi): App = App(
        packageName = item.packageName,
        displayName = item.displayName,
        developerName = item.developerName,
        shortDescription = item.shortDescription,
        versionName = item.versionName,
        versionCode = item.versionCode,
        iconArtwork = Artwork(item.iconUrl),
        installs = item.installs,
        size = item.size
    )

    /** Next-page URLs may be given relative to the base. */
    private fun resolve(nextPageUrl: String): String =
        if (nextPageUrl.startsWith("http://") || nextPageUrl.startsWith("https://")) nextPageUrl
        else baseUrl() + nextPageUrl.removePrefix("/")

    companion object {
        const val PLAY_BASE_URL = "https://android.clients.google.com/fdfe/"

        private fun baseUrl(): String =
            System.getProperty("easyabroad.baseUrl")?.let { it.trimEnd('/') + "/fdfe/" } ?: PLAY_BASE_URL
    }
}
