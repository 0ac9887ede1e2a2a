/*
 * Wraps one platform or library action per helper: reading a layout's root window insets, boxing
 * an int or long, setting one field on BitmapFactory.Options, setting an app bar's
 * keyboard-navigation-cluster flag, or closing a stream. No helper keeps state.
 */
package com.google.common.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.view.WindowInsets;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.util.OptionalInt;
import java.util.OptionalLong;
import java.util.stream.BaseStream;

public final /* synthetic */ class Internal$$ExternalSyntheticApiModelOutline0 {
    public static WindowInsets m(android.widget.FrameLayout snackbarBaseLayout) {
        return snackbarBaseLayout.getRootWindowInsets();
    }

    /**
     * OptionalInt.of always gives a present value, so zero yields a present zero, not an empty
     * optional.
     */
    public static OptionalInt m(int i) {
        return OptionalInt.of(i);
    }

    public static OptionalLong m(long j) {
        return OptionalLong.of(j);
    }

    /**
     * Writes the output field directly, so any value here can be overwritten by a later decode.
     */
    public static void m(BitmapFactory.Options options, Bitmap.Config config) {
        options.outConfig = config;
    }

    public static void m(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void m(AppBarLayout appBarLayout, boolean z) {
        appBarLayout.setKeyboardNavigationCluster(z);
    }

    /**
     * Closing a stream also runs the close handlers registered on it.
     */
    public static void m(BaseStream baseStream) {
        baseStream.close();
    }

    /**
     * Sets outColorSpace rather than inPreferredColorSpace; it has the same parameter types as the
     * overload above, so it needs a distinct name.
     */
    public static void m$1(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.outColorSpace = colorSpace;
    }
}
