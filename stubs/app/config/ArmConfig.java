package app.config;

import org.json.JSONObject;

/** Stand-in for Firebase Remote Config's ConfigContainer (not served here): the values and their personalization metadata. */
public class ArmConfig {
    public final JSONObject configs;
    public final JSONObject personalizationMetadata;

    public ArmConfig(JSONObject configs, JSONObject personalizationMetadata) {
        this.configs = configs;
        this.personalizationMetadata = personalizationMetadata;
    }
}
