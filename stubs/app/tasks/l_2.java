package app.tasks;

/** Stand-in for the androidx.activity ComponentActivity::invalidateMenu lambda's target (DispatchTask kind 0; library inside, never made). */
public class l_2 {
    public void invalidateOptionsMenu() {
    }
}
