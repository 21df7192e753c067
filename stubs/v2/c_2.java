// Stand-in for datatransport's TransportContext builder, and crashlytics' build-id builder, merged (shrunk name) (not served): only what app.firebase.support.DispatchingCallback calls.
package v2;

import java.util.Arrays;

public final class c_2 {
    public final int kind;
    public Object b;
    public Object c;
    public Object d;
    public String backendName;
    public Object priority;

    public c_2() {
        this(0);
    }

    public c_2(int kind) {
        this.kind = kind;
    }

    public c_2 c0(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.backendName = backendName;
        return this;
    }

    public c_2 d0(Object priority) {
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
        return this;
    }

    /** Builds the transport context: backend name, priority and extras (c). */
    public Object C() {
        if (backendName == null || priority == null) {
            throw new IllegalStateException("Missing required properties: backendName priority");
        }
        return new TransportContext(backendName, priority, (byte[]) c);
    }

    /** Builds the build-id record: arch (b), library name (c), build id (d). */
    public Object E() {
        if (b == null || c == null || d == null) {
            throw new IllegalStateException("Missing required properties: arch libraryName buildId");
        }
        return new BuildIdInfo((String) c, (String) b, (String) d);
    }

    public static final class TransportContext {
        public final String backendName;
        public final Object priority;
        public final byte[] extras;

        TransportContext(String backendName, Object priority, byte[] extras) {
            this.backendName = backendName;
            this.priority = priority;
            this.extras = extras;
        }

        @Override
        public String toString() {
            return "TransportContext(" + backendName + ", " + priority + ", " + Arrays.toString(extras) + ")";
        }
    }

    public static final class BuildIdInfo {
        public final String libraryName;
        public final String arch;
        public final String buildId;

        BuildIdInfo(String libraryName, String arch, String buildId) {
            this.libraryName = libraryName;
            this.arch = arch;
            this.buildId = buildId;
        }
    }
}
