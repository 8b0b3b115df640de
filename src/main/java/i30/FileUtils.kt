package i30

import android.text.TextUtils
import g30.Logger
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import java.util.jar.JarEntry
import java.util.jar.JarOutputStream
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlin.jvm.JvmOverloads

object FileUtils {

    /**
     * 写入文本数据到某个文件中
     * @param content 内容
     * @param path 保存路径
     */
    @JvmOverloads
    fun writeString(content: String, path: String, append: Boolean = false) {
        val charset: Charset = Charset.forName("utf-8")
        val data = content.toByteArray(charset)
        writeBytes(data, path, append)
    }

    /**
     * 将字节数组写入文件
     * @param bytes 字节数组
     * @param dst 要写入的文件
     */
    fun writeBytesQuietly(bytes: ByteArray?, dst: File?) {
        dst.apply { dst?:return }
        var bufferedOutputStream:BufferedOutputStream?=null
        try {
            bufferedOutputStream = BufferedOutputStream(FileOutputStream(dst))
            bufferedOutputStream.write(bytes)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } finally {
            // flush() and close() run in finally; an IOException from the write itself is not
            // caught here and propagates after the stream is closed.
            bufferedOutputStream?.flush()
            bufferedOutputStream?.close()
        }
    }

    /**
     * 写入文本数据到某个文件中
     * @param content 内容
     * @param file 保存路径
     */
    @JvmOverloads
    fun writeString(content: String, file: File, append: Boolean=false) {
        val charset: Charset = Charset.forName("utf-8")
        val data = content.toByteArray(charset)
        writeBytes(data, file, append)
    }

    /**
     * 写入一个byte数组到文件
     * @param data 字节数组
     * @param file 要写入的文件
     */
    @JvmOverloads
    @Throws(IOException::class)
    fun writeBytes(data: ByteArray, file: File, append: Boolean = false) {
        var output: OutputStream? = null
        try {
            output = openOutputStream(file, append)
            writeToStream(data, output)
        } finally {
            closeQuietly(output)
        }
    }

    /**
     * 写入一个byte数组到文件
     * @param data 字节数组
     * @param path 要写入的文件路径
     */
    @JvmOverloads
    @Throws(IOException::class)
    fun writeBytes(data: ByteArray, path: String, append: Boolean = false) {
        writeBytes(data, File(path), append)
    }

    /**
     * 打开流
     * @param file 文件
     * @param append 是否为追加模式
     */
    @JvmOverloads
    @Throws(IOException::class)
    fun openOutputStream(file: File, append: Boolean = false): OutputStream {
        if (file.exists()) {
            if (file.isDirectory) {
                throw IOException("File '$file' exists but is a directory")
            }
            if (!file.canWrite()) {
                throw IOException("File '$file' cannot be written to")
            }
        } else {
            val parent: File? = file.parentFile
            // mkdirs() also returns false if the parent already exists, so the isDirectory check
            // keeps an existing parent from being reported as a failure.
            if (parent != null && !parent.mkdirs() && !parent.isDirectory) {
                throw IOException("Directory '$parent' could not be created")
            }
        }
        return BufferedOutputStream(FileOutputStream(file, append))
    }

    /**
     * 获取一个文件的字符串内容
     * @param file 文件
     */
    @Throws(IOException::class)
    fun readFileText(file: File?): String {
        val out = ByteArrayOutputStream()
        val np = FileInputStream(file)
        val buf = ByteArray(1024)
        var len = 0
        // Reading stops when read() returns -1 at end of stream; the loop also ends on 0, which a
        // blocking FileInputStream only yields for an empty buffer.
        while(np.read(buf).also { len = it }>0){
            out.write(buf,0,len)
        }
        out.flush()
        val bytes=out.toByteArray()
        out.close()
        np.close()
        // String(bytes) decodes with the platform default charset, which on Android is UTF-8.
        return String(bytes)
    }

    /**
     * 获取一个文件的字节内容
     * @param file 文件
     */
    fun readFileBytes(file: File?): ByteArray? {
        var result: ByteArray? = null
        if (file != null && file.exists() && !file.isDirectory) {
            var fis: FileInputStream? = null
            try {
                fis = FileInputStream(file)
                result = StreamUtils.readBytes(fis)
            } catch (fex: IOException) {
            } finally {
                StreamUtils.closeQuietly(fis)
            }
        }
        return result
    }

    /**
     * 获取一个文件的字符串内容
     * @param file 文件
     */
    fun readFileString(file: File?): String? {
        var result: String? = null
        if (file != null && file.exists() && !file.isDirectory) {
            var fis: FileInputStream? = null
            try {
                fis = FileInputStream(file)
                result = StreamUtils.readString(fis)
            } catch (fex: IOException) {
            } finally {
                StreamUtils.closeQuietly(fis)
            }
        }
        return result
    }

    /**
     * 将字节数组写入流中
     */
    @Throws(IOException::class)
    fun writeToStream(data: ByteArray?, out: OutputStream?) {
        // Throws NullPointerException when out is null.
        out!!.write(data)
    }

    /**
     * 递归删除目录
     * @param directory 目录
     */
    @Throws(IOException::class)
    fun deleteDirectory(directory: File) {
        if (!directory.exists()) {
            return
        }
        deleteDirectoryContents(directory)
        if (!directory.delete()) {
            throw IOException("Unable to delete directory ${directory}.")
        }
    }

    /**
     * 递归删除目录下所有内容
     * @param directory 文件或目录
     */
    @Throws(IOException::class)
    fun deleteDirectoryContents(directory: File) {
        if (!directory.exists()) {
            Logger.w("$directory does not exist")
            return
        }
        if (!directory.isDirectory) {
            Logger.w("$directory is not a directory")
            return
        }
        // listFiles() returns null on an I/O error or missing permission, which is turned into an
        // exception instead of silently deleting nothing.
        val files = directory.listFiles() ?: throw IOException("Failed to list contents of $directory")
        var exception: IOException? = null
        // Every child is tried even after a failure; only the last IOException is rethrown, so
        // earlier errors are lost but as much as possible is deleted.
        for (file in files) {
            try {
                deleteFileOrDir(file)
            } catch (ioe: IOException) {
                exception = ioe
            }
        }
        if (exception != null) {
            throw exception
        }
    }

    /**
     * 递归移动目录内容
     * @param srcDir 文件或目录
     */
    @Throws(IOException::class)
    fun moveDirectory(srcDir: File, destDir: File) {
        // renameTo is tried first because it is cheap on the same file system; it fails across
        // volumes, and only then is the tree copied and the source removed.
        if (!srcDir.renameTo(destDir)) {
            copyRecursive(srcDir, destDir)
            deleteDirectory(srcDir)
            // deleteDirectory can leave the source behind without throwing in some cases, so the
            // source's existence is checked again before reporting success.
            if (srcDir.exists()){
                throw IOException("Failed to delete original directory '$srcDir' after copy to '$destDir'")
            }
        }
    }

    /**
     * 递归复制目录内容
     * @param copyFrom 文件或目录
     * @param copyTo 目的
     */
    @Throws(IOException::class)
    fun copyRecursive(copyFrom: File?, copyTo: File?): Boolean {
        if (copyFrom == null || copyTo == null || !copyFrom.exists()){
            throw IllegalArgumentException("Failed requirement.")
        }
        var ret = true
        var createdDir = false
        if (copyFrom.isDirectory) {
            // A plain file standing where the target directory should go is removed first so the
            // directory can be created in its place.
            if (copyTo.exists() && !copyTo.isDirectory){
                iconLoader(copyTo)
            }
            createdDir = !copyTo.exists()
            if (createdDir){
                copyTo.mkdirs()
            }
            val listFiles = copyFrom.listFiles()
            if (listFiles != null) {
                for (copyFromChildFile in listFiles) {
                    // Children are copied depth first; the loop stops at the first child that
                    // reports false, leaving later children uncopied.
                    ret = copyRecursive(copyFromChildFile, File(copyTo, copyFromChildFile.name))
                    if (!ret){
                        break
                    }
                }
            }
        } else {
            // Any existing target, file or directory tree, is removed before copying so no stale
            // content survives.
            iconLoader(copyTo)
            copyTo.parentFile?.mkdirs()
            copyTo.createNewFile()
            ret = copyFileContents(copyFrom, copyTo)
            createdDir = true
        }
        // On failure a target this call created is removed again, so a half-copied tree does not
        // stay behind.
        if (createdDir && !ret && copyTo.exists()){
            iconLoader(copyTo)
        }
        return ret
    }

    /**
     * 删除文件或目录
     * @param file 文件或目录
     */
    @Throws(IOException::class)
    fun deleteFileOrDir(file: File) {
        if (file.isDirectory) {
            deleteDirectory(file)
        } else {
            if (!file.exists()){
                return
            }
            if (!file.delete()) {
                throw IOException("Unable to delete file: $file")
            }
        }
    }

    /**
     * 递归删除文件
     * @param file 文件或目录
     */
    fun iconLoader(file: File?) {
        // Removes a file or a whole directory tree, ignoring every failed delete; a null or
        // missing file is a no-op.
        if (file == null || !file.exists()){
            return
        }
        if (file.isFile) {
            file.delete()
            return
        }
        val subFiles = file.list()
        if (subFiles == null || subFiles.isEmpty()) {
            file.delete()
            return
        }
        val list = file.listFiles() ?: run {
            file.delete()
            return
        }
        list.forEach {
            iconLoader(it)
            // Each child is deleted again after recursion since the recursive call may have left
            // an emptied directory in place.
            it.delete()
        }
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * 复制文件内容
     * @param copyFrom 源文件
     * @param copyTo 目的文件
     */
    @Throws(IOException::class)
    fun copyFileContents(copyFrom: File?, copyTo: File?): Boolean {
        if (copyFrom == null || copyTo == null || copyFrom.isDirectory || copyTo.isDirectory) { throw IllegalArgumentException("Failed requirement.")}
        var input: DataInputStream? = null
        var output: OutputStream? = null
        try {
            input = DataInputStream(BufferedInputStream(FileInputStream(copyFrom)))
            // The buffer size comes from available(), and a single read() fills it; the copy
            // therefore matches the source only when that estimate and one read cover the whole
            // file.
            val byteArray = ByteArray(input.available())
            input.read(byteArray)
            output = DataOutputStream(BufferedOutputStream(FileOutputStream(copyTo)))
            output.write(byteArray)
        } finally {
            StreamUtils.closeQuietly(input)
            StreamUtils.closeQuietly(output)
        }
        return true
    }

    /**
     * 使用流操作
     * @param fis 流
     */
    @Throws(IOException::class)
    fun readStreamText(fis: InputStream): String {
        val byteArray = readStreamBytes(fis)
        return String(byteArray)
    }

    /**
     * 使用流操作
     * @param fis 流
     */
    @Throws(IOException::class)
    fun readStreamBytes(fis: InputStream): ByteArray {
        val out = ByteArrayOutputStream()
        val buf = ByteArray(1024)
        var len = 0
        while((fis.read(buf)).also { len = it }>0) {
            out.write(buf, 0, len)
        }
        out.flush()
        val byteArray = out.toByteArray()
        out.close()
        fis.close()
        return byteArray
    }

    /**
     * 将一个文件的内容复制到另一个文件
     */
    @Throws(Exception::class)
    fun copyFile(`in`: File?, out: File?){
        val fis = FileInputStream(`in`)
        val fos = FileOutputStream(out)
        dataSource(fis, fos)
        fis.close()
        fos.close()
    }

    /**
     * 使用流操作
     * @param input 输入流
     * @param output 输出流
     */
    private fun dataSource(input: InputStream, output: OutputStream) {
        val buf = ByteArray(4096)
        var len = 0
        while((input.read(buf)).also { len = it } != -1) {
            output.write(buf, 0, len)
        }
        output.flush()
    }

    /**
     * 关闭流，不抛异常
     */
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
        }
    }

    /**
     * 压缩文件夹(目录)
     * @param dir 目录
     * @param outFile 输出文件
     */
    @Throws(Exception::class)
    fun zipDirectory(dir: File, outFile: File) {
        if (!dir.exists()) {
            return
        }
        if(!outFile.exists()){
            outFile.createNewFile()
        }
        val out = JarOutputStream(BufferedOutputStream(FileOutputStream(outFile)))
        // BEST_SPEED trades archive size for faster compression.
        out.setLevel(Deflater.BEST_SPEED)
        // An empty base makes top-level entries use bare child names, so the archive holds dir's
        // contents without dir itself as a prefix.
        addToJar(out, dir, "")
        out.close()
    }

    /**
     * 添加到jar包中
     * @param out jar的输出流
     * @param f 文件夹
     * @param base 相对于文件夹的路径
     */
    private fun addToJar(out: JarOutputStream, f: File, base: String?) {
        if (!f.isDirectory) {
            val entry = JarEntry(base)
            entry.time = f.lastModified()
            out.putNextEntry(entry)
            val ip = FileInputStream(f)
            val bufferedInputStream = BufferedInputStream(ip)
            val buf = ByteArray(1024)
            var len = 0
            while (bufferedInputStream.read(buf).also { len = it }>0) {
                out.write(buf, 0, len)
            }
            out.flush()
            bufferedInputStream.close()
            ip.close()
            out.closeEntry()
        } else {
            val list: Array<File> = f.listFiles() ?: return
            if (list.isEmpty()) {
                // Empty directories get an explicit entry ending in "/" since they otherwise have
                // no file entry to keep them in the archive.
                val entry = JarEntry(base + "/")
                out.putNextEntry(entry)
            }
            list.forEach {
                var path = it.name
                // Child paths are joined with "/" as the zip format requires, e.g. base "a" and
                // child "b.txt" give "a/b.txt".
                if (base != null && base != "") {
                    path = base + "/" + it.name
                }
                addToJar(out, it, path)
            }
        }
    }

    /**
     * 解压zip文件到指定目录
     */
    @Throws(Exception::class)
    fun unzip(zipFile: File, outDir: File): Pair<Boolean,String> {
        if (!zipFile.exists()) return Pair(false, "需要解压的压缩包不存在")
        if (!zipFile.isFile) return Pair(false, "需要解压的压缩包不是file类型")
        if (!outDir.exists() && !outDir.mkdirs()) return Pair(false,"创建解压路径失败")
        val inputStream = ZipInputStream(BufferedInputStream(FileInputStream(zipFile)))
        try {
            val buf = ByteArray(8192)
            var zipEntry: ZipEntry?
            var count: Int = 0
            // ZipInputStream.nextEntry returns null once every entry has been read; each entry's
            // data is then drained by read() until it returns -1 at the entry's end.
            while (inputStream.nextEntry.also { zipEntry = it } != null) {
                val name = zipEntry!!.name
                // Entry names holding "../" are refused so a file can never be written outside
                // outDir; the whole unzip stops with an exception rather than skipping the entry.
                if (name.contains("../")) {
                    throw Exception("insecurity zipFile!")
                }
                val file = File(outDir, name)
                // A directory entry is itself created, while a file entry only needs its parent,
                // because zip archives may list files before their folders or omit folder entries.
                val dir = if (zipEntry!!.isDirectory) file else file.parentFile
                // mkdirs() returns false when the directory already exists, so isDirectory is
                // checked first to avoid treating an existing folder as a failure.
                if (!dir.isDirectory && !dir.mkdirs()) throw FileNotFoundException("Failed to ensure directory: " + dir.absolutePath)
                if (zipEntry!!.isDirectory) continue
                val fout = FileOutputStream(file)
                try {
                    while (inputStream.read(buf).also { count = it } != -1) {
                        fout.write(buf, 0, count)
                    }
                } finally {
                    fout.close()
                }
            }
        } finally {
            inputStream.close()
        }
        return Pair(true,"")
    }

    /**
     * 检测文件是否存在
     */
    fun fileExists(path: String): Boolean {
        // An empty path is answered false without touching the file system.
        if (TextUtils.isEmpty(path)) return false
        return File(path).exists()
    }

    /**
     * 删除多余的文件，其中收到hashSet的约束
     */
    fun deleteExcept(file: File?, hashSet: HashSet<String>) {
        if (file == null||!file.exists()){
            return
        }
        if (file.isFile) {
            // Files are kept only when their absolute path is in hashSet, so relative paths in the
            // set never match.
            if (!hashSet.contains(file.absolutePath)) {
                file.delete()
            }
        } else {
            val sons = file.listFiles()
            if (sons != null && sons.isNotEmpty()) {
                sons.forEach {
                    //递归删除
                    deleteExcept(it, hashSet)
                }
            } else {
                // Directories are removed only when already empty at the time of the visit; a
                // directory emptied by this pass stays until a later call.
                file.delete()//空文件夹直接删除
            }
        }
    }

    /**
     * 用临时目录替换缓存目录
     */
    fun replaceDirectory(moduleCacheDir: File, moduleTempDir: File): Boolean {
        try {
            // A failed delete is ignored; the rename below then returns false if the cache
            // directory could not be removed.
            if (moduleCacheDir.exists()) FileUtils.deleteDirectory(moduleCacheDir)
        } catch (ignored: IOException) {

        }
        // The result is whatever renameTo reports, which fails when source and target are on
        // different file systems.
        return moduleTempDir.renameTo(moduleCacheDir)
    }

    /**
     * 按条目名称过滤压缩包条目
     */
    interface EntryFilter {
        fun accept(entryName: String?): Boolean
    }

}
