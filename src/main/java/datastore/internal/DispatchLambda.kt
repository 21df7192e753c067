/*
 * Routes one captured object and an integer kind through a single callback type: invoke casts its
 * argument by kind and either acts directly or delegates to describeElement, buildDescriptor,
 * onText, onError or onAdsEnabled, which branch on the same kind and cast captured again. Each
 * kind pairs one captured type with one argument type, so a mismatch fails with ClassCastException
 * at the cast. Side-effect kinds return Unit, while predicate, formatting and descriptor-naming
 * kinds return their computed value. A kind with no branch of its own in invoke, such as 18, goes
 * to the last branch of buildDescriptor.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package datastore.internal

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import app.animation.Barcode
import app.bindings.AddPasswordBinding
import databinding.ExportScreenBinding
import app.bindings.ThemesBinding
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
import kotlin.coroutines.Continuation
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.launch
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/** Single-argument callback whose behaviour is selected by [kind]. */
class DispatchLambda(
    @JvmField val captured: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any?, app.callback.CoroutineFlow {

    fun describeElement(index: Int): String = when (kind) {
        26 -> {
            val typed = captured as SerialDescriptor
            // Joins the element name and its descriptor's serial name, so an element "id" whose
            // descriptor is named "kotlin.Int" gives "id: kotlin.Int".
            typed.getElementName(index) + ": " + typed.getElementDescriptor(index).serialName
        }
        else -> {
            val typed = captured as SerialDescriptor
            typed.getElementName(index) + ": " + typed.getElementDescriptor(index).serialName
        }
    }

    /**
     * Elements are numbered in the order builder.element is called, so the order of the element
     * lines in each branch fixes each element's index.
     */
    fun buildDescriptor(builder: ClassSerialDescriptorBuilder) {
        when (kind) {
            24 -> {
                // When b is null the builder gets an empty list rather than null.
                val annotations = (captured as SerializerGroup).b?.descriptor?.annotations
                builder.annotations = annotations ?: emptyList()
            }
            25 -> {
                // "type" is added first, so it is element 0 and "value" is element 1.
                builder.element("type", String.serializer().descriptor)
                val bridge = captured as PolymorphicElements
                // The value descriptor is contextual and has no elements, and its name embeds the
                // base class's simple name, so a base class Shape gives
                // "kotlinx.serialization.Polymorphic<Shape>".
                builder.element(
                    "value", buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + bridge.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL,
                        *arrayOf<SerialDescriptor>(),
                        builder = {}
                    )
                )
                builder.annotations = bridge.annotations
            }
            27 -> builder.annotations = (captured as AnnotatedElements).annotations
            else -> {
                val serializer = captured as SerializerGroup
                // b!! throws NullPointerException when b is null, and the casts throw when d or e
                // is not a KSerializer; the elements take indices 0, 1 and 2 in the order first,
                // second, third.
                builder.element("first", serializer.b!!.descriptor)
                builder.element("second", (serializer.d as KSerializer<*>).descriptor)
                builder.element("third", (serializer.e as KSerializer<*>).descriptor)
            }
        }
    }

    fun onText(value: String) {
        when (kind) {
            7 -> {
                val activity = captured as ImportScreen
                // The import runs in the activity's lifecycleScope, so it is cancelled when the
                // activity is destroyed; onText returns as soon as the task is launched.
                activity.lifecycleScope.launch(block = PasswordImportTask(activity, value, null))
            }
            10 -> (captured as AddPasswordBinding).etInput.setText(value)
            else -> {
                // Every kind other than 7 and 10 takes this branch and opens the webView
                // destination with value under the "url" key.
                val userGuideFragment = captured as UserGuideFragment
                val navController = NavHostFragment.findNavController(userGuideFragment)
                val args = Bundle().apply {
                    putString("url", value)
                }
                navController.navigate(R.id.webView, args, null)
            }
        }
    }

    fun onError(e: Throwable?) {
        when (kind) {
            0 -> {
                val store = captured as SingleProcessStore
                // A non-null error moves the store into StoreFinal carrying that error, and a null
                // one leaves the state unchanged.
                if (e != null) {
                    store.state.value = StoreFinal(e)
                }
                // The path entry is removed even when e is null, always under the shared activeFilesLock
                // lock.
                synchronized(SingleProcessStore.activeFilesLock) {
                    SingleProcessStore.activeFiles.remove(store.storeFile().absolutePath)
                }
            }
            // Resumes with success whatever e is, so a failure is not passed on to the waiting
            // coroutine.
            20 -> (captured as Continuation<Unit>).resumeWith(Result.success(Unit))
            // Cancels the call without looking at e; every kind other than 0, 20 and 22 cancels
            // the token source instead.
            22 -> (captured as okhttp3.Call).cancel()
            else -> (captured as CancellationTokenSource).cancel()
        }
    }

    fun onAdsEnabled(enabled: Boolean) {
        // Each branch shows an ad when enabled; otherwise it sets the ad frame to GONE, so the
        // frame takes no layout space.
        when (kind) {
            6 -> {
                val a = captured as ImportExportScreen
                if (enabled) a.showNativeAd() else a.binding.adFrame.visibility = View.GONE
            }
            8 -> {
                val a = captured as OnBoardingActivity
                if (enabled) a.showNativeAd() else a.binding.adFrame.visibility = View.GONE
            }
            9 -> {
                val a = captured as AddPasswordFragment
                // This kind shows a banner ad rather than a native ad.
                if (enabled) a.showBannerAd() else a.binding.adFrame.visibility = View.GONE
            }
            else -> {
                val a = captured as ThemesFragment
                if (enabled) a.showNativeAd() else a.binding.adFrame.visibility = View.GONE
            }
        }
    }

    /**
     * Kinds 0, 20, 22 and 23 all go through onError, kinds 6, 8, 9 and 12 through onAdsEnabled,
     * and kinds 7, 10 and 14 through onText, each returning Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            onError(arg as Throwable?)
            Unit
        }
        1 -> {
            // The entry's key is ignored, and a value that is not a View throws
            // ClassCastException.
            val view = (arg as Map.Entry<*, *>).value as View
            val original = captured as Collection<*>
            // True when this entry's view's transition name is in the captured collection.
            original.contains(ViewCompat.getTransitionName(view))
        }
        2 -> {
            // Returns true only when info is in none of these: the list held in k, the ids of
            // every SavedEntryIds value in h's map, and d.
            val info = arg as String
            val vm = captured as NavigatorEntryIds
            val selected = vm.d
            val source = vm.h.value as Map<*, *>
            val aggregated = ArrayList<Any?>()
            for (acct in source.values) {
                aggregated.addAll((acct as SavedEntryIds).ids)
            }
            val allAccounts = aggregated + selected
            val visibleList = (vm.k.value as List<*>) + allAccounts
            !visibleList.contains(info)
        }
        3 -> {
            val exc = arg as androidx.navigation.NavBackStackEntry
            val vm = captured as androidx.navigation.fragment.FragmentNavigator
            // Builds a new FragmentEntryRef on each call, from the constant 1, the navigator and
            // the back-stack entry.
            FragmentEntryRef(1, vm, exc)
        }
        4 -> {
            // The cast only checks the argument's type; the exception itself is dropped, and the
            // only effect is setting m to true.
            arg as IOException
            (captured as JournalErrorFlag).m = true
            Unit
        }
        5 -> {
            val res = arg as DocumentSnapshot
            // Both outcomes go to the same two-argument callback: an existing document passes the
            // account list and a null error, and a missing one passes null data and a message.
            if (res.exists()) {
                val accounts = res.get("accounts")
                (captured as Function2<Any?, Any?, Any?>).invoke(
                    if (accounts is List<*>) accounts.map {
                        // Each list item must be a map, or the cast throws.
                        val map = it as Map<*, *>
                        // Every field goes through toString, so a missing key becomes the text
                        // "null"; the SHA1 and TOTP defaults apply only when the value is empty or
                        // blank.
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
        // Hides the backup notice and records the dismissal in AdsState; arg is not used.
        11 -> {
            (captured as ExportScreenBinding).rlNotBackUp.visibility = View.GONE
            AdsState.setBackupNoticeDismissed(true)
            Unit
        }
        12 -> {
            onAdsEnabled(arg as Boolean)
            Unit
        }
        13 -> {
            val selectedTheme = arg as ThemeMode
            val binding = captured as ThemesBinding
            val radioButton = binding.rbDark as RadioButton
            // The dark button ends up checked only for a theme named neither SYSTEM_DEFAULT nor
            // LIGHT, so DARK checks it while LIGHT and SYSTEM_DEFAULT clear it.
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
        // Passes each barcode to onDetected in list order, and an empty list calls nothing.
        15 -> {
            (arg as List<Barcode>).forEach {
                (captured as BarcodeImageAnalyzer).onDetected.invoke(it)
            }
            Unit
        }
        16 -> {
            // The identity check prints a marker for a collection that contains itself, rather
            // than recursing into its own toString.
            if (arg === captured as AbstractCollection<*>) "(this Collection)" else arg.toString()
        }
        17 -> {
            val projection = arg as KTypeProjection
            val variance = projection.variance
            // A null variance marks the star projection, printed as "*". Otherwise OUT over
            // kotlin.String prints "out kotlin.String", and INVARIANT prints just the type.
            if (variance == null) {
                "*"
            } else {
                val type = projection.type
                val typeString = type.toString()
                when (variance) {
                    KVariance.INVARIANT -> typeString
                    KVariance.IN -> "in $typeString"
                    KVariance.OUT -> "out $typeString"
                }
            }
        }
        // The range includes both ends, so "abcdef" with 1..3 gives "bcd".
        19 -> (captured as CharSequence).substring(arg as IntRange)
        20 -> {
            onError(arg as Throwable?)
            Unit
        }
        21 -> {
            // Keeps the transformed throwable only when its message equals the original's message
            // or equals original.toString(). A different message, a non-Throwable result or an
            // exception thrown by bridge gives null; an original IOException("x") with a
            // transformed message "x" is kept.
            val original = arg as Throwable
            val bridge = captured as (Throwable) -> Any?
            runCatching {
                val transformed = bridge.invoke(original) as Throwable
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
            buildDescriptor(arg as ClassSerialDescriptorBuilder)
            Unit
        }
        25 -> {
            buildDescriptor(arg as ClassSerialDescriptorBuilder)
            Unit
        }
        // The index may arrive as any Number and is narrowed with toInt.
        26 -> describeElement((arg as Number).toInt())
        27 -> {
            buildDescriptor(arg as ClassSerialDescriptorBuilder)
            Unit
        }
        28 -> describeElement((arg as Number).toInt())
        else -> {
            buildDescriptor(arg as ClassSerialDescriptorBuilder)
            Unit
        }
    }
}
