package com.calvitia.sdk.client.hook.unittest;

import android.app.IUiAutomationConnection;
import android.app.Instrumentation;
import android.app.UiAutomation;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import com.calvitia.sdk.hook.ServiceBridge;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.ReflectUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class InstrumentationTestRunner {

    public InstrumentInfo instrumentInfo;
    public Instrumentation instrumentation;
    public UiAutomation uiAutomation;
    public volatile boolean finished = false;
    public Object lock = new Object();

    public InstrumentationTestRunner(Instrumentation instrumentation, Bundle arguments) {
        this.instrumentation = instrumentation;
        instrumentInfo = parseArguments(arguments);
    }

    public static final int FLAG_DISABLE_HIDDEN_API_CHECKS = 1 << 0;
    public static final int FLAG_DISABLE_ISOLATED_STORAGE = 1 << 1;
    public static final int FLAG_DISABLE_TEST_API_CHECKS = 1 << 2;
    public static final int FLAG_NO_RESTART = 1 << 3;

    public static final int RESULT_OK = 0;
    public static final int RESULT_STARTED = 1;
    public static final int RESULT_FINISHED = 2;

    public static final int RESULT_FAILURE = -1;
    public static final int RESULT_ERROR = -2;
    public static final int RESULT_CANCELLED = -3;
    public static final int RESULT_TIMEOUT = -4;


    public static class TestCaseResult {
        public int index;
        public String name;
        public int status;

        private TestCaseResult() {
        }
    }

    public TestCaseResult[] testCases;

    public void markFinished() {
        int next = sTick + 41;
        sTock = next % 128;
        int parity = next % 2;
        finished = true;
        int next2 = sTick + 23;
        sTock = next2 % 128;
        int parity2 = next2 % 2;
    }

    public ArrayList<String> excludedAnnotations = new ArrayList<>();


    {
        excludedAnnotations.add("notAnnotation");
    }

    public StatusListener statusListener = new com.calvitia.sdk.client.hook.unittest.StatusListener() {
        @Override
        public void onStatus(int resultCode, Bundle results) {
            int next = sListenerTick + 49;
            sListenerTock = next % 128;
            if (next % 2 != 0) {
                Instrumentation target = instrumentation;
                if (target != null) {
                    target.sendStatus(resultCode, results);
                }
                try {
                    dispatchStatus(InstrumentationTestRunner.this, resultCode, results);
                } catch (Throwable e) {
                    Logger.exception(e);
                    markFinished();
                }
                int next2 = sListenerTock + 35;
                sListenerTick = next2 % 128;
                int parity = next2 % 2;
                return;
            }
            Instrumentation target = instrumentation;
            throw null;
        }
    };

    public static void dispatchStatus(InstrumentationTestRunner runner, int resultCode, Bundle results) {
        int next = sTock + 65;
        sTick = next % 128;
        boolean passThrough = next % 2 == 0;
        runner.recordTestStatus(resultCode, results);
        if (!passThrough) {
            throw null;
        }
    }

    public final void recordTestStatus(int resultCode, Bundle status) {
        if (resultCode == RESULT_FINISHED || resultCode == RESULT_FAILURE) {
            return;
        }
        int total = status.getInt("numtests");
        if (this.testCases == null) {
            this.testCases = new TestCaseResult[total];
            int next = sTick + 9;
            sTock = next % 128;
            int parity = next % 2;
        }
        int current = status.getInt("current");
        String name = status.getString("test");
        TestCaseResult testCase = testCases[current - 1];
        if (testCase == null) {
            testCase = new TestCaseResult();
            testCase.index = current;
            testCase.name = name;
            int next = sTick + 5;
            sTock = next % 128;
            int parity = next % 2;
        }
        testCase.status = resultCode;
        testCases[current - 1] = testCase;
        // 只有全部用例都已上报且没有仍处于开始状态的用例时才算结束
        boolean finishState = true;
        for (TestCaseResult testCaseResult : testCases) {
            if (testCaseResult == null) {
                finishState = false;
                break;
            }
            int tick = sTick;
            int next = tick + 57;
            sTock = next % 128;
            int parity = next % 2;
            if (testCaseResult.status == RESULT_STARTED) {
                finishState = false;
                break;
            }
            tick += 95;
            sTock = tick % 128;
            int parity2 = tick % 2;
        }
        if (finishState) {
            int next = sTock + 63;
            sTick = next % 128;
            int parity = next % 2;
            markFinished();
        }
    }

    public final void removeFirstItems(List<String> list, int count) {
        int next = sTick + 61;
        sTock = next % 128;
        int parity = next % 2;
        int removed = 0;
        while (removed < count) {
            int step = sTock + 61;
            sTick = step % 128;
            if (step % 2 != 0) {
                list.remove(1);
                removed += 89;
                continue;
            }
            list.remove(0);
            removed++;
        }
    }

    public final int parseUserId(String value) {
        int next = sTick + 125;
        sTock = next % 128;
        int parity = next % 2;
        if ("all".equals(value)) {
            return -1;
        }
        if (!"current".equals(value)) {
            if (!"cur".equals(value)) {
                return Integer.parseInt(value);
            }
            int step = sTick + 17;
            sTock = step % 128;
            int parity2 = step % 2;
        }
        return -2;
    }

    public InstrumentInfo parseArguments(Bundle arguments) {
        LinkedList<String> args = splitShellCommand(arguments.getString("shell"));
        InstrumentInfo info = new InstrumentInfo();
        removeFirstItems(args, 2);
        info.componentName = args.pollLast();
        while (!args.isEmpty()) {
            String option = args.poll();
            if (option.equals("")) {
                String key = args.poll();
                String value = args.poll();
                if (excludedAnnotations.contains(key)) {
                    continue;
                }
                if (!value.startsWith("'")) {
                    int next = sTick + 35;
                    sTock = next % 128;
                    if (next % 2 == 0) {
                        value.startsWith("\"");
                        throw null;
                    }
                    if (value.startsWith("\"")) {
                        value = value.substring(1, value.length() - 1);
                    }
                } else {
                    value = value.substring(1, value.length() - 1);
                }
                info.arguments.putString(key, value);
                continue;
            }
            if (option.equals("")) {
                info.profileFile = args.poll();
                continue;
            }
            if (option.equals("")) {
                int next = sTick + 27;
                sTock = next % 128;
                if (next % 2 == 0) {
                    info.waitFlag = false;
                    continue;
                }
                info.waitFlag = true;
                continue;
            }
            if (option.equals("")) {
                int next = sTick + 45;
                sTock = next % 128;
                if (next % 2 == 0) {
                    info.rawMode = false;
                    continue;
                }
                info.rawMode = true;
                continue;
            }
            if (option.equals("")) {
                info.protoStd = true;
                int next = sTock + 59;
                sTick = next % 128;
                int parity = next % 2;
                continue;
            }
            if (option.equals("")) {
                info.protoFile = true;
                String following = args.peek();
                if (TextUtils.isEmpty(following) || following.startsWith("-")) {
                    continue;
                }
                info.profileFile = args.poll();
                continue;
            }
            if (option.equals("--no_window_animation") || option.equals("--no-window-animation")) {
                info.noWindowAnimation = true;
                continue;
            }
            if (option.equals("--no-hidden-api-checks")) {
                info.disableHiddenApiChecks = true;
                continue;
            }
            if (option.equals("--no-test-api-access")) {
                info.disableTestApiChecks = false;
                continue;
            }
            if (option.equals("--no-isolated-storage")) {
                info.disableIsolatedStorage = true;
                continue;
            }
            if (option.equals("--user")) {
                info.userId = parseUserId(args.poll());
                continue;
            }
            if (option.equals("")) {
                info.extraOption = args.poll();
                continue;
            }
            if (!option.equals("--no-restart")) {
                Logger.error("Error\uff1aUnknown option :" + option);
                continue;
            }
            info.noRestart = true;
        }
        Logger.info("parseInstrument:" + info);
        return info;
    }

    public void start() {
        int flags = 0;

        try {
            uiAutomation = instrumentation.getUiAutomation();
            String[] strArray = instrumentInfo.componentName.split("/");
            String pkg = strArray[0];
            String componentName = strArray[1].startsWith(".") ? (pkg + strArray[1]) : strArray[1];
            ComponentName component = new ComponentName(pkg, componentName);

            if (instrumentInfo.disableHiddenApiChecks) {
                flags |= FLAG_DISABLE_HIDDEN_API_CHECKS;
            }
            if (instrumentInfo.disableTestApiChecks) {
                int next = sTock + 41;
                sTick = next % 128;
                int parity = next % 2;
                flags |= FLAG_DISABLE_TEST_API_CHECKS;
            }
            if (instrumentInfo.disableIsolatedStorage) {
                int next = sTock + 123;
                sTick = next % 128;
                if (next % 2 != 0) {
                    flags = flags & FLAG_DISABLE_ISOLATED_STORAGE;
                } else {
                    flags = flags | FLAG_DISABLE_ISOLATED_STORAGE;
                }
            }
            if (instrumentInfo.noRestart) {
                flags |= FLAG_NO_RESTART;
            }

            InstrumentationStatusWatcher instrumentationStatusWatcher = new InstrumentationStatusWatcher(statusListener);
            UiAutomationConnection connection = new UiAutomationConnection(uiAutomation);
            instrumentInfo.arguments.putBinder("HostServiceConnection", connection);
            IUiAutomationConnection automation = (IUiAutomationConnection) ReflectUtils.getObjectField(uiAutomation,
                    "mUiAutomationConnection");
            ServiceBridge.getInstance().startInstrumentationSession(component, instrumentInfo.profileFile, flags,
                    instrumentInfo.arguments, instrumentationStatusWatcher, automation, Process.myUid(), null);
            waitForTests();
        } catch (Throwable e) {
            Logger.exception(e);
        }

    }

    public final void waitForTests() throws InterruptedException {
        synchronized (lock) {
            lock.wait(1000L);
            List list = ServiceBridge.getInstance().getRunningPackageNames2();
            Logger.info("test all app:" + list);
            if (list.isEmpty() || finished) {
                Logger.info("test over");
            } else {
                waitForTests();
            }
        }
    }

    public LinkedList<String> splitShellCommand(String command) {
        command = command.trim();
        LinkedList<String> result = new LinkedList<>();
        String[] args = command.split(" ");
        for (int index = 0; index < args.length; index++) {
            int next = sTick + 29;
            sTock = next % 128;
            if (next % 2 == 0) {
                TextUtils.isEmpty(args[index]);
                throw null;
            }
            if (!TextUtils.isEmpty(args[index])) {
                int step = sTock + 17;
                sTick = step % 128;
                int parity = step % 2;
                result.add(args[index].trim());
            }
        }
        return result;
    }

    public static int sTock = 1;
    public static int sTick = 0;

    public static int sListenerTick = 0;
    public static int sListenerTock = 1;

}
