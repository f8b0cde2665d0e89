package e4;

/** Stand-in for Google Mobile Ads' VideoController (not served here); a(x) takes the remote controller, none here. */
public class r_2 {
    public l4.x1_2 remote;

    public final void a(l4.x1_2 controller) {
        remote = controller;
    }
}
