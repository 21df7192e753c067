/*
 * Saves a single boolean on top of BaseParcelState's parceled data, writing it as an int after the
 * parent's fields and reading it back in the same order.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableCreator;
import app.viewstate.BaseParcelState;

public final class SavedState extends BaseParcelState {

    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelableCreator(10);

    /* Written to the parcel as an int, 1 meaning true. */
    public boolean value;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.value = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.value ? 1 : 0);
    }

    /**
     * Built from a parent state; value keeps Java's default of false until set.
     */
    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
