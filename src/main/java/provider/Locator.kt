package provider

import java.util.concurrent.ConcurrentHashMap

/** Finds a registered service by its class; null when none is registered. */
object Locator {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> register(type: Class<T>, service: T) {
        services[type] = service
    }

    fun get(type: Class<*>): Any? = services[type]
}
