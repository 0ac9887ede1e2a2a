// Stand-in for AutoSize (me.jessyan.autosize), written from the app's calls.
package me.jessyan.autosize.external;

import java.util.ArrayList;
import java.util.List;

/** Activities of other libraries that keep their own density. */
public class ExternalAdaptManager {
    private final List<String> cancelAdaptList = new ArrayList<>();

    public synchronized ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
        if (!cancelAdaptList.contains(targetClass.getCanonicalName())) {
            cancelAdaptList.add(targetClass.getCanonicalName());
        }
        return this;
    }
}
