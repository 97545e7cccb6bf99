/* Stand-in for the speedometer library's helpers (see Speedometer). */
package com.github.anastr.speedviewlib.util

/** The angle, in degrees, that a round cap of the stroke width adds at an arc's end on a circle of the diameter. */
fun getRoundAngle(strokeWidth: Float, diameter: Float): Float {
    if (diameter <= 0f) return 0f
    return Math.toDegrees(Math.asin((strokeWidth * .5 / (diameter * .5)).coerceAtMost(1.0))).toFloat()
}
