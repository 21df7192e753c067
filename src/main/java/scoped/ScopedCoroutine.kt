package scoped

/** A coroutine that only scopes its block (as coroutineScope does): emission checks look through it to its parent. */
interface ScopedCoroutine
