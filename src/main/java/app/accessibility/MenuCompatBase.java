package app.accessibility;

import app.common.CommonHelpers;

/**
 * Declares no members; all of its behavior is inherited from CommonHelpers.
 */
public abstract class MenuCompatBase extends CommonHelpers {}
