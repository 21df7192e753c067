package app.accessibility;

import app.common.FileCloser;

/**
 * Declares no members; its behavior comes entirely from FileCloser.
 */
public abstract class ListCompatBase extends FileCloser {}
