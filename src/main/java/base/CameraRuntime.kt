package base

/** The camera system of the process, once it has started. */
open class CameraRuntime
