package app.monitor.block;

import android.os.Looper;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import monitorinfo.BlockInfo;

/**
 * Process-wide block monitor. setConfig must be called before the first getInstance, since the
 * constructor reads the config right away.
 */
public final class BlockMonitor {
   public BlockEventDetector detector;
   public static BlockMonitor instance;
   public static MonitorConfig config;
   public List<BlockInfoListener> listeners;
   public BlockRecordStore recordStore;
   public BlockSnapshotProvider snapshotProvider;

   public void addListener(BlockInfoListener listener) {
      this.listeners.add(listener);
   }

   /**
    * Double-checked lazy creation. The instance field is not volatile, so the second null check
    * under the lock is what stops two threads from both constructing it.
    */
   public static BlockMonitor getInstance() {
      if (instance == null) {
         synchronized (BlockMonitor.class) {
            if (instance == null) {
               instance = new BlockMonitor();
            }
         }
      }
      return instance;
   }

   public BlockMonitor() {
      this.listeners = new LinkedList<>();
      // The record store is tied to the main looper's thread, so block records are gathered for
      // the UI thread whichever thread creates the monitor.
      this.recordStore = new BlockRecordStore(Looper.getMainLooper().getThread(), getConfig().getContext());
      this.snapshotProvider = new BlockSnapshotProvider(getConfig().getContext());
      this.setDetector(new BlockEventDetector(new BlockEventDetector.BlockEventListener() {
         @Override
         public void onBlockEvent(long startTime, long endTime, long threadStartTime, long threadEndTime) {
            // A block is reported only when the store has uids inside [startTime, endTime]. With
            // an empty list, no BlockInfo is built and listeners are not called.
            ArrayList<String> uids = BlockMonitor.this.recordStore.getBlockUids(startTime, endTime);
            if (!uids.isEmpty()) {
               BlockInfo info = BlockInfo.builder().setBlockRange(startTime, endTime, threadStartTime, threadEndTime).setPoi(BlockMonitor.this.snapshotProvider.getPoi(startTime, endTime)).setColors(BlockMonitor.this.snapshotProvider.getColors()).setUids(uids).build();
               // Every listener gets the same BlockInfo object, along with the configured process
               // name.
               if (BlockMonitor.this.listeners.size() != 0) {
                  Iterator<BlockInfoListener> iterator = BlockMonitor.this.listeners.iterator();

                  while(iterator.hasNext()) {
                     BlockInfoListener listener = iterator.next();
                     // Listeners are a LinkedList iterated with no lock, so adding a listener
                     // while a block is being dispatched can throw
                     // ConcurrentModificationException.
                     listener.onBlockInfo(BlockMonitor.getConfig().getProcessName(), info);
                  }
               }
            }

         }
      }, getConfig().getThresholdMs(), getConfig().getSampleMs()));
   }

   public static List getListeners(BlockMonitor monitor) {
      return monitor.listeners;
   }

   public final void setDetector(BlockEventDetector blockEventDetector) {
      this.detector = blockEventDetector;
   }

   // 80% of the configured threshold
   public long getWarnThresholdMs() {
      return (long)(getConfig().getThresholdMs() * 0.8F);
   }

   public static MonitorConfig getConfig() {
      return config;
   }

   public static void setConfig(MonitorConfig monitorConfig) {
      config = monitorConfig;
   }

   /**
    * Accepts file names that end in the suffix. The check is case-sensitive, so ".LOG" is
    * rejected.
    */
   public static class LogFileFilter implements FilenameFilter {
      public String suffix = ".log";

      @Override
      public boolean accept(File dir, String name) {
         return name.endsWith(this.suffix);
      }
   }
}
