package keys

import app.repository.KeyRepository

/** Marks a holder of the Android key store that the app's secret keys live in. */
interface KeyStoreAccess : KeyRepository
