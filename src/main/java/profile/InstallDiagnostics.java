package profile;

/** Told what a baseline-profile install found and did. */
public interface InstallDiagnostics {
    void onDiagnosticCompressed();

    void logInstallResult(int result, Object exception);
}
