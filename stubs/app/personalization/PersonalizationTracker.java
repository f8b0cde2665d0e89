package app.personalization;

/** Stand-in for Firebase Remote Config's personalization listener (not served here): sender is its Personalization. */
public class PersonalizationTracker {
    public final app.ui.ResponseSender sender;

    public PersonalizationTracker(app.ui.ResponseSender sender) {
        this.sender = sender;
    }
}
