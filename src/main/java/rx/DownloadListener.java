package rx;

import com.didi.speechsynthesizer.download.DownloadException;

/**
 * Callbacks for one download; onFatalError is reserved for disk or file read and write failures,
 * separate from onError.
 */
public interface DownloadListener {
	/**
	 * 当连接建立后调用
	 */
	void onConnected();

	/**
	 * 下载开始时调用
	 * 
	 */
	void onStarted();

	/**
	 * 下载期间线程进度变化时调用
	 * 
	 * @param completedSize 当前线程已完成的字节数
	 * @param downloadedSize 线程所在块已下载的字节
	 * @param blockId 线程id
	 */
	void onBlockProgress(long completedSize, long downloadedSize, int blockId);

	/**
	 * 下载进度变化时调用
	 * 
	 * @param completedSize 总共已完成的字节数
	 * @param totalSize 总共的字节数
	 * @param supportBreakpoint 是否支持断点续传
	 */
	void onProgress(long completedSize, long totalSize, boolean supportBreakpoint);

	/**
	 * 下载暂停时调用
	 */
	void onPaused();

	/**
	 * 下载继续时调用
	 */
	void onResumed();

	/**
	 * 当下载过程中出现异常时调用
	 * 
	 * @param e 异常的描述对象
	 */
	void onError(DownloadException e);

	/**
	 * 读写磁盘或文件出错
	 */
	void onFatalError(DownloadException e);

	/**
	 * 下载完成时调用
	 */
	void onCompleted();

	/**
	 * 下载取消时调用
	 */
	void onCanceled();
}
