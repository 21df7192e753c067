package app.accessibility;

import app.common.CommonHelpers;

/**
 * Adds nothing of its own; everything comes from CommonHelpers.
 */
public abstract class ImageCompatBase extends CommonHelpers {}
