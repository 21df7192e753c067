package common

/** The use case that a configuration builds by default: camera frames handed to an analyzer. */
class DefaultFactory
