/*
 * Lays out a Parcel as a run of fields, each headed by two ints: the field's total size in bytes,
 * then its id. startField writes a header with a zero size and later returns to fill in the size
 * of the field it closes. seekField walks headers forward, skipping whole fields by their sizes,
 * until it reaches or passes the requested id. createChild starts a nested writer at the parcel's
 * current position, with an indented prefix and the same three caches.
 */
package app.parcel;

import app.util.HashUtil;
import app.repository.ReflectionCache;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelFieldWriter extends ParcelWriter {
    public final Parcel parcel;
    public final String prefix;
    public final int startPosition;
    public final int endPosition;
    public int position;
    public final SparseIntArray offsets = new SparseIntArray();
    public int currentField = -1;
    public int lastFieldNumber = -1;

    public ParcelFieldWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ReflectionCache(), new ReflectionCache(), new ReflectionCache());
    }

    public ParcelFieldWriter(Parcel parcel, int start, int end, String prefix, ReflectionCache readCache, ReflectionCache writeCache, ReflectionCache parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.parcel = parcel;
        this.startPosition = start;
        this.endPosition = end;
        this.position = start;
        this.prefix = prefix;
    }

    @Override // ParcelWriter
    public final ParcelFieldWriter createChild() {
        Parcel parcel = this.parcel;
        int i = this.position;
        // While position still equals startPosition, the child inherits this writer's end.
        // Otherwise the child's end is the current position.
        return new ParcelFieldWriter(parcel, parcel.dataPosition(), i == this.startPosition ? this.endPosition : i, HashUtil.concat(new StringBuilder(), this.prefix, "  "), this.readCache, this.writeCache, this.parcelizerCache);
    }

    @Override // ParcelWriter
    public final boolean seekField(int i) {
        while (true) {
            int i2 = this.position;
            boolean z = false;
            if (i2 >= this.endPosition) {
                if (this.lastFieldNumber == i) {
                    z = true;
                }
                return z;
            }
            int i3 = this.lastFieldNumber;
            if (i3 == i) {
                return true;
            }
            // Field ids are compared by their decimal string form
            String valueOf = String.valueOf(i3);
            String valueOf2 = String.valueOf(i);
            int compareTo = valueOf.compareTo(valueOf2);
            if (compareTo > 0) {
                return false;
            }
            int i4 = this.position;
            Parcel parcel = this.parcel;
            parcel.setDataPosition(i4);
            // The size int counts the 8-byte header too, so adding it to position lands on the
            // next header. For example, a field with 4 bytes of data has size 12.
            int readInt = parcel.readInt();
            this.lastFieldNumber = parcel.readInt();
            this.position += readInt;
        }
    }

    @Override // ParcelWriter
    public final void startField(int fieldId) {
        int i = this.currentField;
        SparseIntArray sparseIntArray = this.offsets;
        Parcel parcel = this.parcel;
        // A negative currentField means no field is open yet, so the first call has no size to
        // fill in.
        if (i >= 0) {
            int i2 = sparseIntArray.get(i);
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(i2);
            parcel.writeInt(dataPosition - i2);
            parcel.setDataPosition(dataPosition);
        }
        this.currentField = fieldId;
        sparseIntArray.put(fieldId, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(fieldId);
    }
}
