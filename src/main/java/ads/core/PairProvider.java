package ads.core;

import adapters.EventHubAdapter;
import util.ClientHandle;

public final class PairProvider implements ValueFactory {
    public final ValueSource contextProvider;
    public final ValueSource settingsSource;

    public PairProvider(ValueSource contextProvider, ClientProvider settingsSource) {
        this.contextProvider = contextProvider;
        this.settingsSource = settingsSource;
    }

    @Override
    public final Object get() {
        EventHub hub = ((EventHubProvider) this.contextProvider).get();
        ClientHandle handle = ((ClientProvider) this.settingsSource).get();
        EventHubAdapter adapter = new EventHubAdapter(hub, handle);
        return adapter;
    }
}
