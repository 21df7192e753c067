package local

/** Why a target is listened to. */
enum class ListenPurpose {
    LISTEN,
    EXISTENCE_FILTER_MISMATCH,
    LIMBO_RESOLUTION,
}
