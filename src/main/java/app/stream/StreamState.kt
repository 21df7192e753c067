package app.stream

/** Whether the camera preview is showing frames. */
enum class StreamState {
    IDLE,
    STREAMING,
}
