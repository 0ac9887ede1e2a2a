/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.zaltetix.jointota_android;

public class DataBindingTriggerClass {
}
