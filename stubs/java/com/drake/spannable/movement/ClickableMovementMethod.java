// Stand-in for drake spannable's ClickableMovementMethod, written from what spannablex calls: ClickableSpans react to taps.
package com.drake.spannable.movement;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

public class ClickableMovementMethod extends LinkMovementMethod {
    private static ClickableMovementMethod sInstance;

    public static MovementMethod getInstance() {
        if (sInstance == null) sInstance = new ClickableMovementMethod();
        return sInstance;
    }
}
