package com.galtator.analysis;

import android.content.Context;
import android.os.Process;

import com.galtator.analysis.code.Decoder;
import com.galtator.analysis.code.Encoder;
import com.galtator.analysis.interceptor.EventInterceptor;
import com.galtator.analysis.listener.EventListener;
import com.galtator.analysis.strategy.UploadStrategy;
import com.galtator.analysis.utils.DeviceIdProvider;
import com.galtator.analysis.utils.Reporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import codec.IdentityCodec;
import util.AnalysisLogger;

/**
 * 事件采集 SDK 基础配置类，包含获取应用上下文等方法。
 *
 */
public class AnalysisConfig {
    /** 是否开启上传统计数据, true=开启，false=不开启 */
    public boolean enabled = false;
    /** 事件采集服务上报接口 URL; the system property easyabroad.baseUrl, when set, replaces the host */
    public String analysisUrl = System.getProperty("easyabroad.baseUrl", "https://events.example") + "/open/event/analysisLog";
    /** 事件采集服务上报备用接口 URL */
    public String fallbackUrl = System.getProperty("easyabroad.baseUrl", "http://backup-events.example:28080") + "/open/event/analysisLog";

    /**
     * Always the application context of the context given to the constructor, so this object keeps
     * only the app-wide context.
     */
    public final Context context;

    /**
     * Kept in insertion order; addListener skips null but does not reject duplicates.
     */
    public final ArrayList<EventListener> listeners = new ArrayList<>();
    /**
     * Maps each non-negative data version code to the decoder for it; only registerHandler fills
     * it, and it refuses a second decoder for a code already present.
     */
    public final HashMap<Integer, Decoder> handlers = new HashMap<>();

    public DeviceIdProvider deviceIdProvider;

    /**
     * Starts as the constructor's identity codec; setDataCodec keeps the current value when given
     * null.
     */
    public Encoder dataCodec;

    public Reporter reporter;

    public UploadStrategy strategy;

    public EventInterceptor requestInterceptor;

    public EventInterceptor reportInterceptor;

    public EventInterceptor getReportInterceptor() {
        return reportInterceptor;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public EventInterceptor getRequestInterceptor() {
        return requestInterceptor;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public Encoder getDataCodec() {
        return dataCodec;
    }

    public DeviceIdProvider getDeviceIdProvider() {
        return deviceIdProvider;
    }

    public Context getContext() {
        return context;
    }

    public UploadStrategy getStrategy() {
        return strategy;
    }

    public List<EventListener> getListeners() {
        return listeners;
    }

    public Map<Integer, Decoder> getHandlers() {
        return handlers;
    }

    /**
     * The passed context must be non-null, since getApplicationContext is called on it. The same
     * IdentityCodec instance registers its codes in handlers and becomes dataCodec, so encoding
     * and decoding for those codes go through one object.
     */
    public AnalysisConfig(Context context) {
        this.deviceIdProvider = new DefaultDeviceIdProvider();
        this.context = context.getApplicationContext();
        IdentityCodec inst = new IdentityCodec();
        registerHandler(inst);
        setDataCodec(inst);
        dataCodec = inst;
    }

    /**
     * No-op hook that subclasses may override; nothing in this class calls it.
     */
    public void onInit() {
    }

    public final AnalysisConfig addListener(EventListener eventListener) {
        if (eventListener != null) {
            listeners.add(eventListener);
        }
        return this;
    }

    /**
     * Like setStrategy, this only assigns; the new strategy is not told the current enabled flag
     * until the next change passes through updateEnabled.
     */
    public final AnalysisConfig attachStrategy(UploadStrategy uploadStrategy) {
        strategy = uploadStrategy;
        return this;
    }

    /**
     * The strategy is notified and a debug line with the process id is logged only when the value
     * changes; the field is assigned either way. Example: with enabled false, updateEnabled(true)
     * calls strategy.setEnabled(true), and a second updateEnabled(true) only reassigns the field.
     */
    public final void updateEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            UploadStrategy uploadStrategy = strategy;
            if (uploadStrategy != null) {
                uploadStrategy.setEnabled(enabled);
            }
            AnalysisLogger.debug("process " + Process.myPid() + " enable change: " + enabled);
        }
        this.enabled = enabled;
    }

    /**
     * Null codes are skipped; a negative code or one already mapped throws
     * IllegalArgumentException. Codes handled before the failing one stay registered: for codes
     * [1, 2, 1], 1 and 2 are mapped and then the repeated 1 throws. A null decoder throws
     * NullPointerException at getCodes.
     */
    public AnalysisConfig registerHandler(Decoder decoder) {
        for (Integer code : decoder.getCodes()) {
            if (code != null) {
                if (code.intValue() < 0) {
                    throw new IllegalArgumentException("dataVersion must >= 0, current is " + code);
                }
                if (handlers.containsKey(code)) {
                    throw new IllegalArgumentException("dataVersion handler is contain: " + code);
                }
                handlers.put(code, decoder);
            }
        }
        return this;
    }

    /**
     * Removes the first equal listener; an absent one leaves the list unchanged.
     */
    public final AnalysisConfig removeListener(EventListener eventListener) {
        listeners.remove(eventListener);
        return this;
    }

    public AnalysisConfig setRequestInterceptor(EventInterceptor eventInterceptor) {
        requestInterceptor = eventInterceptor;
        return this;
    }

    public AnalysisConfig setFallbackUrl(String url) {
        this.fallbackUrl = url;
        return this;
    }

    public AnalysisConfig setAnalysisUrl(String url) {
        this.analysisUrl = url;
        return this;
    }

    /**
     * Unlike the other setters, null is ignored here and the current encoder is kept.
     */
    public AnalysisConfig setDataCodec(Encoder encoder) {
        if (encoder != null) {
            dataCodec = encoder;
        }
        return this;
    }

    public AnalysisConfig setStrategy(UploadStrategy strategy) {
        this.strategy = strategy;
        return this;
    }

    public AnalysisConfig setReportInterceptor(EventInterceptor reportInterceptor) {
        this.reportInterceptor = reportInterceptor;
        return this;
    }

    public AnalysisConfig setReporter(Reporter reporter) {
        this.reporter = reporter;
        return this;
    }

    public AnalysisConfig setDeviceIdProvider(DeviceIdProvider deviceIdProvider) {
        this.deviceIdProvider = deviceIdProvider;
        return this;
    }

}
