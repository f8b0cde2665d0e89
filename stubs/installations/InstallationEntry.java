package installations;

/** Stand-in for Firebase installations' PersistedInstallationEntry (not served here): its seven values; compile-only, never made at run time. */
public final class InstallationEntry {
    public String installationId;
    public RegistrationStatus registrationStatus;
    public String authToken;
    public String refreshToken;
    public Long expiresInSecs;
    public Long tokenCreationEpochInSecs;
    public String errorMessage;

    public InstallationEntry(String installationId, RegistrationStatus registrationStatus, String authToken, String refreshToken,
            Long expiresInSecs, Long tokenCreationEpochInSecs, String errorMessage) {
        throw new UnsupportedOperationException();
    }
}
