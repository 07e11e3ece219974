/*
 * Empty subclass of FileProvider that inherits all of its behaviour unchanged.
 */
package com.syrodex.qrgenerator;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
