package app.accessibility;

import app.common.FileCloser;

/**
 * Adds nothing of its own; all behavior is inherited from FileCloser.
 */
public abstract class SwitchCompatBase extends FileCloser {}
