package cctmodel

import java.io.Reader
import org.json.JSONObject

/** The server's answer to an upload: how long to wait before the next one. */
class ServerReply(@JvmField val nextRequestMillis: Long) {
    companion object {
        /** Reads `{"nextRequestWaitMillis": ...}`; a missing value means no wait. */
        @JvmStatic
        fun parse(reader: Reader): ServerReply {
            val text = reader.readText()
            val json = if (text.isBlank()) JSONObject() else JSONObject(text)
            return ServerReply(json.optLong("nextRequestWaitMillis", 0L))
        }
    }
}
