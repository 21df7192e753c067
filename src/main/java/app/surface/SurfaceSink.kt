package app.surface

import app.camera.SurfaceResult

/** Receives the output surfaces to draw into. */
fun interface SurfaceSink {
    fun onOutputSurface(result: SurfaceResult)
}
