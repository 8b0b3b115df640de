package prefetch;

/**
 * Deprecated flag holder. Prefetch is off by default, while cache, log and retry are on.
 */
@Deprecated
public class FeatureConfig {
   public boolean prefetch = false;
   public boolean cacheEnabled = true;
   public boolean logEnabled = true;
   public boolean retryEnabled = true;
   /**
    * Every setter writes into the one config this builder owns, so build() hands back that same
    * instance rather than a copy.
    */
   public static class Builder {
      public FeatureConfig config = new FeatureConfig();
      public Builder enablePrefetch(boolean prefetch) {
         FeatureConfig.setPrefetch(config, prefetch);
         return this;
      }

      public Builder retryEnabled(boolean retry) {
         FeatureConfig.setRetryEnabled(config, retry);
         return this;
      }

      public Builder cacheEnabled(boolean cache) {
         FeatureConfig.setCacheEnabled(config, cache);
         return this;
      }

      public Builder logEnabled(boolean log) {
         FeatureConfig.setLogEnabled(config, log);
         return this;
      }

      /**
       * Calling build() twice returns the same object, and later builder calls still change it.
       */
      public FeatureConfig build() {
         return config;
      }
   }

   /**
    * These setters return the value just stored, so a call can be used inline as a condition.
    */
   public static boolean setPrefetch(FeatureConfig config, boolean prefetch) {
      config.prefetch = prefetch;
      return prefetch;
   }

   public static boolean setCacheEnabled(FeatureConfig config, boolean cacheEnabled) {
      config.cacheEnabled = cacheEnabled;
      return cacheEnabled;
   }

   public static boolean setLogEnabled(FeatureConfig config, boolean logEnabled) {
      config.logEnabled = logEnabled;
      return logEnabled;
   }

   public static boolean setRetryEnabled(FeatureConfig config, boolean retryEnabled) {
      config.retryEnabled = retryEnabled;
      return retryEnabled;
   }

   public boolean isPrefetch() {
      return prefetch;
   }

   public boolean isCacheEnabled() {
      return cacheEnabled;
   }

   public boolean isLogEnabled() {
      return logEnabled;
   }

   public boolean isRetryEnabled() {
      return retryEnabled;
   }
}
