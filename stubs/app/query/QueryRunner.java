package app.query;

/** Stand-in for Room's QueryInterceptorDatabase (internal to room-runtime); a type only. */
public class QueryRunner {
}
