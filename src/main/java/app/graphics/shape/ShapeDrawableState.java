/*
 * Holds the settings that ShapeStateDrawable instances share as a Drawable.ConstantState: shape
 * model, appearance, fill, stroke and ripple colours, tint, shadow, insets, scale, alpha, padding
 * and paint style. One constructor starts from a ShapeModel with defaults. The other copies an
 * existing state field by field. newDrawable wraps this state in a new ShapeStateDrawable. All
 * fields are public, so the drawable and other callers read and write them directly.
 */
package app.graphics.shape;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import appearance.AppearanceProvider;

public class ShapeDrawableState extends Drawable.ConstantState {
    public AppearanceProvider appearance;
    public float elevation;
    public ColorStateList fillColor;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public float shadowDx;
    public float shadowDy;
    public float shadowRadius;
    public ShapeModel shape;
    public ColorStateList strokeColor;
    public Paint.Style paintStyle = Paint.Style.FILL_AND_STROKE;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public ColorStateList rippleColor = null;
    public Rect padding = null;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public int alpha = 255;
    public boolean useTint = false;

    /**
     * Zeroes the shadow values and insets and leaves appearance null. Fields with initialisers
     * keep them: fill-and-stroke paint, SRC_IN tint, scale 1, alpha 255 and no tint. fillColor,
     * strokeColor and elevation stay at Java defaults, so they are null, null and 0.
     */
    public ShapeDrawableState(ShapeModel shapeModel) {
        this.shadowRadius = 0.0f;
        this.shadowDx = 0.0f;
        this.shadowDy = 0.0f;
        this.insetLeft = 0;
        this.insetTop = 0;
        this.insetRight = 0;
        this.insetBottom = 0;
        this.shape = shapeModel;
        this.appearance = null;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        // Reports no changing configurations, whatever the fields hold.
        return 0;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable() {
        // Passes this same state instance. fromState is set only after the constructor returns, so
        // the constructor itself still sees its default value.
        ShapeStateDrawable drawable = new ShapeStateDrawable(this);
        drawable.fromState = true;
        return drawable;
    }

    /**
     * Copies every field of the source state. The ShapeModel, AppearanceProvider and
     * ColorStateList references are shared with the source, not cloned.
     */
    public ShapeDrawableState(ShapeDrawableState shapeDrawableState) {
        // These zero assignments are overwritten by the copies below, so every final value comes
        // from the source.
        this.shadowRadius = 0.0f;
        this.shadowDx = 0.0f;
        this.shadowDy = 0.0f;
        this.insetLeft = 0;
        this.insetTop = 0;
        this.insetRight = 0;
        this.insetBottom = 0;
        this.shape = shapeDrawableState.shape;
        this.appearance = shapeDrawableState.appearance;
        this.shadowRadius = shapeDrawableState.shadowRadius;
        this.shadowDx = shapeDrawableState.shadowDx;
        this.shadowDy = shapeDrawableState.shadowDy;
        this.elevation = shapeDrawableState.elevation;
        this.fillColor = shapeDrawableState.fillColor;
        this.strokeColor = shapeDrawableState.strokeColor;
        this.tintMode = shapeDrawableState.tintMode;
        this.rippleColor = shapeDrawableState.rippleColor;
        this.alpha = shapeDrawableState.alpha;
        this.scaleX = shapeDrawableState.scaleX;
        this.insetLeft = shapeDrawableState.insetLeft;
        this.insetTop = shapeDrawableState.insetTop;
        this.insetRight = shapeDrawableState.insetRight;
        this.insetBottom = shapeDrawableState.insetBottom;
        this.scaleY = shapeDrawableState.scaleY;
        this.paintStyle = shapeDrawableState.paintStyle;
        android.content.res.ColorStateList colorStateList = shapeDrawableState.tintList;
        this.tintList = colorStateList;
        this.useTint = shapeDrawableState.useTint;
        // Padding gets its own Rect, so editing one state's padding leaves the other alone. A null
        // padding stays null.
        if (shapeDrawableState.padding != null) {
            this.padding = new Rect(shapeDrawableState.padding);
        }
    }
}
