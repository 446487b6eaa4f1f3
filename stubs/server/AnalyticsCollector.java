// Replaces the analytics collector (https://events.example/open/event/analysisLog and its fallback
// http://backup-events.example:28080/...) that com.galtator.analysis uploads to. Each POST body is
// one EventBatch (transport.EventProto) as the app's UploadPayload builds it: plain protobuf with
// the default codec, or AES-128 + GZIP (AesGzipCodec) when the request carries "X-Encryption:
// AES-128", in which case it is decoded with the key the collector was given. Batches are stored
// in memory and their events logged; the answer is 200 with {"code":0}.
package server;

import com.galtator.analysis.code.AesGzipCodec;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import transport.EventProto;

public final class AnalyticsCollector implements HttpHandler {
    public static final String PATH = "/open/event/analysisLog";

    public final List<EventProto.EventBatch> batches = new CopyOnWriteArrayList<>();
    private final byte[] aesKey;

    /** aesKey: the key the app's AesGzipCodec was made with, or null when it uploads plain batches. */
    public AnalyticsCollector(byte[] aesKey) {
        this.aesKey = aesKey;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            Http.send(exchange, 405, "text/plain", new byte[0]);
            return;
        }
        byte[] body = Http.body(exchange);
        try {
            if ("AES-128".equals(exchange.getRequestHeaders().getFirst("X-Encryption"))) {
                if (aesKey == null) {
                    throw new IllegalStateException("encrypted batch but no key configured");
                }
                body = new AesGzipCodec(aesKey).decode(body);
            }
            EventProto.EventBatch batch = EventProto.EventBatch.parseFrom(body);
            batches.add(batch);
            Http.log("analytics", "batch app=" + batch.getAppId() + " events=" + batch.getLogCount());
            for (EventProto.EventParams event : batch.getLogList()) {
                Http.log("analytics", "  " + event.getEventId() + " uid=" + event.getEventUid() + " params=" + event.getParamsMap());
            }
            Http.send(exchange, 200, "application/json", "{\"code\":0,\"msg\":\"success\"}".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Http.send(exchange, 400, "application/json",
                    ("{\"code\":400,\"msg\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8));
        }
    }
}
