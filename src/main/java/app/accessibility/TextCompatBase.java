package app.accessibility;

import app.common.FileCloser;

/**
 * Adds nothing of its own; all behavior comes from FileCloser.
 */
public abstract class TextCompatBase extends FileCloser {}
