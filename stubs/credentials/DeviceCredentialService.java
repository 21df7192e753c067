// Stand-in for the device's credential service: the platform's "credential" system service (Android 14
// and later), which androidx.credentials reaches through android.credentials.CredentialManager. Under
// Robolectric that service is a binder that never answers, so the host installs this one in its place
// (as it installs the key store). A request with a Google ID option is answered with a Google ID token
// credential for the account that the system property "authenticator.signin.account" names (an
// e-mail; the token is an unsigned JWT that carries it); with the property unset the device has no
// account, and the answer is "no credential". Clearing the credential state always succeeds.
package credentials;

import android.content.ComponentName;
import android.credentials.ClearCredentialStateRequest;
import android.credentials.CreateCredentialRequest;
import android.credentials.Credential;
import android.credentials.CredentialOption;
import android.credentials.CredentialProviderInfo;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialRequest;
import android.credentials.GetCredentialResponse;
import android.credentials.IClearCredentialStateCallback;
import android.credentials.ICreateCredentialCallback;
import android.credentials.ICredentialManager;
import android.credentials.IGetCandidateCredentialsCallback;
import android.credentials.IGetCredentialCallback;
import android.credentials.IPrepareGetCredentialCallback;
import android.credentials.ISetEnabledProvidersCallback;
import android.credentials.RegisterCredentialDescriptionRequest;
import android.credentials.UnregisterCredentialDescriptionRequest;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ICancellationSignal;
import android.os.RemoteException;
import android.util.Base64;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

public final class DeviceCredentialService extends ICredentialManager.Stub {
    public static final String SERVICE = "credential";
    public static final String ACCOUNT_PROPERTY = "authenticator.signin.account";

    @Override
    public ICancellationSignal executeGetCredential(GetCredentialRequest request, IGetCredentialCallback callback,
            String callingPackage) throws RemoteException {
        String account = System.getProperty(ACCOUNT_PROPERTY, "").trim();
        for (CredentialOption option : request.getCredentialOptions()) {
            if (!account.isEmpty() && GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(option.getType())) {
                Bundle data = new GoogleIdTokenCredential.Builder()
                        .setId(account)
                        .setIdToken(idToken(account))
                        .build().getData();
                callback.onResponse(new GetCredentialResponse(new Credential(option.getType(), data)));
                return null;
            }
        }
        callback.onError(GetCredentialException.TYPE_NO_CREDENTIAL, "No credentials available");
        return null;
    }

    @Override
    public ICancellationSignal executePrepareGetCredential(GetCredentialRequest request,
            IPrepareGetCredentialCallback prepareCallback, IGetCredentialCallback callback, String callingPackage)
            throws RemoteException {
        // Answers the final callback at once and never calls prepareCallback, which the platform
        // service uses to report the prepared request first.
        return executeGetCredential(request, callback, callingPackage);
    }

    @Override
    public ICancellationSignal executeCreateCredential(CreateCredentialRequest request,
            ICreateCredentialCallback callback, String callingPackage) throws RemoteException {
        // Fails every create request, where a device with a credential provider would offer to
        // save the credential.
        callback.onError("android.credentials.CreateCredentialException.TYPE_NO_CREATE_OPTIONS", "No provider saves credentials");
        return null;
    }

    @Override
    public ICancellationSignal getCandidateCredentials(GetCredentialRequest request,
            IGetCandidateCredentialsCallback callback, IBinder clientCallback, String callingPackage) {
        return null;
    }

    @Override
    public ICancellationSignal clearCredentialState(ClearCredentialStateRequest request,
            IClearCredentialStateCallback callback, String callingPackage) throws RemoteException {
        callback.onSuccess();
        return null;
    }

    @Override
    public void setEnabledProviders(List<String> primaryProviders, List<String> providers, int userId,
            ISetEnabledProvidersCallback callback) {
    }

    @Override
    public void registerCredentialDescription(RegisterCredentialDescriptionRequest request, String callingPackage) {
    }

    @Override
    public void unregisterCredentialDescription(UnregisterCredentialDescriptionRequest request, String callingPackage) {
    }

    @Override
    public boolean isEnabledCredentialProviderService(ComponentName componentName, String callingPackage) {
        // No provider service is ever reported as enabled or listed, where a device reports the
        // providers installed on it.
        return false;
    }

    @Override
    public List<CredentialProviderInfo> getCredentialProviderServices(int userId, int providerFilter) {
        return Collections.emptyList();
    }

    @Override
    public List<CredentialProviderInfo> getCredentialProviderServicesForTesting(int providerFilter) {
        return Collections.emptyList();
    }

    @Override
    public boolean isServiceEnabled() {
        return true;
    }

    /**
     * The token has no signature (alg none and a fixed third segment), so any check of a Google
     * signature rejects it, unlike a token from the real service, which Google signs.
     */
    private static String idToken(String email) {
        String payload = new JSONObject(Collections.singletonMap("email", email)).toString();
        return segment("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + segment(payload) + "." + segment("unsigned");
    }

    private static String segment(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
