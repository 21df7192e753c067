/*
 * Two-argument callback that acts on a target object chosen by kind. Kind 0 installs imported keys
 * on an ImportScreen and refreshes it. Kind 1 sets HomeFragment views by selection size. Kind 2
 * restores accounts through a HomeViewModel. Any other kind is one fold step over an emitting
 * coroutine context. It returns count plus one for each element that matches the
 * EmissionCollector's collect context and Int.MIN_VALUE on a mismatch. It throws when the emitting
 * job does not descend from the collecting job.
 */
package app.screens

import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import org.apache.commons.codec.binary.Base32
import com.example.my.project.authenticator.otp.domain.model.Account
import com.example.my.project.authenticator.ui.activities.ImportScreen
import com.example.my.project.authenticator.ui.fragments.HomeFragment
import coroutines.ChildLink
import coroutines.JobBase
import emission.EmissionCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import scoped.ScopedCoroutine
import app.auth.coroutines.HomeViewModel
import app.auth.coroutines.ImportedItemState
import kotlin.coroutines.CoroutineContext

class ScreenCallback(
    @JvmField val target: Any,
    val kind: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val keys = first as ArrayList<ImportedItemState>
            // The second argument is only logged; the key list comes from the first.
            val it = Integer.valueOf((second as Number).toInt())!!
            Log.d("ImportScreen", "setupRecyclerView: ${it}")

            val screen = target as ImportScreen
            screen.viewModel.importedKeys = keys
            screen.refreshList(true)

            Unit
        }
        1 -> {
            val it = ((first as Number).toInt())
            val it2 = (second as List<*>)

            val fragment = target as HomeFragment
            with(fragment.binding) {
                // Size 0 empties the adapter and shows only the top layout. Size 1 shows the
                // editing and delete-selection bars. Larger sizes hide only the editing bar and
                // leave the other views as they were.
                when (it2.size) {
                    0 -> {
                        fragment.accountAdapter.accounts.clear()
                        fragment.accountAdapter.notifyDataSetChanged()
                        clDeleteSelection.visibility = View.GONE
                        clTopLayout.visibility = View.VISIBLE
                        clEditing.visibility = View.GONE
                        faButton.visibility = View.GONE
                    }
                    1 -> {
                        clEditing.visibility = View.VISIBLE
                        faButton.visibility = View.GONE
                        clTopLayout.visibility = View.GONE
                        clDeleteSelection.visibility = View.VISIBLE
                    }
                    else -> {
                        clEditing.visibility = View.GONE
                    }
                }
            }

            Unit
        }
        2 -> {
            (first as List<*>?)?.let { accounts ->
                val viewModel = target as HomeViewModel
                accounts.forEach { item ->
                    val account = item as Account
                    Log.d("RemoteKeyss", "Restoring account: ${account.accountName}, totpVsHop: ${account.totpVsHop}, shaStr: ${account.shaStr}")
                    val decoder = Base32()
                    // Each passcode is decoded from Base32 to bytes. Each account then gets its
                    // own IO coroutine, so restores can run concurrently and finish in any order.
                    val encrypted = decoder.decode(account.passcode)

                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.restoreAccount(account, encrypted)
                    }
                }
            }
            Unit
        }
        else -> {
            // Counts matching context elements; an emission from a job outside the collecting one is rejected
            val count = (first as Number).toInt()
            val element = second as CoroutineContext.Element
            val key = element.key
            val collectElement = (target as EmissionCollector).collectContext[key]
            // For the Job key, the loop walks up from the emitting job through parent handles and
            // skips ScopedCoroutine jobs. It stops at the collecting job or at the first job that
            // is not scoped.
            if (key === Job) {
                val collectJob = collectElement as Job?
                var job = element as Job?
                var emissionParent: Job? = null
                while (job != null) {
                    if (job === collectJob || job !is ScopedCoroutine) {
                        emissionParent = job
                        break
                    }
                    // A null parent handle ends the walk with emissionParent still null.
                    val parentHandle = JobBase.parentHandleUpdater.get(job as JobBase) as ChildLink?
                    job = parentHandle?.parent
                }
                // For example, when an emission comes from a coroutine launched inside the flow,
                // the walk stops at that coroutine, which differs from collectJob, so this throws.
                if (emissionParent !== collectJob) {
                    throw IllegalStateException(
                        "Flow invariant is violated:\n" +
                        "\t\tEmission from another coroutine is detected.\n" +
                        "\t\tChild of ${emissionParent}, expected child of ${collectJob}.\n" +
                        "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                        "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    )
                }
                // The job counts as a match only when the collect context has a job of its own.
                if (collectJob != null) count + 1 else count
            } else {
                // For example, with count 2, a mismatch returns Int.MIN_VALUE; later +1 steps
                // leave the total far below zero, so the caller can detect any mismatch.
                if (element !== collectElement) Int.MIN_VALUE else count + 1
            }
        }
    }
}
