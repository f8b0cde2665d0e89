package app.ads;

/** Told to go on to the next step once an ad (or the lack of one) is out of the way. */
public interface ProceedListener {
    void proceed();
}
