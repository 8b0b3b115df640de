package cd0;

import com.kwai.koom.javaoom.monitor.TriggerReason;

/**
 * Callback interface to hear about the heap dumping result.
 */

public interface DumpCallback {
  void onDumpStart();

  /**
   * Called with the reason that triggered the dump, once the heap file has been written.
   */
  void onDumpSuccess(TriggerReason.DumpReason dumpReason);

  void onDumpFailure(TriggerReason.DumpReason dumpReason);
}
