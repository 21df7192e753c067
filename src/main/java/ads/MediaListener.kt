package ads

/** Told about the video of a native ad. */
interface MediaListener {
    fun onVideoComplete()
}
