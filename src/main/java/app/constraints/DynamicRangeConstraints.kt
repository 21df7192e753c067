package app.constraints

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.DynamicRangeProfiles
import android.os.Build
import app.camera.DynamicRange
import app.characteristics.CameraCharacteristicsHolder
import app.profiles.ConstraintSource

/**
 * The dynamic-range constraints of one camera: [source] tells which ranges may be captured together with a given
 * one. Before Android 13, or when the camera lists no profiles, only standard range exists and it goes with itself.
 */
class DynamicRangeConstraints(@JvmField val source: ConstraintSource) {
    companion object {
        private val STANDARD = DynamicRange(1, 8)

        @JvmStatic
        fun from(characteristics: CameraCharacteristicsHolder): DynamicRangeConstraints {
            if (Build.VERSION.SDK_INT >= 33) {
                val profiles = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES)
                if (profiles != null) {
                    return DynamicRangeConstraints(ProfileConstraints(profiles))
                }
            }
            return DynamicRangeConstraints { range -> if (range == STANDARD) setOf(STANDARD) else emptySet() }
        }

        /** The range a camera2 profile stands for, or null for a profile this code does not know. */
        internal fun rangeOf(profile: Long): DynamicRange? = when (profile) {
            1L -> STANDARD
            2L -> DynamicRange(3, 10)
            4L -> DynamicRange(4, 10)
            8L -> DynamicRange(5, 10)
            16L, 32L -> DynamicRange(6, 10)
            64L, 128L, 256L, 512L -> DynamicRange(6, 8)
            else -> null
        }

        internal fun profileOf(range: DynamicRange): Long? = when {
            range == STANDARD -> 1L
            range.bitDepth == 3 && range.encoding == 10 -> 2L
            range.bitDepth == 4 && range.encoding == 10 -> 4L
            range.bitDepth == 5 && range.encoding == 10 -> 8L
            range.bitDepth == 6 && range.encoding == 10 -> 16L
            range.bitDepth == 6 && range.encoding == 8 -> 64L
            else -> null
        }
    }

    private class ProfileConstraints(private val profiles: DynamicRangeProfiles) : ConstraintSource {
        override fun getConstraints(range: DynamicRange): Set<DynamicRange> {
            val profile = profileOf(range) ?: return emptySet()
            if (profile !in profiles.supportedProfiles) return emptySet()
            val result = LinkedHashSet<DynamicRange>()
            for (other in profiles.getProfileCaptureRequestConstraints(profile)) {
                rangeOf(other)?.let { result.add(it) }
            }
            return result
        }
    }
}
