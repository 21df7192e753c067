/*
 * A single handler type that serves many unrelated callback roles: menu hover and mode changes,
 * pager paging, task continuations, surface future results, view-state reporting, JSON encoding,
 * path indexing and font selection. Each constructor sets a numeric kind and a payload object, and
 * every method casts that payload to the type it expects. Methods such as then, onFailure and
 * onSuccess also branch on the kind. A handler is therefore only usable through the methods that
 * match how it was built; any other call fails with a ClassCastException or takes a default
 * branch. The font helpers chain together: selectBest scores candidates, selectFont and
 * createFromFamilyEntry pick one, and the create methods copy font data to a temporary file before
 * loading it.
 */
package app.core;

import app.accessibility.ViewPredicate;
import app.analysis.AdSessionRegistry;
import app.errors.ErrorUtils;
import app.camera.SurfaceResult;
import common.Preconditions2;
import app.collections.CollectionUtils;
import app.compat.ContextHelper;
import app.delegates.Delegate;
import app.delegates.DelegateHolder;
import app.common.CommonHelpers;
import app.encoding.EncoderConfig;
import app.encoding.EncoderContext;
import app.entries.JsonEntry;
import app.factory.Factory;
import app.files.FileUtils;
import app.fontfamily.FamilyEntry;
import app.fontfamily.FileEntry;
import app.fontinfo.FontInfo;
import app.fonts.EntryStyleReader;
import gson.ObjectConstructor;
import app.imaging.FutureCallback;
import app.integration.FontStyleReader;
import app.views.Logger;
import app.menu.CascadingPopup;
import app.menu.HoverRunnable;
import app.menu.MenuCallback;
import app.menu.MenuEntry;
import app.menu.MenuModel;
import app.menu.MenuSlot;
import app.menuhost.MenuSource;
import app.modes.EnumOrdinals;
import app.pager.PagerAccessibility;
import app.paths.SegmentPath;
import app.processing.ChildVisitor;
import app.processing.ViewStateProcessor;
import app.provider.ConstructionException;
import buffers.MessagingEntryPoint;
import premium.PremiumStateBlock;
import app.tasks.ReflectionAccessor;
import app.session.NodeInfoCompat;
import app.state.DeviceTypeSwitch;
import app.state.StateJson;
import app.surface.SurfaceCloseConsumer;
import app.surface.SurfaceHandle;
import app.surface.SurfaceOutput;
import app.surface.SurfaceSink;
import app.tasks.SurfaceTask;
import app.text.TextViewHelper;
import trackers.TrackerRegistry;
import app.typeface.StyleReader;
import app.typeface.TypefaceHelper;
import app.walking.RootWalker;
import app.widget.MenuHoverListener;
import app.widget.MenuListener;
import app.widget.OverflowPresenter;
import app.work.ItemSource;

import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import checks.CastChecks;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiTypeHandler implements
        MenuHoverListener,
        MenuListener,
        MenuCallback,
        FutureCallback,
        DelegateHolder,
        ViewPredicate,
        Factory,
        Continuation,
        ObjectConstructor,
        ViewStateProcessor {
    /**
     * Chooses the payload in the int constructor and the branch in then, onFailure and onSuccess;
     * the other constructors assign fixed codes such as 12, 14, 15, 18, 19 and 24.
     */
    public int kind;
    /**
     * Payload for the current role; it stays null for kinds 16, 17 and 19, so methods that cast it
     * cannot be used on those handlers.
     */
    public Object value;

    /**
     * Kind 9 gives the concurrent map filled by createFromFamilyEntry, and kind 23 gives the map
     * used by addParentPath.
     */
    public MultiTypeHandler(int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 9:
                this.value = new ConcurrentHashMap();
                return;
            case 16:
            case 17:
                return;
            case 23:
                this.value = new HashMap();
                return;
            case 28:
                this.value = new LinkedHashSet();
                return;
            default:
                // Any kind not listed above, such as 0 or 4, takes the premium block from the
                // shared registry instead of creating a new collection.
                this.value = (PremiumStateBlock) MessagingEntryPoint.registry.get(PremiumStateBlock.class);
                return;
        }
    }

    public MultiTypeHandler(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this(materialButtonToggleGroup, 18);
    }

    public MultiTypeHandler(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Only object elements become entries, so [{"a":1}, 5] yields one entry; a null array leaves
     * an empty list.
     */
    public MultiTypeHandler(JSONArray array) {
        this.kind = 15;
        ArrayList list = new ArrayList();
        this.value = list;
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    list.add(new JsonEntry(item));
                }
            }
        }
    }

    public MultiTypeHandler(Context context) {
        this.kind = 24;
        this.value = context.getSharedPreferences("com.google.android.gms.appid", 0);
        File noBackupFilesDir = ContextHelper.getNoBackupFilesDir(context);
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        // When the marker already exists, the stored preferences are kept without being checked.
        if (!file.exists()) {
            try {
                // A freshly created marker file means the app data was restored from a backup.
                if (file.createNewFile()) {
                    boolean empty;
                    // The read and the later clear each run under this handler's lock, so they do
                    // not interleave with other synchronized access to the preferences.
                    synchronized (this) {
                        empty = ((SharedPreferences) this.value).getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        // commit writes synchronously, so the cleared state is on disk before
                        // construction finishes.
                        synchronized (this) {
                            ((SharedPreferences) this.value).edit().clear().commit();
                        }
                    }
                }
            } catch (IOException e) {
                // A failure to create the marker keeps the existing state
                // and is logged only when debug logging is on.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    public MultiTypeHandler(TextView view) {
        this.kind = 12;
        // The null check runs before the helper is built, so a null view fails here with the given
        // message.
        Preconditions2.checkNotNull(view, "textView cannot be null");
        this.value = new TextViewHelper(view);
    }

    public MultiTypeHandler(ItemSource source) {
        this.kind = 14;
        this.value = CollectionUtils.copyOf(source.items);
    }

    public MultiTypeHandler(SwipeDismissBehavior behavior) {
        this.kind = 19;
        // Both values already lie in [0, 1], so the clamps leave the fade distances at 0.1 and
        // 0.6; this handler keeps no payload.
        behavior.setStartAlphaSwipeDistance(Math.min(Math.max(0.0F, 0.1F), 1.0F));
        behavior.setEndAlphaSwipeDistance(Math.min(Math.max(0.0F, 0.6F), 1.0F));
        behavior.setSwipeDirection(0);
    }

    // Moves the pager one page back when user input is enabled.
    @Override
    public final boolean accept(View view) {
        ViewPager2 viewPager2 = (ViewPager2) view;
        PagerAccessibility accessibility = (PagerAccessibility) this.value;
        // The target index comes from the view passed in, while the move happens on the pager held
        // by the accessibility payload.
        int previousItem = viewPager2.getCurrentItem() - 1;
        ViewPager2 pager = accessibility.pager;
        if (pager.isUserInputEnabled()) {
            pager.setCurrentItem(previousItem, true);
        }
        // Returns true even when user input is disabled and no page change happens.
        return true;
    }

    @Override
    public final JSONObject getState(View view) {
        boolean noOutputDevice = false;
        // The state object starts from four zero values, and only the output-device flag is added
        // below.
        JSONObject object = StateJson.create(0, 0, 0, 0);
        UiModeManager uiModeManager = ErrorUtils.uiModeManager;
        int currentModeType;
        int deviceType;
        // Mode type 4 is a television.
        if (uiModeManager != null && (currentModeType = uiModeManager.getCurrentModeType()) != 1 && currentModeType == 4) {
            deviceType = FileUtils.tvDeviceType;
        } else {
            // With no mode manager or any non-television mode, device type 2 is used.
            deviceType = 2;
        }
        // The ordinal is translated through the switch map, and only a mapped value of 1 sets the
        // flag.
        switch (DeviceTypeSwitch.map[EnumOrdinals.ordinal(deviceType)]) {
            case 1:
                noOutputDevice = true;
                break;
            default:
                break;
        }
        try {
            // If put fails, the error is logged and the object is returned without the flag.
            object.put("noOutputDevice", noOutputDevice);
        } catch (JSONException e) {
            CommonHelpers.logError("Error with setting output device status", e);
        }
        return object;
    }

    @Override
    public final Delegate getDelegate() {
        return (Delegate) this.value;
    }

    @Override
    public final void onItemHoverEnter(MenuModel menu, MenuEntry item) {
        CascadingPopup popup = (CascadingPopup) this.value;
        // A null token removes every pending hover callback, so only the latest hover can open a
        // submenu.
        popup.handler.removeCallbacksAndMessages(null);
        int size = popup.showingMenus.size();
        int index = 0;
        // Finds the hovered menu by identity among the menus currently shown.
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            } else if (menu == ((MenuSlot) popup.showingMenus.get(index)).menu) {
                break;
            } else {
                index++;
            }
        }
        // Hover over a menu that is not showing schedules nothing.
        if (index == -1) {
            return;
        }
        int nextIndex = index + 1;
        // The next slot is null when the hovered menu is the deepest one shown.
        MenuSlot nextSlot = nextIndex < popup.showingMenus.size() ? (MenuSlot) popup.showingMenus.get(nextIndex) : null;
        HoverRunnable runnable = new HoverRunnable(this, nextSlot, item, menu, 0);
        // The runnable fires 200 ms later and is posted with the menu as its token, which lets
        // onItemHoverExit cancel it for that menu alone.
        long uptimeMillis = SystemClock.uptimeMillis() + 200;
        popup.handler.postAtTime(runnable, menu, uptimeMillis);
    }

    @Override
    public final void onItemHoverExit(MenuModel menu, MenuItem item) {
        ((CascadingPopup) this.value).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public final Object create() {
        // Always throws; the payload must be the String used as the exception message.
        throw new ConstructionException((String) this.value);
    }

    @Override
    public final Object then(Task task) {
        Task result;
        switch (this.kind) {
            // Only kind 20 handles the task; every other kind returns null.
            case 20:
                ReflectionAccessor reflectionAccessor = (ReflectionAccessor) this.value;
                if (!task.isSuccessful()) {
                    // checkNotNull throws if a failed task carries no exception, and
                    // String.valueOf turns a null message into the text "null".
                    String message = String.valueOf(Preconditions.checkNotNull(task.getException()).getMessage());
                    Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " + message + "\n\n Failing open with a fake token.");
                    // A failed token request still continues, using a fixed placeholder token in
                    // place of a real one.
                    result = reflectionAccessor.withToken("NO_RECAPTCHA");
                    break;
                } else {
                    result = reflectionAccessor.withToken((String) task.getResult());
                    break;
                }
            default:
                return null;
        }
        return result;
    }

    public final boolean addParentPath(SegmentPath path) {
        // An odd segment count marks a collection path; for "a/b/c" the id is "c" and the stored
        // parent is "a/b".
        ErrorUtils.check(path.segments.size() % 2 == 1, "Expected a collection path.");
        String collectionId = path.lastSegment();
        SegmentPath parent = (SegmentPath) path.parent();
        HashSet hashSet = (HashSet) ((HashMap) this.value).get(collectionId);
        if (hashSet == null) {
            hashSet = new HashSet();
            ((HashMap) this.value).put(collectionId, hashSet);
        }
        // Returns true only the first time a given parent is recorded under that collection id.
        return hashSet.add(parent);
    }

    public final String encode(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            // Any IOException is dropped, and the text written up to that point is returned.
            encodeTo(obj, stringWriter);
        } catch (IOException ignored) {
        }
        return stringWriter.toString();
    }

    @Override
    public final void reportVisibleRoots(View view, JSONObject state, ChildVisitor visitor, boolean z) {
        ArrayList roots = new ArrayList();
        // With no registry instance, no roots are collected and nothing is visited.
        AdSessionRegistry registry = AdSessionRegistry.instance;
        if (registry != null) {
            Collection sessions = Collections.unmodifiableCollection(registry.sessions);
            // Identity keys make each root view count once, even when several sessions share a
            // window.
            IdentityHashMap seenRoots = new IdentityHashMap((sessions.size() * 2) + 3);
            outer:
            for (NodeInfoCompat nodeInfoCompat : (Collection<NodeInfoCompat>) sessions) {
                View target = (View) nodeInfoCompat.viewRef.get();
                // Sessions whose view has been collected, is detached or is not shown are skipped.
                if (target != null && target.isAttachedToWindow() && target.isShown()) {
                    // Skip views hidden by a fully transparent ancestor.
                    View ancestor = target;
                    while (ancestor != null) {
                        if (ancestor.getAlpha() == 0.0F) {
                            continue outer;
                        }
                        ViewParent parent = ancestor.getParent();
                        ancestor = parent instanceof View ? (View) parent : null;
                    }
                    View rootView = target.getRootView();
                    if (rootView != null && !seenRoots.containsKey(rootView)) {
                        seenRoots.put(rootView, rootView);
                        // Keep the roots ordered by elevation.
                        float rootZ = rootView.getZ();
                        // Walks back past roots with higher Z, so for existing Z values [0, 4] a
                        // new root at 2 goes to index 1; equal Z values keep their arrival order.
                        int size = roots.size();
                        while (size > 0 && ((View) roots.get(size - 1)).getZ() > rootZ) {
                            size--;
                        }
                        roots.add(size, rootView);
                    }
                }
            }
        }
        for (View root : (ArrayList<View>) roots) {
            // The payload must be a ViewStateProcessor and the visitor a RootWalker, and roots are
            // visited from lowest to highest Z.
            ViewStateProcessor processor = (ViewStateProcessor) this.value;
            ((RootWalker) visitor).visit(root, processor, state);
        }
    }

    public final void encodeTo(Object obj, Writer writer) throws IOException {
        // The payload must be an EncoderConfig, and a new context is built from its encoders on
        // every call.
        EncoderConfig config = (EncoderConfig) this.value;
        EncoderContext context = new EncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
        context.add(obj);
        // After the context is closed, its writer is flushed so the output reaches the caller's
        // writer.
        context.close();
        context.writer.flush();
    }

    // Picks the candidate closest to the requested weight (bit 0: bold) and italic flag (bit 1).
    public static Object selectBest(Object[] candidates, int style, StyleReader reader) {
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        Object best = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object candidate : candidates) {
            // The weight difference counts double and an italic mismatch adds 1, so for style 3 a
            // 700 upright font scores 1 and beats a 600 italic one at 200.
            int score = Math.abs(reader.getWeight(candidate) - targetWeight) * 2 + (reader.isItalic(candidate) == italic ? 0 : 1);
            // The strict comparison keeps the earliest candidate on ties; an empty array returns
            // null.
            if (best == null || bestScore > score) {
                best = candidate;
                bestScore = score;
            }
        }
        return best;
    }

    public FontInfo selectFont(int style, FontInfo[] fonts) {
        // Delegates to selectBest with a reader built for kind 9.
        return (FontInfo) selectBest(fonts, style, new FontStyleReader(this, 9));
    }

    public Typeface createFromFamilyEntry(Context context, FamilyEntry family, Resources resources, int style) {
        EntryStyleReader reader = new EntryStyleReader(this, 6);
        FileEntry entry = (FileEntry) selectBest(family.entries, style, reader);
        if (entry == null) {
            return null;
        }
        // Loading goes through the shared helper's instance, not this handler.
        MultiTypeHandler impl = TypefaceHelper.impl;
        int resourceId = entry.resourceId;
        String fileName = entry.fileName;
        Typeface typeface = impl.createFromResource(context, resources, resourceId, fileName, style);
        if (typeface != null) {
            // Successful loads are cached under a key built with 0 in the fourth position and the
            // requested style.
            String key = TypefaceHelper.createCacheKey(resources, resourceId, fileName, 0, style);
            TypefaceHelper.typefaceCache.put(key, typeface);
        }
        long nativeInstance;
        if (typeface != null) {
            // Read the native handle so the family can be looked up by typeface later.
            try {
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                // The native handle links the typeface back to its family in this handler's map,
                // so the payload must be the kind 9 concurrent map.
                nativeInstance = ((Number) declaredField.get(typeface)).longValue();
            } catch (NoSuchFieldException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
                nativeInstance = 0L;
            } catch (IllegalAccessException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
                nativeInstance = 0L;
            }
        } else {
            nativeInstance = 0L;
        }
        // A missing field, a failed access or a failed load leaves the handle at 0, and the family
        // is then not recorded.
        if (nativeInstance != 0L) {
            ((ConcurrentHashMap) this.value).put(nativeInstance, family);
        }
        return typeface;
    }

    public Typeface createFromFonts(Context context, FontInfo[] fonts, int style) {
        int length = fonts.length;
        InputStream stream = null;
        // An empty array returns null before any lookup; otherwise selectFont always finds a font
        // because the first candidate is always taken.
        if (length < 1) {
            return null;
        }
        FontInfo font = selectFont(style, fonts);
        try {
            stream = context.getContentResolver().openInputStream(font.uri);
            return createFromStream(context, stream);
        } catch (IOException e) {
            return null;
        } finally {
            // The stream is closed on every path, including when opening it failed and it is still
            // null.
            FileUtils.closeQuietly(stream);
        }
    }

    public Typeface createFromStream(Context context, InputStream stream) {
        // A null temporary file ends the load with null.
        File file = FileUtils.createTempFile(context);
        if (file == null) {
            return null;
        }
        copyFailed: {
            Typeface typeface;
            try {
                if (!FileUtils.copyToFile(stream, file)) {
                    break copyFailed;
                }
                typeface = Typeface.createFromFile(file.getPath());
            } catch (RuntimeException e) {
                // Every exit deletes the temporary file; runtime errors become a null result,
                // while other throwables are rethrown after cleanup.
                file.delete();
                return null;
            } catch (Throwable e) {
                file.delete();
                throw e;
            }
            file.delete();
            return typeface;
        }
        // Reached when the copy reports failure, and the result is null.
        file.delete();
        return null;
    }

    public Typeface createFromResource(Context context, Resources resources, int resourceId, String fileName, int style) {
        File file = FileUtils.createTempFile(context);
        if (file == null) {
            return null;
        }
        copyFailed: {
            Typeface typeface;
            try {
                // Follows the same temporary-file steps as createFromStream, copying from a
                // resource instead of a stream.
                if (!FileUtils.copyResourceToFile(file, resources, resourceId)) {
                    break copyFailed;
                }
                typeface = Typeface.createFromFile(file.getPath());
            } catch (RuntimeException e) {
                file.delete();
                return null;
            } catch (Throwable e) {
                file.delete();
                throw e;
            }
            file.delete();
            return typeface;
        }
        file.delete();
        return null;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        switch (this.kind) {
            case 4:
                // Kind 4 logs the session-open failure and then hands the payload to
                // CastChecks.throwIfNotNull.
                Logger.error("ProcessingCaptureSession", "open session failed ", throwable);
                CastChecks.throwIfNotNull(this.value);
                throw null;
            default:
                // Every other kind only logs a warning.
                Logger.warn("SurfaceProcessorNode", "Downstream node failed to provide Surface.", throwable);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 4:
                // Kind 4 expects a Void result and does nothing with it.
                Void unused = (Void) obj;
                return;
            default:
                SurfaceResult result = (SurfaceResult) obj;
                // The payload must be a TrackerRegistry whose target is a SurfaceOutput.
                SurfaceOutput output = (SurfaceOutput) (SurfaceSink) ((TrackerRegistry) this.value).target;
                // A surface that arrives after the output has closed is closed at once instead of
                // being submitted.
                if (output.closed.get()) {
                    ((SurfaceHandle) result).close();
                } else {
                    output.submit(new SurfaceTask(22, output, result), new SurfaceCloseConsumer(result, 15));
                }
                return;
        }
    }

    @Override
    public final void onMenuModeChange(MenuModel menu) {
        Toolbar toolbar = (Toolbar) this.value;
        OverflowPresenter menuPresenter = OverflowPresenter.of(toolbar);
        // Menu providers prepare the menu only when no overflow is showing, and also when the
        // toolbar has no overflow presenter.
        if (menuPresenter == null || !menuPresenter.isOverflowShowing()) {
            Iterator it = MenuSource.providersOf(toolbar).iterator();
            while (it.hasNext()) {
                ((androidx.core.view.MenuProvider) it.next()).onPrepareMenu(menu);
            }
        }
        toolbar.getClass();
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        ((Toolbar) this.value).getClass();
        // Returns false, so the selection is never reported as handled here.
        return false;
    }
}
