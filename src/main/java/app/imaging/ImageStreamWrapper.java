/*
 * Bundles several unrelated roles in one class, chosen by which constructor runs: kind records the
 * role, and the untyped fields source and lock, plus the flag stopped, are read differently in
 * each role. The roles are an ImageReader-backed image source, camera characteristics with
 * dynamic-range constraints, a future callback that completes a ResultCallback, a comma-joined
 * value appender, a document field validator, a lazily started stream source, and a reflective
 * object-factory chooser. Static helpers test a fully specified DynamicRange against a requested
 * range and a constraint set. Methods cast the fields to their own role's types, so calling one on
 * a wrapper built for another role throws ClassCastException.
 */
package app.imaging;

import android.hardware.camera2.CameraCharacteristics;
import android.media.Image;
import android.media.ImageReader;
import android.text.TextUtils;
import android.view.Surface;

import checks.CastChecks;

import futures.ResultCallback;
import app.camera.DynamicRange;
import app.errors.ErrorUtils;
import app.camera.ImageListenerAdapter;
import app.camera.ImageProxy;
import app.camera.ImageProxyImpl;
import app.characteristics.CameraCharacteristicsHolder;
import app.common.Preconditions;
import app.constraints.DynamicRangeConstraints;
import app.construction.ConstructionError;
import objects.ObjectFactory;
import app.construction.TypeUtils;
import app.enums.EnumSetCreator;
import app.fields.DataField;
import app.fields.DataFieldBase;
import app.core.MultiTypeHandler;
import app.instantiation.ConstructorInstantiator;
import app.views.Logger;
import app.profiles.ConstraintSource;
import app.reader.ImageListener;
import app.reader.ImageSource;
import app.reflect.TypeToken;
import app.reflection.ReflectionHelper;
import app.files.FileUtils;
import app.streams.ByteQueue;
import app.streams.StreamSource;
import app.support.ReflectionSupport;
import app.sync.KeySyncState;
import app.unsafe.UnsafeAllocator;
import app.userdata.UserDataSource;
import app.writing.ValueVisitor;
import app.writing.ValueWriter;
import app.writing.Writable;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;

public class ImageStreamWrapper implements ImageSource, FutureCallback, Writable, StreamSource {
    /**
     * Role tag set by every constructor to a value from 0 to 7; in this class only toString reads
     * it, and it prints the wrapped map only for 5.
     */
    public int kind;

    /**
     * Main object of the role: an ImageReader, characteristics holder, ResultCallback,
     * StringBuilder, KeySyncState, Map, Runnable or any object, depending on the constructor.
     */
    public final Object source;
    /**
     * Second object of the role: a private monitor for the reader role, otherwise the constraints,
     * ScheduledFuture, ValueWriter, DataField, List or KeySyncState passed in; setFuture can
     * replace it later.
     */
    public Object lock;
    /**
     * Role-dependent flag: listener removed (reader), 10-bit capability (characteristics), strip
     * nulls (callback), no separator needed yet (appender), unsafe allocation allowed (factory),
     * or offline task already run (stream).
     */
    public boolean stopped;

    /**
     * Delegates to the two-argument stream constructor and then stores 6 in kind, the same value
     * the delegate already stores.
     */
    public ImageStreamWrapper(KeySyncState pending, Runnable offlineTask, int kind) {
        this(pending, offlineTask);
        this.kind = 6;
    }

    /**
     * Checks membership in the constraint set first, logging and rejecting candidates outside it;
     * only members go on to the bit-depth and encoding comparison.
     */
    public static boolean isCandidateAllowed(DynamicRange toResolve, DynamicRange candidateRange, HashSet<DynamicRange> constraints) {
        if (!constraints.contains(candidateRange)) {
            Logger.debug("DynamicRangeResolver", "Candidate Dynamic range is not within constraints.\nDynamic range to resolve:\n  " + toResolve + "\nCandidate dynamic range:\n  " + candidateRange);
            return false;
        }
        return isCompatibleRange(toResolve, candidateRange);
    }

    /**
     * Treats a requested bitDepth or encoding of 0 as matching anything, and a requested bitDepth
     * of 2 as matching any depth except 1. For example, a request of bitDepth 2 with encoding 0
     * rejects a candidate of bitDepth 1 but accepts a candidate of bitDepth 8 with any encoding.
     */
    public static boolean isCompatibleRange(DynamicRange toResolve, DynamicRange candidateRange) {
        // The candidate must be fully specified; the check runs before any comparison, so an
        // unspecified candidate fails here rather than being rejected quietly.
        Preconditions.checkState("Fully specified range is not actually fully specified.", candidateRange.isFullySpecified());
        int toResolveBitDepth = toResolve.bitDepth;
        if (toResolveBitDepth == 2 && candidateRange.bitDepth == 1) {
            return false;
        }
        if (!(toResolveBitDepth == 2 || toResolveBitDepth == 0 || toResolveBitDepth == candidateRange.bitDepth)) {
            return false;
        }
        int toResolveEncoding = toResolve.encoding;
        if (!(toResolveEncoding == 0 || toResolveEncoding == candidateRange.encoding)) {
            return false;
        }
        return true;
    }

    /**
     * Interfaces are tested first because an interface's modifiers also carry the abstract bit, so
     * the order picks the more precise message; a concrete class yields null.
     */
    public static String getInstantiationError(Class<?> rawType) {
        int modifiers = rawType.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: "
                    .concat(rawType.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: "
                    .concat(rawType.getName());
        }
        return null;
    }

    /**
     * Returns the first acceptable candidate in the set's insertion order, skipping candidates of
     * bitDepth 1; a request of bitDepth 1 or no acceptable candidate gives null.
     */
    public static DynamicRange findCompatibleRange(DynamicRange toResolve, LinkedHashSet<DynamicRange> candidates, HashSet<DynamicRange> resultConstraints) {
        if (toResolve.bitDepth == 1) {
            return null;
        }
        for (DynamicRange candidate : candidates) {
            // A null or partly specified candidate stops the search with a failed precondition
            // instead of being skipped.
            Preconditions.checkNotNull(candidate, "Fully specified DynamicRange cannot be null.");
            Preconditions.checkState("Fully specified DynamicRange must have fully defined encoding.", candidate.isFullySpecified());
            if (candidate.bitDepth != 1 && isCandidateAllowed(toResolve, candidate, resultConstraints)) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * Narrows existing in place to its intersection with the constraints of newRange; an empty
     * constraint set for newRange leaves existing untouched. If the intersection is empty, the
     * exception lists both sets, and existing has already been emptied by retainAll when it
     * propagates.
     */
    public static void applyConstraints(HashSet<DynamicRange> existing, DynamicRange newRange, DynamicRangeConstraints constraintHolder) {
        Preconditions.checkState("Cannot update already-empty constraints.", !existing.isEmpty());
        Set<DynamicRange> newConstraints = ((ConstraintSource) constraintHolder.source).getConstraints(newRange);
        if (!newConstraints.isEmpty()) {
            // Copies the set before retainAll only so the error message can still show the
            // previous contents.
            HashSet<DynamicRange> old = new HashSet<>(existing);
            existing.retainAll(newConstraints);
            if (existing.isEmpty()) {
                String newConstraintsString = TextUtils.join("\n  ", newConstraints);
                String oldConstraintsString = TextUtils.join("\n  ", old);
                throw new IllegalArgumentException("Constraints of dynamic range cannot be combined with existing constraints.\nDynamic range:\n  " + newRange + "\nConstraints:\n  " + newConstraintsString + "\nExisting constraints:\n  " + oldConstraintsString);
            }
        }
    }

    @Override
    public final void appendValue(ValueVisitor visitor, int value) {
        // The appender constructor sets stopped, so the first value is written bare and every
        // later value gets a ", " prefix: appending 1, 2 and 3 gives "1, 2, 3".
        if (this.stopped) {
            this.stopped = false;
        } else {
            ((StringBuilder) this.source).append(", ");
        }
        ((StringBuilder) this.source).append(value);
    }

    @Override
    public void close() {
        // Every ImageReader call in this class holds lock, so closing cannot interleave with
        // acquiring images or changing the listener.
        synchronized (lock) {
            ((ImageReader) source).close();
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 5:
                return ((Map<?, ?>) source).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final Surface getSurface() {
        synchronized (lock) {
            return ((ImageReader) source).getSurface();
        }
    }

    @Override
    public final int getMaxImages() {
        synchronized (lock) {
            return ((ImageReader) source).getMaxImages();
        }
    }

    @Override
    public final int getWidth() {
        synchronized (lock) {
            return ((ImageReader) source).getWidth();
        }
    }

    @Override
    public final int getHeight() {
        synchronized (lock) {
            return ((ImageReader) source).getHeight();
        }
    }

    @Override
    public final int getImageFormat() {
        synchronized (lock) {
            return ((ImageReader) source).getImageFormat();
        }
    }

    @Override
    public final ImageProxy acquireLatestImage() {
        // Wraps the newest image in an ImageProxyImpl, or returns null when the reader has none. A
        // RuntimeException whose message is exactly the uninitialised-context text is also turned
        // into null; any other RuntimeException is rethrown.
        synchronized (lock) {
            Image image;
            try {
                image = ((ImageReader) source).acquireLatestImage();
            } catch (RuntimeException e) {
                if (!"ImageReaderContext is not initialized".equals(e.getMessage())) {
                    throw e;
                }
                image = null;
            }
            return image != null ? new ImageProxyImpl(image) : null;
        }
    }

    @Override
    public final ImageProxy acquireNextImage() {
        synchronized (lock) {
            Image image;
            try {
                image = ((ImageReader) source).acquireNextImage();
            } catch (RuntimeException e) {
                // Handles exceptions the same way as acquireLatestImage.
                if (!"ImageReaderContext is not initialized".equals(e.getMessage())) {
                    throw e;
                }
                image = null;
            }
            return image != null ? new ImageProxyImpl(image) : null;
        }
    }

    @Override
    public final void startListening(ImageListener imageListener, Executor executor) {
        synchronized (lock) {
            // The flag and the listener change under the same lock, so stopListening cannot
            // interleave with them. The adapter receives this wrapper, the executor and the
            // listener. The reader's callbacks run on the FileUtils handler, and a new
            // call replaces the earlier listener.
            stopped = false;
            ImageListenerAdapter adapter = new ImageListenerAdapter(this, executor, imageListener);
            ((ImageReader) source).setOnImageAvailableListener(adapter, FileUtils.getHandler());
        }
    }

    @Override
    public final void stopListening() {
        // The flag is set and the listener is removed under the same lock, so an in-progress
        // startListening cannot leave a listener installed after this returns.
        synchronized (lock) {
            stopped = true;
            ((ImageReader) source).setOnImageAvailableListener(null, null);
        }
    }

    /**
     * Characteristics role: `lock` holds a DynamicRangeConstraints built from the same characteristics.
     * `stopped` records whether the capability list contains the 10-bit dynamic range capability,
     * and a missing list counts as false.
     */
    public ImageStreamWrapper(CameraCharacteristicsHolder characteristics) {
        kind = 0;
        source = characteristics;
        lock = DynamicRangeConstraints.from(characteristics);
        boolean tenBitCapable = false;
        // The capability array may be absent; the scan stops at the first match, so duplicates in
        // the array make no difference.
        int[] capabilities = (int[]) characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        if (capabilities != null) {
            for (int capability : capabilities) {
                if (capability == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_DYNAMIC_RANGE_TEN_BIT) {
                    tenBitCapable = true;
                    break;
                }
            }
        }
        stopped = tenBitCapable;
    }

    /**
     * Maps the UserDataSource ordinal: 0, 1 and 2 give true, 3 and 4 give false, and any other
     * ordinal reports an unexpected case through ErrorUtils.fail.
     */
    public final boolean isUserDataSource() {
        KeySyncState state = (KeySyncState) this.source;
        int ordinal = ((UserDataSource) state.dataSource).ordinal();
        if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
            if (ordinal != 3 && ordinal != 4) {
                ErrorUtils.fail("Unexpected case for UserDataSource: %s", ((UserDataSource) state.dataSource).name());
                throw null;
            }
            return false;
        }
        return true;
    }

    /**
     * Builds the exception without throwing it, so callers write "throw invalidData(...)". With
     * message "bad" and a non-empty field a.b, the text is "Invalid data. bad (found in field
     * a.b)"; a null or empty field adds nothing.
     */
    public final IllegalArgumentException invalidData(String message) {
        String description = "";
        DataFieldBase field = (DataField) this.lock;
        if (field != null && !field.isEmpty()) {
            description = " (found in field " + ((DataField) this.lock).canonicalString() + ")";
        }
        return new IllegalArgumentException("Invalid data. " + message + description);
    }

    /**
     * Adds the field to the Set held in the KeySyncState contents, so registering an equal field
     * twice leaves the set unchanged.
     */
    public final void registerListener(DataField listener) {
        Set listeners = (Set) ((KeySyncState) this.source).contents;
        listeners.add(listener);
    }

    /**
     * An empty name is rejected in every case, while a name such as "__x__" is rejected only when
     * isUserDataSource returns true for the current data source.
     */
    public final void validateFieldName(String str) {
        if (str.isEmpty()) {
            throw invalidData("Document fields must not be empty");
        }
        if (isUserDataSource() && str.startsWith("__") && str.endsWith("__")) {
            throw invalidData("Document fields cannot begin and end with \"__\"");
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        List<Object> value;
        value = Collections.unmodifiableList(Collections.emptyList());
        ((ResultCallback) source).complete(value);
        ((ScheduledFuture<?>) lock).cancel(true);
    }

    @Override
    public final void onSuccess(Object obj) {
        List<Object> list2 = (List) obj;
        ArrayList<Object> arrayList = new ArrayList<>(list2);
        if (stopped) {
            arrayList.removeAll(Collections.singleton(null));
        }
        ((ResultCallback) source).complete(arrayList);
        ((ScheduledFuture<?>) lock).cancel(true);
    }

    /**
     * Uses a fresh private object as the monitor and starts with stopped true, as no listener is
     * installed until startListening.
     */
    public ImageStreamWrapper(ImageReader reader) {
        kind = 1;
        lock = new Object();
        stopped = true;
        source = reader;
    }

    /**
     * Delegates with stopped false and sets kind 4, which the delegate also sets.
     */
    public ImageStreamWrapper(KeySyncState pending, DataField fieldFilter) {
        this(pending, fieldFilter, false);
        this.kind = 4;
    }

    /**
     * The first call runs the Runnable in source once and sets stopped so it never runs again;
     * every call then polls the queue inside the KeySyncState contents, which per the Queue
     * contract returns null when the queue is empty.
     */
    @Override
    public final InputStream next() {
        if (!stopped) {
            Runnable sourceRunner = (Runnable) this.source;
            sourceRunner.run();
            stopped = true;
        }
        KeySyncState state = (KeySyncState) lock;
        ByteQueue queue = ((ByteQueue) state.contents);
        return ((InputStream) queue.queue.poll());
    }

    /**
     * Locks on source, the same object used as the ResultCallback in the callback role; once
     * stopped is set, the future in lock is kept and the new one is ignored.
     */
    public final void setFuture(ScheduledFuture<?> future) {
        synchronized (source) {
            if (stopped) {
                return;
            }
            lock = future;
        }
    }

    /**
     * stopped starts true so the first appendValue writes no separator.
     */
    public ImageStreamWrapper(ValueWriter sub, StringBuilder builder) {
        kind = 3;
        lock = sub;
        source = builder;
        stopped = true;
    }

    /**
     * Only source is set; lock stays null and stopped false.
     */
    public ImageStreamWrapper(Object source) {
        kind = 7;
        this.source = source;
    }

    public ImageStreamWrapper(KeySyncState pending, Runnable offlineTask) {
        kind = 6;
        lock = pending;
        stopped = false;
        source = offlineTask;
    }

    public ImageStreamWrapper(KeySyncState pending, DataField fieldFilter, boolean stopped) {
        kind = 4;
        source = pending;
        lock = fieldFilter;
        this.stopped = stopped;
    }

    /**
     * source is the factory cache read by createObjectConstructor, lock is the filter list passed
     * to ErrorUtils.applyFilters, and stopped true allows the UnsafeAllocator fallback.
     */
    public ImageStreamWrapper(Map map, List list) {
        kind = 5;
        source = map;
        stopped = true;
        lock = list;
    }

    /**
     * manage becomes stopped, which makes onSuccess strip nulls from the result list.
     */
    public ImageStreamWrapper(boolean manage, ResultCallback callback, ScheduledFuture<?> scheduledFuture) {
        kind = 2;
        stopped = manage;
        source = callback;
        lock = scheduledFuture;
    }

    /**
     * Tries factories in a fixed order and returns the first found: the cache looked up by full
     * type and by raw type, EnumSet and EnumMap handlers, the filters, an accessible no-argument
     * constructor of a non-abstract class, defaults for collections and maps, and finally an error
     * or unsafe allocation.
     */
    public final ObjectFactory createObjectConstructor(TypeToken typeToken) {
        Type type = typeToken.type;
        Map objectConstructorCache = (Map) this.source;
        CastChecks.throwIfNotNull(objectConstructorCache.get(type));
        Class<?> rawType = typeToken.rawType;
        CastChecks.throwIfNotNull(objectConstructorCache.get(rawType));
        ObjectFactory defaultConstructor = null;
        if (EnumSet.class.isAssignableFrom(rawType)) {
            defaultConstructor = new EnumSetCreator(type);
        } else if (rawType == EnumMap.class) {
            defaultConstructor = new app.integration.MultiPurposeHandler(type, 22);
        }
        if (defaultConstructor != null) {
            return defaultConstructor;
        }
        ErrorUtils.applyFilters((List) lock);
        if (!Modifier.isAbstract(rawType.getModifiers())) {
            Constructor<?> declaredConstructor;
            try {
                declaredConstructor = rawType.getDeclaredConstructor();
            } catch (NoSuchMethodException e) {
                declaredConstructor = null;
            }
            if (declaredConstructor != null) {
                ReflectionSupport support = ReflectionHelper.support;
                String str;
                try {
                    // A failure to make the constructor accessible is not thrown here; its message
                    // is wrapped in a factory, so the error appears only when that factory is
                    // used.
                    declaredConstructor.setAccessible(true);
                    str = null;
                } catch (Exception e) {
                    str = "Failed making constructor '" + ReflectionHelper.constructorToString(declaredConstructor)
                            + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: "
                            + e.getMessage();
                }
                if (str != null) {
                    defaultConstructor = new MultiTypeHandler(str, 25);
                } else {
                    defaultConstructor = new ConstructorInstantiator(declaredConstructor);
                }
            }
        }
        if (defaultConstructor != null) {
            return defaultConstructor;
        }
        // More specific interfaces are tested first because they extend the later ones: SortedSet
        // before Set, and ConcurrentNavigableMap before both ConcurrentMap and SortedMap.
        if (Collection.class.isAssignableFrom(rawType)) {
            if (SortedSet.class.isAssignableFrom(rawType)) {
                defaultConstructor = new app.account.handlers.MultiPurposeHandler(24);
            } else if (Set.class.isAssignableFrom(rawType)) {
                defaultConstructor = new app.account.handlers.MultiKindHolder(25);
            } else if (Queue.class.isAssignableFrom(rawType)) {
                defaultConstructor = new app.account.handlers.MultiPurposeHandler(25);
            } else {
                defaultConstructor = new app.account.handlers.MultiKindHolder(26);
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                defaultConstructor = new app.account.handlers.MultiPurposeHandler(26);
            } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                defaultConstructor = new app.account.handlers.MultiKindHolder(27);
            } else if (SortedMap.class.isAssignableFrom(rawType)) {
                defaultConstructor = new app.account.handlers.MultiPurposeHandler(27);
            } else if (!(type instanceof ParameterizedType) || String.class.isAssignableFrom(
                    TypeUtils.getRawType(
                            TypeUtils.canonicalize(Objects.requireNonNull(((ParameterizedType) type).getActualTypeArguments()[0]))))) {
                defaultConstructor = new app.account.handlers.MultiPurposeHandler(28);
            } else {
                defaultConstructor = new app.account.handlers.MultiKindHolder(28);
            }
        }
        // With no factory found, interfaces and abstract classes get their specific error; other
        // classes use UnsafeAllocator only when stopped is set and otherwise get an error that
        // lists the remedies.
        if (defaultConstructor == null) {
            String instantiationError = getInstantiationError(rawType);
            if (instantiationError != null) {
                return new ConstructionError(instantiationError, 1);
            }
            if (stopped) {
                return new UnsafeAllocator(this, rawType);
            }
            return new ConstructionError("Unable to create instance of " + rawType + "; usage of JDK Unsafe is disabled. Registering an InstanceCreator or a TypeAdapter for this type, adding a no-args constructor, or enabling usage of JDK Unsafe may fix this problem.", 0);
        }
        return defaultConstructor;
    }
}
