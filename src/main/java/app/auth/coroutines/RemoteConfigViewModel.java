/*
 * Wraps the remote-config loader and starts collection as soon as the view model exists, running a
 * RepositoryCollector in viewModelScope, which is cancelled when the view model is cleared.
 */
package app.auth.coroutines;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import checks.ParamValidator;
import app.sync.RemoteConfigLoader;

public final class RemoteConfigViewModel extends ViewModel {
    public final RemoteConfigLoader remoteConfigRepository;

    public RemoteConfigViewModel(RemoteConfigLoader remoteConfigRepository) {
        super();
        // A null loader is rejected before anything is launched.
        ParamValidator.checkParameterNotNull(remoteConfigRepository, "remoteConfigRepository");
        this.remoteConfigRepository = remoteConfigRepository;
        // The fetch starts with the view model (the bundled defaults are in place before it suspends).
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RepositoryCollector(this).invokeSuspend(continuation));
    }
}
