package c9;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in for Firebase Messaging's WithinAppServiceConnection.BindRequest (not served here): a the intent, b its completion. */
public class f0_2 {
    public final Intent a;
    public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();

    public f0_2(Intent intent) {
        this.a = intent;
    }
}
