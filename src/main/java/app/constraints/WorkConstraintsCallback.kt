package app.constraints

/**
 * What a [ConstraintController] reports to; the controllers hand their reports to the
 * WorkConstraintsTracker that implements it.
 */
interface WorkConstraintsCallback
