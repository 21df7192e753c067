/*
 * Exercises standalone library classes one at a time through their public calls. It runs under
 * Robolectric so that Parcel, broadcasts, views, cursors and the main looper behave as on a
 * device. Each test builds its object, feeds it inputs and asserts what comes out. Tests that rely
 * on broadcasts or posted animations idle the paused main looper. The select test waits in real
 * time, and the data-store test runs on coroutine IO threads. The tests share nothing but the
 * application context.
 */
package com.example.my.project.authenticator

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.database.MatrixCursor
import android.graphics.RectF
import android.os.CancellationSignal
import android.os.Parcel
import android.view.Gravity
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.window.BackEvent
import android.window.OnBackAnimationCallback
import androidx.activity.BackEventCompat
import androidx.test.core.app.ApplicationProvider
import app.accessibility.ExtraDataNodeProvider
import app.core.ComponentHost
import app.core.MultiTypeHandler
import app.data.event.DataEvent
import app.data.event.EventBase
import app.data.event.Priority
import app.deferred.PendingValue
import app.graphics.shape.ShapeDrawableState
import app.graphics.shape.ShapeModel
import app.graphics.shape.ShapeStateDrawable
import app.firebase.support.DispatchingCallback
import app.holder.AccessibilityHelper
import app.imaging.OperationQueueHolder
import app.parcel.ParcelFieldWriter
import app.provider.ListenableProvider
import app.provider.ReadyListener
import app.paths.SegmentPath
import app.predictiveback.AnimatedBackHandler
import app.predictiveback.BackCallback
import app.predictiveback.ScaleBackAnimator
import app.predictiveback.SlideBackAnimator
import app.select.ClauseData
import app.select.NullFunction3
import app.select.REREGISTER
import app.select.RegisterClause
import app.select.SelectImplementation
import app.select.TimeoutClause
import app.signal.SignalCanceller
import app.storage.DefaultStore
import app.typeface.StyleReader
import app.ui.indicator.IndicatorDrawable
import app.ui.indicator.IndicatorView
import app.ui.indicator.IndicatorVisibilityTask
import app.work.constraints.ConstraintTrackerRequest
import app.work.model.WorkConstraints
import app.work.model.WorkSpec
import app.work.tracking.ConstraintsCallback
import app.work.tracking.WorkConstraintsTracker
import datastore.internal.SingleProcessStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.io.File
import java.util.ArrayDeque
import kotlin.coroutines.EmptyCoroutineContext

/** Library pieces merged into the tree that no app job reaches, through their public calls. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LibraryPiecesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun workConstraintsTrackerReportsSpecsWhoseConstraintsAreMet() {
        val met = mutableListOf<List<String>>()
        val notMet = mutableListOf<List<String>>()
        val tracker = WorkConstraintsTracker(app, ConstraintTrackerRequest(), object : ConstraintsCallback {
            // Both callbacks copy the id lists, so later reuse of the passed list cannot change
            // what was recorded.
            override fun onConstraintsMet(workSpecIds: List<String>) { met.add(workSpecIds.toList()) }
            override fun onConstraintsNotMet(workSpecIds: List<String>) { notMet.add(workSpecIds.toList()) }
        })
        // charge needs charging and free has no constraints, so free counts as met from the start.
        tracker.replaceTrackedWork(listOf(WorkSpec("charge", WorkConstraints(requiresCharging = true)), WorkSpec("free")))
        // No battery broadcast yet: not charging, so the charging spec waits.
        assertEquals(listOf("charge"), notMet.last())
        assertFalse(tracker.areAllConstraintsMet("charge"))
        assertTrue(tracker.areAllConstraintsMet("free"))

        // A power-connected broadcast, delivered once the looper idles, moves charge to met;
        // power-disconnected moves it back.
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("charge"), met.last())
        assertTrue(tracker.areAllConstraintsMet("charge"))

        app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("charge"), notMet.last())
        tracker.clearTrackedWork()
    }

    @Test
    fun dataStoreRunsUpdatesInOrderAndFailsThemOnceItsScopeIsCancelled() = runBlocking {
        val file = File(app.filesDir, "counter")
        // The store keeps one value in a file: the reader takes a single byte and the writer
        // writes the Int's low byte, so the values here stay below 256. The first update starts
        // from 0.
        fun open(scope: CoroutineScope) = SingleProcessStore({ file }, 0, { it.read() }, { value, out -> out.write(value as Int) }, scope)
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val store = open(scope)
        // The updates apply one after another in launch order: 0*2+1 = 1, then 1*2+2 = 4, then
        // 4*2+3 = 11. Interleaved updates would give other values.
        val updates = (1..3).map { n -> async { store.updateData { (it as Int) * 2 + n } } }
        assertEquals(listOf(1, 4, 11), updates.map { it.await() })
        assertEquals(11, store.data.first())
        // Cancelling the scope and joining its job closes the store, so an update afterwards must
        // throw CancellationException.
        scope.cancel()
        scope.coroutineContext[kotlinx.coroutines.Job]!!.join()
        try {
            store.updateData { 7 }
            fail("an update on a closed store must fail")
        } catch (expected: CancellationException) {
        }
        // The file is released with the scope: a new store reads what the old one wrote.
        assertEquals(11, open(CoroutineScope(SupervisorJob() + Dispatchers.IO)).data.first())
    }

    @Test
    fun parcelFieldsAreSizeThenIdAndAreFoundByTheirId() {
        val parcel = Parcel.obtain()
        val writer = ParcelFieldWriter(parcel)
        // Each startField writes a leading size int and then the field id.
        writer.startField(1)
        parcel.writeString("one")
        writer.startField(2)
        parcel.writeInt(42)
        writer.startField(3)
        parcel.setDataPosition(0)
        // Field 1 starts at offset 0, so its size equals the offset where it ends, header
        // included; the read position after its string confirms this.
        val size = parcel.readInt()
        assertEquals(1, parcel.readInt())
        assertEquals("one", parcel.readString())
        assertEquals(size, parcel.dataPosition())

        parcel.setDataPosition(0)
        // A second instance over the rewound parcel finds a field by id and leaves the position at
        // that field's value.
        val reader = ParcelFieldWriter(parcel)
        assertTrue(reader.seekField(2))
        assertEquals(42, parcel.readInt())
        // Fields come in order: one already passed is not found again.
        assertFalse(reader.seekField(1))
        parcel.recycle()
    }

    @Test
    fun selectTimeoutClauseSelectsOnceItsTimeHasPassedUnlessDisposed() {
        // A zero timeout selects at once, so the state becomes Unit.
        val now = SelectImplementation<Any?>(EmptyCoroutineContext)
        RegisterClause.REGISTER(TimeoutClause(0), now, null)
        assertEquals(Unit, now.state)

        val later = SelectImplementation<Any?>(EmptyCoroutineContext)
        val clause = TimeoutClause(50)
        // A 50 ms clause leaves the state null until the time passes. After 300 ms it is the
        // selected clause, and a later trySelect is refused.
        RegisterClause.REGISTER(clause, later, null)
        assertEquals(null, later.state)
        Thread.sleep(300)
        assertEquals(clause, later.selectedClause)
        assertFalse(later.trySelect(TimeoutClause(1), Unit))

        val disposed = SelectImplementation<Any?>(EmptyCoroutineContext)
        RegisterClause.REGISTER(TimeoutClause(50), disposed, null)
        // Disposing the registration's handle before the 50 ms are up keeps the clause from
        // selecting.
        ClauseData(disposed, null, NullFunction3, NullFunction3, REREGISTER, null, null).apply { handle = disposed.disposableHandle }.dispose()
        Thread.sleep(300)
        assertEquals(null, disposed.state)
    }

    @Test
    fun signalCancellerCancelsItsSignalOnAnyCompletion() {
        // Both normal completion (null) and failure cancel the signal.
        for (cause in listOf(null, IllegalStateException())) {
            val signal = CancellationSignal()
            SignalCanceller(signal, 1).invoke(cause)
            assertTrue(signal.isCanceled)
        }
    }

    @Test
    fun predictiveBackFollowsTheGestureWhileRegisteredAndScalesTheView() {
        val events = mutableListOf<String>()
        val handler = AnimatedBackHandler()
        // The returned platform callback is driven directly with raw BackEvents.
        val callback = handler.createCallback(object : BackCallback {
            override fun startBackProgress(backEvent: BackEventCompat) { events.add("start ${backEvent.progress}") }
            override fun updateBackProgress(backEvent: BackEventCompat) { events.add("progress ${backEvent.progress}") }
            override fun handleBackInvoked() { events.add("invoked") }
            override fun cancelBackProgress() { events.add("cancelled") }
        }) as OnBackAnimationCallback
        // Before handler.callback is set, start is not forwarded but invoke still is, as the first
        // events list shows.
        callback.onBackStarted(BackEvent(0f, 0f, 0f, BackEvent.EDGE_LEFT))
        callback.onBackInvoked()
        assertEquals(listOf("invoked"), events)
        handler.callback = callback
        // Once registered, start, progress and cancel reach the BackCallback with the event's
        // progress.
        callback.onBackStarted(BackEvent(0f, 0f, 0f, BackEvent.EDGE_LEFT))
        callback.onBackProgressed(BackEvent(0f, 0f, 0.5f, BackEvent.EDGE_LEFT))
        callback.onBackCancelled()
        assertEquals(listOf("invoked", "start 0.0", "progress 0.5", "cancelled"), events)

        val context = android.view.ContextThemeWrapper(app, com.google.android.material.R.style.Theme_Material3_Light)
        // A 400 by 800 view is laid out so the animators have a size and pivots to work with.
        val view = FrameLayout(context).apply { layout(0, 0, 400, 800) }
        // At full progress from the left edge, the slide pivots on the left side, widening and
        // shortening the view; with false it narrows instead.
        SlideBackAnimator(view).updateProgress(1f, Gravity.LEFT, true)
        assertEquals(0f, view.pivotX)
        assertTrue(view.scaleX > 1f && view.scaleY < 1f)
        SlideBackAnimator(view).updateProgress(1f, Gravity.LEFT, false)
        assertTrue(view.scaleX < 1f)
        // The scale animator shrinks both axes about the bottom edge, and pivotY 800 is the view's
        // height.
        ScaleBackAnimator(view).updateProgress(1f)
        assertTrue(view.scaleX < 1f && view.scaleY < 1f)
        assertEquals(800f, view.pivotY)
    }

    @Test
    fun multiTypeHandlerPicksTheClosestFontAndRecordsEachCollectionParentOnce() {
        val reader = object : StyleReader {
            override fun getWeight(candidate: Any?) = (candidate as Pair<*, *>).first as Int
            override fun isItalic(candidate: Any?) = (candidate as Pair<*, *>).second as Boolean
        }
        val fonts = arrayOf<Any>(400 to false, 600 to false, 700 to true, 700 to false)
        // Both 700 entries are reachable, so italics separates fonts of equal weight; an empty
        // candidate array gives null.
        assertEquals(400 to false, MultiTypeHandler.selectBest(fonts, 0, reader))
        assertEquals(700 to false, MultiTypeHandler.selectBest(fonts, 1, reader))
        assertEquals(700 to true, MultiTypeHandler.selectBest(fonts, 3, reader))
        assertEquals(null, MultiTypeHandler.selectBest(arrayOf(), 0, reader))

        val parents = MultiTypeHandler(23)
        // A parent path is recorded once: adding the same path again returns false, and a new one
        // returns true.
        assertTrue(parents.addParentPath(SegmentPath(listOf("users", "alice", "keys"))))
        assertFalse(parents.addParentPath(SegmentPath(listOf("users", "alice", "keys"))))
        assertTrue(parents.addParentPath(SegmentPath(listOf("users", "bob", "keys"))))
        // A two-segment path is rejected with IllegalArgumentException, while the three-segment
        // ones were accepted.
        assertThrows(IllegalArgumentException::class.java) { parents.addParentPath(SegmentPath(listOf("users", "alice"))) }
    }

    @Test
    fun progressIndicatorKeepsProgressWhileIndeterminateAndHidesItsDrawableAfterTheAnimation() {
        val drawable = object : IndicatorDrawable() {
            override fun draw(canvas: android.graphics.Canvas) {}
            override fun setAlpha(alpha: Int) {}
            override fun setColorFilter(colorFilter: android.graphics.ColorFilter?) {}
            @Deprecated("Deprecated in Drawable")
            override fun getOpacity() = android.graphics.PixelFormat.TRANSLUCENT
        }
        // While indeterminate, applyProgress leaves progress at 0; once determinate, the value is
        // applied.
        val view = IndicatorView(app).apply { isIndeterminate = true; progressDrawable = drawable }
        view.applyProgress(40, false)
        assertEquals(0, view.progress)
        view.isIndeterminate = false
        view.applyProgress(60, false)
        assertEquals(60, view.progress)

        view.minShowDuration = 500
        // A detached bar hides its drawables; showing the indicator shows its drawable again.
        drawable.setVisible(true, false)
        // As asserted, the task built with 0 shows the view and records a start time. The one
        // built with 1 hides it and resets the start time to -1.
        IndicatorVisibilityTask(view, 0).run()
        assertEquals(View.VISIBLE, view.visibility)
        assertTrue(view.showStartTime >= 0)
        IndicatorVisibilityTask(view, 1).run()
        // The hide is animated: the drawable shows until the animation ends, and so does the view.
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(-1L, view.showStartTime)
        // One second of looper time lets the hide animation end, after which the drawable is no
        // longer visible.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertFalse(drawable.isVisible)
    }

    @Test
    fun nodeProviderHandsOnTheHostNodeAndItsActions() {
        val host = android.widget.TextView(app).apply { text = "Copy" }
        val provider = ExtraDataNodeProvider(AccessibilityHelper(host))
        // View.NO_ID addresses the host itself: its node carries the host's text, and ACTION_CLICK
        // on it runs the host's click listener. Another id such as 3 yields no node and no action.
        assertEquals("Copy", provider.createAccessibilityNodeInfo(View.NO_ID)!!.text.toString())
        assertEquals(null, provider.createAccessibilityNodeInfo(3))
        var clicked = false
        host.setOnClickListener { clicked = true }
        assertTrue(provider.performAction(View.NO_ID, AccessibilityNodeInfo.ACTION_CLICK, null))
        assertTrue(clicked)
        assertFalse(provider.performAction(3, AccessibilityNodeInfo.ACTION_CLICK, null))
    }

    @Test
    fun topicQueueLoadsOnlySeparatedItemsFromPreferences() {
        val prefs = app.getSharedPreferences("queue", 0)
        // Items are taken only when each is followed by a comma. A trailing comma yields both
        // items, while a single item without one yields an empty queue.
        prefs.edit().putString("topic_operation_queue", "S!a,U!b,").commit()
        // Runnable::run runs any executor work inline on the calling thread.
        assertEquals(listOf("S!a", "U!b"), (OperationQueueHolder.fromPreferences(prefs, Runnable::run).queue as ArrayDeque<*>).toList())
        prefs.edit().putString("topic_operation_queue", "S!a").commit()
        assertTrue((OperationQueueHolder.fromPreferences(prefs, Runnable::run).queue as ArrayDeque<*>).isEmpty())
    }

    @Test
    fun shapeDrawableFillsItsInsetBoundsWithTheColourOfItsState() {
        val drawn = mutableListOf<Pair<RectF, Int>>()
        val canvas = object : Canvas() {
            // Each rect is copied, so the list keeps the values of each draw even if the drawable
            // reuses one RectF.
            override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) { drawn.add(RectF(rect) to paint.color) }
        }
        // The fill is red when pressed and blue otherwise. With Paint.Style.FILL the green stroke
        // is not drawn. insetLeft 10 moves the left edge from 0 to 10, so bounds 0, 0, 100, 50
        // give RectF(10, 0, 100, 50).
        val state = ShapeDrawableState(ShapeModel(cornerSize = 4f)).apply {
            fillColor = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()), intArrayOf(Color.RED, Color.BLUE))
            strokeColor = ColorStateList.valueOf(Color.GREEN)
            paintStyle = Paint.Style.FILL
            insetLeft = 10
        }
        val drawable = ShapeStateDrawable(state).apply { setBounds(0, 0, 100, 50) }
        assertTrue(drawable.isStateful)
        drawable.draw(canvas)
        drawable.setState(intArrayOf(android.R.attr.state_pressed))
        drawable.draw(canvas)
        assertEquals(listOf(RectF(10f, 0f, 100f, 50f) to Color.BLUE, RectF(10f, 0f, 100f, 50f) to Color.RED), drawn)
    }

    @Test
    fun componentHostMovesItsHandlersToTheProvidedStoreOnceReady() {
        var ready: ReadyListener? = null
        // The provider only keeps the listener, so the test decides when the store becomes
        // available.
        val provider = object : PendingValue, ListenableProvider {
            override fun whenReady(listener: ReadyListener) { ready = listener }
        }
        val host = ComponentHost(provider)
        // Before the provider is ready, the host works on a store of its own and items wait in a
        // list.
        host.store.register("early")
        host.items.add("pending")
        val provided = DefaultStore()
        // On ready, the host switches to the provided store and moves the earlier registration and
        // the queued item into it, in that order, emptying the list.
        ready!!.onReady(provided)
        assertTrue(host.store === provided)
        assertEquals(listOf("early", "pending"), provided.handlers())
        assertTrue(host.items.isEmpty())
    }

    @Test
    fun eventStoreCursorCallbacksJoinBlobsAndReadCounts() {
        val blobs = MatrixCursor(arrayOf("bytes")).apply { addRow(arrayOf<Any>(byteArrayOf(1, 2, 3))); addRow(arrayOf<Any>(byteArrayOf(4, 5))) }
        // Built with 21, the callback joins the byte blobs of every row in row order, giving 1, 2,
        // 3 then 4, 5.
        assertTrue(byteArrayOf(1, 2, 3, 4, 5).contentEquals(DispatchingCallback(21).apply(blobs) as ByteArray))
        // Built with 16 it yields 0 for an empty cursor. Built with 18 it yields null for an empty
        // cursor and the row's long when there is one.
        assertEquals(0L, DispatchingCallback(16).apply(MatrixCursor(arrayOf("n"))))
        assertEquals(null, DispatchingCallback(18).apply(MatrixCursor(arrayOf("n"))))
        assertEquals(7L, DispatchingCallback(18).apply(MatrixCursor(arrayOf("n")).apply { addRow(arrayOf<Any>(7L)) }))
    }

    @Test
    fun eventEqualsItsLikeAndNoOtherKindOfEvent() {
        assertEquals(DataEvent("p", Priority.DEFAULT, null), DataEvent("p", Priority.DEFAULT, null))
        // equals also compares the kind of event, so an EventBase of another kind is not equal.
        assertFalse(DataEvent("p", Priority.DEFAULT, null).equals(object : EventBase() {}))
    }
}
