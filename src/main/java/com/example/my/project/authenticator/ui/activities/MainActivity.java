package com.example.my.project.authenticator.ui.activities;

import fragments.BackupHost;
import fragments.StaticBottomSheet;
import navigation.BottomNavView;
import app.screens.InjectableActivity;
import app.screens.MainLazyProvider;
import app.screens.NavDestinationListener;
import app.totp.AdsState;

import helpers.RuntimeHelpers;

import nav.NavigationController;

import scopes.FileCloser;

import navui.BottomNavDestinationListener;

import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import databinding.MainBinding;

import selection.NavItemSelectedListener;

import async.ReflectionAccessor;

import delegates.LazyValue;

import text.StringChecks;

/**
 * Main host activity; wires the bottom navigation to the navigation controller.
 */
public final class MainActivity extends InjectableActivity implements BackupHost {

    /**
     * Ensures the backup sheet appears at most once per activity instance.
     */
    public boolean backupSheetShown = false;
    public final LazyValue binding$delegate =
            RuntimeHelpers.lazy(new MainLazyProvider(this, 0));

    public final LazyValue appViewModel$delegate =
            RuntimeHelpers.lazy(new MainLazyProvider(this, 2));

    public final LazyValue navController$delegate =
            RuntimeHelpers.lazy(new MainLazyProvider(this, 1));

    public MainActivity() {
        super(4);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before the binding is created and the content is set.
        initViewModel(savedInstanceState);

        MainBinding binding = (MainBinding) binding$delegate.getValue();
        setContentView(binding.root);

        Intent intent = getIntent();
        // The sheet needs the isFromBackup extra, a backup state that passes the check, and no
        // earlier showing.
        if (intent != null && intent.getBooleanExtra("isFromBackup", false) && !backupSheetShown) {
            if (StringChecks.isTrue(AdsState.getBackupState())) {
                StaticBottomSheet bottomSheet = new StaticBottomSheet();
                bottomSheet.show(getSupportFragmentManager(),
                        "StaticBottomSheet");

                backupSheetShown = true;
            }
        }

        BottomNavView bottomNavigationView =
                ((MainBinding) binding$delegate.getValue()).bottomNavigation;

        NavigationController navController =
                (NavigationController) navController$delegate.getValue();

        bottomNavigationView.setOnItemSelectedListener(new NavItemSelectedListener(navController, 14));

        // Weak reference, so the controller's listener does not keep the view alive after the
        // activity is gone.
        WeakReference<BottomNavView> weakNavView =
                new WeakReference<>(bottomNavigationView);

        navController.addDestinationListener(new BottomNavDestinationListener(weakNavView, navController));

        // The same lazy instance as navController above.
        NavigationController navControllerSecond = (NavigationController) navController$delegate.getValue();

        navControllerSecond.addDestinationListener(new NavDestinationListener(this));

    }

    @Override
    public final void onDestroy() {
        releaseViewModel();
        // Cancels the coroutine scope tied to this activity so its work stops after destruction.
        FileCloser.cancel(ReflectionAccessor.scopeOf(this));

    }
}
