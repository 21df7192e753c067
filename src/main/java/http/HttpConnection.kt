/*
 * Wraps an open HttpURLConnection so it can be passed around as one value.
 */
package http

import java.net.HttpURLConnection

class HttpConnection(@JvmField val connection: HttpURLConnection)
