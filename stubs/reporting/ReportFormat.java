package reporting;

/** Stand-in for an unidentified datatransport holder (Firebase, not served here): its shared instance, read only. */
public final class ReportFormat {
    public static final ReportFormat instance = new ReportFormat();
}
