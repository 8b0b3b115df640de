package util;

import android.annotation.TargetApi;
import android.net.LocalSocket;
import android.os.Build;
import android.system.ErrnoException;
import android.system.Os;

import androidx.annotation.RequiresApi;

import filetree.FileNode;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.net.Socket;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.PatternSyntaxException;

public class FileUtils {

	public static final String separator = "/";

	/**
	 * 统计文件或文件夹占用的总字节数，使用栈迭代遍历文件夹而非递归。
	 * 
	 * @param dir
	 *            文件或文件夹对象
	 * @return 文件总字节数
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static long sizeOf(File dir) {
		long totalSize = 0;
		try {
			if (dir.exists()) {
				if (!dir.isDirectory()) {
					return dir.length();
				}

				// Iterative stack walk avoids deep recursion on nested trees. Unreadable
				// directories return null and are skipped, so they count as 0 bytes.
				Deque<File> deque = new LinkedList<>();
				deque.push(dir);
				while (!deque.isEmpty()) {
					dir = deque.pop();
					File[] files = dir.listFiles();
					if (files == null) {
						continue;
					}

					for (File file : files) {
						if (!file.isDirectory()) {
							totalSize += file.length();
						} else {
							deque.push(file);
						}
					}
				}
			} else {
				dir.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return totalSize;
	}

	public static String parentPath(String path) {
		int lastIndex = path.lastIndexOf(separator);
		// Throws StringIndexOutOfBoundsException when the path has no "/" because lastIndex is -1.
		// "/a" yields "", an empty string.
		return path.substring(0, lastIndex);
	}

	public static boolean containsSeparator(String path) {
		return path.contains(FileUtils.separator) || path.contains("\\");
	}

	public static void closeRandomAccessFile(RandomAccessFile raf) {
		if (raf != null) {
			try {
				raf.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void closeChannel(FileChannel fileChannel) {
		if (fileChannel != null) {
			try {
				fileChannel.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void closeInputStream(InputStream is) {
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void closeOutputStream(OutputStream os) {
		if (os != null) {
			try {
				os.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void closeReader(Reader reader) {
		if (reader != null) {
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void closeSocket(Socket socket) {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void closeLocalSocket(LocalSocket socket) {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void deleteFile(String filePath) {
		File file = new File(filePath);
		if (file.exists()) {
			file.delete();
		}
	}

	public static void deleteFile(File file) {
		if (file != null && file.exists()) {
			file.delete();
		}
	}

	public static boolean deleteFileIfExists(File file) {
		if (file != null && file.exists()) {
			return file.delete();
		}

		// A missing file or null counts as success, so callers can treat the result as "does not
		// exist now".
		return true;
	}

	public static boolean deleteRecursive(File file) {
		if (file == null || !file.exists()) {
			return true;
		}
		if (file.isFile()) {
			return file.delete();
		} else if (file.isDirectory()) {
			File[] files = file.listFiles();
			// An unreadable directory (null listing) is still attempted, and that delete simply
			// fails if it has contents.
			if (files == null || files.length == 0) {
				return file.delete();
			}
			for (int i = 0; i < files.length; i++) {
				// Stops at the first child that cannot be removed, leaving the remaining siblings
				// and this directory in place.
				if (!deleteRecursive(files[i])) {
					return false;
				}
			}
			return file.delete();
		}
		return true;
	}

	@TargetApi(9)
	public static void deleteFiles(List<File> files) {
		if (files == null || files.isEmpty()) {
			return;
		}
		for (File parent : files) {
			if (!parent.exists()) {
				continue;
			}

			Deque<File> deque = new LinkedList<>();
			Deque<File> filesDeque = new LinkedList<>();

			deque.push(parent);
			while (!deque.isEmpty()) {
				File file = deque.pop();
				// Pushing every visited file onto filesDeque puts children ahead of their parents.
				// Iterating it from the head then deletes contents before each directory, so the
				// directory is empty when its own delete runs.
				filesDeque.push(file);
				if (!file.isDirectory()) {
					continue;
				}

				File[] fls = file.listFiles();
				if (fls == null || fls.length <= 0) {
					continue;
				}

				for (File fl : fls) {
					deque.push(fl);
				}
			}
			for (Iterator<File> iterator = filesDeque.iterator(); iterator
					.hasNext();) {
				File f = iterator.next();
				f.delete();
				iterator.remove();
			}
		}
	}

	@TargetApi(9)
	public static void deleteAged(List<File> files, final long threshold) {
		if (files == null || files.isEmpty()) {
			return;
		}
		for (File parent : files) {
			if (!parent.exists()) {
				continue;
			}

			Deque<File> deque = new LinkedList<>();
			Deque<File> filesDeque = new LinkedList<>();

			deque.push(parent);
			while (!deque.isEmpty()) {
				File file = deque.pop();
				filesDeque.push(file);
				if (!file.isDirectory()) {
					continue;
				}

				File[] fls = file.listFiles();
				if (fls == null || fls.length <= 0) {
					continue;
				}

				for (File fl : fls) {
					deque.push(fl);
				}
			}

			// Same post-order as deleteFiles. A directory is deleted only if it is already empty
			// and old enough, because File.delete fails on a non-empty directory.
			for (Iterator<File> iterator = filesDeque.iterator(); iterator
					.hasNext();) {
				File next = iterator.next();
				FileUtils.deleteIfAged(next, threshold);
				iterator.remove();
			}
		}
	}

	@TargetApi(9)
	public static void deleteAgedBetween(List<File> files, final long threshold) {
		if (files == null || files.isEmpty()) {
			return;
		}
		for (File parent : files) {
			if (!parent.exists()) {
				continue;
			}

			Deque<File> deque = new LinkedList<>();
			Deque<File> filesDeque = new LinkedList<>();

			deque.push(parent);
			while (!deque.isEmpty()) {
				File file = deque.pop();
				filesDeque.push(file);
				if (!file.isDirectory()) {
					continue;
				}

				File[] fls = file.listFiles();
				if (fls == null || fls.length <= 0) {
					continue;
				}

				for (File fl : fls) {
					deque.push(fl);
				}
			}

			for (Iterator<File> iterator = filesDeque.iterator(); iterator
					.hasNext();) {
				File next = iterator.next();
				FileUtils.deleteIfAgedBetween(next, threshold);
				iterator.remove();
			}
		}
	}

	/**
	 * 以修改时间与访问时间中较晚者计算文件的闲置时长，不小于阈值且不超过三年时删除文件
	 */
	public static void deleteIfAgedBetween(File file, final long threshold) {
		final long lastModified = file.lastModified();
		// A lastModified of 0 means the file is missing or unreadable, so nothing is deleted.
		if (lastModified <= 0) {
			return;
		}

		final long currentTimeMillis = System.currentTimeMillis();
		final long accessTimeMillis = LastAccessTime.accessTimeSeconds(file
				.getAbsolutePath()) * 1000;

		// The larger of mtime and atime is used, falling back to mtime when atime is unavailable
		// (-1 becomes -1000). Math.abs makes a timestamp in the future count as idle time too, so
		// a file dated 10 days ahead with a 7-day threshold is deleted.
		long time = Math.max(lastModified, accessTimeMillis <= 0 ? lastModified
				: accessTimeMillis);
		time = Math.abs(currentTimeMillis - time);
		if (time >= threshold) {
			// Files idle for more than three years (1095 days) are kept, so only the window
			// [threshold, 3 years] is deleted.
			if (time <= TimeUnit.DAYS.toMillis(365 * 3)) {
				file.delete();
			}
		}
	}

	public static void deleteIfAged(File file, final long threshold) {
		final long lastModified = file.lastModified();
		if (lastModified <= 0) {
			return;
		}
		if ((System.currentTimeMillis() - lastModified) >= threshold) {
			file.delete();
		}
	}

	public static File joinPath(File parent, String... children) {
		File file = parent;
		for (String path : children) {
			if (file == null) {
				file = new File(path);
			} else {
				file = new File(file, path);
			}
		}
		return file;
	}

	/**
	 * 此方法与 {@link #buildTree(File, int)} 方法类似，按层级批量统计父子级嵌套
	 * 的文件大小。只不过此方法，返回的是文件与大小的集合
	 * 
	 * @param parent
	 *            指定的目录
	 * @param depth
	 *            统计的深度
	 * @return 当前目录下各级子文件与其大小的集合，如果当前目录无文件则为空集
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static Map<File, Long> sizesOfChildren(File parent, int depth) {
		Map<File, Long> fileSizeMap = new LinkedHashMap<File, Long>();
		Deque<List<File>> deque = new LinkedList<List<File>>();
		List<File> children = new ArrayList<>();
		File[] files = parent.listFiles();
		if (files == null || files.length <= 0) {
			return fileSizeMap;
		}

		children.addAll(Arrays.asList(files));
		if (depth > 0) {
			deque.push(children);
		}

		int d = depth;
		// The pre-decrement expands depth - 1 more levels beyond the direct children, giving depth
		// levels in all. depth <= 0 leaves the deque empty and returns an empty map.
		while (--d > 0) {
			List<File> items = deque.peek();
			if (items == null) {
				break;
			}

			children = new ArrayList<>();
			for (File fl : items) {
				if (fl.isDirectory()) {
					files = fl.listFiles();
					if (files == null || files.length <= 0) {
						continue;
					}
					children.addAll(Arrays.asList(files));
				}
			}
			if (children.isEmpty()) {
				break;
			}
			deque.push(children);
		}

		Map<File, Long> sizeMap = new HashMap<File, Long>();
		long sz;
		d = depth;
		while (!deque.isEmpty()) {
			for (File file : deque.pop()) {
				// Only the deepest collected level uses a full sizeOf walk. Levels above add up
				// their children, so each file is walked once.
				if (d == depth) {
					sz = FileUtils.sizeOf(file);
				} else {
					if (file.isDirectory()) {
						sz = 0;
						files = file.listFiles();
						if (files != null) {
							for (File fl : files) {
								// Children were put into sizeMap by the previous, deeper pass, so
								// every listed child must already have an entry. A file created
								// between the two listings has none, and unboxing the null throws
								// NullPointerException.
								sz += sizeMap.get(fl);
							}
						}
					} else {
						sz = file.length();
					}
				}
				sizeMap.put(file, sz);
				fileSizeMap.put(file, sz);
			}
			--d;
		}

		return fileSizeMap;
	}

	/**
	 * 按指定深度构建目录的文件树，并统计每个节点的大小。最深一层的节点使用
	 * {@link #sizeOf(File)} 统计，上层目录的大小由其子节点的大小累加得到。
	 * 
	 * @param parent
	 *            指定的文件或目录
	 * @param depth
	 *            展开的层级数
	 * @return 根节点；如果 parent 不是目录，则返回只带有其长度的单个节点
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static FileNode buildTree(File parent, int depth) {
		// 先生成指定目录的根对象
		FileNode root;
		if (parent.isDirectory()) {
			root = new FileNode(parent, true);
			Deque<List<FileNode>> options = new LinkedList<List<FileNode>>();
			List<FileNode> roots = new ArrayList<FileNode>();
			roots.add(root);
			if (depth > 0) {
				// 把根目录先放入集合
				options.push(roots);
			}

			// 逐层展开子节点，最多展开 depth 层
			int d = depth;
			// Post-decrement runs depth expansions below the root, so depth 2 yields root,
			// children and grandchildren, and depth 0 gives a root with size 0.
			while (d-- > 0) {
				// 获取上一层的节点列表
				roots = options.peek();
				if (roots == null) {
					break;
				}

				// 用于存放下一层的子节点集合
				List<FileNode> subs = new ArrayList<FileNode>();
				File[] currentRoots;
				for (FileNode leaf : roots) {
					File file = leaf.getFile();
					if (file.isDirectory()) {
						currentRoots = file.listFiles();
						List<FileNode> children = new ArrayList<FileNode>();
						if (currentRoots != null) {
							for (File f : currentRoots) {
								FileNode child = new FileNode(f,
										f.isDirectory());
								child.setParent(leaf);
								children.add(child);
							}
						}
						leaf.setChildren(children);
						subs.addAll(children);
					}
				}

				if (subs.isEmpty()) {
					break;
				}
				options.push(subs);
			}

			// 从最深一层开始向上统计树上所有节点的大小
			Map<File, Long> sizeMap = new HashMap<File, Long>();
			long sz;
			d = depth;
			while (!options.isEmpty()) {
				roots = options.pop();
				for (FileNode leaf : roots) {
					File file = leaf.getFile();
					if (d == depth) {
						sz = FileUtils.sizeOf(file);
					} else {
						if (file.isDirectory()) {
							sz = 0;
							File[] currentRoots = file.listFiles();
							if (currentRoots != null) {
								for (File fl : currentRoots) {
									// Relies on the deeper level having been popped first. The
									// deque is LIFO, so the deepest list pushed last comes out
									// first.
									sz += sizeMap.get(fl);
								}
							}
						} else {
							sz = file.length();
						}
					}
					// 把大小记录到节点上
					leaf.setSize(sz);
					// 记录大小供上一层累加
					sizeMap.put(file, sz);
				}
				--d;
			}
		} else {
			root = new FileNode(parent, false);
			root.setSize(parent.length());
		}
		return root;
	}

	public static void copyFile(File src, File dst) {
		FileOutputStream fos = null;
		FileInputStream fis = null;
		FileChannel tChannel = null;
		FileChannel oChannel = null;
		try {
			// FileOutputStream truncates an existing dst, so the copy replaces its contents.
			if (!dst.exists()) {
				dst.createNewFile();
			}
			fis = new FileInputStream(src);
			fos = new FileOutputStream(dst);
			tChannel = fis.getChannel();
			oChannel = fos.getChannel();
			// transferTo is repeated until all size() bytes are moved, since one call may move
			// fewer.
			long size = tChannel.size();
			long position = 0;
			while (position < size) {
				long transferred = tChannel.transferTo(position, size - position, oChannel);
				if (transferred <= 0) {
					break;
				}
				position += transferred;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeOutputStream(fos);
			closeInputStream(fis);
			closeChannel(tChannel);
			closeChannel(oChannel);
		}
	}

	public static void copyStreamToFile(InputStream in, String fileName) {
		byte[] buf = new byte[10240];
		int len = 0;
		BufferedInputStream bis = null;
		FileOutputStream fos = null;
		try {
			bis = new BufferedInputStream(in);
			fos = new FileOutputStream(fileName);
			while ((len = bis.read(buf, 0, buf.length)) != -1) {
				fos.write(buf, 0, len);
				// The caller's stream is closed here as well, so callers must not reuse it.
				fos.flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			FileUtils.closeOutputStream(fos);
			FileUtils.closeInputStream(bis);
			FileUtils.closeInputStream(in);
		}

	}

	/**
	 * 清除符合条件的文件：以每个文件的名称作为正则或通配符，删除其父目录下匹配的文件
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static void deleteByNamePattern(List<File> files) {
		if (files == null || files.isEmpty()) {
			return;
		}
		for (File target : files) {
			final File parentFile = target.getParentFile();
			if (parentFile == null) {
				continue;
			}
			// The target's own name is the pattern. A name matching neither regex nor glob deletes
			// nothing, while a match may remove whole directories.
			final String pattern = target.getName();
			File[] subFiles = parentFile.listFiles(new FileFilter() {
				@Override
				public boolean accept(File file) {
					String fileName = file.getName();
					boolean regexMatch;
					try {
						// String.matches requires the whole name to match, not just a substring.
						regexMatch = fileName.matches(pattern);
					} catch (PatternSyntaxException e) {
						// 不是合法的正则表达式时只按通配符匹配
						regexMatch = false;
					}
					return regexMatch
							|| GlobMatcher.matches(fileName, pattern);
				}
			});
			if (subFiles == null || subFiles.length <= 0) {
				continue;
			}
			for (File sub : subFiles) {
				deleteRecursive(sub);
			}
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public static class LastAccessTime {
		// 最后访问时间（秒），失败时返回 -1
		public static long accessTimeSeconds(String path) {
			try {
				// stat file
				final long lastAccess = Os.stat(path).st_atime;
				return lastAccess;
			} catch (ErrnoException e) {
				return -1;
			}
		}
	}

}
