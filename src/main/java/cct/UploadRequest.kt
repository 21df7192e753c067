package cct

import java.net.URL

/** One upload: where to, the body to encode, and the API key (none when null). */
class UploadRequest(@JvmField val url: URL, @JvmField val body: Any?, @JvmField val apiKey: String?)
