package com.android.grrb;

import androidx.core.content.FileProvider;

/**
 * Extends FileProvider without overriding anything, so it behaves exactly like FileProvider.
 */
public class MyCustomFileProvider extends FileProvider {
}
