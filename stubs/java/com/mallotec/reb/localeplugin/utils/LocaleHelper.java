// Stand-in for LocalePlugin (com.mallotec.reb.localeplugin), written from the app's calls.
package com.mallotec.reb.localeplugin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/** Keeps the chosen locale in SharedPreferences; Locale.ROOT means "follow the system". */
public final class LocaleHelper {
    private static final String PREFS = "locale_plugin";
    private static final String KEY_LANGUAGE = "language";
    private static final LocaleHelper INSTANCE = new LocaleHelper();

    private Locale pending = Locale.ROOT;

    private LocaleHelper() {
    }

    public static LocaleHelper getInstance() {
        return INSTANCE;
    }

    public LocaleHelper language(Locale locale) {
        pending = locale;
        return this;
    }

    /** Stores the locale given to language() and applies it to the activity and the application. */
    public void apply(Activity activity) {
        prefs(activity).edit().putString(KEY_LANGUAGE, pending.toLanguageTag()).commit();
        applyTo(activity.getApplicationContext());
        applyTo(activity);
    }

    /** The chosen language named in itself ("English", "中文", "العربية"); "" when it follows the system. */
    public String getSelectLanguageString(Context context) {
        Locale locale = selected(context);
        return locale.getDisplayName(locale);
    }

    /** Puts the chosen locale (or the system's) into the context's resources and the default locale. */
    public void applyTo(Context context) {
        Locale locale = selected(context);
        if (locale.equals(Locale.ROOT)) {
            Configuration system = Resources.getSystem().getConfiguration();
            locale = Build.VERSION.SDK_INT >= 24 ? system.getLocales().get(0) : system.locale;
        }
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private Locale selected(Context context) {
        String tag = prefs(context).getString(KEY_LANGUAGE, null);
        return tag != null ? Locale.forLanguageTag(tag) : Locale.ROOT;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
