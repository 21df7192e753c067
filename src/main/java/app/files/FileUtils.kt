package app.files

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.Log
import androidx.core.os.HandlerCompat
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/** Main-thread handler, device type and the temporary-file helpers of font loading. */
object FileUtils {
    /** The device type reported for a television (the first of the device types). */
    @JvmField
    var tvDeviceType: Int = 1

    private val mainHandler: Handler by lazy { HandlerCompat.createAsync(Looper.getMainLooper()) }

    /** A handler on the main thread whose messages are not held back by frame sync. */
    @JvmStatic
    fun getHandler(): Handler = mainHandler

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (ignored: IOException) {
            }
        }
    }

    /** A new empty file in the cache directory, or null when none could be made. */
    @JvmStatic
    fun createTempFile(context: Context): File? {
        val cacheDir = context.cacheDir ?: return null
        val prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
        for (i in 0 until 100) {
            val file = File(cacheDir, prefix + i)
            try {
                if (file.createNewFile()) return file
            } catch (ignored: IOException) {
            }
        }
        return null
    }

    /** Copies [stream] into [file]; false (and a log line) when the copy fails. */
    @JvmStatic
    fun copyToFile(stream: InputStream?, file: File): Boolean {
        if (stream == null) return false
        try {
            FileOutputStream(file, false).use { out ->
                stream.copyTo(out, 1024)
            }
            return true
        } catch (e: IOException) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
            return false
        }
    }

    @JvmStatic
    fun copyResourceToFile(file: File, resources: Resources, id: Int): Boolean {
        var stream: InputStream? = null
        try {
            stream = resources.openRawResource(id)
            return copyToFile(stream, file)
        } finally {
            closeQuietly(stream)
        }
    }
}
