package versions;

import java.util.Set;

/** Stand-in for Firebase's DefaultUserAgentPublisher (not served here): the library versions it reports. */
public final class UserAgentProvider {
    public final Set versions;
    public final VersionRegistry registry;

    public UserAgentProvider(Set versions, VersionRegistry registry) {
        this.versions = versions;
        this.registry = registry;
    }
}
