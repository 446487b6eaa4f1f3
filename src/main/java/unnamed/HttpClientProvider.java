package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient the Play client's requests share.
 */
public final class HttpClientProvider {
    public static final HttpClientProvider instance = new HttpClientProvider();

    private final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    private HttpClientProvider() {
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }
}
