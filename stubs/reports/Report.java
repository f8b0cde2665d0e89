package reports;

/** Stand-in for a datatransport backend request (Firebase, not served here); a type only. */
public class Report {
}
