package cd0;

import android.os.Debug;

import java.io.IOException;

/**
 * Android HPROF Dumper implementation via android.os.Debug#dumpHprofData.
 */

public class AndroidHprofDumper implements HprofDumper {
  /**
   * Reports failure only for IOException; any other exception from the dump propagates to the
   * caller.
   */
  @Override
  public boolean dump(String hprofPath) {
    boolean ret = true;
    try {
      Debug.dumpHprofData(hprofPath);
    } catch (IOException e) {
      ret = false;
      e.printStackTrace();
    }
    return ret;
  }
}
