package z20;

import android.os.Handler;
import android.os.HandlerThread;

public class SniperThread extends HandlerThread
{

    public SniperThread()
    {
        super("SniperThread", 0);
    }
    public static SniperThread instance;
    public static Handler handler;
    
    // 首次使用时启动线程并创建其 Handler
    public static void ensureStarted(){
        if(instance == null){
            instance = new SniperThread();
            instance.start();
            // getLooper waits until the started thread has prepared its looper, so start must come
            // first.
            handler = new Handler(instance.getLooper());
        }
    }
    
    public static void postDelayed(Runnable r, long delayMillis){
    	// All access holds the class lock so concurrent first calls create only one thread and
    	// handler.
    	synchronized (SniperThread.class) {
    		ensureStarted();
            handler.postDelayed(r, delayMillis);
		}
    }
    
    public static void post (Runnable task)
    {
    	synchronized (SniperThread.class) {
    		ensureStarted();
            handler.post(task);
		}
    }
    
    public static void removeTask(Runnable r){
    	synchronized (SniperThread.class) {
    		// Even removal starts the thread if nothing was ever posted.
    		ensureStarted();
        	handler.removeCallbacks(r);
		}
    }
    
}
