// Stand-in for the crashlytics JSON object parser interface (shrunk name) (not served): only what app.firebase.support.DispatchingCallback calls.
package e4;

import android.util.JsonReader;

import java.io.IOException;

public interface b_2 {
    Object b(JsonReader reader) throws IOException;
}
