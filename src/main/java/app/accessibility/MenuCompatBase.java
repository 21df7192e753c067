package app.accessibility;

import app.common.FileCloser;

/**
 * Declares no members; all of its behavior is inherited from FileCloser.
 */
public abstract class MenuCompatBase extends FileCloser {}
