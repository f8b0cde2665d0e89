package installations;

/** Stand-in for Firebase installations' PersistedInstallation.RegistrationStatus (not served here); a type only. */
public abstract class RegistrationStatus {
}
