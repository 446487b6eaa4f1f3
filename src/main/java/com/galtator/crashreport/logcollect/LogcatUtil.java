/*
 * Runs the device logcat binary in dump mode and copies the current process's lines into either a
 * file or a StringBuilder. Both methods build the same command: one buffer, threadtime format, the
 * last N lines and a minimum level. On Android N and later, logcat filters by --pid itself. On
 * older releases, the method requests 20% more lines and keeps only those containing the pid
 * surrounded by spaces. Failures to start or read the process are logged and swallowed, leaving
 * whatever was written so far.
 */
package com.galtator.crashreport.logcollect;

import android.os.Build;
import android.text.TextUtils;

import com.galtator.crashreport.base.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LogcatUtil {
    public static final String logTag = "LogcatUtil";

    /**
     * The output file must already exist. Writing appends, so buffers added by earlier calls are
     * kept, each preceded by a start banner naming its buffer.
     */
    public static void extractLogcatToFile(File outputFile, int pid, String buffer, int lineCount, char level) {
        if(outputFile == null || !outputFile.exists()){
            Logger.debug( "extractLogcatSliceToFile -- outputFile == null || !outputFile.exists()");
            return;
        }
        final boolean isNewApi = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        final String _pid = Integer.toString(pid);
        final String pidTag = " " + _pid + " ";

        List<String> command = new ArrayList<>();
        command.add("/system/bin/logcat");
        command.add("-b");
        command.add(buffer);
        command.add("-d"); // dump
        command.add("-v");
        command.add("threadtime");
        command.add("-t");
        // For example, lineCount 500 requests 600 lines on older releases; only those matching
        // pidTag are kept, so fewer than 500 may remain.
        command.add(Integer.toString(isNewApi ? lineCount : (int) (lineCount * 1.2)));
        if(isNewApi){
            command.add("--pid");
            command.add(_pid);
        }
        // The filter spec *:V selects every tag at verbose level or higher, which means all
        // priorities.
        command.add("*:" + level);
        TextUtils.join(" ", command.toArray());

        Process process = null;
        BufferedReader bufferedReader = null;
        FileWriter fileWriter = null;
        try {
            // 创建FileWriter，true参数表示追加写入
            fileWriter = new FileWriter(outputFile, true);
            // 写入开始标记
            fileWriter.write("\n");
            fileWriter.write("---------------------------------- Logcat " + buffer + " Start ----------------------------------");
            fileWriter.write("\n");
            // ProcessBuilder passes each list element as a separate argument, with no shell
            // involved.
            process = new ProcessBuilder().command(command).start();
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Padding the pid with spaces, for example " 1234 ", matches the pid column of
                // threadtime output without matching 12345.
                if(isNewApi || line.contains(pidTag)){
                    // 将每一行写入文件
                    fileWriter.write(line);
                    fileWriter.write("\n");
                }
            }
        } catch (Exception e) {
            Logger.warn( "run logcat command failed");
        } finally {
            // 关闭BufferedReader
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {}
            }
            // 关闭FileWriter
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException ignored) {}
            }
            // destroy ends the logcat process if it is still running after the reader closes or an
            // error occurs.
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Uses the same command as extractLogcatToFile, but appends the matching lines to builder
     * after a header naming the buffer and the full command line.
     */
    public static void appendLogcatTail(int pid, StringBuilder builder, String buffer, int lineCount, char level) {
        final boolean isNewApi = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        final String _pid = Integer.toString(pid);
        final String pidTag = " " + _pid + " ";

        List<String> command = new ArrayList<>();
        command.add("/system/bin/logcat");
        command.add("-b");
        command.add(buffer);
        command.add("-d"); // dump
        command.add("-v");
        command.add("threadtime");
        command.add("-t");
        command.add(Integer.toString(isNewApi ? lineCount : (int) (lineCount * 1.2)));
        if(isNewApi){
            command.add("--pid");
            command.add(_pid);
        }
        command.add("*:" + level);
        String command_str = TextUtils.join(" ", command.toArray());

        Process process;
        BufferedReader bufferedReader = null;

        // 写入开始标记
        builder.append("--------- tail end of log ").append(buffer).append(" (").append(command_str).append(")\n");
        try {
            process = new ProcessBuilder().command(command).start();
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if(isNewApi || line.contains(pidTag)){
                    // 将每一行追加到builder
                    builder.append(line).append("\n");
                }
            }
        } catch (Exception e) {
            Logger.warn( "run logcat command failed");
        } finally {
            // 关闭BufferedReader
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {}
            }
        }
    }
}
