/*
 * Bundles several unrelated callbacks behind one class whose integer tag selects behavior in just
 * two methods: findValueByNumber maps protobuf enum numbers to query and index enum values, and
 * create returns a fresh collection. The secondary constructors only fix that tag. The remaining
 * members ignore it: they parse report settings JSON, rewrap named component registrations, fetch
 * the installation token and id, and build Bundles for navigation arguments and Google ID sign-in.
 */
package app.account.handlers

import android.os.Bundle
import android.util.Log
import app.components.ComponentSpec
import app.components.RegistrarProcessor
import app.features.FeatureFlags
import app.index.IndexOrder
import app.installations.InstallationToken
import app.installations.Installations
import app.installations.InstallationsApi
import app.json.InstanceFactory
import app.limits.SessionLimits
import app.monitoring.ComponentFactoryWrapper
import app.query.CompositeOperator
import app.query.FieldFilterOperator
import app.query.ServerValueKind
import app.query.UnaryFilterOperator
import app.sessions.InstallationInfo
import app.sessions.SessionIdGenerator
import app.settings.ReportSettings
import app.settings.SettingsJsonParser
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.firebase.FirebaseApp
import com.google.firebase.components.ComponentRegistrar
import com.google.protobuf.Internal
import kotlinx.coroutines.tasks.await
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The tag is mutable and read on every call, so changing it after construction switches what
 * findValueByNumber and create return. For example, the two-int constructor turns (14, x) into tag
 * 14 but (4, x) into tag 0.
 */
open class MultiKindHolder(var tag: Int) :
    RewardItem,
    SettingsJsonParser,
    RegistrarProcessor,
    Internal.EnumLiteMap<Internal.EnumLite>,
    InstanceFactory {
    companion object {
        /**
         * Companion fields are process-wide and start as null.
         */
        var fallbackInstance: MultiKindHolder? = null
        var defaultInstance: MultiKindHolder? = null
        fun fromBundle(bundle: Bundle): GuideDetailsArgs {
            // The class loader is set before reading so that any Parcelable or Serializable values
            // in the bundle unmarshal with the app's classes.
            bundle.classLoader = GuideDetailsArgs::class.java.classLoader
            // Only the presence of the url key is checked; without it this throws
            // IllegalArgumentException instead of using a default.
            if (!bundle.containsKey("url")) {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            } else {
                val url = bundle.getString("url")
                return GuideDetailsArgs(url)
            }
        }

        fun getSessionGenerator(): SessionIdGenerator {
            // FirebaseApp.getInstance() returns the default app and throws IllegalStateException
            // if it has not been initialized, so this must run after Firebase setup.
            val app = FirebaseApp.getInstance()
            return app.get(SessionIdGenerator::class.java)
        }

        fun createSignInBundle(
            filterByAuthorizedAccounts: Boolean,
            serverClientId: String,
            nonce: String?,
            requestVerifiedPhoneNumber: Boolean,
            linkedServiceId: String?,
            idTokenDepositionScopes: List<String>?,
            autoSelectEnabled: Boolean,
        ): Bundle {
            val bundle = Bundle()
            bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_SERVER_CLIENT_ID", serverClientId)
            bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_NONCE", nonce)
            bundle.putBoolean("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FILTER_BY_AUTHORIZED_ACCOUNTS", filterByAuthorizedAccounts)
            bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_LINKED_SERVICE_ID", linkedServiceId)
            // The scopes are copied because putStringArrayList takes an ArrayList; a null list is
            // stored as null, as are the nullable strings above.
            bundle.putStringArrayList("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN_DEPOSITION_SCOPES", idTokenDepositionScopes?.let { ArrayList(it) })
            bundle.putBoolean("com.google.android.libraries.identity.googleid.BUNDLE_KEY_REQUEST_VERIFIED_PHONE_NUMBER", requestVerifiedPhoneNumber)
            bundle.putBoolean("com.google.android.libraries.identity.googleid.BUNDLE_KEY_AUTO_SELECT_ENABLED", autoSelectEnabled)
            return bundle
        }
    }

    // Kinds outside this set fall back to 0.
    constructor(i: Int, i2: Int) : this(if(i != 1 && i != 2 && i != 3 && i != 5 && (i < 13 || i > 18)) 0 else i) {}

    /**
     * These constructors ignore their argument and only fix the tag: 8 here, 6 for any object and
     * 29 with no arguments. The no-arg instance therefore creates a LinkedHashMap and resolves
     * enums through UnaryFilterOperator.
     */
    constructor(bridge: com.mbridge.msdk.video.signal.communication.b_2) : this(8) {}

    constructor(o: Any) : this(6) {}

    constructor() : this(29) {}

    /**
     * A named component is rebuilt with the same interfaces, dependencies, instantiation, type and
     * events, but its factory becomes a ComponentFactoryWrapper around the original. Unnamed
     * components pass through unchanged, and input order is kept.
     */
    override fun processComponents(registrar: ComponentRegistrar): List<ComponentSpec> {
        val values = registrar.components as List<ComponentSpec>
        val vector = java.util.ArrayList<ComponentSpec>()
        for (component in values) {
            val name = component.name
            var component2 = component
            if (name != null) {
                val factory = ComponentFactoryWrapper(name, component, 1)
                val type = component.type
                val publishedEvents = component.publishedEvents
                val interfaces = component.providedInterfaces
                val dependencies = component.dependencies
                val instantiation = component.instantiation
                component2 = ComponentSpec(name, interfaces, dependencies, instantiation, type, factory, publishedEvents)
            }
            vector.add(component2)
        }
        return vector
    }

    /**
     * The reward is constant: an empty type string and an amount of 1.
     */
    override fun getType(): String {
        return ""
    }

    override fun getAmount(): Int {
        return 1
    }

    open fun scaleFactor(first: Float, second: Float): Float {
        return 1.0f
    }

    /**
     * Only the features object is required, because getJSONObject throws JSONException if it is
     * absent; every other key falls back to a default.
     */
    override fun parseSettings(holder: MultiKindHolder, json: JSONObject): ReportSettings {
        json.optInt("settings_version", 0)
        val optInt = json.optInt("cache_duration", 3600)
        val optDouble = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val optDouble2 = json.optDouble("on_demand_backoff_base", 1.2)
        val optInt2 = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        // Without a session block the limit is read from an empty object, so it is 8; the other
        // two limits are always 4 and 2.
        val sessionLimits = if (json.has("session")) {
            SessionLimits(json.getJSONObject("session").optInt("max_custom_exception_events", 8), 4, 2)
        } else {
            SessionLimits(JSONObject().optInt("max_custom_exception_events", 8), 4, 2)
        }
        val features = json.getJSONObject("features")
        val optBoolean = features.optBoolean("collect_reports", true)
        val optBoolean2 = features.optBoolean("collect_anrs", false)
        val optBoolean3 = features.optBoolean("collect_build_ids", false)
        val featureFlags = FeatureFlags(optBoolean, optBoolean2, optBoolean3)
        // An explicit expires_at wins. Otherwise expiry is now plus cache_duration seconds
        // converted to milliseconds, so the default of 3600 gives now + 3,600,000 ms.
        return ReportSettings(
            if (json.has("expires_at")) json.optLong("expires_at") else (optInt.toLong() * 1000) + System.currentTimeMillis(),
            sessionLimits,
            featureFlags,
            optDouble,
            optDouble2,
            optInt2
        )
    }

    /**
     * Awaits the token first, then the id. A failure in either step is logged and leaves that
     * field as an empty string, so the caller gets partial info rather than an exception.
     */
    suspend fun fetchInstallationId(installations: InstallationsApi): InstallationInfo {
        var id = ""
        var token = ""
        try {
            val task = (installations as Installations).requestToken()
            val result = task.await() as InstallationToken
            token = result.token
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting authentication token.", e)
        }
        try {
            val task = (installations as Installations).requestId()
            id = task.await() as String
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting Firebase installation id .", e)
        }
        return InstallationInfo(id, token)
    }

    /**
     * Tags 20 to 22 use explicit tables and return null for unknown numbers: tag 22 with 2 gives
     * OR, and with 3 gives null. Tag 23 and any other tag defer to the enum's forNumber.
     */
    override fun findValueByNumber(number: Int): Internal.EnumLite? {
        return when (tag) {
            20 -> {
                when (number) {
                    0 -> {
                        IndexOrder.ORDER_UNSPECIFIED
                    }
                    1 -> {
                        IndexOrder.ASCENDING
                    }
                    2 -> {
                        IndexOrder.DESCENDING
                    }
                    else -> null
                }
            }
            21 -> {
                when (number) {
                    0 -> {
                        ServerValueKind.SERVER_VALUE_UNSPECIFIED
                    }
                    1 -> {
                        ServerValueKind.REQUEST_TIME
                    }
                    else -> null
                }
            }
            22 -> {
                when (number) {
                    0 -> {
                        CompositeOperator.OPERATOR_UNSPECIFIED
                    }
                    1 -> {
                        CompositeOperator.AND
                    }
                    2 -> {
                        CompositeOperator.OR
                    }
                    else -> null
                }
            }
            23 -> {
                FieldFilterOperator.forNumber(number)
            }
            else -> {
                UnaryFilterOperator.forNumber(number)
            }
        }
    }
    /**
     * Builds a new empty container on each call, chosen by tag: 27 gives a ConcurrentHashMap, 26
     * an ArrayList, 25 a LinkedHashSet and any other tag a LinkedHashMap.
     */
    override fun create(): Any? {
        return when(tag) {
            27 -> ConcurrentHashMap<Any, Any>()
            26 -> ArrayList<Any>()
            25 -> LinkedHashSet<Any>()
            else -> LinkedHashMap<Any, Any>()
        }
    }
}
