package app.accessibility;

import app.common.CommonHelpers;

/**
 * Adds nothing of its own; all behavior is inherited from CommonHelpers.
 */
public abstract class SwitchCompatBase extends CommonHelpers {}
