package loader;

/**
 * Single-method contract for loading a library by name.
 */
public interface LibraryLoader
{
    void loadLibrary(String name);
}
