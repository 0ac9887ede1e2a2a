// Stand-in for AutoSize (me.jessyan.autosize), written from the app's calls.
package me.jessyan.autosize.internal;

/** An activity that gives its own design size. */
public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
