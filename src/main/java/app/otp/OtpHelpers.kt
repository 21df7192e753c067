/*
 * Computes six-digit HOTP and TOTP codes by taking an HMAC-SHA1 or HMAC-SHA256 of an 8-byte
 * big-endian counter and applying dynamic truncation. It also holds unrelated helpers: card
 * padding sync, saved-state restoration, zip entry name filtering, parenthesis-aware string
 * matching, sequential suspend actions with suppressed errors, timestamp bounds checks and buffer
 * sizing. The class's interface overrides mostly do nothing or return constants. The companion
 * functions keep no state between calls, so they can be called in any order.
 */
package app.otp

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.method.KeyListener
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.cardview.widget.CardView
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Lifecycle
import base32.Base32DecoderImpl
import buffers.MessagingEntryPoint
import buffers.SegmentBuffer
import buffers.ZipEntryPath
import cache.CacheHook
import card.CardBackground
import card.RoundRectHelper
import closeable.CloseableSource
import continuation.ContinuationHook
import datastore.CollectorGroup
import datastore.StreamException
import datastore.StreamHandler
import datastore.SuspendRunner
import duration.Durations
import duration.TimeUnit
import errors.ErrorDetail
import errors.ErrorException
import fetching.FetchParams
import fetching.Fetcher
import fetching.FetcherFactory
import http.HttpConnection
import imageloader.ImageLoaderHook
import imageloader.ImageRequest
import imageloader.ImageResult
import importing.ImportViewModel
import listeners.ViewListener
import navigation.NavBackStackDefaults
import lambdas.NavBackStackEntry
import navigation.NavBackStackHost
import navigation.SavedStateDelegate
import navigation.SavedStateOwner
import observer.ObserverHost
import paths.PathConstants
import paths.PathSeparators
import payload.ErrorPayload
import premium.BackupDialogDefaults
import premium.PremiumStateBlock
import sequences.Sequences
import settings.SettingsHook
import status.StateListener
import target.ImageTarget
import target.ImageTargetConfig
import target.ImageTargetState
import urlfetch.UrlFetcher
import views.CardViewDelegate
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.ceil
import kotlin.math.pow

/**
 * Implements many hook and listener interfaces with empty bodies or fixed results, so one instance
 * can be registered wherever any of them is expected without reacting to callbacks.
 */
class OtpHelpers(value: Int) :
	BackupDialogDefaults,
	ImageTarget,
	StreamHandler,
	StateListener,
	ViewListener,
	ImageLoaderHook,
	CacheHook,
	SettingsHook,
	ObserverHost,
	ContinuationHook,
	FetcherFactory,
	CloseableSource {
	constructor() : this(0)
	override fun load(request: ImageRequest): ImageResult? = null
	override fun onRetry(attempt: Int) { }
	override fun onStateChanged(state: PremiumStateBlock, force: Boolean) { }
	/**
	 * Each field of params goes straight into the UrlFetcher, so the caching flags are decided
	 * entirely by the caller.
	 */
	override fun create(params: FetchParams): Fetcher =
		UrlFetcher(params.context, params.data, params.options, params.useMemoryCache, params.useDiskCache)
	override fun onSuccess(request: ImageRequest, result: Bitmap, source: Map<String, List<String>>?, statusCode: Int) { }
	override fun isReady(): Boolean = true
	override fun getBounds(): Rect = Rect()
	override fun reset() { }
	override fun setLevel(level: Int) { }
	override fun onEvent(eventType: Int, data: Any?) { }
	override fun attach(state: ImageTargetState) { }
	override fun currentState(): ImageTargetState? = null
	override fun release() { }
	/**
	 * Rethrows the given exception, so this never returns a value.
	 */
	override fun fail(exception: StreamException): Any? = throw exception
	override fun accepts(state: PremiumStateBlock): Boolean = false
	override fun configure(config: ImageTargetConfig) { }
	override fun shutdown() { }
	fun filterKeyListener(listener: KeyListener?): KeyListener? = listener
	fun onDetach() { }
	fun shouldHandle(): Boolean = false
	fun filterSpannable(spannable: Spannable): Boolean = false
	fun wrapInputConnection(connection: InputConnection?, attrs: EditorInfo?): InputConnection? = connection
	fun onAnimationChanged(enabled: Boolean) { }
	fun onPressedChanged(pressed: Boolean) { }
	fun onHoverChanged(hovered: Boolean) { }
	/**
	 * Copies the card's current compat-padding and corner-overlap settings and maxElevation into
	 * its background, invalidating only when a value differs, so repeated calls with unchanged
	 * settings skip the redraw.
	 */
	fun updateCardPadding(cardView: CardViewDelegate, maxElevation: Float) {
		val cardBackground: CardBackground = OtpHelpers.getBackground(cardView)
		val useCompatPadding: Boolean = (cardView.view as CardView).useCompatPadding
		val preventCornerOverlap: Boolean = cardView.preventCornerOverlap()
		if ((maxElevation != cardBackground.elevation) || cardBackground.useCompatPadding != useCompatPadding || cardBackground.preventCornerOverlap != preventCornerOverlap) {
			cardBackground.elevation = maxElevation
			cardBackground.useCompatPadding = useCompatPadding
			cardBackground.preventCornerOverlap = preventCornerOverlap
			cardBackground.setShadowBounds(null)
			cardBackground.invalidateSelf()
		}

		val useCompatPadding2: Boolean = (cardView.view as CardView).useCompatPadding
		// Without compat padding the card gets no padding at all, and the elevation and radius are
		// not consulted.
		if (!useCompatPadding2) {
			cardView.setPadding(0, 0, 0, 0)
			return
		}

		// This is the same drawable getBackground returned, so its elevation already equals
		// maxElevation. Padding is rounded up so a fractional shadow size still fits, e.g. 3.2
		// becomes 4. Left and right share the horizontal value, top and bottom the vertical one.
		val cardBackground2: CardBackground = cardView.backgroundDrawable as CardBackground
		val elevation: Float = cardBackground2.elevation
		val radius: Float = cardBackground2.radius
		val horizontal: Float = RoundRectHelper.horizontalPadding(elevation, radius, cardView.preventCornerOverlap())
		val horizontalCeil: Double = ceil(horizontal.toDouble())
		val i: Int = horizontalCeil.toInt()
		val vertical: Float = RoundRectHelper.verticalPadding(elevation, radius, cardView.preventCornerOverlap())
		val verticalCeil: Double = ceil(vertical.toDouble())
		val i2: Int = verticalCeil.toInt()
		cardView.setPadding(i, i2, i, i2)
	}

	fun onResume() { }
	fun onPause() { }
	companion object {
		/**
		 * Returns -1 if the HMAC algorithm is unavailable or the key is rejected. An unknown
		 * shaStr still throws IllegalArgumentException, because only the two security exceptions
		 * are caught. The result drops leading zeros, so 42 stands for the code 000042.
		 */
		fun computeHotp(secretKey: String, shaStr: String, counter: Long): Int {
			var result: Int = -1
			try {
				val base32: Base32DecoderImpl = Base32DecoderImpl()
				// Uppercasing with Locale.ROOT keeps the secret the same on devices whose default
				// locale changes letter case rules.
				val base32UpperCase: String = secretKey.uppercase(Locale.ROOT)
				val secretBytes: ByteArray = base32.decode(base32UpperCase)
				// ByteBuffer writes big-endian by default, so the counter's most significant byte
				// comes first.
				val counterBytes: ByteBuffer = ByteBuffer.allocate(8)
				counterBytes.putLong(counter)
				val counterBytesArr: ByteArray = counterBytes.array()
				val algorithm: String
				if (shaStr == "SHA1") {
					algorithm = "HmacSHA1"
				} else {
					if (shaStr == "SHA256") {
						algorithm = "HmacSHA256"
					} else {
						throw IllegalArgumentException("Invalid value for shaStr: $shaStr")
					}
				}
				val mac: Mac = Mac.getInstance(algorithm)
				val secretBytesKey: SecretKeySpec = SecretKeySpec(secretBytes, algorithm)
				mac.init(secretBytesKey)
				val hash: ByteArray = mac.doFinal(counterBytesArr)
				// Dynamic truncation of the HMAC to a six-digit code
				val k: Int = hash[hash.size - 1].toInt() and 15
				// Masking the first byte with 0x7F clears the sign bit, so the 31-bit value and
				// its remainder are never negative.
				val i: Int = ((hash[k].toInt() and 0x7F) shl 24) or ((hash[k + 1].toInt() and 0xFF) shl 16) or ((hash[k + 2].toInt() and 0xFF) shl 8)
				// Taking the value modulo 1,000,000 keeps the code in 0 to 999999.
				result = ((hash[k + 3].toInt() and 0xFF) or i) % 10.0.pow(6.0).toInt()
			} catch (e: NoSuchAlgorithmException) {
				e.printStackTrace()
			} catch (e: InvalidKeyException) {
				e.printStackTrace()
			}
			return result
		}

		/**
		 * Takes the secret as raw bytes, not base32, and lets algorithm exceptions propagate
		 * instead of returning -1. For TOTP, a converted value of 90 seconds gives counter 3. For
		 * HOTP, the converted value itself is the counter.
		 */
		fun computeTotp(secretBytes: ByteArray, currentTimestamp: Long, shaStr: String, totpVsHop: String): Int {
			val counter: Long
			if (totpVsHop == "TOTP") {
				counter = Durations.toLong(currentTimestamp, TimeUnit.SECONDS) / 30
			} else if (totpVsHop == "HOTP") {
				counter = Durations.toLong(currentTimestamp, TimeUnit.SECONDS)
			} else {
				throw IllegalArgumentException("Invalid value for totpVsHop: $totpVsHop")
			}
			val timeBytes: ByteArray = ByteArray(8)
			// Writes the counter big-endian by hand, matching computeHotp's ByteBuffer layout.
			// Counter 3 yields seven zero bytes followed by 3.
			for (i in 0 until 8) {
				timeBytes[i] = (counter ushr ((7 - i) * 8)).toByte()
			}
			val algorithm: String = if (shaStr == "SHA1") {
				"HmacSHA1"
			} else if (shaStr == "SHA256") {
				"HmacSHA256"
			} else {
				throw IllegalArgumentException("Invalid value for shaStr: $shaStr")
			}
			val secretBytesKey: SecretKeySpec = SecretKeySpec(secretBytes, algorithm)
			val mac: Mac = Mac.getInstance(algorithm)
			mac.init(secretBytesKey)
			val hash: ByteArray = mac.doFinal(timeBytes)
			val k: Int = hash.last().toInt() and 15
			val i: Int = ((hash[k].toInt() and 0x7F) shl 24) or ((hash[k + 1].toInt() and 0xFF) shl 16) or ((hash[k + 2].toInt() and 0xFF) shl 8)
			val result: Int = (hash[k + 3].toInt() and 0xFF) or i
			// 10^6 is exactly representable as a Float, so the divisor is exactly 1,000,000.
			return result % 10.0f.pow(6).toInt()
		}

		/**
		 * The unchecked cast throws ClassCastException if the card's background is some other
		 * drawable.
		 */
		fun getBackground(cardView: CardViewDelegate): CardBackground = cardView.backgroundDrawable as CardBackground
		/**
		 * Never returns detail itself. It builds a new ErrorException when detail is one, and a
		 * new ErrorDetail otherwise, both from payload and message.
		 */
		fun createException(payload: ErrorPayload, message: String, detail: ErrorDetail): Exception {
			val source: Any = detail
			if (source is ErrorException) {
				return ErrorException(payload, message)
			}
			return ErrorDetail(payload, message)
		}

		fun isNotClassFile(path: ZipEntryPath): Boolean {
			val unused: ZipEntryPath = PathConstants.DEFAULT
			var name: MessagingEntryPoint = path.bytes
			// File name is the part after the last slash or backslash
			var lastSlash: Int = MessagingEntryPoint.indexOf(name, PathSeparators.SLASH)
			// A backslash is searched for only when the name contains no forward slash.
			if (lastSlash == -1) {
				lastSlash = MessagingEntryPoint.indexOf(name, PathSeparators.BACKSLASH)
			}
			if (lastSlash != -1) {
				name = MessagingEntryPoint.substring(name, lastSlash + 1, 0, 2)
			} else if (path.root() != null && name.size() == 2) {
				name = MessagingEntryPoint.ROOT
			}
			// The suffix test ignores case, so both Foo.class and Foo.CLASS count as class files.
			return !name.utf8().endsWith(".class", true)
		}

		/**
		 * Runs the actions the list holds after runner.update, one by one in order, even when
		 * earlier ones fail. Each failure after the first is attached to the first as suppressed,
		 * and the first is thrown once all have run.
		 */
		suspend fun runAllSuspending(helpers: OtpHelpers, list: List<*>, runner: SuspendRunner) {
			val suppressedException: ArrayList<suspend () -> Unit> = ArrayList<suspend () -> Unit>()
			runner.update(CollectorGroup(list, suppressedException, null))
			// Runs every collected action; later failures are added as suppressed to the first one
			var exception: Throwable? = null
			for (item in suppressedException) {
				try {
					item.invoke()
				} catch (throwable: Throwable) {
					val previous: Throwable? = exception
					if (previous == null) {
						exception = throwable
						continue
					}
					previous.addSuppressed(throwable)
				}
			}
			if (exception != null) throw exception
		}

		/**
		 * Nanoseconds must be 0 to 999,999,999. Seconds must be at least -62135596800 and below
		 * 253402300800, so the upper value itself is rejected.
		 */
		fun checkTimestampRange(seconds: Long, nanoseconds: Int) {
			if (nanoseconds < 0 || nanoseconds >= 1000000000) {
                val message: String = "Timestamp nanoseconds out of range: $nanoseconds"
				throw IllegalArgumentException(message)
			}
			if (-62135596800L > seconds || seconds >= 253402300800L) {
                val message: String = "Timestamp seconds out of range: $seconds"
				throw IllegalArgumentException(message)
			}
		}

		fun createBuffer(size: Int): ImportViewModel {
			// Clamps the size to 4096 to 1048576 bytes: 100 becomes 4096, 2,000,000 becomes
			// 1048576, and 8192 stays as it is.
			val bufferSize: Int = Math.min(1048576, Math.max(4096, size))
			val segmentBuffer: SegmentBuffer = SegmentBuffer()
			return ImportViewModel(segmentBuffer, bufferSize)
		}

        fun createSavedStateRegistry(context: Context?, entry: NavBackStackEntry?, defaultState: Bundle?, parent: Lifecycle.State, delegate: SavedStateDelegate?): SavedStateOwner {
			// Each call gets a fresh random id, so two owners built for the same entry still
			// differ.
			val uuid: String = UUID.randomUUID().toString()
			return SavedStateOwner(context, entry, defaultState, parent, delegate, uuid, null)
		}

		/**
		 * With no restored bundle, the defaults are copied into a new map. With a restored bundle,
		 * the defaults are ignored entirely.
		 */
		fun toSavedStateHandle(bundle: Bundle?, defaultState: Bundle?): SavedStateHandle {
			if (bundle == null) {
				val handle: SavedStateHandle = if (defaultState == null) {
					SavedStateHandle()
				} else {
					val result: HashMap<String, Any?> = HashMap<String, Any?>()
					for (key in defaultState.keySet()) {
						result[key] = defaultState.get(key)
					}
					SavedStateHandle(result)
				}
				return handle
			} else {
				val classLoader: ClassLoader = SavedStateHandle::class.java.classLoader!!
				// Setting the class loader before reading lets the bundle unmarshal parcelable
				// values of classes that loader can see.
				bundle.setClassLoader(classLoader)
				val keys: ArrayList<*>? = bundle.getParcelableArrayList<Parcelable>("keys")
				val values: ArrayList<*>? = bundle.getParcelableArrayList<Parcelable>("values")
				// Keys and values are parallel lists, so value i belongs to key i. A missing list
				// or a length mismatch means the bundle was not written in this layout.
				if (keys == null || values == null || keys.size != values.size) {
					throw IllegalStateException("Invalid bundle passed as restored state")
				}
				val map: LinkedHashMap<String, Any?> = LinkedHashMap<String, Any?>()
				for (i in 0 until keys.size) {
					val key: Any? = keys[i]
					val v: Any? = values[i]
					// A non-String key throws ClassCastException. The LinkedHashMap keeps the
					// stored order, and a repeated key keeps its last value.
					map[key as String] = v
				}
				return SavedStateHandle(map)
			}
		}

		// Accepts the value itself or the value wrapped in one outer pair of parentheses
		fun matchesWrapped(current: String, expected: String?): Boolean {
			if (current == expected) {
				return true
			}
			// An empty string matches only if expected was empty too, which the equality check
			// above already covers.
			if (current.length == 0) {
				return false
			}
			var depth: Int = 0
			for ((i, element) in current.withIndex()) {
				if ((i == 0) && element != '(') {
					return false
				}
				if (element == '(') {
					++depth
				} else if ((element == ')') && --depth == 0 && i != current.length - 1) {
					return false
				}
			}
			if (depth != 0) {
				return false
			}
			// Only one layer is removed and inner spaces are trimmed. "( a )" matches "a", and
			// "((a))" matches "(a)" but not "a".
			return current.substring(1, current.length - 1).trim() == expected
		}

		fun openConnection2(url: String): HttpConnection {
			// The cast throws ClassCastException for URLs whose connection is not HTTP. connect()
			// fails with an IOException if the server cannot be reached.
			val connection: HttpURLConnection = URL(url).openConnection() as HttpURLConnection
			connection.requestMethod = "GET"
			connection.connect()
			return HttpConnection(connection)
		}

		fun findLast(host: NavBackStackHost): NavBackStackEntry {
			val start: NavBackStackEntry? = host.resolve(host.current, true)
			// Walks the whole generated sequence and returns its last element, so the sequence
			// must be finite or this never returns.
			val sequence: Sequence<*> = Sequences.generate(NavBackStackDefaults.SEED, start)
			val iterator: Iterator<*> = sequence.iterator()
			return if (!iterator.hasNext()) {
				throw NoSuchElementException("Sequence is empty.")
			} else {
				var accumulator: Any? = iterator.next()
				while (iterator.hasNext()) {
					accumulator = iterator.next()
				}
				accumulator as NavBackStackEntry
			}
		}
	}
}
