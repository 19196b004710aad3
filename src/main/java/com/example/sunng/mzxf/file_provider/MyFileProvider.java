/*
 * Subclass of the AndroidX FileProvider that adds no behavior of its own.
 */
package com.example.sunng.mzxf.file_provider;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
