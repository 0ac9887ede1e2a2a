// Stand-in for XXPermissions, written from the app's calls: with(activity).permission(..).interceptor(..).request(callback).
package com.hjq.permissions;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        for (String p : permissions) {
            if (!this.permissions.contains(p)) this.permissions.add(p);
        }
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /** Granted at once when nothing is missing; otherwise the interceptor launches the system request. */
    public void request(OnPermissionCallback callback) {
        // With no interceptor(..), this stub uses the default methods; XXPermissions instead uses
        // one set globally with its static setInterceptor, which this stub lacks.
        IPermissionInterceptor ic = interceptor != null ? interceptor : new IPermissionInterceptor() { };
        List<String> all = new ArrayList<>(permissions);
        if (PermissionRequest.denied(activity, all).isEmpty()) {
            ic.grantedPermissionRequest(activity, all, all, true, callback);
            ic.finishPermissionRequest(activity, all, true, callback);
        } else {
            ic.launchPermissionRequest(activity, all, callback);
        }
    }
}
