package app.random;

public abstract class RandomSources {

	public static final RandomHelper helper = new RandomHelper();
	
   public static final RandomProvider random;

   static {
      Integer sdkVersion = tb.a_2.a;
      boolean useThreadLocalRandom;
      // Below 34 selects ThreadLocalRandomSource; 34 or higher, or a null version, selects xb.a_2.
      if(sdkVersion != null && sdkVersion.intValue() < 34) {
         useThreadLocalRandom = false;
      } else {
         useThreadLocalRandom = true;
      }

      Object provider;
      if(useThreadLocalRandom) {
         provider = new xb.a_2();
      } else {
         provider = new ThreadLocalRandomSource();
      }

      random = (RandomProvider)provider;
   }
}
