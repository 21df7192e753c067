/*
 * Declares an image request by URL, a result whose bitmap may be null, and a hook told of loads,
 * retry attempts and successes with a status code.
 */
package imageloader

import android.graphics.Bitmap

class ImageRequest(@JvmField val url: String)

class ImageResult(@JvmField val bitmap: Bitmap?)

interface ImageLoaderHook {
    fun load(request: ImageRequest): ImageResult?
    fun onRetry(attempt: Int)
    fun onSuccess(request: ImageRequest, result: Bitmap, source: Map<String, List<String>>?, statusCode: Int)
}
