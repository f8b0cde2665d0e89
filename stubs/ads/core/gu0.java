package ads.core;

/** Stand-in for Play Billing's AccountIdentifiers (not served here): the obfuscated account and profile ids of a purchase. */
public final class gu0 {
    public final String obfuscatedAccountId;
    public final String obfuscatedProfileId;

    public gu0(String obfuscatedAccountId, String obfuscatedProfileId) {
        this.obfuscatedAccountId = obfuscatedAccountId;
        this.obfuscatedProfileId = obfuscatedProfileId;
    }
}
