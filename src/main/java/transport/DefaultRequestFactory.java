package transport;

import com.galtator.analysis.AnalysisConfig;
import com.galtator.analysis.network.RequestFactory;
import com.galtator.analysis.utils.UploadPayload;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import holder.IntHolder;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import util.Logger;

/**
 * Sends one upload batch: POSTs the payload body to the config's analysisUrl, and to its
 * fallbackUrl when that fails. The payload's public properties go along as request headers.
 * Returns 1 when a server answered 2xx, else 2.
 */
public final class DefaultRequestFactory implements RequestFactory {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    @Override
    public IntHolder createRequest(AnalysisConfig analysisConfig, UploadPayload payload) {
        if (post(analysisConfig.analysisUrl, payload) || post(analysisConfig.fallbackUrl, payload)) {
            return new IntHolder(1);
        }
        return new IntHolder(2);
    }

    private static boolean post(String url, UploadPayload payload) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        try {
            Headers.Builder headers = new Headers.Builder();
            for (Map.Entry<String, String> header : payload.getPublicProperties().entrySet()) {
                headers.addUnsafeNonAscii(header.getKey(), header.getValue());
            }
            Request.Builder builder = new Request.Builder()
                    .url(url)
                    .headers(headers.build())
                    .post(RequestBody.create(payload.getBody(), MediaType.parse(payload.getContentType())));
            try (Response response = CLIENT.newCall(builder.build()).execute()) {
                Logger.i("upload " + payload.getEvents().size() + " events to " + url + ": " + response.code());
                return response.isSuccessful();
            }
        } catch (Exception e) {
            Logger.e(e);
            return false;
        }
    }
}
