package app.surface;

import androidx.core.util.Consumer;

/**
 * Consumer whose `kind` picks the job; `target` is what it works on.
 * Kind 15: a surface could not be handed over, so it is closed (target: the surface).
 */
public final class SurfaceCloseConsumer implements Consumer {
    public final Object target;
    public final int kind;

    public SurfaceCloseConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (this.kind) {
            case 15:
                ((SurfaceHandle) this.target).close();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
