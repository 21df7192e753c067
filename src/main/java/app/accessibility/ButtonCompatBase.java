package app.accessibility;

import app.common.FileCloser;

/**
 * Declares no members; everything it does is inherited from FileCloser.
 */
public abstract class ButtonCompatBase extends FileCloser {}
