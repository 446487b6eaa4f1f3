/*
 * Turns the "shell" string from a bundle into an InstrumentInfo. run then resolves the target
 * component, packs the option switches into flag bits, attaches a UI automation host binder to the
 * arguments and calls startInstrumentation2 on ActivityManagerProxy. Status reports come back
 * through statusListener, which relays them to the hosting Instrumentation and into processStatus.
 * processStatus records each test case in tests and calls markFinished once all of them are done.
 * waitForTests polls once a second until finished is set or no running packages remain.
 */
package com.calvitia.sdk.client.hook.unittest;

import android.app.IUiAutomationConnection;
import android.app.Instrumentation;
import android.app.UiAutomation;
import android.content.ComponentName;
import android.os.Bundle;
import android.text.TextUtils;

import com.calvitia.sdk.hook.ActivityManagerProxy;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.ReflectUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Parses an "am instrument" style command line taken from the "shell" argument,
 * starts the instrumentation and waits until the tests are over.
 */
public class InstrumentTestRunner {
    /**
     * Bits OR-ed into the start flags in run, one per option switch; all four together give 15.
     */
    public static final int FLAG_DISABLE_HIDDEN_API = 1;
    public static final int FLAG_DISABLE_ISOLATED_STORAGE = 2;
    public static final int FLAG_DISABLE_TEST_API = 4;
    public static final int FLAG_NO_RESTART = 8;
    /**
     * Status codes carried by status reports; processStatus ignores 2 and -1, and it treats 1 as a
     * test not yet done.
     */
    public static final int STATUS_ASSUMPTION_FAILURE = -4;
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_FAILURE = -2;
    public static final int STATUS_IGNORED = -3;
    public static final int STATUS_OK = 0;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_START = 1;
    public static int opCounter;
    public static int opSeed = 1;
    public InstrumentInfo arguments;
    /**
     * Volatile so that the write in markFinished, made from the status callback, is seen by the
     * polling loop in waitForTests.
     */
    public volatile boolean finished = false;
    public Instrumentation instrumentation;
    /**
     * Monitor for the timed wait in waitForTests; each wait lasts at most one second.
     */
    public Object lock = new Object();
    /**
     * Keys of -e options to drop while parsing; the constructor fills it before parsing starts.
     */
    public ArrayList<String> skippedArgs = new ArrayList<>();
    public InstrumentStatusListener statusListener = new InstrumentStatusListener() {
        public static int statusOpSeed = 1;
        public static int statusSeq;

        @Override
        public void onStatus(int i, Bundle bundle) {
            statusOpSeed = (statusSeq + 91) % 128;
            // The hosting instrumentation may be null, in which case only the local bookkeeping
            // runs.
            if (InstrumentTestRunner.this.instrumentation != null) {
                InstrumentTestRunner.this.instrumentation.sendStatus(i, bundle);
                statusOpSeed = (statusSeq + 93) % 128;
            }
            try {
                InstrumentTestRunner.forwardStatus(InstrumentTestRunner.this, i, bundle);
            } catch (Throwable th) {
                Logger.exception(th);
                InstrumentTestRunner.this.markFinished();
            }
        }
    };
    /**
     * Created on the first counted report with the size taken from "numtests"; slot n-1 holds the
     * test reported as "current" n.
     */
    public TestCase[] tests;
    public UiAutomation uiAutomation;

    public static class TestCase {
        public int index;
        public String name;
        public int status;

        private TestCase() {
        }
    }

    /**
     * The skip key must be added before parseArguments runs, since parsing consults skippedArgs;
     * the bundle must carry a non-null "shell" string.
     */
    public InstrumentTestRunner(Instrumentation instrumentation, Bundle bundle) {
        this.skippedArgs.add("notAnnotation");
        this.instrumentation = instrumentation;
        this.arguments = parseArguments(bundle);
    }

    public static void forwardStatus(InstrumentTestRunner instrumentTestRunner, int i, Bundle bundle) {
        opSeed = (opCounter + 107) % 128;
        instrumentTestRunner.processStatus(i, bundle);
        opCounter = (opSeed + 19) % 128;
        if (opCounter % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * Example: "am instrument -w -e class a.B com.x/.Runner" loses its first two words, takes
     * com.x/.Runner from the end as the component, sets wait for -w and stores class=a.B in args.
     */
    public InstrumentInfo parseArguments(Bundle bundle) {
        LinkedList<String> splitArguments = splitArguments(bundle.getString("shell"));
        InstrumentInfo instrumentInfo = new InstrumentInfo();
        dropLeading(splitArguments, 2);
        // The component must be the last token; it is removed before options are read, so it is
        // never treated as an option.
        instrumentInfo.componentName = splitArguments.pollLast();
        while (!splitArguments.isEmpty()) {
            String poll = splitArguments.poll();
            if (poll.equals("-e")) {
                String poll2 = splitArguments.poll();
                String poll3 = splitArguments.poll();
                if (!this.skippedArgs.contains(poll2)) {
                    // Only the first character is checked, yet both ends are cut: 'abc' becomes
                    // abc.
                    if (poll3.startsWith("\'") || poll3.startsWith("\"")) {
                        poll3 = poll3.substring(1, poll3.length() - 1);
                    }
                    instrumentInfo.args.putString(poll2, poll3);
                }
            } else if (poll.equals("-p")) {
                instrumentInfo.profileFile = splitArguments.poll();
            } else if (poll.equals("-w")) {
                instrumentInfo.wait = true;
            } else if (poll.equals("-r")) {
                instrumentInfo.rawMode = true;
            } else if (poll.equals("-m")) {
                instrumentInfo.protoStd = true;
                opCounter = (opSeed + 75) % 128;
            } else if (poll.equals("-f")) {
                instrumentInfo.protoFile = true;
                // The next token is taken as the profile file only when it is non-empty and not
                // another option, so "-f -w" leaves -w to be read next.
                String peek = splitArguments.peek();
                if (!TextUtils.isEmpty(peek) && !peek.startsWith("-")) {
                    opCounter = (opSeed + 45) % 128;
                    instrumentInfo.profileFile = splitArguments.poll();
                }
            } else if (poll.equals("--no_window_animation") || poll.equals("--no-window-animation")) {
                instrumentInfo.noWindowAnimation = true;
                opSeed = (opCounter + 123) % 128;
            } else if (poll.equals("--no-hidden-api-checks")) {
                instrumentInfo.disableHiddenApiChecks = true;
            } else if (poll.equals("--no-test-api-access")) {
                instrumentInfo.disableTestApiChecks = false;
            } else if (poll.equals("--no-isolated-storage")) {
                opCounter = (opSeed + 107) % 128;
                instrumentInfo.disableIsolatedStorage = true;
            } else if (poll.equals("--user")) {
                opCounter = (opSeed + 109) % 128;
                if (opCounter % 2 != 0) {
                    instrumentInfo.userId = parseUserId(splitArguments.poll());
                    int fault = 87 / 0;
                } else {
                    instrumentInfo.userId = parseUserId(splitArguments.poll());
                }
            } else if (poll.equals("--abi")) {
                instrumentInfo.abi = splitArguments.poll();
            } else if (poll.equals("--no-restart")) {
                instrumentInfo.noRestart = true;
            } else {
                // An unknown option consumes no value, so any value after it is read as the next
                // option.
                Logger.error("Error：Unknown option :" + poll);
            }
        }
        Logger.debug("parseInstrument:" + instrumentInfo);
        opCounter = (opSeed + 101) % 128;
        if (opCounter % 2 != 0) {
            int fault = 28 / 0;
        }
        return instrumentInfo;
    }

    /**
     * Sets the flag that ends waitForTests at its next check.
     */
    public void markFinished() {
        opCounter = (opSeed + 51) % 128;
        this.finished = true;
        opSeed = (opCounter + 101) % 128;
        if (opSeed % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Removes the first i elements; a list with fewer than i elements makes remove(0) throw
     * IndexOutOfBoundsException.
     */
    public final void dropLeading(List<String> list, int i) {
        opCounter = (opSeed + 1) % 128;
        int i2 = 0;
        while (i2 < i) {
            list.remove(0);
            i2++;
            opSeed = (opCounter + 51) % 128;
        }
    }

    /**
     * Splits on single spaces and drops the empty pieces left by runs of spaces, so " a  b " gives
     * [a, b]; quoted values containing spaces are split like any other text.
     */
    public LinkedList<String> splitArguments(String str) {
        String trim = str.trim();
        LinkedList<String> linkedList = new LinkedList<>();
        String[] split = trim.split(" ");
        int i = 0;
        while (i < split.length) {
            opCounter = (opSeed + 57) % 128;
            if (opCounter % 2 != 0) {
                TextUtils.isEmpty(split[i]);
                throw null;
            }
            if (!TextUtils.isEmpty(split[i])) {
                linkedList.add(split[i].trim());
            }
            i++;
        }
        opCounter = (opSeed + 65) % 128;
        if (opCounter % 2 == 0) {
            return linkedList;
        }
        throw null;
    }

    public final void waitForTests() throws InterruptedException {
        synchronized (this.lock) {
            // Waiting releases the lock, and the wait ends after one second unless notified.
            this.lock.wait(1000);
            List runningPackageNames2 = ActivityManagerProxy.getInstance().getRunningPackageNames2();
            Logger.debug("test all app:" + runningPackageNames2);
            // The run counts as over when no running packages remain or markFinished has been
            // called; otherwise the method calls itself for another round.
            if (runningPackageNames2.isEmpty() || this.finished) {
                Logger.debug("test over");
            } else {
                waitForTests();
            }
        }
    }

    public final void processStatus(int i, Bundle bundle) {
        // Reports with status 2 (running) are ignored, as are -1 (error) reports below.
        if (i != 2) {
            opCounter = (opSeed + 11) % 128;
            if (opCounter % 2 != 0) {
                throw null;
            }
            if (i != -1) {
                // "numtests" only sizes the array on the first counted report; later values are
                // not used.
                int i2 = bundle.getInt("numtests");
                if (this.tests == null) {
                    opSeed = (opCounter + 79) % 128;
                    if (opSeed % 2 == 0) {
                        this.tests = new TestCase[i2];
                        throw null;
                    }
                    this.tests = new TestCase[i2];
                }
                int i3 = bundle.getInt("current");
                String string = bundle.getString("test");
                // "current" is 1-based: with numtests 3 and current 2 the test goes in slot 1; a
                // current of 0 or one above numtests throws.
                TestCase testCase = this.tests[i3 - 1];
                // The name and index are set only when the slot is first filled; later reports
                // change only the status.
                if (testCase == null) {
                    testCase = new TestCase();
                    testCase.index = i3;
                    testCase.name = string;
                }
                testCase.status = i;
                TestCase[] testCaseArr = this.tests;
                testCaseArr[i3 - 1] = testCase;
                // Finish only once every test has reported a status other than "started".
                for (TestCase testCase2 : testCaseArr) {
                    opCounter = (opSeed + 43) % 128;
                    if (testCase2 == null || testCase2.status == 1) {
                        return;
                    }
                }
                opCounter = (opSeed + 81) % 128;
                int parity = opCounter % 2;
                // Reached only when every slot holds a test whose status is not 1, for example
                // statuses 0, -2 and -3 for three tests.
                markFinished();
                if (parity != 0) {
                    throw null;
                }
                return;
            }
            opCounter = (opSeed + 17) % 128;
        }
    }

    /**
     * "all" maps to -1, "current" and "cur" map to -2, and anything else goes to Integer.parseInt,
     * which throws NumberFormatException for null or non-numeric text.
     */
    public final int parseUserId(String str) {
        opCounter = (opSeed + 115) % 128;
        if (!"all".equals(str)) {
            if (!"current".equals(str)) {
                opSeed = (opCounter + 89) % 128;
                if (opSeed % 2 == 0) {
                    "cur".equals(str);
                    throw null;
                }
                if (!"cur".equals(str)) {
                    return Integer.parseInt(str);
                }
            }
            return -2;
        }
        opCounter = (opSeed + 43) % 128;
        if (opCounter % 2 == 0) {
            return -1;
        }
        throw null;
    }

    public void run() {
        try {
            this.uiAutomation = this.instrumentation.getUiAutomation();
            // The component is "package/class"; a class starting with "." gets the package
            // prefixed, so com.x/.Runner names com.x.Runner, and a missing "/" throws and is
            // logged below.
            String[] split = this.arguments.componentName.split("/");
            String packageName = split[0];
            String className = split[1];
            String fullClassName = split[1].startsWith(".") ? packageName + className : className;
            ComponentName componentName = new ComponentName(packageName, fullClassName);
            InstrumentInfo instrumentInfo = this.arguments;
            // Example: with hidden-API checks and isolated storage disabled, the flags are 1 | 2 =
            // 3.
            int i = instrumentInfo.disableHiddenApiChecks ? 1 : 0;
            if (instrumentInfo.disableTestApiChecks) {
                i |= 4;
            }
            if (instrumentInfo.disableIsolatedStorage) {
                opSeed = (opCounter + 121) % 128;
                i |= 2;
            }
            if (instrumentInfo.noRestart) {
                opSeed = (opCounter + 23) % 128;
                i |= 8;
            }
            // The forwarder wraps statusListener, which updates tests and finished.
            InstrumentationStatusForwarder statusForwarder = new InstrumentationStatusForwarder(this.statusListener);
            UiAutomationHostBinder hostBinder = new UiAutomationHostBinder(this.uiAutomation);
            // The host binder travels to the instrumentation inside its arguments under the key
            // "HostServiceConnection".
            this.arguments.args.putBinder("HostServiceConnection", hostBinder);
            // Reads the UiAutomation's private mUiAutomationConnection field by reflection so the
            // existing connection can be passed to the start call.
            IUiAutomationConnection iUiAutomationConnection = (IUiAutomationConnection) ReflectUtils.getObjectField((Object) this.uiAutomation, "mUiAutomationConnection");
            ActivityManagerProxy instance = ActivityManagerProxy.getInstance();
            InstrumentInfo instrumentInfo3 = this.arguments;
            instance.startInstrumentation2(componentName, instrumentInfo3.profileFile, i, instrumentInfo3.args, statusForwarder, iUiAutomationConnection, android.os.Process.myUid(), (String) null);
            // Blocks until waitForTests sees the run as over.
            waitForTests();
        } catch (Throwable th) {
            Logger.exception(th);
        }
    }
}
