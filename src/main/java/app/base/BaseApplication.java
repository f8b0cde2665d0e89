package app.base;

import android.app.Application;

/** The application base MyApp extends; the app's own start-up lives in MyApp. */
public class BaseApplication extends Application {
}
