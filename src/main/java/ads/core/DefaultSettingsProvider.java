/*
 * Message builder seeded with the default SettingsMessage instance.
 */
package ads.core;

public final class DefaultSettingsProvider extends MessageBuilder {
    public DefaultSettingsProvider() {
        super(SettingsMessage.defaultInstance());
    }
}
