package app.graphics.shape

import android.graphics.Path

/**
 * The path of a shape's edge or corner as it is built (Material's shape path): it starts at
 * (0, [startY]) heading at [startAngle] degrees and goes on by straight lines; [path] holds it.
 */
class ShapePath {
    @JvmField val path = Path()
    @JvmField var startY = 0f
    @JvmField var startAngle = 0f
    @JvmField var sweepAngle = 0f
    @JvmField var endX = 0f
    @JvmField var endY = 0f

    /** Starts over at (0, [startY]). */
    fun start(startY: Float, startAngle: Float, sweepAngle: Float) {
        this.startY = startY
        this.startAngle = startAngle
        this.sweepAngle = sweepAngle
        path.reset()
        path.moveTo(0f, startY)
        endX = 0f
        endY = startY
    }

    /** A straight line from the end of the path to ([x], [y]). */
    fun lineTo(x: Float, y: Float) {
        path.lineTo(x, y)
        endX = x
        endY = y
    }

    companion object {
        /**
         * Whether an enum value stored as an int (its ordinal plus one, 0 for null) is the value [flag]; a null
         * value (0) fails as a null enum would.
         */
        @JvmStatic
        fun hasFlag(value: Int, flag: Int): Boolean {
            if (value == 0) throw NullPointerException()
            return value == flag
        }

        /** The ordinal of an enum value stored as an int (its ordinal plus one); 0 (null) fails. */
        @JvmStatic
        fun toIndex(value: Int): Int {
            if (value == 0) throw NullPointerException()
            return value - 1
        }
    }
}
