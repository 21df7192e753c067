package activityresult

/** Gets the result of an activity started for one. */
fun interface ActivityResultCallback {
    fun onActivityResult(result: Any?)
}
