package app.accessibility;

import app.common.CommonHelpers;

/**
 * Declares no members; everything it does is inherited from CommonHelpers.
 */
public abstract class ButtonCompatBase extends CommonHelpers {}
