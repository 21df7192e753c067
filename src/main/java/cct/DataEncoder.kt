package cct

import encoding.EncodingException
import java.io.IOException
import java.io.Writer

/** Writes a request body to a writer. */
fun interface DataEncoder {
    @Throws(EncodingException::class, IOException::class)
    fun encode(value: Any?, writer: Writer)
}
