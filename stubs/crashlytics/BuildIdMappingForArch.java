// Stand-in for Firebase Crashlytics' CrashlyticsReport.ApplicationExitInfo.BuildIdMappingForArch (not served): the
// build id of one native library for one architecture, and its builder, which app.firebase.support.DispatchingCallback
// fills from JSON.
package crashlytics;

public final class BuildIdMappingForArch {
    public final String libraryName;
    public final String arch;
    public final String buildId;

    BuildIdMappingForArch(String libraryName, String arch, String buildId) {
        this.libraryName = libraryName;
        this.arch = arch;
        this.buildId = buildId;
    }

    public static final class Builder {
        public String arch;
        public String libraryName;
        public String buildId;

        public BuildIdMappingForArch build() {
            if (arch == null || libraryName == null || buildId == null) {
                throw new IllegalStateException("Missing required properties: arch libraryName buildId");
            }
            return new BuildIdMappingForArch(libraryName, arch, buildId);
        }
    }
}
