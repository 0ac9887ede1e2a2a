// Part of the XXPermissions stand-in: asks the system for permissions through the activity's result registry.
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class PermissionRequest {
    private static final AtomicInteger sNextKey = new AtomicInteger();

    private PermissionRequest() {
    }

    static List<String> denied(Activity activity, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
        }
        return denied;
    }

    @SuppressWarnings("unchecked")
    static void launch(Activity activity, List<String> all, IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        // A plain Activity fails this cast here; XXPermissions also serves plain activities,
        // through a hidden fragment.
        ComponentActivity host = (ComponentActivity) activity;
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = host.getActivityResultRegistry().register("XXPermissions#" + sNextKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    List<String> denied = denied(activity, all);
                    List<String> granted = new ArrayList<>(all);
                    granted.removeAll(denied);
                    if (!granted.isEmpty()) {
                        interceptor.grantedPermissionRequest(activity, all, granted, denied.isEmpty(), callback);
                    }
                    if (!denied.isEmpty()) {
                        boolean doNotAskAgain = false;
                        for (String p : denied) {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) doNotAskAgain = true;
                        }
                        interceptor.deniedPermissionRequest(activity, all, denied, doNotAskAgain, callback);
                    }
                    interceptor.finishPermissionRequest(activity, all, false, callback);
                });
        // Every permission is put to the runtime request here; XXPermissions opens the settings
        // page for special ones such as overlay.
        launcher[0].launch(all.toArray(new String[0]));
    }
}
