package app.swipe;

/** The language screen, which the language list hands its choices to (it reads them back itself). */
public interface LanguageListener {
}
