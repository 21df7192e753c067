package app.accessibility;

import app.common.FileCloser;

/**
 * Adds nothing of its own; everything comes from FileCloser.
 */
public abstract class ImageCompatBase extends FileCloser {}
