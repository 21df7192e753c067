package app.accessibility;

import app.common.CommonHelpers;

/**
 * Declares no members; its behavior comes entirely from CommonHelpers.
 */
public abstract class ListCompatBase extends CommonHelpers {}
