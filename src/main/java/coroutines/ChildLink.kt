package coroutines

import kotlinx.coroutines.Job

/** A child job's link to its parent. */
class ChildLink(@JvmField val parent: Job?)
