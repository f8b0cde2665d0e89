package dates;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Dates of the list headers. The pattern is the one the rows are formatted with
 * ("dd MMM yyyy"), so "today" and "yesterday" match a header by its text.
 */
public final class DateFormatHelper {
    private DateFormatHelper() {
    }

    public static DateTimeFormatter formatter(Locale locale) {
        return DateTimeFormatter.ofPattern("dd MMM yyyy", locale);
    }

    public static LocalDate previousDay(LocalDate date) {
        return date.minusDays(1);
    }
}
