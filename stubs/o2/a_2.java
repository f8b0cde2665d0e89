package o2;

/** Stand-in for Play Core app-update's internal logger (zzm); a = zza, the debug log. */
public class a_2 {
    public void a(String format, Object... args) {
    }
}
