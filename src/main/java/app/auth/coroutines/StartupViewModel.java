/*
 * Exposes startup data as a flow that starts out empty and is filled by a FetchAndEmitCoroutine
 * launched in viewModelScope when loadInitialData is called.
 */
package app.auth.coroutines;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;

import app.collections.EmptyItems;
import app.flow.FlowStateFactory;
import app.flow.FlowStateSource;
import checks.ParamValidator;
import app.launch.CoroutineLauncher;
import app.sync.PasswordRepository;

public final class StartupViewModel extends ViewModel {
    public final PasswordRepository repository;
    public final FlowStateSource stateFlow = FlowStateFactory.create(EmptyItems.INSTANCE);
    public final FlowStateSource uiState;

    public StartupViewModel(PasswordRepository repository) {
        super();
        ParamValidator.checkParameterNotNull(repository, "repository");
        this.repository = repository;
        // uiState is the same object as stateFlow, not a separate view of it.
        uiState = stateFlow;
    }

    public final void loadInitialData() {
        // Each call launches another coroutine.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, 0, new FetchAndEmitCoroutine(this, null), 3);
    }
}
