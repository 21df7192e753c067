package delegates

/** A value computed on first use and kept (Kotlin's Lazy, as the screens hold their lazy fields). */
interface LazyValue<T> : Lazy<T>
