package com.example.my.project.authenticator.ui.fragments

import android.content.SharedPreferences
import app.totp.PreferenceStore

/** The store's shared preferences, under the name the settings screen reads. */
val PreferenceStore.prefs: SharedPreferences get() = preferences
