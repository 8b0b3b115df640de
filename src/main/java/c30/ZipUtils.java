package c30;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
	/**
	 * Entry names come from the keys as given; the caller's stream is closed when this returns or
	 * throws.
	 */
	public static void writeZip(List<Map.Entry<String, byte[]>> files, OutputStream outputStream) throws IOException
	{
		ZipOutputStream zos = null;
		try {
			zos = new ZipOutputStream(new BufferedOutputStream(outputStream));

			for (Map.Entry<String, byte[]> item : files) {
				String key = item.getKey();
				byte[] buffer = item.getValue();

				zos.putNextEntry(new ZipEntry(key));
				zos.write(buffer);
				zos.flush();
				zos.closeEntry();
			}
		}
		catch (Throwable e) {
			if (zos != null) {
				zos.flush();
				zos.close();
			}
			throw e;
		}
		zos.flush();
		zos.close();
	}

	public static void closeQuietly(BufferedInputStream source) {
		if (source != null) {
			try {
				source.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 将文件或数据压缩加入到zip中
	 * 
	 * @param filesList
	 *            待压缩的文件路径集合
	 * @param bytesList
	 *            待压缩的数据
	 * @param zipFile
	 *            压缩文件输出路径
	 * @throws IOException
	 */
	public static void zipFilesAndEntries(final List<String> filesList, final List<Map.Entry<String, byte[]>> bytesList,
			final File zipFile) throws IOException
	{
		ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));

		try {
			// Null or empty lists are skipped, so the archive may contain no entries.
			if (filesList != null && filesList.size() > 0) {
				// Locks the list so other code synchronizing on it cannot change it during
				// iteration.
				synchronized (filesList) {
					byte[] buffer = new byte[1024 * 8];
					int length = 0;

					for (String file : filesList) {
						File logFile = new File(file);
						// Missing paths are skipped silently rather than failing the whole
						// archive.
						if (!logFile.exists()) {
							continue;
						}
						BufferedInputStream bis = new BufferedInputStream(new FileInputStream(logFile), 8 * 1024);
						try {
							// Only the part after the last "/" becomes the entry name, so files
							// with the same name in different folders produce duplicate names.
							zipOutputStream.putNextEntry(new ZipEntry(file.substring(file.lastIndexOf("/") + 1)));
							while ((length = bis.read(buffer)) != -1) {
								zipOutputStream.write(buffer, 0, length);
							}
						}
						finally {
							closeQuietly(bis);
						}
					}
					zipOutputStream.flush();
				}
			}

			if (bytesList != null && bytesList.size() > 0) {
				synchronized (bytesList) {
					for (Map.Entry<String, byte[]> entry : bytesList) {
						try {
							String key = entry.getKey();
							byte[] data = entry.getValue();

							zipOutputStream.putNextEntry(new ZipEntry(key));
							zipOutputStream.write(data);
						}
						finally {
							zipOutputStream.flush();
							zipOutputStream.closeEntry();
						}
					}
				}
			}
		}
		finally {
			zipOutputStream.close();
		}
	}

	/**
	 * Any path that cannot be opened aborts with an exception; the archive is closed in either
	 * case.
	 */
	public static void zipFilesToPath(String[] filesPath, String zipPath) throws IOException {

		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(zipPath));
		ZipOutputStream zos = new ZipOutputStream(bos);
		try {

			byte[] buffer = new byte[1024 * 8];
			FileInputStream fis;
			BufferedInputStream origin;
			int count = 0;
			for (int i = 0; i < filesPath.length; i++) {
				fis = new FileInputStream(filesPath[i]);
				origin = new BufferedInputStream(fis, 8 * 1024);
				try {
					// Entry name is the last path segment after "/".
					zos.putNextEntry(new ZipEntry(filesPath[i].substring(filesPath[i].lastIndexOf("/") + 1)));
					while ((count = origin.read(buffer, 0, 8 * 1024)) != -1) {
						zos.write(buffer, 0, count);
					}
				}
				finally {
					closeQuietly(origin);
				}
			}
		}
		finally {
			zos.flush();
			zos.close();
		}
	}
}
