package app.perf;

/** Stand-in for Firebase Performance's GaugeMetric (not served here); a type only. */
public class GaugeMetric {
}
