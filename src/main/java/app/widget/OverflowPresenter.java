package app.widget;

import androidx.appcompat.widget.Toolbar;

/** The overflow menu of a toolbar. */
public final class OverflowPresenter {
    private final Toolbar toolbar;

    private OverflowPresenter(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public static OverflowPresenter of(Toolbar toolbar) {
        return new OverflowPresenter(toolbar);
    }

    /** Whether the toolbar's overflow menu is open. */
    public boolean isOverflowShowing() {
        return toolbar.isOverflowMenuShowing();
    }
}
