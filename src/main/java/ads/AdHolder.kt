package ads

/** A native ad being shown; [mediaListener] is told about its video, when set. */
class AdHolder {
    @JvmField
    @Volatile
    var mediaListener: MediaListener? = null
}
