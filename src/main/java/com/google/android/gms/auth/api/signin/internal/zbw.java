/*
 * Loader callbacks for the sign-in hub activity: each creates a loader from the activity and all
 * current GoogleApiClient instances, and when loading finishes, sets the activity's result and
 * closes it.
 */
package com.google.android.gms.auth.api.signin.internal;

import androidx.loader.app.LoaderManager.LoaderCallbacks;

import android.os.Bundle;

import androidx.loader.content.Loader;

import com.google.android.gms.common.api.GoogleApiClient;

final class zbw implements LoaderCallbacks {
    final SignInHubActivity zba;

    @Override
    public final Loader onCreateLoader(int i, Bundle bundle) {
        return new zbc(this.zba, GoogleApiClient.getAllClients());
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        // The loaded value carries no data; only completion matters here.
        Void v = (Void) obj;
        SignInHubActivity signInHubActivity = this.zba;
        signInHubActivity.setResult(SignInHubResult.zba(signInHubActivity), SignInHubResult.zbb(signInHubActivity));
        this.zba.finish();
    }

    public zbw(SignInHubActivity activity, zbv ignored) {
        zba = activity;
    }

    /**
     * Nothing is cached from the loader, so there is nothing to release.
     */
    @Override
    public final void onLoaderReset(Loader loader) {
    }
}
