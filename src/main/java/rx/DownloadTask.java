package rx;

import com.didi.speechsynthesizer.download.DownloadException;

import java.net.URLConnection;

/**
 * 表示下载任务接口，内部由DownloadJob管理代表一个下载任务的分块下载的一组DownloadTask对象集合，用于下载一个分块。
 */
public interface DownloadTask extends Runnable {

	/**
	 * Redeclares Runnable.run so that the task's pause and cancel controls sit alongside it in one
	 * interface.
	 */
	public void run();

	/**
	 * 暂停下载
	 */
	public void pause();

	/**
	 * 取消下载
	 */
	public void cancel();

	/**
	 * 是否正在连接中
	 * 
	 * @return 正在连接中返回true，否则返回false
	 */
	public boolean isConnecting();

	/**
	 * 是否已经连接
	 * 
	 * @return 已连接返回true，否则返回false
	 */
	public boolean isConnected();

	/**
	 * 检查任务是否已经暂停
	 * 
	 * @return true为已经暂停，否则为false
	 */
	public boolean isPaused();

	/**
	 * 检查是否已经取消任务
	 * 
	 * @return true为已经取消，否则为false
	 */
	public boolean isCanceled();

	/**
	 * 检查任务是否已经完成
	 * 
	 * @return true为完成，否则为false
	 */
	public boolean isFinished();

	public interface Listener {
		public void onBegin();

		/**
		 * serverBreakpoint tells whether the server supports resuming, and begin is the offset
		 * this block starts from.
		 */
		public void onConnected(URLConnection conn, long blockId, long begin, boolean serverBreakpoint);

		public void onRetry();

		public void onFail(DownloadException e);

		public void onFinish();
	}
}
