package datastore.internal

import E0.M_2
import E0.j_2
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import app.animation.ImageAnalyzer
import app.data.db.AddPasswordBinding
import app.data.db.ExportScreenBinding
import app.data.db.VaultBinding
import app.screens.PasswordImportTask
import app.totp.AdsState
import app.totp.BarcodeImageAnalyzer
import app.totp.ThemeMode
import com.example.my.project.authenticator.R
import com.example.my.project.authenticator.otp.domain.model.Account
import com.example.my.project.authenticator.ui.activities.ImportExportScreen
import com.example.my.project.authenticator.ui.activities.ImportScreen
import com.example.my.project.authenticator.ui.activities.OnBoardingActivity
import com.example.my.project.authenticator.ui.fragments.AddPasswordFragment
import com.example.my.project.authenticator.ui.fragments.ThemesFragment
import com.example.my.project.authenticator.ui.fragments.UserGuideFragment
import com.google.android.gms.tasks.CancellationTokenSource
import java.io.IOException
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/** Single-argument callback whose behaviour is selected by [kind]. */
class DispatchLambda(
    @JvmField val captured: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Formats one element as "name: descriptor"; kind 26 takes names from f and descriptors from
     * g, every other kind from e and i(index).
     */
    fun describeElement(index: Int): String = when (kind) {
        26 -> {
            val typed = captured as g7.h_2
            typed.f[index] + ": " + typed.g[index].a()
        }
        else -> {
            val typed = captured as i7.k0_2
            typed.e[index] + ": " + typed.i(index).a()
        }
    }

    fun buildDescriptor(builder: g7.a_2) {
        when (kind) {
            24 -> {
                // When b or its descriptor is null, the builder gets an empty annotation list
                // instead of null.
                val annotations = (captured as f7.a_2).b?.descriptor?.annotations
                builder.b = annotations ?: emptyList()
            }
            25 -> {
                // Kind 25 describes two elements in this order, "type" then "value"; the value's
                // serial name wraps the class name in "kotlinx.serialization.Polymorphic<...>".
                g7.a_2.a(builder, "type", i7.w0_2.b)
                val bridge = captured as f7.f_2
                g7.a_2.a(
                    builder, "value", d4.w0_2.j(
                        "kotlinx.serialization.Polymorphic<" + (bridge.a as kotlin.jvm.internal.d_2).e() + ">",
                        g7.l_2.a,
                        arrayOf<g7.g_2>(),
                        g7.k_2.b
                    )
                )
                builder.b = bridge.b
            }
            27 -> builder.b = (captured as i7.C_2).d
            else -> {
                val serializer = captured as f7.a_2
                // b must already be set here; a null b throws NullPointerException before any
                // element is added.
                g7.a_2.a(builder, "first", serializer.b!!.descriptor)
                g7.a_2.a(builder, "second", (serializer.d as f7.c_2).descriptor)
                g7.a_2.a(builder, "third", (serializer.e as f7.c_2).descriptor)
            }
        }
    }

    fun onText(value: String) {
        when (kind) {
            7 -> {
                val activity = captured as ImportScreen
                // The entered text is handed to a PasswordImportTask run through K3.b_2.l.
                K3.b_2.l(V6.E_2.u(activity), null, 0, PasswordImportTask(activity, value, null), 3)
            }
            10 -> (captured as AddPasswordBinding).etInput.setText(value)
            else -> {
                val userGuideFragment = captured as UserGuideFragment
                val b = V6.E_2.m(userGuideFragment)
                // The text is passed on under the key "url", together with R.id.webView.
                val args = Bundle().apply {
                    putString("url", value)
                }
                b.k(R.id.webView, args, null)
            }
        }
    }

    fun onError(e: Throwable?) {
        when (kind) {
            0 -> {
                val store = captured as M_2
                // A failure is recorded in the store's state only when a cause is given.
                if (e != null) {
                    store.g.k(j_2(e))
                }
                // The path entry is removed even when e is null, always under the shared M_2.k
                // lock.
                synchronized(M_2.k) {
                    M_2.j.remove(store.c().absolutePath)
                }
            }
            // Resumes with success whatever e holds, so a cause never reaches the waiting caller.
            20 -> (captured as V6.k_2).resumeWith(Result.success(Unit))
            22 -> (captured as d7.i_2).b()
            else -> (captured as CancellationTokenSource).cancel()
        }
    }

    /**
     * Each screen shows its banner when ads are enabled, otherwise removes adFrame from layout
     * with GONE rather than leaving empty space.
     */
    fun onAdsEnabled(enabled: Boolean) {
        when (kind) {
            6 -> {
                val a = captured as ImportExportScreen
                if (enabled) a.showBannerAd() else a.binding.adFrame.visibility = View.GONE
            }
            8 -> {
                val a = captured as OnBoardingActivity
                if (enabled) a.showBannerAd() else a.binding.adFrame.visibility = View.GONE
            }
            9 -> {
                val a = captured as AddPasswordFragment
                if (enabled) a.showBannerAd() else a.binding.adFrame.visibility = View.GONE
            }
            else -> {
                val a = captured as ThemesFragment
                if (enabled) a.showBannerAd() else a.binding.adFrame.visibility = View.GONE
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            onError(arg as Throwable?)
            Unit
        }
        1 -> {
            val view = (arg as Map.Entry<*, *>).value as View
            val original = captured as Collection<*>
            // True when the key N_2.k derives from this entry's view is in the captured
            // collection.
            original.contains(p0.N_2.k(view))
        }
        2 -> {
            val info = arg as String
            val vm = captured as V0.B_2
            val selected = vm.d
            val source = vm.h.value as Map<*, *>
            val aggregated = ArrayList<Any?>()
            for (acct in source.values) {
                aggregated.addAll((acct as V0.y_2).b)
            }
            val allAccounts = aggregated + selected
            val visibleList = (vm.k.value as List<*>) + allAccounts
            // True only if info is absent from vm.k and from every collected account entry,
            // including the selected ones.
            !visibleList.contains(info)
        }
        3 -> {
            val exc = arg as V0.k_2
            val vm = captured as X0.k_2
            p0.o_2(1, vm, exc)
        }
        4 -> {
            // The exception's content is ignored; only the flag m is raised.
            arg as IOException
            (captured as K1.i_2).m = true
            Unit
        }
        5 -> {
            val res = arg as s4.k_2
            // With no c the callback gets no list and a fixed message; otherwise it gets the list
            // and a null message.
            if (res.c != null) {
                val accounts = res.a()
                (captured as Function2<Any?, Any?, Any?>).invoke(
                    if (accounts is List<*>) accounts.map {
                        val map = it as Map<*, *>
                        Account(
                            map["accountName"].toString(),
                            map["passcode"].toString(),
                            map["category"].toString(),
                            map["issuer"].toString(),
                            map["shaStr"].toString().ifBlank { "SHA1" },
                            map["totpVsHop"].toString().ifBlank { "TOTP" },
                            map["filePath"].toString()
                        )
                    } else emptyList<Account>(), null
                )
            } else {
                (captured as Function2<Any?, Any?, Any?>).invoke(null, "No data found for this email")
            }
            Unit
        }
        6 -> {
            onAdsEnabled(arg as Boolean)
            Unit
        }
        7 -> {
            onText(arg as String)
            Unit
        }
        8 -> {
            onAdsEnabled(arg as Boolean)
            Unit
        }
        9 -> {
            onAdsEnabled(arg as Boolean)
            Unit
        }
        10 -> {
            onText(arg as String)
            Unit
        }
        11 -> {
            (captured as ExportScreenBinding).rlNotBackUp.visibility = View.GONE
            // The dismissal is saved through AdsState as well as hidden in this view.
            AdsState.setBackupNoticeDismissed(true)
            Unit
        }
        12 -> {
            onAdsEnabled(arg as Boolean)
            Unit
        }
        13 -> {
            val selectedTheme = arg as ThemeMode
            val binding = captured as VaultBinding
            val radioButton = binding.rbDark as RadioButton
            // SYSTEM_DEFAULT clears the dark button; any other mode checks it unless the mode is
            // LIGHT.
            if (selectedTheme.name == "SYSTEM_DEFAULT") {
                radioButton.isChecked = false
            } else {
                radioButton.isChecked = selectedTheme.name != "LIGHT"
            }
            Unit
        }
        14 -> {
            onText(arg as String)
            Unit
        }
        15 -> {
            (arg as List<ImageAnalyzer>).forEach {
                (captured as BarcodeImageAnalyzer).onDetected.invoke(it)
            }
            Unit
        }
        16 -> {
            // Printing the collection as "(this Collection)" keeps a collection that contains
            // itself from recursing forever.
            if (arg === captured as AbstractCollection<*>) "(this Collection)" else arg.toString()
        }
        17 -> {
            val projection = arg as KTypeProjection
            val variance = projection.variance
            // A null variance stands for a star projection.
            if (variance == null) {
                "*"
            } else {
                val type = projection.type
                // Types that are not w_2 fall back to toString().
                val typeString = (type as? kotlin.jvm.internal.w_2)?.d(true) ?: type.toString()
                when (variance) {
                    KVariance.INVARIANT -> typeString
                    KVariance.IN -> "in $typeString"
                    KVariance.OUT -> "out $typeString"
                }
            }
        }
        // Both ends of the range are included: 1..3 on "abcdef" gives "bcd".
        19 -> (captured as CharSequence).substring(arg as IntRange)
        20 -> {
            onError(arg as Throwable?)
            Unit
        }
        21 -> {
            val original = arg as Throwable
            val bridge = captured as (Throwable) -> Any?
            runCatching {
                val transformed = bridge.invoke(original) as Throwable
                // The copy is kept only if its message equals the original's or the original's
                // toString(); e.g. original "boom" and copy "boom" is kept, copy "other" gives
                // null.
                if (original.message != transformed.message && transformed.message != original.toString()) {
                    null
                } else {
                    transformed
                }
            }.getOrNull()
        }
        22 -> {
            onError(arg as Throwable?)
            Unit
        }
        23 -> {
            onError(arg as Throwable?)
            Unit
        }
        24 -> {
            buildDescriptor(arg as g7.a_2)
            Unit
        }
        25 -> {
            buildDescriptor(arg as g7.a_2)
            Unit
        }
        // The index may be any Number and is truncated to Int.
        26 -> describeElement((arg as Number).toInt())
        27 -> {
            buildDescriptor(arg as g7.a_2)
            Unit
        }
        28 -> describeElement((arg as Number).toInt())
        else -> {
            buildDescriptor(arg as g7.a_2)
            Unit
        }
    }
}
