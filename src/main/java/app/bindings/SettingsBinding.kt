package app.bindings

import com.google.android.material.materialswitch.MaterialSwitch

/**
 * The settings screen's binding as its fingerprint toggle sees it: the switch. The screen's full
 * binding (databinding.PremiumStateBlock) is meant to extend it, passing its fingerPrintSwitch.
 */
open class SettingsBinding(@JvmField val fingerprintSwitch: MaterialSwitch)
