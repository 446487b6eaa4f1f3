package com.calvitia.sdk.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.Window;

import com.calvitia.sdk.compat.IntentExtrasCompat;
import com.calvitia.sdk.compat.PermissionCompat;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.context.LegacyAppDirs;
import com.calvitia.sdk.hook.ThreadPools;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.server.IRequestPermissionsResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ExecutorService;

public class RequestPermissionsActivity extends Activity {

    public static final int REQUEST_CODE = 666;
    public final ExecutorService executor = ThreadPools.newSinglePool();
    public final Queue<PermissionRequest> requestQueue = new LinkedList<>();

    public final ConditionVariable resultLock = new ConditionVariable();
    public boolean dispatched = false;

    public static void launch(Context context, String[] permissions, IRequestPermissionsResult callback) {
        AppContext.getMainHandler().post(() -> {
            startRequest(permissions, callback, context);
        });
    }

    public static void startRequest(String[] permissions, IRequestPermissionsResult callback, Context context) {
        Intent intent = new Intent();
        intent.setClassName(LegacyAppDirs.getCurrentProcessPackage(), RequestPermissionsActivity.class.getName());
        intent.putExtra("permissions", permissions);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentExtrasCompat.putBinder(intent, "callback", callback.asBinder());
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0); //跳过进入动画
        super.onCreate(savedInstanceState);
        // 极小的窗口，置于左下角
        Window window = getWindow();
        window.setLayout(2, 2);
        window.setGravity(Gravity.START | Gravity.BOTTOM);
        enqueueIntent(getIntent());
        scheduleQueue();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0); //跳过退出动画
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        enqueueIntent(intent);
    }

    /**
     * 处理请求队列
     */
    private void processQueue() {
        // 逐个请求
        for (; ; ) {
            SystemClock.sleep(1);
            if (requestQueue.isEmpty()) { // 队列空了，继续等待
                continue;
            }
            try {
                PermissionRequest request = requestQueue.peek();
                if (request != null) {
                    runOnUiThread(() -> requestSystemPermissions(request));
                    Logger.log("request permissions: " + request.keyOf(request));
                    resultLock.close();
                    resultLock.block();
                }
            } catch (Exception e) {
                Logger.error(e);
            }
            if (requestQueue.isEmpty()) { // 队列空了
                dispatched = true;
                runOnUiThread(this::finishAfterDispatch);
                break;
            }
        }
    }

    /**
     * 处理结果
     *
     * @param requestCode  onRequestPermissionsResult requestCode
     * @param permissions  onRequestPermissionsResult permissions
     * @param grantResults onRequestPermissionsResult grantResults
     */
    public final void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        // 找到第一个匹配的请求
        PermissionRequest request = null;
        try {
            Iterator<PermissionRequest> iterator = requestQueue.iterator();
            while (iterator.hasNext()) {
                PermissionRequest r = iterator.next();
                if (r.matches(permissions)) {
                    request = r;
                    iterator.remove();
                    break;
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        dispatchResults(request, requestCode, permissions, grantResults);
        resultLock.open();
    }

    public final void dispatchResults(PermissionRequest request, int requestCode, String[] permissions, int[] grantResults) {
        if (request == null) {
            return;
        }
        PermissionCompat.recordPermissionResults(permissions, grantResults);
        // 结果分发
        Logger.log("request permissions: callback result requestCode = " + requestCode + " -> " + PermissionRequest.keyOf(request) + " -> " + Arrays.toString(grantResults));
        for (int i = 0; i < request.callbacks.size(); i++) {
            try {
                request.callbacks.get(i).onResult(requestCode, permissions, grantResults);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    /**
     * 是否全部权限都未授予且无需展示说明
     *
     * @param permissions permissions
     * @return 全部未授予且无需说明时返回 true
     */
    @Deprecated
    public final boolean areAllDeniedWithoutRationale(String[] permissions) {
        for (String permission : permissions) {
            Logger.log("request permissions: permission -> " + checkSelfPermission(permission) + "----->" + shouldShowRequestPermissionRationale(permission));
            if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                return false;
            } else if (shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        return true;
    }

    public final void scheduleQueue() {
        executor.execute(this::processQueue);
    }

    public final void drainQueue() {
        if (dispatched && requestQueue.isEmpty()) {
            return;
        }
        try {
            executor.shutdown();
        } catch (Exception e) {
            Logger.error(e);
        }
        Logger.log("request permissions: default -> " + requestQueue.size());
        // 未处理的请求按当前授权状态回调
        try {
            while (!requestQueue.isEmpty()) {
                PermissionRequest request = requestQueue.poll();
                if (request == null) {
                    continue;
                }
                int[] res = new int[request.permissions.length];
                for (int i = 0; i < request.permissions.length; i++) {
                    try {
                        res[i] = checkSelfPermission(request.permissions[i]);
                    } catch (Exception exception) {
                        res[i] = PackageManager.PERMISSION_DENIED;
                        Logger.error(exception);
                    }
                }
                dispatchResults(request, REQUEST_CODE, request.permissions, res);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        if (!isFinishing()) {
            finish();
        }
    }

    private void finishAfterDispatch() {
        finish();
    }

    private void requestSystemPermissions(PermissionRequest request) {
        this.requestPermissions(request.permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handleResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStop() {
        super.onStop();
        drainQueue();
    }

    /**
     * 传递进来的Intent解析
     *
     * @param intent 权限请求intent
     */
    public final void enqueueIntent(Intent intent) {
        try {
            if (intent == null) {
                throw new NullPointerException("request permissions: intent is null");
            }
            String[] permissions = intent.getStringArrayExtra("permissions");
            if (permissions == null) {
                permissions = new String[0];
            }
            IBinder binder = IntentExtrasCompat.getBinder(intent, "callback");
            if (binder == null) {
                throw new NullPointerException("request permissions: binder or permissions is null");
            }
            IRequestPermissionsResult callback = IRequestPermissionsResult.RequestPermissionsResultStub.asInterface(binder);
            // 入队
            PermissionRequest request = new PermissionRequest(permissions, callback);
            requestQueue.offer(request);
            Logger.log("request permissions add queue: " + binder + " -> " + request);
        } catch (Exception exception) {
            Logger.warn(exception);
            drainQueue();
        }
    }

    /**
     * 权限请求对象
     */
    public static class PermissionRequest {
        public final String key;
        /**
         * 请求的权限
         */
        public String[] permissions;
        /**
         * 请求结果回调
         */
        public List<IRequestPermissionsResult> callbacks;

        public PermissionRequest(String[] permissions, IRequestPermissionsResult callback) {
            this.callbacks = new ArrayList<>();
            this.callbacks.add(callback);
            if (permissions == null) {
                this.permissions = new String[0];
            } else {
                this.permissions = permissions;
            }
            this.key = Arrays.toString(this.permissions);
        }

        public static String keyOf(PermissionRequest request) {
            return request.key;
        }

        public boolean matches(String[] permissions) {
            return key.equals(Arrays.toString(permissions));
        }

        public void addCallback(IRequestPermissionsResult callback) {
            callbacks.add(callback);
        }

        @Override
        public String toString() {
            return "RequestPermissionInfo{" +
                    "permissions=" + key +
                    ", callbacks=" + callbacks +
                    '}';
        }
    }
}
