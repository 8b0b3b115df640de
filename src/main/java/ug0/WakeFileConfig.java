package ug0;

public class WakeFileConfig {
	/**
	 * Folder and file names for wake data; no path is built from them in this class.
	 */
	public static final String FILE_FOLDER = "wakeData"; 
	public static final String FILE_KEY = "wakeup.conf"; 
}
