package app.repository

/** Where the app's secret keys are kept: the Android key store (see app.crypto.KeyStoreHolder). */
interface KeyRepository
