package app.auth.coroutines;

import androidx.lifecycle.ViewModel;

import checks.ParamValidator;
import app.sync.RemoteConfigLoader;

public final class RemoteConfigViewModel extends ViewModel {
    public final RemoteConfigLoader remoteConfigRepository;

    public RemoteConfigViewModel(RemoteConfigLoader remoteConfigRepository) {
        super();
        // A null loader is rejected at construction, not at first use.
        ParamValidator.checkParameterNotNull(remoteConfigRepository, "remoteConfigRepository");
        this.remoteConfigRepository = remoteConfigRepository;
    }
}
