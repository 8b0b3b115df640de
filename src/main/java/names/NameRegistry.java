package names;

public class NameRegistry {
   /**
    * Null until setProvider is called; getProvider callers must handle that.
    */
   public NameProvider mProvider;

   public NameRegistry() {
   }

   /**
    * The builder argument is ignored; Holder passes null.
    */
   public NameRegistry(NameRegistryBuilder marker) {
      this();
   }

   public static final NameRegistry getInstance() {
      return NameRegistry.Holder.getInstance();
   }

   public NameProvider getProvider() {
      return this.mProvider;
   }

   public void setProvider(NameProvider provider) {
      // Replaces any earlier provider; passing null clears it.
      this.mProvider = provider;
   }

   // Holds the shared instance, created on first access.
   public static class Holder {
      public static final NameRegistry INSTANCE = new NameRegistry(null);

      public static NameRegistry getInstance() {
         return INSTANCE;
      }
   }
}
