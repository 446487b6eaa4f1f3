/*
 * Turns a list of events into one encoded upload body, all built in the constructor. Shared
 * properties come first from the config's report interceptor. Each event then becomes an
 * EventParams entry carrying the current device id and its non-null params, and all entries go
 * into one EventBatch with the app id. A second, request interceptor can add further shared keys
 * without overriding existing ones. Finally the batch bytes pass through the config's data codec.
 */
package com.galtator.analysis.utils;

import com.galtator.analysis.AnalysisConfig;
import com.galtator.analysis.VMOSAnalysis;
import com.galtator.analysis.code.AesGzipCodec;
import com.galtator.analysis.code.Encoder;
import com.galtator.analysis.interceptor.EventInterceptor;
import com.galtator.analysis.model.EventData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import common.AnalysisLog;
import common.DecodeTable;
import transport.EventProto.EventBatch;
import transport.EventProto.EventParams;

public class UploadPayload {

    /**
     * Kept as given, not copied; the constructor may remove null params from these events.
     */
    public final List<EventData> events;

    public final HashMap<String, String> publicProperties = new HashMap<>();

    public final byte[] body;

    public UploadPayload(List<EventData> list, AnalysisConfig analysisConfig) {
        events = list;

        EventInterceptor reportInterceptor = analysisConfig.getReportInterceptor();
        if (reportInterceptor != null) {
            Map<String, String> publicProperties = reportInterceptor.getPublicProperties(list);
            if (publicProperties != null) {
                // Entries with null values are dropped from the interceptor's own map before
                // copying, so that map is changed too.
                for (Iterator<Map.Entry<String, String>> iterator = publicProperties.entrySet().iterator(); iterator.hasNext(); ) {
                    if (iterator.next().getValue() == null) {
                        iterator.remove();
                    }
                }
                this.publicProperties.putAll(publicProperties);
            }
        }

        ArrayList<EventParams> logs = new ArrayList<>(events.size());
        for (int i = 0; i < events.size(); i++) {
            EventData eventData = events.get(i);
            // Looked up once per event, so each batch entry carries the id returned at build time.
            String deviceId = VMOSAnalysis.getInstance().getDeviceId();
            EventParams.EventParamsBuilder paramsBuilder = EventParams.newBuilder()
                    .setTimestamp(eventData.getTimestamp())
                    .setEventId(eventData.getEventId())
                    .setVersionName(eventData.getVersionName())
                    .setVersionCode(eventData.getVersionCode())
                    .setEventUid(eventData.getEventUid())
                    .setChannel(eventData.getChannel())
                    .setDeviceId(deviceId);
            Map<String, String> params = eventData.getParams();
            if (params != null) {
                // Removes null-valued params from the event's own map, so the stored EventData is
                // altered as well.
                for (Iterator<Map.Entry<String, String>> paramIterator = params.entrySet().iterator(); paramIterator.hasNext(); ) {
                    if (paramIterator.next().getValue() == null) {
                        paramIterator.remove();
                    }
                }
                paramsBuilder.putAllParams(params);
            }
            EventParams eventParams = paramsBuilder.build();
            if (VMOSAnalysis.getInstance().isLogEnabled()) {
                AnalysisLog.e(DecodeTable.toJson(eventParams));
            }
            logs.add(eventParams);
        }
        EventBatch.EventBatchBuilder batchBuilder = EventBatch.newBuilder()
                .setAppId(VMOSAnalysis.getInstance().getAppId())
                .setDataVersion(1)
                .setType(1)
                .addAllLog(logs);
        batchBuilder.putAllPublicProperties(this.publicProperties);

        EventInterceptor requestInterceptor = analysisConfig.getRequestInterceptor();
        if (requestInterceptor != null) {
            Map<String, String> requestedPublicProps = requestInterceptor.getPublicProperties(events);
            if (requestedPublicProps != null && !requestedPublicProps.isEmpty()) {
                // Existing keys win: requested {a=1, b=2} over batch {a=9} gives {a=9, b=2}. These
                // keys reach only the batch, not the publicProperties field.
                HashMap<String, String> merged = new HashMap<>(requestedPublicProps);
                merged.putAll(batchBuilder.getPublicPropertiesMap());
                batchBuilder.putAllPublicProperties(merged);
            }
        }

        EventBatch eventBatch = batchBuilder.build();
        if (VMOSAnalysis.getInstance().isLogEnabled()) {
            AnalysisLog.d("Common Properties: " + DecodeTable.toJson(eventBatch.getPublicPropertiesMap()));
        }
        Encoder dataCodec = analysisConfig.getDataCodec();
        // This entry is added after the batch is built, so it appears in publicProperties but not
        // in the encoded batch.
        if (dataCodec instanceof AesGzipCodec) {
            this.publicProperties.put("X-Encryption", "AES-128");
        }
        // A null codec fails here with a NullPointerException.
        body = dataCodec.encode(eventBatch.toByteArray());
    }

    public List<EventData> getEvents() {
        return events;
    }

    public String getContentType() {
        return "application/x-protobuf;charset=UTF-8";
    }

    public byte[] getBody() {
        return body;
    }

    /**
     * Returns the live map holding the report interceptor's entries plus any X-Encryption marker.
     */
    public Map<String, String> getPublicProperties() {
        return publicProperties;
    }

    public boolean isCompressed() {
        return false;
    }
}
