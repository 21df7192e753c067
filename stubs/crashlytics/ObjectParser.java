// Stand-in for Firebase Crashlytics' CrashlyticsReportJsonTransform.ObjectParser (not served): reads one JSON object
// into a report record, as app.firebase.support.DispatchingCallback does for a build-id mapping.
package crashlytics;

import android.util.JsonReader;

import java.io.IOException;

public interface ObjectParser {
    Object parse(JsonReader reader) throws IOException;
}
