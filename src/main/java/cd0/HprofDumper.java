package cd0;

/**
 * Interface for the Hprof dumping solution.
 */

public interface HprofDumper {
  /**
   * For the provided .hprof location, must dump a Java heap to the file.
   *
   * @param hprofPath The location of the .hprof file to write to.
   * @return true if Android dumping functions don't throw any exceptions.
   */
  boolean dump(String hprofPath);
}
