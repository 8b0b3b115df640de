package names;

/**
 * Supplies a list of names for NameRegistry.
 */
public interface NameProvider {
   String[] getNames();
}
