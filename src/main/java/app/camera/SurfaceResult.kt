package app.camera

import android.view.Surface
import app.surface.SurfaceHandle

/** An output surface handed to a surface processor. */
interface SurfaceResult : SurfaceHandle {
    fun getSurface(): Surface
}
