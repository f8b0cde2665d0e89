package l4;

/** Stand-in for Google Mobile Ads' RequestConfigurationParcel (not served here). */
public class s2_2 {
    public final e4.o_2 configuration;

    public s2_2(e4.o_2 configuration) {
        this.configuration = configuration;
    }
}
