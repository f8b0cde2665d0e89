package plugin.adsdk.extras;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ads.AdManager;
import app.ads.ItemCallback;
import app.ads.ProceedListener;
import app.billing.BillingClientImpl;
import app.dispatch.TaskRouter;
import app.splash.CallToActionClickListener;
import app.splash.FabVisibilityListener;
import app.splash.MainButtonClickListener;
import app.splash.NoAdsClickListener;
import app.strings.Strings;

import phone.contacts.dialer.calls.R;

import purchase.ActivityRef;

import java.util.Collections;

/**
 * Stand-in for the ad plugin's start screen (not served here), shown before the main screen while
 * start screens are due. It shows the layout SplashBaseActivity.showNextScreen passes (extra key
 * -7087072241319L, else ad_activity_extra_dashboard) and opens the intent passed under -6889503745703L.
 */
public class StartOneActivity extends ItemCallback {
    /** Read only, as the code's static reads need. */
    public static int STATE;
    public static int INDEX;
    /** The plugin's product id is not in the code; the billing stand-in sells nothing under any id. */
    public static final String NO_ADS_PRODUCT = "no_ads";

    /** The billing client of the last no-ads purchase started here, or null. */
    public BillingClientImpl billing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getIntent().getIntExtra(Strings.decode(-7087072241319L), R.layout.ad_activity_extra_dashboard));
        // The layout is the caller's: only the buttons it has are bound.
        MainButtonClickListener main = new MainButtonClickListener(this);
        for (int id : new int[] {R.id.start, R.id.ivShare, R.id.ivPrivacy, R.id.TermsText, R.id.ivRate}) bind(id, main);
        // The plugin's offer links are not in the code: empty, those buttons go on like start.
        CallToActionClickListener offers = new CallToActionClickListener(this, "", "");
        for (int id : new int[] {R.id.ad_call_to_action_zero, R.id.ad_call_to_action_two, R.id.ad_call_to_action_three}) bind(id, offers);
        bind(R.id.ad_no_ads, new NoAdsClickListener(this, 0));
        NestedScrollView scroll = findViewById(R.id.ad_scroll);
        FloatingActionButton fab = findViewById(R.id.ad_fab);
        if (scroll != null && fab != null) {
            scroll.getViewTreeObserver().addOnGlobalLayoutListener(new FabVisibilityListener(scroll, fab));
            // The code's scroll listener takes the view and the new scroll y only.
            TaskRouter router = new TaskRouter(scroll, 13, fab);
            scroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> router.onScrollChanged(v, y));
            fab.setOnClickListener(v -> scroll.fullScroll(View.FOCUS_DOWN));
        }
    }

    private void bind(int id, View.OnClickListener listener) {
        View view = findViewById(id);
        if (view != null) view.setOnClickListener(listener);
    }

    /** Shows an interstitial if one is due, then goes on with the listener. */
    public final void proceedWith(ProceedListener listener) {
        AdManager.showInterstitialOrLoad(this, listener);
    }

    /**
     * The no-ads purchase (h5.a_2.M): this screen registers for the purchase's result, so an
     * acknowledged purchase sets no_ads (NoAdsPurchaseTask); the buy itself is the store's.
     */
    public static void buyNoAds(StartOneActivity activity) {
        activity.billing = new BillingClientImpl(activity, Collections.singletonList(NO_ADS_PRODUCT));
        activity.billing.contexts.add(new ActivityRef(activity));
        activity.billing.init();
        activity.billing.buy(activity, NO_ADS_PRODUCT);
    }

    /** Opens the next screen (after an interstitial if due) and closes this one. */
    public static void openNext(StartOneActivity activity) {
        activity.proceedWith(() -> {
            Intent next = activity.getIntent().getParcelableExtra(Strings.decode(-6889503745703L));
            if (next != null) activity.startActivity(next);
            activity.finish();
        });
    }

    /** Opens the link in a browser; an empty link opens the next screen. */
    public static void openLink(StartOneActivity activity, String link) {
        if (TextUtils.isEmpty(link)) {
            openNext(activity);
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
