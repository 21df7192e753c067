/*
 * Main screen that shows the app binding, connects a bottom navigation bar to the navigation
 * controller, and can show a backup bottom sheet on launch. The binding, the app view model and
 * the navigation controller are lazy values from MainLazyProvider with tags 0, 2 and 1, each
 * created on its first getValue call. The sheet is shown only on a fresh launch whose intent has
 * the isFromBackup flag and whose stored backup state passes StringChecks.isTrue. onDestroy
 * releases the view model and cancels the activity's lifecycle coroutine scope.
 */
package com.example.my.project.authenticator.ui.activities;

import fragments.BackupHost;
import fragments.StaticBottomSheet;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import app.screens.InjectableActivity;
import app.screens.MainLazyProvider;
import app.screens.NavDestinationListener;
import app.totp.AdsState;

import helpers.RuntimeHelpers;

import androidx.navigation.NavController;

import androidx.lifecycle.LifecycleOwnerKt;

import androidx.navigation.ui.NavigationUI;

import android.content.Intent;
import android.os.Bundle;


import databinding.ActivityMainBinding;


import kotlinx.coroutines.CoroutineScopeKt;

import delegates.LazyValue;

import text.StringChecks;

public final class MainActivity extends InjectableActivity implements BackupHost {

    /**
     * Kept only in this instance and not saved, so it prevents a second sheet only while the
     * object lives.
     */
    public boolean backupSheetShown = false;
    /**
     * The binding is created on the first getValue call, which onCreate makes just before
     * setContentView.
     */
    public final LazyValue binding$delegate =
            RuntimeHelpers.lazy(new MainLazyProvider(this, 0));

    public final LazyValue appViewModel$delegate =
            RuntimeHelpers.lazy(new MainLazyProvider(this, 2));

    public final LazyValue navController$delegate =
            RuntimeHelpers.lazy(new MainLazyProvider(this, 1));

    public static final int VERSION = 0;

    public MainActivity() {
        super(4);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before any lazy value is read in this method.
        initViewModel(savedInstanceState);

        ActivityMainBinding binding = (ActivityMainBinding) binding$delegate.getValue();
        setContentView(binding.root);

        Intent intent = getIntent();
        // The sheet needs the isFromBackup extra, a backup state that passes the check, and no
        // earlier showing; a restored activity gets its sheet back from the fragment manager.
        if (savedInstanceState == null && intent != null && intent.getBooleanExtra("isFromBackup", false) && !backupSheetShown) {
            // The backup state from AdsState must pass StringChecks.isTrue; otherwise no sheet is
            // shown and the flag stays false.
            if (StringChecks.isTrue(AdsState.getBackupState())) {
                StaticBottomSheet bottomSheet = new StaticBottomSheet();
                bottomSheet.show(getSupportFragmentManager(),
                        "StaticBottomSheet");

                backupSheetShown = true;
            }
        }

        BottomNavigationView bottomNavigationView =
                ((ActivityMainBinding) binding$delegate.getValue()).bottomNavigation;

        // Reading the controller here creates it through MainLazyProvider tag 1, after
        // setContentView has set the layout.
        NavController navController =
                (NavController) navController$delegate.getValue();

        // Item selection navigates; destination changes check the matching item (held weakly).
        NavigationUI.setupWithNavController(bottomNavigationView, navController);

        // The listener receives this activity and is called on each later change of destination.
        navController.addOnDestinationChangedListener(new NavDestinationListener(this));

    }

    @Override
    public final void onDestroy() {
        // Releases the view model first, then cancels the activity's lifecycle-scope coroutines
        // with no cause.
        releaseViewModel();
        CoroutineScopeKt.cancel(LifecycleOwnerKt.getLifecycleScope(this), null);

    }
}
