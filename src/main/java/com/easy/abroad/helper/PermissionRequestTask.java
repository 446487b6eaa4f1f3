/*
 * Resolves a batch of permission requests for a sandboxed app, identified by a token, and reports
 * one flat list of results. The constructor wraps each name in a bean. requestPermissions asks the
 * system for any permission the host app lacks, and marks for an in-app dialog those the host
 * holds but the sandbox engine has not recorded as granted. filterPending gathers those unanswered
 * beans, and showNextDialog walks them one at a time through currentIndex. notifyResults then
 * writes every state to the sandbox engine and passes the arrays to the callback. All steps share
 * the two bean lists and the index.
 */
package com.easy.abroad.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.easy.abroad.conf.PermissionConfig;
import com.easy.abroad.dialog.DialogActionListener;
import com.easy.abroad.dialog.PermissionRequestDialog;
import com.easy.abroad.model.PermissionIssueBean;
import com.easy.abroad.utils.UtilsKt;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequestTask {

    public static final String TAG = "PermissionIssueTask";

    /**
     * Beans still without an answer (inquiryState false); rebuilt by every filterPending call and
     * read by currentIndex in showNextDialog and its dialog handlers.
     */
    public final List<PermissionIssueBean> pendingBeans = new ArrayList<>();

    /**
     * Every bean of this request; notifyResults reads each one's final state from here.
     */
    public final List<PermissionIssueBean> permissionBeans = new ArrayList<>();

    public Context context;

    public LayoutInflater layoutInflater;

    public CharSequence rationale;

    public PermissionResultCallback callback;

    /**
     * Identifies the sandboxed app to the sandbox engine for every permission check and result
     * write.
     */
    public String token;

    /**
     * Flattens the beans into parallel name and result arrays. A bean with no exPermissions adds
     * its own permission; otherwise each ex entry is added in its place, carrying the bean's
     * state. For example, beans with zero and two ex entries give arrays of length 1 + 2 = 3. Each
     * bean's state is also written to the sandbox engine for its whole permission group before the
     * callback gets the arrays.
     */
    public final void notifyResults() {
        int permissionCount = 0;
        for (PermissionIssueBean exPermissionBean : permissionBeans) {
            // Sizing must follow the same rule as the filling loop below, or the arrays would
            // overflow or end in empty slots.
            permissionCount += exPermissionBean.getExPermissions().isEmpty() ? 1 : exPermissionBean.getExPermissions().size();
        }
        String[] permissionArray = new String[permissionCount];
        int[] resultArray = new int[permissionCount];

        int count = 0;

        List<String> mediaList = Arrays.asList(PermissionConfig.Holder.INSTANCE.mediaList());

        for (int i = 0; i < permissionBeans.size(); i++) {
            if (permissionBeans.get(i).getExPermissions().isEmpty()) {
                permissionArray[count] = permissionBeans.get(i).getPermission();
                resultArray[count] = permissionBeans.get(i).getPermissionState();
                count++;
            } else {
                for (String s : permissionBeans.get(i).getExPermissions()) {
                    permissionArray[count] = s;
                    resultArray[count] = permissionBeans.get(i).getPermissionState();
                    count++;
                }
            }
            int[] state = new int[UtilsKt.getPermissionGroup(permissionBeans.get(i).getPermission()).length];
            for (int j = 0; j < state.length; j++) {
                state[j] = permissionBeans.get(i).getPermissionState();
            }
            // Every member of the bean's permission group receives the same state.
            com.calvitia.sdk.SandboxEngine.getInstance().setPermissionResults(token, UtilsKt.getPermissionGroup(permissionBeans.get(i).getPermission()), state);

            // 媒体权限的结果同步给存储权限
            if (mediaList.contains(permissionBeans.get(i).getPermission())) {
                int[] resultArray2 = new int[UtilsKt.getPermissionGroup(permissionBeans.get(i).getPermission()).length];
                for (int j = 0; j < PermissionConfig.Holder.INSTANCE.storagePermissions().length; j++) {
                    resultArray2[j] = permissionBeans.get(i).getPermissionState();
                }
                com.calvitia.sdk.SandboxEngine.getInstance().setPermissionResults(token, PermissionConfig.Holder.INSTANCE.storagePermissions(), resultArray2);
            }
        }
        // Names and results line up by index.
        callback.onResult(permissionArray, resultArray);
    }

    /**
     * Keeps only the beans whose inquiryState is still false. With none left it reports at once;
     * otherwise it starts the dialog chain at currentIndex. Runs after the system request returns,
     * or directly when no system request was needed.
     */
    public final void filterPending() {
        pendingBeans.clear();
        for (PermissionIssueBean bean : permissionBeans) {
            if (!bean.isInquiryState()) {
                pendingBeans.add(bean);
            }
        }
        if (pendingBeans.size() == 0) {
            notifyResults();
        } else {
            showNextDialog();
        }
    }

    /**
     * Index into pendingBeans of the dialog on screen; only the dialog buttons advance it, and
     * nothing here resets it.
     */
    public int currentIndex;

    /**
     * An empty permissions array returns before any field is set, leaving context and callback
     * null; requestPermissions then stops at its empty-list check. Each bean starts with
     * inquiryState false, state -1 and no ex permissions.
     */
    public PermissionRequestTask(Context context, String[] permissions, LayoutInflater inflater, CharSequence rationale, String token, PermissionResultCallback callback) {
        if (permissions.length == 0) {
            return;
        }
        this.token = token;
        this.context = context;
        this.layoutInflater = inflater;
        this.rationale = rationale;
        this.callback = callback;
        permissionBeans.clear();

        for (String permission : permissions) {
            permissionBeans.add(new PermissionIssueBean(permission, false, -1, new ArrayList<String>()));
        }
    }

    /**
     * Sorts each bean by who must answer. If the host app and the sandbox both hold the
     * permission, it is settled as granted. If only the host holds it, it is left for the in-app
     * dialog. If the host lacks it, it goes into one system request, and the callback records the
     * outcome before filterPending runs.
     */
    public void requestPermissions() {
        if (permissionBeans.size() == 0) {
            return;
        }
        List<PermissionIssueBean> issueBeans = new ArrayList<>();
        // 首先校验一遍权限是否被拒绝
        PackageManager pm = context.getPackageManager();

        // 展开权限
        UtilsKt.mergePermissionGroups(permissionBeans);

        // 获取媒体权限列表
        List<String> mediaList = Arrays.asList(PermissionConfig.Holder.INSTANCE.mediaList());

        for (int i = 0, size = permissionBeans.size(); i < size; i++) {
            PermissionIssueBean bean = permissionBeans.get(i);

            // Checks the host app's own grant, not the sandbox's.
            boolean granted = pm.checkPermission(bean.getPermission(), context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                // 应用未拒绝此权限，不能重新申请
                // 查看虚拟环境中是否申请过，申请过不用再管，没申请过需要弹窗
                if (com.calvitia.sdk.SandboxEngine.getInstance().checkPermission(token, bean.getPermission()) == PackageManager.PERMISSION_GRANTED) {
                    bean.setInquiryState(true);
                    bean.setPermissionState(PackageManager.PERMISSION_GRANTED);
                } else {
                    // Left false so filterPending queues it for the in-app dialog.
                    bean.setInquiryState(false);
                }
            } else {
                // 应用未获得此权限，需要向系统申请
                bean.setInquiryState(true);
                if (mediaList.contains(bean.getPermission())) {
                    // 数组转成List<String>
                    bean.setExPermissions(Arrays.asList(PermissionConfig.Holder.INSTANCE.storagePermissions()));
                }
                issueBeans.add(bean);
            }
        }

        LogUtils.d(issueBeans);
        // Nothing needs the system prompt, so go straight to the dialog stage.
        if (issueBeans.size() == 0) {
            filterPending();
        } else {
            // Uses the same flattening as notifyResults: a plain bean plus a media bean expanded
            // to two storage entries requests three names.
            int count = 0;
            for (PermissionIssueBean bean : issueBeans) {
                count += bean.getExPermissions().isEmpty() ? 1 : bean.getExPermissions().size();
            }
            String[] runtimePermissions = new String[count];
            int index = 0;
            for (int i = 0; i < issueBeans.size(); i++) {
                if (issueBeans.get(i).getExPermissions().isEmpty()) {
                    runtimePermissions[index] = issueBeans.get(i).getPermission();
                    index++;
                } else {
                    for (String s : issueBeans.get(i).getExPermissions()) {
                        runtimePermissions[index] = s;
                        index++;
                    }
                }
            }
            // The request returns at once; filterPending runs later from whichever callback fires.
            XXPermissions.with(context)
                    .unchecked()
                    .permission(runtimePermissions)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> deniedPermissions, boolean doNotAskAgain) {
                            // Every bean sent to the system is marked denied, whatever subset
                            // deniedPermissions names.
                            OnPermissionCallback.super.onDenied(deniedPermissions, doNotAskAgain);
                            for (PermissionIssueBean mIssueBean : issueBeans) {
                                mIssueBean.setPermissionState(PackageManager.PERMISSION_DENIED);
                            }
                            filterPending();
                        }

                        @Override
                        public void onGranted(List<String> grantedPermissions, boolean allGranted) {
                            if (allGranted) {
                                for (PermissionIssueBean mIssueBean : issueBeans) {
                                    // 列表中的都已授予
                                    mIssueBean.setPermissionState(PackageManager.PERMISSION_GRANTED);
                                }
                            } else {
                                // Beans are matched by their own permission name; granted ex
                                // permission names are not compared here.
                                for (PermissionIssueBean mIssueBean : issueBeans) {
                                    // 只标记已授予的权限
                                    for (String grantedPermission : grantedPermissions) {
                                        if (TextUtils.equals(mIssueBean.getPermission(), grantedPermission)) {
                                            mIssueBean.setPermissionState(PackageManager.PERMISSION_GRANTED);
                                        }
                                    }
                                }
                            }
                            filterPending();
                        }
                    });
        }
    }

    /**
     * Shows one dialog per pending bean, re-entering from each button handler until currentIndex
     * passes the end, then reports. If the Activity is finishing or destroyed it returns without
     * reporting, so the callback is not invoked.
     */
    public final void showNextDialog() {
        if (currentIndex >= pendingBeans.size()) {
            notifyResults();
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        }
        // Each dialog names only the current bean's permission and shares the task's rationale
        // text.
        PermissionRequestDialog.Factory.create(context, layoutInflater, new String[]{pendingBeans.get(currentIndex).getPermission()}, rationale)
                .setListener(new DialogActionListener() {
                    @Override
                    public void onPositive(@NonNull Dialog dialog) {
                        PermissionIssueBean bean = pendingBeans.get(currentIndex);
                        bean.setInquiryState(true);
                        // The positive button records PERMISSION_DENIED for this bean.
                        bean.setPermissionState(PackageManager.PERMISSION_DENIED);
                        currentIndex++;
                        showNextDialog();
                    }

                    @Override
                    public void onNegative(@NonNull Dialog dialog) {
                        PermissionIssueBean bean = pendingBeans.get(currentIndex);
                        bean.setInquiryState(true);
                        // The negative button records PERMISSION_GRANTED for this bean.
                        bean.setPermissionState(PackageManager.PERMISSION_GRANTED);
                        currentIndex++;
                        showNextDialog();
                    }

                    // Dismissal neither advances currentIndex nor reports, so the chain stops
                    // here.
                    @Override
                    public void onDismissed(@NonNull Dialog dialog) {

                    }
                }).show();
    }


    /**
     * Receives the flattened permission names and their PackageManager states, aligned by index,
     * when notifyResults runs.
     */
    public interface PermissionResultCallback {
        void onResult(String[] permissions, int[] results);
    }
}
