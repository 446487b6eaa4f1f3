// Replaces the crash-report collector (https://crashreport-api.example)
// that com.galtator.crashreport uploads to: POST /prod-api/escalation/information/add (protobuf
// CrashReport2), /appLunch (protobuf AppLaunchSignalBuilder) and /uploadLogcat (multipart: crashId,
// logcatFile, customLogFile). It decodes each upload with the app's own message classes, stores it
// under its data directory and answers with a protobuf Response2 (code 200).
package server;

import com.galtator.crashreport.sdk.CrashReportProto;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CrashCollector implements HttpHandler {
    public static final String PATH = "/prod-api/escalation/information/";

    public final List<CrashReportProto.CrashReport2> reports = new CopyOnWriteArrayList<>();
    public final List<CrashReportProto.AppLaunchSignalBuilder> launches = new CopyOnWriteArrayList<>();
    /** crashId -> the log files received for it. */
    public final List<File> logFiles = new CopyOnWriteArrayList<>();
    private final File dir;

    public CrashCollector(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String action = exchange.getRequestURI().getPath().substring(PATH.length());
        byte[] body = Http.body(exchange);
        try {
            switch (action) {
                case "add": {
                    CrashReportProto.CrashReport2 report = CrashReportProto.CrashReport2.parseFrom(body);
                    reports.add(report);
                    Files.write(new File(dir, "crash-" + safe(report.getCrashId()) + ".pb").toPath(), body);
                    Http.log("crash", "crash " + report.getCrashId() + " " + report.getEscalationType()
                            + " " + report.getExceptionName() + ": " + report.getExceptionMessage()
                            + " issue=" + report.getIssueID());
                    reply(exchange, 200, "success");
                    return;
                }
                case "appLunch": {
                    CrashReportProto.AppLaunchSignalBuilder signal = CrashReportProto.AppLaunchSignalBuilder.parseFrom(body);
                    launches.add(signal);
                    Http.log("crash", "launch " + signal.getSignalId() + " from " + signal.getHeader().getPackageName()
                            + " " + signal.getHeader().getDeviceModel());
                    reply(exchange, 200, "success");
                    return;
                }
                case "uploadLogcat": {
                    String crashId = null;
                    List<Http.Part> parts = Http.multipart(exchange, body);
                    for (Http.Part part : parts) {
                        if ("crashId".equals(part.name)) {
                            crashId = part.text();
                        }
                    }
                    if (crashId == null || crashId.isEmpty()) {
                        reply(exchange, 400, "crashId missing");
                        return;
                    }
                    for (Http.Part part : parts) {
                        if (part.filename != null) {
                            File file = new File(dir, safe(crashId) + "-" + part.name + "-" + safe(part.filename));
                            Files.write(file.toPath(), part.data);
                            logFiles.add(file);
                        }
                    }
                    Http.log("crash", "logs for " + crashId + ": " + (parts.size() - 1) + " file(s)");
                    reply(exchange, 200, "success");
                    return;
                }
                default:
                    reply(exchange, 404, "unknown action " + action);
            }
        } catch (InvalidProtocolBufferException e) {
            reply(exchange, 400, "bad protobuf: " + e.getMessage());
        }
    }

    private static void reply(HttpExchange exchange, int code, String msg) throws IOException {
        byte[] data = CrashReportProto.Response2.newBuilder().setCode(code).setMsg(msg).build().toByteArray();
        Http.send(exchange, 200, "application/x-protobuf", data);
    }

    private static String safe(String name) {
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
