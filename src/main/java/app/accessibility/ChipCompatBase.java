package app.accessibility;

import app.common.FileCloser;

/**
 * Declares no members; all behavior comes from FileCloser.
 */
public abstract class ChipCompatBase extends FileCloser {}
