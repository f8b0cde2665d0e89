package app.adapters;

import android.app.Dialog;

import app.ads.ActivityFlags;
import ads.DialogHolder;

import codecs.CodecState;
import codecs.Codecs;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;

import components.ComponentCreator;
import components.LazyProvider;
import components.QualifiedType;

import concurrent.MainThreadExecutor;

import encoders.StreamEncoder;

import events.LogEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import messages.ProtoEvent;

import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.activity.SplaceScreen;

import proto.CodedOutput;
import proto.SerializableMessage;

import reporting.ReportFormat;

import reports.Report;

import results.ResultCallback;
import results.ResultData;

import androidx.core.splashscreen.SplashScreen;

import sync.SyncResult;

import tasks.PendingTask;
import tasks.SuccessStep;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import tasks.WriterEncoder;

import transform.PayloadTransformer;

import components.DependencyContainer;

import util.LanguageUtil;

import versions.UserAgentProvider;
import versions.VersionInfo;
import versions.VersionRegistry;

/**
 * One class serves several callback interfaces; the kind value passed to the constructor picks
 * which branch each method runs, so each instance is meant for the interfaces whose methods handle
 * its kind.
 */
public final class SwitchAdapter implements PayloadTransformer, Continuation, SuccessStep, ResultCallback, SplashScreen.KeepOnScreenCondition, ComponentCreator {
    /**
     * Set once in the constructor and read by every switch below; a kind with no case of its own
     * takes that method's default branch.
     */
    public final int kind;

    @Override
    public Object apply(Object value) {
        // A value of the wrong type for the chosen branch fails with a ClassCastException at the
        // cast.
        switch (this.kind) {
            case 2: {
                Report request = (Report) value;
                // Calling getClass on a null reference throws NullPointerException, so these calls
                // stop early when the format instance, encoder or request is missing.
                ReportFormat.instance.getClass();
                WriterEncoder encoder = ReportEncoders.jsonEncoder;
                encoder.getClass();
                StringWriter writer = new StringWriter();
                // An IOException is swallowed, so the caller gets whatever text was written before
                // the failure, possibly an empty array.
                try {
                    encoder.encode(request, writer);
                } catch (IOException e) {
                    // ignore
                }
                return writer.toString().getBytes(Charset.forName("UTF-8"));
            }
            case 4: {
                LogEvent request = (LogEvent) value;
                request.getClass();
                StreamEncoder codec = Codecs.eventEncoder;
                codec.getClass();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // As with the JSON branch, a failed encode still returns the bytes written so far
                // rather than throwing.
                try {
                    codec.encode(request, out);
                } catch (IOException e) {
                    // ignore
                }
                return out.toByteArray();
            }
            default: {
                SerializableMessage proto = (ProtoEvent) value;
                proto.getClass();
                try {
                    // The exact serialized size is computed first so the buffer can be allocated
                    // once with no copying afterwards.
                    int size = proto.computeSerializedSize(null);
                    byte[] bytes = new byte[size];
                    CodedOutput output = new CodedOutput(bytes, size);
                    proto.writeTo(output);
                    // The bytes are returned only when limit minus position is zero; for example,
                    // a computed size of 10 with only 8 bytes written leaves 2 and throws instead.
                    if (output.limit - output.position == 0) {
                        return bytes;
                    } else {
                        throw new IllegalStateException("Did not write as much data as expected.");
                    }
                } catch (IOException e) {
                    // The checked IOException is wrapped in an unchecked exception so apply keeps
                    // its plain signature.
                    throw new RuntimeException("Serializing " + ProtoEvent.class.getName()
                            + " to a byte array threw an IOException (should never happen).", e);
                }
            }
        }
    }

    @Override
    public void dismissDialog(Object arg) {
        // Kind 7 only reads the current main activity and returns; every other kind clears
        // ActivityFlags.dialogShown.
        switch (this.kind) {
            case 7: {
                ResultData b2 = (ResultData) arg;
                MainActivity mainActivity = MainActivity.currentInstance;
                return;
            }
            default: {
                ResultData b2 = (ResultData) arg;
                Dialog dialog = DialogHolder.dialog;
                ActivityFlags.dialogShown = false;
            }
        }
    }

    @Override
    public Object then(Task t) {
        Object state = CodecState.current;
        return 403;
    }

    @Override
    public Object createComponents(DependencyContainer holder) {
        switch (this.kind) {
            case 0:
                return AbtRegistrar.a(holder);
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 3:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 4: {
                LazyProvider lazyExecutor = ExecutorsRegistrar.a;
                return MainThreadExecutor.INSTANCE;
            }
            case 5:
                return TransportRegistrar.a(holder);
            case 6:
                return FirestoreRegistrar.a(holder);
            case 7:
                return FirebaseInstallationsRegistrar.a(holder);
            case 8:
                return FirebaseMessagingRegistrar.a(holder);
            case 9:
                return FirebasePerfRegistrar.a(holder);
            default:
                // Collects every VersionInfo component registered in the container.
                Set set = holder.getSet(QualifiedType.of(VersionInfo.class));
                VersionRegistry instance = VersionRegistry.instance;
                // Double-checked locking: the outer check skips the lock once the registry exists,
                // and the inner recheck stops two threads that both saw null from each creating
                // one.
                if (instance == null) {
                    synchronized (VersionRegistry.class) {
                        instance = VersionRegistry.instance;
                        if (instance == null) {
                            VersionRegistry built = new VersionRegistry(0);
                            VersionRegistry.instance = built;
                            instance = built;
                        }
                    }
                }
                return new UserAgentProvider(set, instance);
        }
    }

    @Override
    public PendingTask createTask(Object arg) {
        SyncResult input = (SyncResult) arg;
        // Ignores the sync result and returns an already completed task whose result is null.
        return LanguageUtil.completedTask(null);
    }

    public SwitchAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean shouldKeepOnScreen() {
        switch (this.kind) {
            case 8:
                return true;
            default:
                return false;
        }
    }
}
