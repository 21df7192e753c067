package app.basics

/** Three values in order. */
data class Trio<out A, out B, out C>(val first: A, val second: B, val third: C) {
    fun toTriple(): Triple<A, B, C> = Triple(first, second, third)
}
