package app.encoding

import android.util.Base64
import android.util.JsonWriter
import java.io.Writer

/**
 * Writes objects as JSON: strings, numbers, booleans, byte arrays (Base64), arrays, collections and maps directly;
 * other objects through the encoder registered for their class (a value encoder writes one value, an object encoder
 * a JSON object), else through the fallback encoder; with neither, encoding fails.
 */
class EncoderContext(
    out: Writer,
    private val objectEncoders: Map<Class<*>, ObjectEncoder>,
    private val valueEncoders: Map<Class<*>, ValueEncoder>,
    private val fallbackEncoder: ObjectEncoder?,
    private val ignoreNullValues: Boolean,
) {
    @JvmField
    val writer: JsonWriter = JsonWriter(out)

    /** Writes [value] as the next JSON value. */
    fun add(value: Any?): EncoderContext {
        when (value) {
            null -> writer.nullValue()
            is String -> writer.value(value)
            is Boolean -> writer.value(value)
            is Int, is Long, is Short, is Byte -> writer.value((value as Number).toLong())
            is Number -> writer.value(value)
            is Char -> writer.value(value.toString())
            is ByteArray -> writer.value(Base64.encodeToString(value, Base64.NO_WRAP))
            is Array<*> -> {
                writer.beginArray()
                for (item in value) add(item)
                writer.endArray()
            }
            is IntArray -> {
                writer.beginArray()
                for (item in value) writer.value(item.toLong())
                writer.endArray()
            }
            is LongArray -> {
                writer.beginArray()
                for (item in value) writer.value(item)
                writer.endArray()
            }
            is DoubleArray -> {
                writer.beginArray()
                for (item in value) writer.value(item)
                writer.endArray()
            }
            is BooleanArray -> {
                writer.beginArray()
                for (item in value) writer.value(item)
                writer.endArray()
            }
            is Collection<*> -> {
                writer.beginArray()
                for (item in value) add(item)
                writer.endArray()
            }
            is Map<*, *> -> {
                writer.beginObject()
                for ((key, item) in value) {
                    add(key.toString(), item)
                }
                writer.endObject()
            }
            is Enum<*> -> writer.value(value.name)
            else -> encodeObject(value)
        }
        return this
    }

    /** Writes the field [name] with [value]; a null value is left out when null values are ignored. */
    fun add(name: String, value: Any?): EncoderContext {
        if (value == null && ignoreNullValues) return this
        writer.name(name)
        return add(value)
    }

    /** Writes [value] as the next JSON value, for value encoders. */
    fun value(value: Any?): EncoderContext = add(value)

    private fun encodeObject(value: Any) {
        val valueEncoder = valueEncoders[value.javaClass]
        if (valueEncoder != null) {
            valueEncoder.encode(value, this)
            return
        }
        val encoder = objectEncoders[value.javaClass] ?: fallbackEncoder
            ?: throw IllegalArgumentException("Couldn't find encoder for type " + value.javaClass.canonicalName)
        writer.beginObject()
        encoder.encode(value, this)
        writer.endObject()
    }

    /** Ends the output: everything written so far reaches the underlying writer (which stays open). */
    fun close() {
        writer.flush()
    }
}
