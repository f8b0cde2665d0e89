/*
 * Holds seven untyped slots whose meaning depends on which constructor filled them. This lets one
 * class act as an installation-entry builder, a provider-graph wiring, a tooltip window holder, an
 * ad component builder and a dependency container limited to declared types. Each method reads the
 * slots with the layout of one particular constructor, so calling it on an instance built another
 * way fails with a cast or null error. The lookup methods check the requested type against a
 * declared set and then delegate to the container held in seventh. build and createComponent check
 * their required slots first.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import ads.core.AdComponentBase;
import ads.core.AdComponentBuilder;
import ads.core.AdFormatConfig;
import ads.core.AdLoaderConfig;
import ads.core.AdRequestComponent;
import ads.core.AdTaskRunner;
import ads.core.AdTaskTracker;
import ads.core.AdVersionInfo;
import ads.core.ConfigModule;
import ads.core.EventSink;
import ads.core.OptionalHolder;
import ads.core.RequestModule;
import ads.core.RequestState;
import ads.core.RequestTracker;
import ads.core.TargetingModule;
import ads.core.WebViewBridge;
import ads.modules.KindModule;
import ads.runtime.AdRuntime;

import checks.Requirements;

import components.ComponentRuntime;
import components.ComponentSpec;
import components.DependencyContainer;
import components.DependencySpec;
import components.QualifiedType;
import components.RestrictedPublisher;

import config.AppModule;

import deferred.DeferredInstance;
import provider.Provider;

import errors.DependencyException;

import events.EventPublisher;

import factories.SingleFactory;

import graph.DelayedValues;
import graph.IndexedFactory;
import graph.InstanceFactory;

import ids.InstallationIds;

import inject.ValueSource;

import installations.InstallationEntry;
import installations.RegistrationStatus;

import perf.PerformanceMonitor;
import perf.config.PerfConfig;

import scope.Memoizer;
import scope.ProviderRef;

import sources.DataSource;

import store.SmallMap;

import tasks.DeferredCallback;

import wiring.TripleFactory;

import work.WorkPolicy;
import work.WorkStore;

import phone.contacts.dialer.calls.R;

public final class ComponentHolder implements AdComponentBuilder, DependencyContainer, ValueSource {

	/**
	 * The slots are filled by position from first to seventh, and only the constructor used
	 * decides their types.
	 */
	public Object sixth;
	public Object seventh;
	public Object first;
	public Object second;
	public Object third;
	public Object fourth;
	public Object fifth;

	/**
	 * Only kind 5 sets anything, making sixth and seventh empty SmallMaps. Any other kind leaves
	 * all seven slots null.
	 */
	public ComponentHolder(int kind) {
		if (kind != 5) {
			return;
		}
		this.sixth = new SmallMap();
		this.seventh = new SmallMap();
	}

	@Override
	public final Object get() {
		// Each slot must hold a ValueSource, as the seven-source constructor sets them. Every call
		// reads all seven sources and builds a new PerformanceMonitor.
		com.google.firebase.FirebaseApp app = (com.google.firebase.FirebaseApp) ((ValueSource) this.first).get();
		Provider provider = (Provider) ((ValueSource) this.second).get();
		InstallationIds installationIds = (InstallationIds) ((ValueSource) this.third).get();
		Provider otherProvider = (Provider) ((ValueSource) this.fourth).get();
		RemoteConfigManager remoteConfigManager = (RemoteConfigManager) ((ValueSource) this.fifth).get();
		PerfConfig perfConfig = (PerfConfig) ((ValueSource) this.sixth).get();
		SessionManager sessionManager = (SessionManager) ((ValueSource) this.seventh).get();
		return new PerformanceMonitor(app, provider, installationIds, otherProvider, remoteConfigManager, perfConfig, sessionManager);
	}

	/**
	 * All missing required names are collected before the exception is thrown. For example, a null
	 * status and a null expiry give "Missing required properties: registrationStatus
	 * expiresInSecs". The first, third, fourth and seventh slots may be null.
	 */
	public final InstallationEntry build() {
		String missing;
		if ((RegistrationStatus) this.second == null) {
			missing = " registrationStatus";
		} else {
			missing = "";
		}
		if ((Long) this.fifth == null) {
			missing = missing.concat(" expiresInSecs");
		}
		if ((Long) this.sixth == null) {
			missing = missing.concat(" tokenCreationEpochInSecs");
		}
		if (!missing.isEmpty()) {
			throw new IllegalStateException("Missing required properties:".concat(missing));
		}
		return new InstallationEntry((String) this.first, (RegistrationStatus) this.second, (String) this.third, (String) this.fourth, (Long) this.fifth, (Long) this.sixth, (String) this.seventh);
	}

	/**
	 * Wires a provider graph from the module, where each factory reads slots assigned before it,
	 * so the order of steps matters. Second wraps the module. Third and fifth are indexed
	 * factories over it with indexes 1 and 0. Fourth combines second and third, sixth combines
	 * fourth, fifth and second, and seventh wraps sixth. Each of the last five goes through
	 * Memoizer.memoize.
	 */
	public ComponentHolder(AppModule module) {
		this.first = this;
		InstanceFactory moduleFactory = new InstanceFactory(module);
		this.second = moduleFactory;
		ProviderRef indexedProvider = (ProviderRef) (this.third = Memoizer.memoize(new IndexedFactory(moduleFactory, 1)));
		ProviderRef moduleProvider = (ProviderRef) this.second;
		this.fourth = Memoizer.memoize(new PairFactory(moduleProvider, indexedProvider, 22));
		ProviderRef sameModuleProvider = (ProviderRef) this.second;
		ProviderRef otherIndexedProvider = (ProviderRef) (this.fifth = Memoizer.memoize(new IndexedFactory(sameModuleProvider, 0)));
		ProviderRef pairProvider = (ProviderRef) this.fourth;
		ProviderRef moduleProviderForTriple = (ProviderRef) this.second;
		ProviderRef tripleProvider = (ProviderRef) (this.sixth = Memoizer.memoize(new TripleFactory(pairProvider, otherIndexedProvider, moduleProviderForTriple, 27, 0)));
		this.seventh = Memoizer.memoize(new SingleFactory(5, tripleProvider));
	}

	/**
	 * Sets up a tooltip. First holds the context, second the inflated tooltip view, third its
	 * message TextView, fourth the window parameters, fifth a Rect, and sixth and seventh
	 * two-element int arrays.
	 */
	public ComponentHolder(Context context) {
		this.fourth = new WindowManager.LayoutParams();
		this.fifth = new Rect();
		this.sixth = new int[2];
		this.seventh = new int[2];
		this.first = context;
		View view = LayoutInflater.from(context).inflate(R.layout.abc_tooltip, null);
		this.second = view;
		this.third = (TextView) view.findViewById(R.id.message);
		((WindowManager.LayoutParams) this.fourth).setTitle(ComponentHolder.class.getSimpleName());
		((WindowManager.LayoutParams) this.fourth).packageName = ((Context) this.first).getPackageName();
		// Type 1002 is TYPE_APPLICATION_SUB_PANEL and -2 is WRAP_CONTENT. Format -3 is
		// PixelFormat.TRANSLUCENT, and flags 24 is FLAG_NOT_FOCUSABLE (8) plus FLAG_NOT_TOUCHABLE
		// (16), so the tooltip takes no focus or touches.
		Object obj = this.fourth;
		((WindowManager.LayoutParams) obj).type = 1002;
		((WindowManager.LayoutParams) obj).width = -2;
		((WindowManager.LayoutParams) obj).height = -2;
		((WindowManager.LayoutParams) obj).format = -3;
		((WindowManager.LayoutParams) obj).windowAnimations = R.style.Animation_AppCompat_Tooltip;
		((WindowManager.LayoutParams) obj).flags = 24;
	}

	public ComponentHolder(Context context, AdLoaderConfig loaderConfig, AdVersionInfo versionInfo, TargetingModule targeting, String name, AdTaskRunner taskRunner) {
		this.first = context;
		this.fourth = loaderConfig;
		this.second = versionInfo;
		this.third = targeting;
		this.fifth = name;
		this.sixth = taskRunner;
		// Seventh takes the runtime's current services at construction, and later calls do not
		// refresh it.
		this.seventh = AdRuntime.INSTANCE.services.current();
	}

	/**
	 * This is the layout get() reads: seven sources in the order of the PerformanceMonitor
	 * constructor arguments.
	 */
	public ComponentHolder(ValueSource firstSource, ValueSource secondSource, ValueSource thirdSource, ValueSource fourthSource, ValueSource fifthSource, ValueSource sixthSource, ValueSource seventhSource) {
		this.first = firstSource;
		this.second = secondSource;
		this.third = thirdSource;
		this.fourth = fourthSource;
		this.fifth = fifthSource;
		this.sixth = sixthSource;
		this.seventh = seventhSource;
	}

	/**
	 * Only first is set here. createComponent then requires fourth to seventh to be filled, while
	 * second and third are passed on without any check.
	 */
	public ComponentHolder(AdComponentBase base) {
		this.first = base;
	}

	public ComponentHolder(WebViewBridge bridge, WebView webView, String str, AdTaskTracker taskTracker) {
		// Third starts as an empty list and fourth as an empty map for the bridge to fill later.
		this.third = new ArrayList<>();
		this.fourth = new HashMap<>();
		this.first = bridge;
		this.second = webView;
		this.seventh = taskTracker;
		this.sixth = str;
		this.fifth = "";
	}

	public ComponentHolder(DataSource firstSource, DataSource secondSource, DataSource thirdSource, DataSource fourthSource, WorkStore workStore, WorkPolicy workPolicy) {
		// Seventh is created first and its callback holds this while first to sixth are still
		// null.
		this.seventh = DelayedValues.create(150, new DeferredCallback(11, this));
		this.first = firstSource;
		this.second = secondSource;
		this.third = thirdSource;
		this.fourth = fourthSource;
		this.fifth = workStore;
		this.sixth = workPolicy;
	}

	/**
	 * Sorts each declared dependency into one of five sets by injection and type. Injection 0 goes
	 * to setTypes when type is 2 and to directTypes otherwise. Injection 2 goes to deferredTypes.
	 * Any other injection goes to setProviderTypes when type is 2 and to providerTypes otherwise,
	 * so injection 1 with type 2 lands in setProviderTypes. The same type can appear in several
	 * sets.
	 */
	public ComponentHolder(ComponentSpec spec, ComponentRuntime runtime) {
		final HashSet directTypes = new HashSet<>();
		final HashSet providerTypes = new HashSet<>();
		final HashSet deferredTypes = new HashSet<>();
		final HashSet setTypes = new HashSet<>();
		final HashSet setProviderTypes = new HashSet<>();
		for (final DependencySpec dependency : (Set<DependencySpec>) spec.dependencies) {
			final int injection = dependency.injection;
			final boolean isDirect = injection == 0;
			final int type = dependency.type;
			QualifiedType anInterface = dependency.target;
			if (isDirect) {
				if (type == 2) {
					setTypes.add(anInterface);
				} else {
					directTypes.add(anInterface);
				}
			} else if (injection == 2) {
				deferredTypes.add(anInterface);
			} else if (type == 2) {
				setProviderTypes.add(anInterface);
			} else {
				providerTypes.add(anInterface);
			}
		}
		Set publishedEvents = spec.publishedEvents;
		// When the spec publishes events, EventPublisher becomes a direct type so that resolve can
		// serve a restricted publisher for it.
		if (!publishedEvents.isEmpty()) {
			directTypes.add(QualifiedType.of(EventPublisher.class));
		}
		// The five sets are wrapped unmodifiable and then checked by the lookups in order: first
		// for resolve, second for providers, third for deferred, fourth for sets and fifth for set
		// providers.
		this.first = Collections.unmodifiableSet(directTypes);
		this.second = Collections.unmodifiableSet(providerTypes);
		this.third = Collections.unmodifiableSet(deferredTypes);
		this.fourth = Collections.unmodifiableSet(setTypes);
		this.fifth = Collections.unmodifiableSet(setProviderTypes);
		this.sixth = publishedEvents;
		this.seventh = runtime;
	}

	/**
	 * Copies an entry into slots in the order build() reads them, so a copy can be changed and
	 * then rebuilt.
	 */
	public ComponentHolder(InstallationEntry entry) {
		this.first = entry.installationId;
		this.second = entry.registrationStatus;
		this.third = entry.authToken;
		this.fourth = entry.refreshToken;
		this.fifth = entry.expiresInSecs;
		this.sixth = entry.tokenCreationEpochInSecs;
		this.seventh = entry.errorMessage;
	}

	/**
	 * Finds the largest start time among entries with format 2 and stores it as
	 * last_successful_request_time. Start times 100 and 250 give 250. With no such entry, or none
	 * above 0, nothing is written.
	 */
	public static final void saveLastRequestTime(SQLiteDatabase db, ArrayList formatStats) {
		long lastRequestTime = 0L;
		for (int i = 0; i < formatStats.size(); i++) {
			AdFormatConfig adFormatConfig = (AdFormatConfig) formatStats.get(i);
			if (adFormatConfig.getFormat() == 2 && adFormatConfig.getStartTime() > lastRequestTime) {
				lastRequestTime = adFormatConfig.getStartTime();
			}
		}
		if (lastRequestTime != 0) {
			ContentValues cv = new ContentValues();
			cv.put("value", Long.valueOf(lastRequestTime));
			db.update("offline_signal_statistics", cv, "statistic_name = 'last_successful_request_time'", null);
		}
	}

	@Override
	public final Object resolve(Class cls) {
		// Any type not declared as direct throws DependencyException instead of reaching the
		// runtime.
		if (((Set) this.first).contains(QualifiedType.of(cls))) {
			Object instance = ((DependencyContainer) this.seventh).resolve(cls);
			// A request for EventPublisher gets a RestrictedPublisher that wraps the instance from
			// the runtime and allows only the events in sixth.
			if (!cls.equals(EventPublisher.class)) {
				return instance;
			}
			EventPublisher publisher = (EventPublisher) instance;
			return new RestrictedPublisher((Set) this.sixth, publisher);
		}
		throw new DependencyException(String.format("Attempting to request an undeclared dependency %s.", cls));
	}

	@Override
	public final Provider getProvider(Class cls) {
		// Wraps the class in a QualifiedType, so it goes through the same declared-set check as
		// the qualified form.
		return getQualifiedProvider(QualifiedType.of(cls));
	}

	@Override
	public final DeferredInstance getQualifiedDeferred(QualifiedType type) {
		if (((Set) this.third).contains(type)) {
			return ((DependencyContainer) this.seventh).getQualifiedDeferred(type);
		}
		throw new DependencyException(String.format("Attempting to request an undeclared dependency Deferred<%s>.", type));
	}

	@Override
	public final Object resolveQualified(QualifiedType type) {
		if (((Set) this.first).contains(type)) {
			return ((DependencyContainer) this.seventh).resolveQualified(type);
		}
		throw new DependencyException(String.format("Attempting to request an undeclared dependency %s.", type));
	}

	@Override
	public final Provider getQualifiedProvider(QualifiedType type) {
		if (((Set) this.second).contains(type)) {
			return ((DependencyContainer) this.seventh).getQualifiedProvider(type);
		}
		throw new DependencyException(String.format("Attempting to request an undeclared dependency Provider<%s>.", type));
	}

	@Override
	public final DeferredInstance getDeferred(Class cls) {
		// Same wrap-and-delegate as getProvider, but for deferred instances.
		return getQualifiedDeferred(QualifiedType.of(cls));
	}

	@Override
	public final Set getSet(QualifiedType type) {
		if (((Set) this.fourth).contains(type)) {
			return ((DependencyContainer) this.seventh).getSet(type);
		}
		throw new DependencyException(String.format("Attempting to request an undeclared dependency Set<%s>.", type));
	}

	@Override
	public final Provider getSetProvider(QualifiedType type) {
		if (((Set) this.fifth).contains(type)) {
			return ((DependencyContainer) this.seventh).getSetProvider(type);
		}
		throw new DependencyException(String.format("Attempting to request an undeclared dependency Provider<Set<%s>>.", type));
	}

	public final void setRegistrationStatus(RegistrationStatus status) {
		if (status == null) {
			throw new NullPointerException("Null registrationStatus");
		}
		// Null is rejected here because build() treats a null status as a missing required
		// property.
		this.second = status;
	}

	public final AdRequestComponent createComponent() {
		// Only these four slots are checked. Each call also creates two new KindModule instances,
		// with codes 7 and 3, and an empty OptionalHolder.
		Requirements.requireSet((RequestModule) this.fourth, RequestModule.class);
		Requirements.requireSet((ConfigModule) this.fifth, ConfigModule.class);
		Requirements.requireSet((TargetingModule) this.sixth, TargetingModule.class);
		Requirements.requireSet((EventSink) this.seventh, EventSink.class);
		return new AdRequestComponent((AdComponentBase) this.first, (EventSink) this.seventh, (TargetingModule) this.sixth, new KindModule(7), new OptionalHolder(null), (RequestModule) this.fourth, (ConfigModule) this.fifth, new KindModule(3), (RequestTracker) this.second, (RequestState) this.third);
	}
}
