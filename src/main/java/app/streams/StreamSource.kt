package app.streams

import java.io.InputStream

/** Hands out streams one by one; null when there is none left. */
fun interface StreamSource {
    fun next(): InputStream?
}
