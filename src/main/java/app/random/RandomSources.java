/*
 * Chooses, once during class initialization, which AbstractPlatformRandom backs the shared static
 * random field according to the device SDK level, and exposes Kotlin's Random.Default beside it as
 * helper.
 */
package app.random;

import android.os.Build;

import kotlin.random.AbstractPlatformRandom;
import kotlin.random.Random;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

public abstract class RandomSources {

	public static final Random.Default helper = Random.Default;
	
   public static final AbstractPlatformRandom random;

   static {
      Integer sdkVersion = Build.VERSION.SDK_INT;
      boolean useThreadLocalRandom;
      // Below 34 selects ThreadLocalRandomSource; 34 or higher, or a null version, selects PlatformThreadLocalRandom.
      if(sdkVersion != null && sdkVersion.intValue() < 34) {
         useThreadLocalRandom = false;
      } else {
         useThreadLocalRandom = true;
      }

      Object provider;
      if(useThreadLocalRandom) {
         provider = new PlatformThreadLocalRandom();
      } else {
         provider = new ThreadLocalRandomSource();
      }

      // Both providers extend AbstractPlatformRandom, so this cast succeeds whichever branch ran.
      random = (AbstractPlatformRandom)provider;
   }
}
