package app.reader

/** Told when a new frame can be read from [source]. */
fun interface ImageListener {
    fun onImageAvailable(source: ImageSource)
}
