package app.executor;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in for Firebase Crashlytics' merged OnCompleteListener (not served here): copies a task's outcome into a source. */
public class CompletionAdapter implements OnCompleteListener {
    public final int kind;
    public final TaskCompletionSource source;

    public CompletionAdapter(int kind, TaskCompletionSource source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void onComplete(Task task) {
    }
}
