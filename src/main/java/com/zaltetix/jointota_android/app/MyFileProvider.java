package com.zaltetix.jointota_android.app;

import androidx.core.content.FileProvider;

/**
 * FileProvider impl
 */
public class MyFileProvider extends FileProvider {
}
