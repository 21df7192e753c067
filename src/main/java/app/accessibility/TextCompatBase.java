package app.accessibility;

import app.common.CommonHelpers;

/**
 * Adds nothing of its own; all behavior comes from CommonHelpers.
 */
public abstract class TextCompatBase extends CommonHelpers {}
