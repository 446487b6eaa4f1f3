package com.calvitia.sdk.hook;

import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.calvitia.sdk.compat.DeviceCompat;
import com.calvitia.sdk.context.AbiUtils;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.context.PackageUtils;
import com.calvitia.sdk.context.StoragePaths;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.ReflectUtils;
import com.calvitia.sdk.utils.io.FileUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DexOptimizer {
    // Control-flow state.
    public static int flowCounter;
    public static int flowSeed = 1;

    /**
     * Converts dex files to oat files.
     *
     * @param packageName the package name the odex files will belongs to
     * @param dexFile     dex file absolute path
     * @param outputFile  output file to write
     */
    public static void dexToOat(String packageName, String hashName, String dexFile, String outputFile) {
        int state = flowSeed + 35;
        flowCounter = state % 128;
        boolean usePackageManager = true;
        if (state % 2 != 0) {
            long startAt = SystemClock.uptimeMillis();
            try {
                int apiLevel = Build.VERSION.SDK_INT;
                usePackageManager = apiLevel >= 85;
                if (usePackageManager) {
                    PackageManagerDexHelper.installSecondaryDex(packageName, hashName, dexFile, outputFile);
                } else {
                    Dex2OatCompiler.compileDex(dexFile, outputFile);
                }
                Logger.info("[SDK_INT = " + apiLevel + "] dex to oat finished " + (SystemClock.uptimeMillis() - startAt) + "" + outputFile);
            } catch (Exception e) {
                Logger.error("dex to oat failure -> " + e.getMessage());
                return;
            }
        } else {
            long startAt2 = SystemClock.uptimeMillis();
            try {
                int apiLevel2 = Build.VERSION.SDK_INT;
                if (apiLevel2 < 29) {
                    usePackageManager = false;
                }
                if (usePackageManager) {
                    PackageManagerDexHelper.installSecondaryDex(packageName, hashName, dexFile, outputFile);
                } else {
                    Dex2OatCompiler.compileDex(dexFile, outputFile);
                }
                StringBuilder message = new StringBuilder("[SDK_INT = ");
                message.append(apiLevel2);
                message.append("] dex to oat finished ");
                message.append(SystemClock.uptimeMillis() - startAt2);
                message.append(outputFile);
                Logger.info(message.toString());
            } catch (Exception e2) {
                Logger.error("dex to oat failure -> " + e2.getMessage());
                return;
            }
        }
        int next = flowCounter + 73;
        flowSeed = next % 128;
    }

    public static class PackageManagerDexHelper {
        public static Object packageManager;
        public static IBinder packageManagerBinder;
        // IBinder.SHELL_COMMAND_TRANSACTION ('_CMD')
        public static int shellCommandTransaction = 1598246212;
        public static int decodeKey;
        // Control-flow state.
        public static int flowCounter;
        public static int flowSeed;

        static {
            flowSeed = 1;
            initDecodeKey();
            int state = flowCounter + 97;
            flowSeed = state % 128;
            if (state % 2 == 0) {
                throw null;
            }
        }

        private PackageManagerDexHelper() {
        }

        public static void sendReconcileCommand(String packageName) {
            int state = flowSeed + 123;
            flowCounter = state % 128;
            String[] args = buildReconcileArgs(packageName);
            if (state % 2 != 0) {
                sendCommand(args);
                int divideByZero = 58 / 0;
            } else {
                sendCommand(args);
            }
        }

        public static void sendCommand(String[] args) {
            // shell-cmd 参数说明
            // fd1、fd2、fd3 输入、输出、错误流
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            data.writeFileDescriptor(FileDescriptor.in);
            data.writeFileDescriptor(FileDescriptor.out);
            data.writeFileDescriptor(FileDescriptor.err);
            data.writeStringArray(args); // Command
            data.writeStrongBinder(null); // Shell callback
            new ResultReceiver(null).writeToParcel(data, 0); // Result Receiver
            try {
                packageManagerBinder.transact(shellCommandTransaction, data, reply, 0);
                reply.readException();
            } catch (Throwable throwable) {// Ignored
                Logger.logThrowable(throwable);
            } finally {
                data.recycle();
                reply.recycle();
            }
            int state = flowCounter + 19;
            flowSeed = state % 128;
        }

        // Decodes an obfuscated string into result[0].
        public static void decode(int offset, int length, String source, int rotation, boolean reverse, Object[] result) {
            char[] sourceChars = source != null ? source.toCharArray() : null;
            String decoded;
            synchronized (SyncLocks.LOCK) {
                char[] chars = new char[length];
                SyncLocks.counterA = 0;
                while (SyncLocks.counterA < length) {
                    SyncLocks.counterB = sourceChars[SyncLocks.counterA];
                    chars[SyncLocks.counterA] = (char) (SyncLocks.counterB + offset);
                    chars[SyncLocks.counterA] -= decodeKey;
                    SyncLocks.counterA++;
                }
                if (rotation > 0) {
                    SyncLocks.counterC = rotation;
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    System.arraycopy(copy, 0, chars, length - SyncLocks.counterC, SyncLocks.counterC);
                    System.arraycopy(copy, SyncLocks.counterC, chars, 0, length - SyncLocks.counterC);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    SyncLocks.counterA = 0;
                    while (SyncLocks.counterA < length) {
                        reversed[SyncLocks.counterA] = chars[length - SyncLocks.counterA - 1];
                        SyncLocks.counterA++;
                    }
                    chars = reversed;
                }
                decoded = new String(chars);
            }
            result[0] = decoded;
        }

        public static void reconcileSecondaryDex(String packageName) {
            int state = flowSeed + 1;
            flowCounter = state % 128;
            sendReconcileCommand(packageName);
            int next = flowSeed + 43;
            flowCounter = next % 128;
        }

        public static void notifyDexLoadByList(String packageName, String targetDex, String loaderName) {
            int state = flowSeed + 41;
            flowCounter = state % 128;
            if (packageManager != null) {
                int next = flowSeed + 69;
                flowCounter = next % 128;
                if (targetDex != null && loaderName != null) {
                    List<String> classList = Collections.singletonList("dalvik.system.DexClassLoader");
                    List<String> pathList = Collections.singletonList(targetDex);
                    try {
                        ReflectUtils.invokeNonStaticMethod(packageManager, new Class[]{String.class, List.class, List.class,
                                        String.class},
                                "notifyDexLoad", new Object[]{packageName, classList, pathList, loaderName});
                    } catch (Exception e) {
                        Logger.logThrowable(e);
                    }
                    return;
                }
            }
        }

        public static void installSecondaryDex(String packageName, String hashName, String dexFile, String outputFile) {
            int state = flowSeed + 79;
            flowCounter = state % 128;
            File externalDex = null;
            File reserveFile = null;
            try {
                if (PackageUtils.getCurrentProcessPackage().equals(packageName)) {
                    int apiLevel = Build.VERSION.SDK_INT;
                    if (apiLevel != 29 || !DeviceCompat.isSpecialDevice() || !Build.MODEL.startsWith("")) {
                        externalDex = new File(StoragePaths.getTempDir(), "" + System.currentTimeMillis());
                        if (!externalDex.exists()) {
                            int next = flowSeed + 71;
                            flowCounter = next % 128;
                            externalDex.mkdirs();
                        }
                        reserveFile = new File(externalDex, new File(dexFile).getName());
                        FileUtils.copyFile(new File(dexFile), reserveFile);
                    } else {
                        Object[] result = new Object[1];
                        decode(158 + KeyEvent.keyCodeFromString(""), 22 + TextUtils.getOffsetAfter("", 0), "", 65 - AndroidCharacter.getMirror('0'), false, result);
                        if (!hashName.equals(((String) result[0]).intern())) {
                            return;
                        }
                    }
                }
                initPackageManager();
                if (reserveFile != null) {
                    notifyDexLoadDefault(packageName, reserveFile.getAbsolutePath());
                } else {
                    notifyDexLoadDefault(packageName, dexFile);
                }
                compileSecondaryDex(packageName);
                if (externalDex != null) {
                    FileUtils.copyDirectory(externalDex, new File(dexFile).getParentFile());
                    FileUtils.deleteDirectory(externalDex);
                }
                reconcileSecondaryDex(packageName);
            } catch (Exception e) {
                e.printStackTrace();
                if (externalDex != null) {
                    int next = flowSeed + 23;
                    flowCounter = next % 128;
                    if (next % 2 != 0) {
                        externalDex.exists();
                        throw null;
                    }
                    if (externalDex.exists()) {
                        try {
                            FileUtils.deleteDirectory(externalDex);
                        } catch (IOException e2) {
                            // Ignored
                        }
                    }
                }
                return;
            } catch (Throwable th) {
                if (externalDex != null && externalDex.exists()) {
                    int next = flowSeed + 105;
                    flowCounter = next % 128;
                    if (next % 2 != 0) {
                        try {
                            FileUtils.deleteDirectory(externalDex);
                            throw null;
                        } catch (IOException e3) {
                            // Ignored
                        }
                    } else {
                        try {
                            FileUtils.deleteDirectory(externalDex);
                        } catch (IOException e4) {
                            // Ignored
                        }
                    }
                }
                throw th;
            }
            if (externalDex != null && externalDex.exists()) {
                try {
                    FileUtils.deleteDirectory(externalDex);
                } catch (IOException e5) {
                    // Ignored
                }
            }
        }

        public static String[] toStringArray(String... args) {
            int state = flowCounter + 1;
            flowSeed = state % 128;
            String[] resultArray = Arrays.asList(args).toArray(new String[0]);
            int next = flowSeed + 87;
            flowCounter = next % 128;
            if (next % 2 == 0) {
                return resultArray;
            }
            throw null;
        }

        public static void dispatchNotifyDexLoad(String packageName, String targetDex, String loaderName) {
            int state = flowCounter + 51;
            flowSeed = state % 128;
            if (state % 2 == 0 ? Build.VERSION.SDK_INT >= 90 : Build.VERSION.SDK_INT >= 30) {
                notifyDexLoadByMap(packageName, targetDex, loaderName);
            } else {
                notifyDexLoadByList(packageName, targetDex, loaderName);
            }
            int next = flowSeed + 71;
            flowCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
        }

        public static void initPackageManager() {
            int state = flowSeed + 37;
            flowCounter = state % 128;
            if (state % 2 == 0) {
                if (packageManagerBinder != null) {
                    int next = flowSeed + 99;
                    flowCounter = next % 128;
                    if (next % 2 == 0) {
                        return;
                    }
                    int divideByZero = 56 / 0;
                    return;
                }
                Object objectField = ReflectUtils.getObjectField(AppContext.getApplicationContext().getPackageManager(), "");
                packageManager = objectField;
                if (!(objectField instanceof IInterface)) {
                    return;
                }
                IBinder binder = ((IInterface) objectField).asBinder();
                if (binder != null) {
                    int next = flowSeed + 121;
                    flowCounter = next % 128;
                    packageManagerBinder = binder;
                    if (next % 2 != 0) {
                        throw null;
                    }
                }
                return;
            }
            throw null;
        }

        public static void compileSecondaryDex(String packageName) {
            List<String> commandList = new ArrayList<>();
            commandList.add("compile");
            commandList.add("");
            commandList.add("speed-profile");
            commandList.add("--secondary-dex");
            commandList.add("");
            commandList.add(packageName);
            String[] commandArray = commandList.toArray(new String[commandList.size()]);
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            data.writeFileDescriptor(FileDescriptor.in);
            data.writeFileDescriptor(FileDescriptor.out);
            data.writeFileDescriptor(FileDescriptor.err);
            data.writeStringArray(commandArray); // Command
            data.writeStrongBinder(null); // Shell callback
            new ResultReceiver(null).writeToParcel(data, 0); // Result Receiver
            try {
                packageManagerBinder.transact(shellCommandTransaction, data, reply, 0);
                reply.readException();
            } catch (Throwable t) {
                // Ignored
                Logger.logThrowable(t);
                return;
            } finally {
                data.recycle();
                reply.recycle();
            }
            int state = flowCounter + 97;
            flowSeed = state % 128;
        }

        public static void notifyDexLoadByMap(String packageName, String targetDex, String loaderName) {
            if (packageManager != null) {
                int state = flowCounter + 27;
                flowSeed = state % 128;
                if (state % 2 != 0) {
                    if (targetDex == null) {
                        return;
                    }
                } else {
                    int divideByZero = 56 / 0;
                    if (targetDex == null) {
                        return;
                    }
                }
                int next = flowCounter + 21;
                flowSeed = next % 128;
                if (loaderName != null) {
                    Map<String, String> loaderMap = Collections.singletonMap(targetDex, "");
                    try {
                        ReflectUtils.invokeNonStaticMethod(packageManager, new Class[]{String.class, Map.class, String.class}, "notifyDexLoad", new Object[]{packageName, loaderMap, loaderName});
                    } catch (Exception e) {
                        Logger.logThrowable(e);
                    }
                    return;
                }
            }
        }

        public static void notifyDexLoadDefault(String packageName, String targetDex) {
            int state = flowSeed + 35;
            flowCounter = state % 128;
            if (state % 2 == 0) {
                dispatchNotifyDexLoad(packageName, targetDex, AbiUtils.getCurrentInstructionSet());
                int next = flowCounter + 91;
                flowSeed = next % 128;
                return;
            }
            dispatchNotifyDexLoad(packageName, targetDex, AbiUtils.getCurrentInstructionSet());
            throw null;
        }

        public static String[] buildReconcileArgs(String packageName) {
            int state = flowSeed + 47;
            flowCounter = state % 128;
            String[] args = toStringArray("reconcile-secondary-dex-files", packageName);
            int next = flowCounter + 13;
            flowSeed = next % 128;
            return args;
        }

        public static void initDecodeKey() {
            decodeKey = 60;
        }
    }

    public static class Dex2OatCompiler {
        // Control-flow state.
        public static int flowCounter;
        public static int flowSeed = 1;

        private Dex2OatCompiler() {
        }

        /**
         * Gets current instruction set.
         *
         * @return instruction set.
         */
        public static String getInstructionSet() {
            int state = flowCounter + 25;
            flowSeed = state % 128;
            String instructionSet;
            try {
                Class<?> vmRuntimeClass = Class.forName("dalvik.system.VMRuntime");
                instructionSet = (String) vmRuntimeClass.getMethod("getCurrentInstructionSet").invoke(null);
            } catch (Exception ignored) {
                return "";
            }
            int next = flowSeed + 71;
            flowCounter = next % 128;
            if (next % 2 == 0) {
                return instructionSet;
            }
            throw null;
        }

        /**
         * Execute the dex2oat procedure.
         *
         * @param dexFile    dex file.
         * @param outputFile output oat file.
         * @throws IOException          the process dies
         * @throws InterruptedException the current thread is interrupted
         */
        public static void compileDex(String dexFile, String outputFile) throws IOException, InterruptedException {
            List<String> commandList = new ArrayList<>();
            commandList.add("");
            commandList.add("--instruction-set=" + getInstructionSet());
            if (Build.VERSION.SDK_INT > 25) {
                int state = flowSeed + 43;
                flowCounter = state % 128;
                commandList.add("--compiler-filter=quicken");
            } else {
                commandList.add("--compiler-filter=interpret-only");
            }
            commandList.add("--dex-file=" + dexFile);
            commandList.add("" + outputFile);
            Process process = Runtime.getRuntime().exec(commandList.toArray(new String[0]));
            int code = process.waitFor();
            if (code != 0) {
                throw new IOException("exec code: " + code);
            }
            int next = flowCounter + 103;
            flowSeed = next % 128;
        }
    }
}
