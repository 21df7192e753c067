package app.accessibility;

import app.common.CommonHelpers;

/**
 * Declares no members; all behavior comes from CommonHelpers.
 */
public abstract class ChipCompatBase extends CommonHelpers {}
