/*
 * Holds the account repository plus a cipher and an Argon2 hasher for the settings screens. Only
 * the repository is checked for null, so the other two may be absent.
 */
package app.auth.coroutines;

import androidx.lifecycle.ViewModel;

import app.crypto.AesGcmCipher;
import app.crypto.Argon2Hasher;
import checks.ParamValidator;
import app.sync.TotpRepository;

public final class SettingsViewModel extends ViewModel {
    public final TotpRepository accountRepository;
    public final AesGcmCipher importer;
    public final Argon2Hasher exporter;

    public SettingsViewModel(TotpRepository accountRepository, AesGcmCipher importer, Argon2Hasher exporter) {
        super();
        ParamValidator.checkParameterNotNull(accountRepository, "repository");
        this.accountRepository = accountRepository;
        this.importer = importer;
        this.exporter = exporter;
    }
}
