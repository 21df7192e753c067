package app.auth.coroutines;

import androidx.lifecycle.h0_2;

import app.crypto.AesGcmCipher;
import app.crypto.Argon2Hasher;
import app.intrinsics.ParamValidator;
import app.sync.TotpDao;

public final class SettingsViewModel extends h0_2 {
    public final TotpDao accountRepository;
    public final AesGcmCipher importer;
    public final Argon2Hasher exporter;

    public SettingsViewModel(TotpDao accountRepository, AesGcmCipher importer, Argon2Hasher exporter) {
        super();
        // Only the repository is null-checked. The importer and exporter are stored as given and
        // may be null.
        ParamValidator.checkParameterNotNull(accountRepository, "repository");
        this.accountRepository = accountRepository;
        this.importer = importer;
        this.exporter = exporter;
    }
}
