/*
 * Runs commands through Runtime.exec: execForOutput collects standard output and then closes its
 * streams and destroys the process, while execAndWait only blocks until the command exits and
 * drops any failure.
 */
package com.galtator.crashreport.base;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 执行 Shell 命令工具类
 */
public class ShellUtil {

    /**
     * 执行Shell命令，并读取运行结果。只建议执行命令快速返回的场景。
     * @return 以行 '\n' 拼接返回的运行结果
     */
    public static String execForOutput(String command) {
        Process process = null;
        BufferedReader reader = null;
        try {
            Runtime runtime = Runtime.getRuntime();
            // Runtime.exec splits the command on whitespace with no shell, so pipes, redirects and
            // quotes are not interpreted.
            process = runtime.exec(command);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line;
            // Reading blocks until the process closes its output; lines are rejoined with '\n' and
            // the final trim removes the trailing one.
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            return sb.toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
            if (process != null) {
                try {
                    process.getErrorStream().close();
                } catch (Exception ignored) {
                }
                // Destroying the process in finally ends it even when reading throws; the error
                // stream is only closed, never read.
                process.destroy();
            }
        }
    }

    public static void execAndWait(String command) {
        try {
            Runtime runtime = Runtime.getRuntime();
            Process process = runtime.exec(command);
            process.waitFor();
        } catch (Exception e) {
        }
    }
}
