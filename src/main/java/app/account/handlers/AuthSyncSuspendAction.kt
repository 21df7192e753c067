/*
 * Suspends while this CredentialManager clears its stored credential state, using an empty
 * request.
 */
package app.account.handlers

import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager

suspend fun CredentialManager.authSyncSuspendAction() = this.clearCredentialState(ClearCredentialStateRequest())
