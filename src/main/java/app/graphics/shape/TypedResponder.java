/*
 * Implements status, mapping and value-provider interfaces in one object, and its int kind picks
 * the behaviour of several methods. The status getters return fixed unknown or default values
 * whatever the kind. map returns its argument unchanged for kinds other than 7 to 9. get chooses a
 * proxy selector, and buildResponseBundle wraps a JSON string under a credentials registration key
 * or authentication key.
 */
package app.graphics.shape;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.net.ProxySelector;

import functions.Mapper;
import input.InputRecord;
import network.FallbackSelector;
import network.ValueProvider;
import payload.Payload;
import payload.PayloadHeader;
import status.ConnectionType;
import status.NetworkType;
import app.data.event.Priority;
import status.Status;
import status.StatusReport;

public class TypedResponder implements StatusReport, Mapper, ValueProvider {
    /**
     * Set by the constructors and read on every call to map, get and buildResponseBundle. Because
     * it is public, it can change after construction.
     */
    public int kind;

    public TypedResponder(int kind) {
        this.kind = kind;
    }

    @Override
    public ConnectionType getConnectionType() {
        return ConnectionType.UNKNOWN;
    }

    @Override
    public long getLimit() {
        // Returns -1 for every kind.
        return -1L;
    }

    @Override
    public NetworkType getNetworkType() {
        return NetworkType.UNKNOWN;
    }

    @Override
    public Priority getPriority() {
        return Priority.DEFAULT;
    }

    @Override
    public Status getStatus() {
        return Status.UNKNOWN;
    }

    @Override
    public Object map(Object obj) {
        switch (this.kind) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 10:
            case 11:
            case 12:
            default:
                return obj;
            case 7:
                Payload payload = (Payload) obj;
                payload.getClass();
                new ByteArrayOutputStream();
                throw null;
            case 8:
                PayloadHeader payloadHeader = (PayloadHeader) obj;
                payloadHeader.getClass();
                throw null;
            case 9:
                InputRecord inputRecord = (InputRecord) obj;
                inputRecord.getClass();
                throw null;
        }
    }

    public void reset() {
    }

    public void release() {
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                // Only kind 0 yields a new FallbackSelector. Every other kind gets the system-wide
                // default ProxySelector.
                return new FallbackSelector();
            default:
                return ProxySelector.getDefault();
        }
    }

    public Bundle buildResponseBundle(String str) {
        switch (this.kind) {
            // Kind 14 stores the JSON under the registration-response key. Every other kind uses
            // the authentication-response key.
            case 14:
                Bundle bundle = new Bundle();
                bundle.putString("androidx.credentials.BUNDLE_KEY_REGISTRATION_RESPONSE_JSON", str);
                return bundle;
            default:
                Bundle bundle2 = new Bundle();
                bundle2.putString("androidx.credentials.BUNDLE_KEY_AUTHENTICATION_RESPONSE_JSON", str);
                return bundle2;
        }
    }

    // Kinds 3, 4 and 13-28 are kept as given; any other kind falls back to 2
    public TypedResponder(int kind, int extra) {
        // For example, kind 0 becomes 2, so get() on an object built this way returns
        // ProxySelector.getDefault() rather than a FallbackSelector. Kind 20 stays 20.
        this(kind == 3 ? 3 : kind == 4 ? 4 : (kind < 13 || kind > 28) ? 2 : kind);
    }
}
