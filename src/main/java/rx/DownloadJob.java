package rx;

import com.didi.speechsynthesizer.download.DownloadException;

/**
 * 下载任务接口
 */
public interface DownloadJob extends Runnable{
	/**
	 * 运行下载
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
	 * 检查下载任务是否已经暂停
	 * @return true为已经暂停，否则为false
	 */
	public boolean isPaused();
	
	/**
	 * 检查是否已经取消下载任务
	 * @return true为已经取消，否则为false
	 */
	public boolean isCanceled();
	
	/**
	 * 检查下载任务是否已经完成
	 * @return true为完成，否则为false
	 */
	public boolean isFinished();
	
	/**
	 * 下载启动
	 * @return true为启动，false为空闲
	 */
	public boolean isStarted();
	
	/**
	 * 下载完成
	 * @return true为完成
	 */
	public boolean isComplete();

	/**
	 * 下载任务监听器，用于下载异步回调；
	 * @see DownloadListener
	 */
	interface JobListener {
		/**
		 * Job-level counterpart to DownloadListener, reporting totals rather than per-block
		 * progress.
		 */
		void onJobStarted();

		void onJobProgress(long currentSize, long totalSize);

		void onJobCompleted();

		void onJobPaused();

		void onJobCanceled();

		void onJobError(DownloadException e);
	}
}
