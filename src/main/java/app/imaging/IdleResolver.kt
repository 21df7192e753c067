package app.imaging

/** Resolves once the camera is idle. */
class IdleResolver
