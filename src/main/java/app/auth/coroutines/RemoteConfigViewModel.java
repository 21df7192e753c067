package app.auth.coroutines;

import androidx.lifecycle.h0_2;

import app.intrinsics.ParamValidator;
import app.sync.RemoteConfigLoader;

public final class RemoteConfigViewModel extends h0_2 {
    public final RemoteConfigLoader remoteConfigRepository;

    public RemoteConfigViewModel(RemoteConfigLoader remoteConfigRepository) {
        super();
        // A null loader is rejected at construction, not at first use.
        ParamValidator.checkParameterNotNull(remoteConfigRepository, "remoteConfigRepository");
        this.remoteConfigRepository = remoteConfigRepository;
    }
}
