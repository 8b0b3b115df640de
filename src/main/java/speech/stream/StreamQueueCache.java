package speech.stream;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import synthesis.AudioCache;
import synthesis.AudioPacket;

/**
 * 流式队列缓存类
 * 用于管理流式音频数据的缓存
 */
public class StreamQueueCache implements AudioCache {
    /**
     * Every full packet is exactly this many bytes; only a final flush can enqueue a shorter one.
     */
    public static final int PACKET_SIZE = 6240; // bytes
    public LinkedBlockingQueue<AudioPacket> mQueue = new LinkedBlockingQueue<>();
    /**
     * Holds the tail left after cutting full packets, always shorter than PACKET_SIZE between
     * calls.
     */
    public byte[] pendingBytes = new byte[0]; // 用于收集不足PACKET_SIZE的数据
    
    // 包管理相关变量
    public int mIndex = 0;
    public int mProgress = 0;
    public int mPlayedIndex = 0;
    public boolean mIsLastPackageReceived = false;
    
    @Override
    public synchronized void addPackage(byte[] audio) {
        // Null or empty input leaves the pending tail and counters untouched.
        if (audio == null || audio.length == 0) return;
        SpeechLogger.logD("add package=" + audio.length);
        // Appends the new bytes after the leftover tail so packet boundaries ignore how input was
        // chunked, e.g. 4000 then 4000 bytes yields one 6240-byte packet and 1760 pending.
        byte[] newPending = new byte[pendingBytes.length + audio.length];
        System.arraycopy(pendingBytes, 0, newPending, 0, pendingBytes.length);
        System.arraycopy(audio, 0, newPending, pendingBytes.length, audio.length);
        pendingBytes = newPending;
        
        // 尝试拆包
        while (pendingBytes.length >= PACKET_SIZE) {
            byte[] packet = new byte[PACKET_SIZE];
            System.arraycopy(pendingBytes, 0, packet, 0, PACKET_SIZE);
            AudioPacket pkg = new AudioPacket();
            pkg.audioData = packet;
            pkg.index = mIndex;
            // mProgress is never advanced here, so every packet carries the progress value last
            // reset.
            pkg.progress = mProgress;
            enqueue(pkg);
            // mIndex counts enqueued full packets; isAtEnd compares it with mPlayedIndex.
            mIndex++;
            // 更新pendingBytes
            byte[] left = new byte[pendingBytes.length - PACKET_SIZE];
            System.arraycopy(pendingBytes, PACKET_SIZE, left, 0, left.length);
            pendingBytes = left;
        }
    }
    
    @Override
    public synchronized void setLastPackageReceived(boolean lastPackageReceived) {
        SpeechLogger.logD("StreamQueueCache setLastPackageReceived, flag=" + lastPackageReceived + 
                 ", mPlayedIndex=" + mPlayedIndex + ", mIndex=" + mIndex + ", bufferSize=" + mQueue.size());
        mIsLastPackageReceived = lastPackageReceived;
        // Only a true flag flushes; passing false just clears the flag for appended text.
        if (lastPackageReceived) {
            // 是最后一包，flush剩余数据
            flush();
            SpeechLogger.logD("StreamQueueCache flush remain data completed, bufferSize after flush=" + mQueue.size());
        }
    }
    
    public synchronized int getProgress() {
        return mProgress;
    }
    
    public synchronized void add(AudioPacket pkg) {
        mQueue.add(pkg);
    }
    
    @Override
    public synchronized boolean hasMore() {
        // Always reports no more data; end of stream is decided by isAtEnd instead.
        return false;
    }
    
    @Override
    public synchronized void clear() {
        if (mQueue != null) {
            mQueue.clear();
        }
        // Also clears the last-package flag, so isAtEnd stays false until a new finish signal.
        resetCounters();
        pendingBytes = new byte[0];
        SpeechLogger.logD("clearCache data  buffer size =  " + mQueue.size());
    }
    
    public synchronized int getPlayedIndex() {
        return mPlayedIndex;
    }
    
    public synchronized int getIndex() {
        return mIndex;
    }
    
    public synchronized boolean isLastPackageReceived() {
        return mIsLastPackageReceived;
    }
    
    @Override
    public synchronized boolean isAtEnd() {
        // Requires all three: finish signalled, every counted packet polled, and nothing left
        // queued, which also covers a flushed tail packet that mIndex does not count.
        boolean atEnd = mIsLastPackageReceived && mPlayedIndex >= mIndex
                && mQueue.isEmpty();
        if (atEnd) {
            SpeechLogger.logD("StreamQueueCache isAllDataFetchedByPlayer=true, mPlayedIndex=" + mPlayedIndex
                     + ", mIndex=" + mIndex + ", bufferSize=" + mQueue.size());
        }
        return atEnd;
    }
    
    @Override
    public synchronized void reset() {
        mIndex = 0;
        mProgress = 0;
        mPlayedIndex = 0;
        mIsLastPackageReceived = false;
    }
    
    /**
     * 重置包计数与最后一包标志（调用方需持有锁）
     */
    public final void resetCounters() {
        mIndex = 0;
        mProgress = 0;
        mPlayedIndex = 0;
        mIsLastPackageReceived = false;
    }
    
    @Override
    public AudioPacket poll() {
        AudioPacket audioPacket = null;
        try {
            // Waits at most 10 ms and returns null when nothing arrives.
            audioPacket = mQueue.poll(10, TimeUnit.MILLISECONDS);
            if (audioPacket != null) {
                synchronized (this) {
                    mPlayedIndex++;
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return audioPacket;
    }
    
    /**
     * 将剩余的不足一个PACKET_SIZE的数据作为一包加入队列
     */
    public final void flush() {
        if (pendingBytes.length > 0) {
            AudioPacket pkg = new AudioPacket();
            pkg.audioData = pendingBytes;
            pkg.index = mIndex;
            // The tail packet reuses the current mIndex without incrementing it.
            pkg.progress = mProgress;
            enqueue(pkg);
            pendingBytes = new byte[0];
        }
    }
    
    /**
     * 加锁版本的flush
     */
    public synchronized void flushRemaining() {
        if (pendingBytes.length > 0) {
            AudioPacket pkg = new AudioPacket();
            pkg.audioData = pendingBytes;
            pkg.index = mIndex;
            pkg.progress = mProgress;
            enqueue(pkg);
            pendingBytes = new byte[0];
        }
    }
    
    /**
     * 不加锁地将一包加入队列（调用方需持有锁）
     */
    public final void enqueue(AudioPacket pkg) {
        mQueue.add(pkg);
    }
}
