// Stand-in for LocalePlugin (com.mallotec.reb.localeplugin), written from the app's calls.
package com.mallotec.reb.localeplugin;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.mallotec.reb.localeplugin.utils.LocaleHelper;

/** Applies the stored language to the application and to every activity it creates. */
public final class LocalePlugin {
    private LocalePlugin() {
    }

    /**
     * @param restartMode how a language change takes effect; this app passes 0 and restarts its
     *                    process itself after LocaleHelper.apply.
     */
    public static void init(Application application, int restartMode) {
        LocaleHelper.getInstance().applyTo(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LocaleHelper.getInstance().applyTo(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
