package androidx.work.impl.model

import workprefs.Preference

/** The key-value preferences of the work database. */
interface PreferenceDao {
    /** The value stored under [key], null when none. */
    fun getLongValue(key: String): Long?

    /** Stores [preference], replacing any value under its key. */
    fun insertPreference(preference: Preference)
}
