/*
 * Receives a view's events as a numeric type with optional data.
 */
package listeners

interface ViewListener {
    fun onEvent(eventType: Int, data: Any?)
}
