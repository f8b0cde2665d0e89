package ids;

/** Stand-in for Firebase's FirebaseInstallationsApi (not served here); a type only. */
public interface InstallationIds {
}
