/*
 * Implements many small callback interfaces in one class: each constructor stores a kind code and
 * a target object, and most methods cast target to the one type they need. A method called on a
 * wrapper built around another type fails with ClassCastException. Its jobs include loading a
 * banner ad, grouping migrations into nested maps, registering a listener once, paging a
 * ViewPager2, handling bottom-navigation selection, and releasing a CountDownLatch from success,
 * completion or failure callbacks. It also reads bytes and skips from an InputStream, and posts or
 * cancels delayed menu actions on a Handler.
 */
package crash.analytics;

import a3.a0_2;
import a3.e0_2;
import a3.h0_2;
import a3.i0_2;
import a3.j0_2;
import a3.n_2;
import a3.z_2;

import a8.l_2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Handler;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import callback.BlockedCountCallback;

import com.google.android.material.button.MaterialButtonToggleGroup;

import d3.j_2;
import d3.k_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;

import k.g_2;
import k.m_2;
import k.o_2;

import ads.core.ds;
import ads.core.gf;
import ads.core.ie;
import ads.core.or;
import ads.core.p5_2;
import ads.core.r5_2;
import ads.core.sn;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import app.ui.d1_2;
import app.ui.m2_2;

import l4.q_2;

import m5.i_2;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.MainActivity;

import q0.u;

import q5.g1_2;
import q5.n3_2;
import q5.r0_2;

import app.swipe.PrefsHelper;

import u5.a1_2;
import u5.c1_2;
import u5.o3_2;
import u5.t1_2;

import y5.d_2;
import y5.e_2;
import y5.h_2;
import y5.p_2;

public class AdapterWrapper implements m2_2, d1_2, u, a3.c_2, a0_2, i0_2, k_2 , w3.b_2, p5_2, c5.b_2, y5.a_2, c1_2, e_2, d_2, y5.b_2, g6.a_2 ,m_2{

    public final Object target;
    public int kind;

    /**
     * Always requests the fixed BANNER size, and ie.a(context) runs before the two Boolean
     * settings are read. When both settings are true the load runs as a g_2 task on the or.b
     * executor; otherwise sn starts it on the calling thread.
     */
    public static void loadBannerAd(Context context, AdRequest request, n3_2 listener) {
        final AdSize adSize = AdSize.BANNER;
        ie.a(context);
        if ((Boolean) gf.j.l() && (Boolean) q_2.d.c.a(ie.K8)) {
            or.b.execute(new g_2(context, adSize, request, listener, 9, 0));
        } else {
            new sn(context, adSize, request.a, 0).i(listener);
        }
    }

    /**
     * General constructor; m() checks kind against 15, and no other constructor here sets that
     * value.
     */
    public AdapterWrapper(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * The source argument is ignored. The latch starts at 1, so whichever of l, n or y runs first
     * brings it to zero, and later calls leave it at zero.
     */
    public AdapterWrapper(l_2 source) {
        kind = 27;
        this.target = new CountDownLatch(1);
    }

    // Constructor to wrap MaterialButtonToggleGroup
    public AdapterWrapper(MaterialButtonToggleGroup group) {
        this(28, group);
    }

    /**
     * holder.u must be an r5.e_2, or the cast throws here.
     */
    public AdapterWrapper(e.a_2 holder) {
        kind = 10;
        target = (r5.e_2) holder.u;
    }

    /**
     * The argument is ignored; target is a new y2.e_2 built with a reference to this wrapper.
     */
    public AdapterWrapper(Object unused) {
        kind = 14;
        target = new y2.e_2(this);
    }

    public AdapterWrapper(p2.a_2 callback) {
        kind= 3;
        target=  callback;
    }

    public AdapterWrapper(t1_2 para) {
        target = para;
        kind = 25;
    }

    /**
     * The empty LinkedHashMap keeps the outer from-keys in the order addMigrations first sees
     * them.
     */
    public AdapterWrapper() {
        kind = 7;
        this.target = new LinkedHashMap<>();
    }

    // Groups the migrations by their first key, then by their second key.
    public final void addMigrations(n1.a_2... migrations) {
        s6.b_2.u("migrations", migrations);
        for (n1.a_2 migration : migrations) {
            int fromKey = migration.a;
            // Creates the inner TreeMap the first time a from-key appears, so the to-keys of each
            // group stay sorted; for example (1→3), (1→2), (2→3) give {1: {2, 3}, 2: {3}}.
            Map groups = (Map) this.target;
            Integer key = fromKey;
            Object group = groups.get(key);
            if (group == null) {
                group = new TreeMap<>();
                groups.put(key, group);
            }
            TreeMap map = (TreeMap) group;
            int toKey = migration.b;
            // When a migration with the same from and to keys is already present, put below
            // replaces it with the later one.
            if (map.containsKey(toKey)) {
                Objects.toString(map.get(Integer.valueOf(toKey)));
                migration.toString();
            }
            map.put(toKey, migration);
        }
    }

    /**
     * Adds para at most once: the equals check and the insert both happen under client.e's lock,
     * so two threads adding the same listener produce one entry. Direct registration through
     * client.i is tried first. If client.i is null, or the call throws one of the caught
     * exceptions, the wrapper is handed to client.b as an r0_2 task instead.
     */
    public final void addListener(v7.b_2 para) {
        g1_2 client = (g1_2) this.target;
        q5.c1_2 wrapper;

        synchronized (client.e) {
            for(int index = 0; index < client.e.size(); ++index) {
                Pair pair = (Pair) client.e.get(index);
                if (para.equals(pair.first)) {
                    return;
                }
            }

            wrapper = new q5.c1_2(para);
            client.e.add(new Pair(para, wrapper));
        }

        // client.i is read outside the lock, after the entry is already stored in client.e.
        if (client.i != null) {
            try {
                client.i.registerOnMeasurementEventListener(wrapper);
                // Returning here skips the client.b fallback below.
                return;
            } catch (RemoteException | BadParcelableException varException) {
            } catch (IllegalArgumentException varException) {
            } catch (IllegalStateException varException) {
            } catch (NetworkOnMainThreadException varException) {
            } catch (NullPointerException varException) {
            } catch (SecurityException varException) {
            } catch (UnsupportedOperationException varException) {
            }
        }

        client.b(new r0_2(client, wrapper, 2));
    }

    /**
     * Takes the page index from the view's current item but moves provider.x, with smooth
     * scrolling; from item 2 it requests item 3. When user input is disabled on provider.x nothing
     * moves, but the method still returns true.
     */
    @Override
    public final boolean d(View view) {
        ViewPager2 vp2 = (ViewPager2) view;
        a2.k_2 provider = (a2.k_2) target;
        int cb = vp2.getCurrentItem() + 1;
        ViewPager2 vp = provider.x;
        if (vp.isUserInputEnabled()) {
            vp.setCurrentItem(cb, true);
        }
        return true;
    }

    /**
     * Returns true only when target's u is empty and the tag from logger.E() is loggable at level
     * 3, which Log defines as DEBUG; a non-empty u returns false without checking the logger.
     */
    public final boolean hasPendingLog() {
        if (TextUtils.isEmpty((CharSequence) ((t1_2) this.target).u)) {
            a1_2 logger = ((t1_2) target).B;
            t1_2.g(logger);
            int pri=3;
            if (Log.isLoggable(logger.E(),pri)) {
                return true;
            }
            else{
                return false;
            }
        }
        else{
            return false;
        }
    }


    @Override
    public void i(int position) {

    }

    @Override
    public void o(int position) {

    }

    /**
     * Works only on a wrapper from the l_2 constructor; l, n and y all count the same latch down.
     */
    @Override
    public final void l() {
        final CountDownLatch countDownLatch = (CountDownLatch) this.target;
        countDownLatch.countDown();
    }

    @Override
    public final void n(Object res) {
        final CountDownLatch countDownLatch = (CountDownLatch) this.target;
        countDownLatch.countDown();
    }

    /**
     * Rewrites the result only when objVoid.j() is false and its d flag is unset; objVoid must
     * then be a p_2, or the cast throws. An a5.d_2 with code 43001, 43002, 43003 or 17 falls back
     * to client.b.a(), so 43002 returns that value. Code 43000 or 15 becomes a new exception with
     * a readable message, passed through s6.b_2.y. Every other case returns objVoid unchanged.
     */
    @Override
    public final Object h(h_2 objVoid) {
        i_2 client = (i_2) target;
        if (!objVoid.j() && !((p_2) objVoid).d) {
            Exception exception = objVoid.g();
            if (exception instanceof a5.d_2) {
                int errorCode = ((a5.d_2) exception).t.u;
                int serverError1 = 43001;
                int serverError2 = 43002;
                int serverError3 = 43003;
                int networkError = 17;
                int internalError = 43000;
                int timeoutError = 15;
                if (errorCode == serverError1 || errorCode == serverError2 || errorCode == serverError3 || errorCode == networkError) {
                    Object inst = client.b.a();
                    return inst;
                } else if (errorCode == internalError) {
                    exception = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                    Object inst2 = s6.b_2.y(exception);
                    return inst2;
                } else if (errorCode == timeoutError) {
                    exception = new Exception("The operation to get app set ID timed out. Please try again later.");
                    Object inst3 = s6.b_2.y(exception);
                    return inst3;
                }
            }
        }


        return objVoid;
    }

    /**
     * Kind 15 builds an n_2 over the Resources in target; any other kind returns a j0_2 wrapping
     * this instance.
     */
    @Override
    public final z_2 m(e0_2 paramE0e_2) {
        if (kind != 15) {
            return new j0_2(this);
        } else {
            return new n_2((Resources) target, h0_2.a);
        }
    }

    // Returns true when the selected item was not handled.
    @Override
    public final boolean r(o_2 menu, MenuItem item) {
        // The listener is cast to BlockedCountCallback without a check, and its target must be a
        // MainActivity. Each of the four known items shows its page without animation and sets the
        // fab and delete-layout visibility. The page index is saved as a string under
        // ActiveFragment only when LAST_OPEN_SCREEN is true. The pages are home 0, search 1,
        // favorite 2 and manage 3.
        final t6.k_2 navigationBarView = (t6.k_2) this.target;
        final int staticField = t6.k_2.y;
        final t6.i_2 listener = navigationBarView.x;
        if (listener != null){
            final MainActivity mainActivity = (MainActivity) ((BlockedCountCallback) listener).target;
            final MainActivity instance = MainActivity.currentInstance;
            final int itemId = item.getItemId();
            if (itemId == R.id.home) {
                mainActivity.viewPager.setCurrentItem(0, false);
                mainActivity.fabButton.setVisibility(View.VISIBLE);
                mainActivity.deleteBtnLayout.setVisibility(View.VISIBLE);
                if (PrefsHelper.getBoolean(mainActivity, "LAST_OPEN_SCREEN", false)) {
                    PrefsHelper.putString(mainActivity, "ActiveFragment", "0");
                }

                // Home, favorite and manage send SEARCH_CLEAR_EVENT through i1.b_2; search does
                // not.
                Intent intent = new Intent("SEARCH_CLEAR_EVENT");
                i1.b_2.a(mainActivity).c(intent);
                return false;
            }
            else if (itemId == R.id.favorite) {
                mainActivity.viewPager.setCurrentItem(2, false);
                mainActivity.fabButton.setVisibility(View.INVISIBLE);
                mainActivity.deleteBtnLayout.setVisibility(View.GONE);
                // Favorite, search and manage clear the selection; home leaves it as it is.
                mainActivity.clearSelection();
                if (PrefsHelper.getBoolean(mainActivity, "LAST_OPEN_SCREEN", false)) {
                    PrefsHelper.putString(mainActivity, "ActiveFragment", "2");
                }
                Intent intent = new Intent("SEARCH_CLEAR_EVENT");
                i1.b_2.a(mainActivity).c(intent);
                return false;
            }
            else if (itemId == R.id.search) {
                mainActivity.fabButton.setVisibility(View.INVISIBLE);
                mainActivity.deleteBtnLayout.setVisibility(View.GONE);
                mainActivity.viewPager.setCurrentItem(1, false);
                if (PrefsHelper.getBoolean(mainActivity, "LAST_OPEN_SCREEN", false)) {
                    PrefsHelper.putString(mainActivity, "ActiveFragment", "1");
                }
                mainActivity.clearSelection();
                return false;
            }
            else if (itemId == R.id.manage) {
                mainActivity.viewPager.setCurrentItem(3, false);
                mainActivity.fabButton.setVisibility(View.INVISIBLE);
                mainActivity.deleteBtnLayout.setVisibility(View.GONE);
                if (PrefsHelper.getBoolean(mainActivity, "LAST_OPEN_SCREEN", false)) {
                    PrefsHelper.putString(mainActivity, "ActiveFragment", "3");
                }
                mainActivity.clearSelection();
                Intent intent = new Intent("SEARCH_CLEAR_EVENT");
                i1.b_2.a(mainActivity).c(intent);
                return false;
            }
            else{
                // Any other item id returns true, while a missing listener returns false.
                return true;
            }
        }
        else{
            return false;
        }
    }

    @Override
    public final void y(Exception exc) {
        final CountDownLatch countDownLatch = (CountDownLatch) this.target;
        countDownLatch.countDown();
    }

    @Override
    public final void f(o_2 menu, MenuItem menuItem) {
        // Removes only the messages posted with this menu as token, which cancels an action that c
        // queued for it.
        final k.i_2 helper = (k.i_2) this.target;
        helper.z.removeCallbacksAndMessages((Object)menu);
    }

    @Override
    public final Object get() {
        // A null package name throws instead of being returned.
        final String packageName = ((Context) ((jb.a_2) this.target).get()).getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    @Override
    public final u2.e_2 j(Uri uri) {
        return new u2.a_2((ContentResolver) this.target, uri, 0);
    }

    @Override
    public final Object p(byte[] paramArrayOfbyte) {
        // ByteBuffer.wrap shares the array without copying, so later writes to paramArrayOfbyte
        // show through the buffer; b() reports the same ByteBuffer class.
        return ByteBuffer.wrap(paramArrayOfbyte);
    }

    @Override
    public final Class b() {
        return ByteBuffer.class;
    }

    @Override
    public final short k() throws IOException {
        // Returns one unsigned byte from 0 to 255; end of stream throws j_2 instead of returning
        // -1.
        final int read = ((InputStream) this.target).read();
        if (read == -1) {
            throw new j_2();
        }
        return (short) read;
    }

    @Override
    public final int q() throws IOException {
        // Java evaluates the left k() first, so the value is big-endian: bytes 0x12 then 0x34 give
        // 0x1234, which is 4660.
        return k() << 8 | k();
    }

    /**
     * Returns how many of j bytes were skipped, and 0 for negative j. When skip() makes no
     * progress, a single read() decides: -1 ends the loop, and any other byte counts as one
     * skipped. For example, j = 10 on a stream with 6 bytes left returns 6.
     */
    @Override
    public final long a(long j) throws IOException {
        if (j < 0L)
            return 0L;
        long l = j;
        while (l > 0L) {
            long l1 = ((InputStream)this.target).skip(l);
            if (l1 > 0L) {
                l -= l1;
                continue;
            }
            if (((InputStream)this.target).read() == -1)
                break;
            l--;
        }
        return j - l;
    }

    @Override
    public final int s(int maxLen, byte[] buffer) throws IOException {
        // Fills buffer from offset 0 until maxLen bytes arrive or the stream ends, so a count
        // below maxLen means end of stream. j_2 is thrown only when nothing was read and the
        // stream ended. A maxLen of 0 returns 0 without reading.
        int bytesRead = 0;
        int read2 = 0;
        while (bytesRead < maxLen && (read2 = ((InputStream)this.target).read(buffer, bytesRead, maxLen - bytesRead)) != -1) {
            bytesRead += read2;
        }
        if (bytesRead == 0 && read2 == -1)
            throw new j_2();
        return bytesRead;
    }

    @Override
    public final void u(o_2 menu) {

    }

    /**
     * Passes every argument unchanged to o3_2.h.
     */
    @Override
    public final void g(String str, int i2, Throwable th, byte[] bArr, Map map) {
        ((o3_2) this.target).h(str, i2, th,bArr,map);
    }

    /**
     * Passes the value unchanged to ds.d.
     */
    @Override
    public final void e(r5_2 value) {
        ((ds) this.target).d(value);
    }

    @Override
    public final void c(o_2 v, k.q_2 q2) {
        // First cancels every pending message on z, since a null token matches all of them, even
        // when v turns out not to be in B.
        final k.i_2 selectedIndex = (k.i_2) this.target;
        selectedIndex.z.removeCallbacksAndMessages((Object)null);
        int num = selectedIndex.B.size();
        int delay = 200;
        int itemIndex = -1;
        for (int index = 0; index < num; index++) {
            if (v == ((k.h_2) selectedIndex.B.get(index)).b) {
                itemIndex = index;
                break;
            }
        }
        if (itemIndex == -1) {
            return;
        }
        // Takes the entry after v, or null when v is last; with three entries and v at index 2,
        // entry3 is null.
        final int index2 = itemIndex + 1;
        final k.h_2 entry3 = index2 < selectedIndex.B.size() ? (k.h_2) selectedIndex.B.get(index2) : null;
        final g_2 action2 = new g_2(this, entry3, q2, v, 0);
        Handler handler = selectedIndex.z;
        final long uptimeMillis = SystemClock.uptimeMillis();
        long delayMillis = uptimeMillis + delay;
        // Posts the action 200 ms ahead with v as token, so f can cancel it for that menu.
        handler.postAtTime(action2, v, delayMillis);
    }

    /**
     * Y and w both forward unchanged to the b5.d_2 in target.
     */
    @Override
    public final void Y() {
        ((b5.d_2) this.target).Y();
    }

    @Override
    public final void w(int i2) {
        ((b5.d_2) this.target).w(i2);
    }

}
