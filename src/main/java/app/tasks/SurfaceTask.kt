/*
 * Runnable that, for kind 22, hands a surface result straight to the output's processor, skipping
 * the output's closed check; any other kind throws.
 */
package app.tasks

import app.camera.SurfaceResult
import app.surface.SurfaceOutput

/** Kind 22: gives [result] to the processor of [output]. */
class SurfaceTask(@JvmField val kind: Int, @JvmField val output: SurfaceOutput, @JvmField val result: SurfaceResult) : Runnable {
    override fun run() {
        when (kind) {
            22 -> output.processor.onOutputSurface(result)
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
