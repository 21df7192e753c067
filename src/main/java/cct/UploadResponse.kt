package cct

import java.net.URL

/** The outcome of an upload: HTTP code, where a redirect points (else null), and when to send next (ms, 0 = now). */
class UploadResponse(@JvmField val code: Int, @JvmField val redirectUrl: URL?, @JvmField val nextRequestMillis: Long)
