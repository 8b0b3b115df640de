package com.didi.sdk.tools.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.io.StringWriter

class IOUtil {

  class Stream {
    companion object {
      @JvmStatic
      fun openStream(context: Context, uri: Uri): InputStream? =
          try {
            context.contentResolver.openInputStream(uri)
          } catch (e: FileNotFoundException) {
            // A missing target yields null; other exceptions still propagate.
            null
          }

      @JvmStatic
      fun closeQuietly(closeable: Closeable?): Closeable? = Closeables.closeQuietly(closeable)
    }
  }

  companion object {
    /**
     * Gets the file path of a uri. A `file` uri gives its path; any other uri is
     * queried through the content resolver.
     *
     * @param uri
     * @return File path
     */
    @JvmStatic
    fun getFilePath(context: Context, uri: Uri): String? {
      if (uri.scheme == "file") {
        return uri.path
      }
      // A null cursor or an empty result yields null, and use closes the cursor either way.
      return context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
          ?.use { if (it.moveToFirst()) it.getString(0) else null }
    }

    /**
     * Copies the stream to [out] and returns the number of bytes copied.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun copyStream(input: InputStream, out: OutputStream): Int {
      val buffer = ByteArray(8192)
      var encoded = 0
      try {
        while (true) {
          val count = input.read(buffer)
          if (count == -1) {
            break
          }
          encoded += count
          out.write(buffer, 0, count)
        }
      } finally {
        // Flushing in finally pushes any bytes already written even when a read fails; the
        // exception still reaches the caller.
        out.flush()
      }
      return encoded
    }

    /**
     * INTERNAL : Read text from reader
     */
    @Throws(IOException::class)
    private fun readText(reader: Reader): String {
      val buffer = CharArray(1024)
      val out = StringWriter()
      while (true) {
        val count = reader.read(buffer)
        if (count == -1) {
          break
        }
        out.write(buffer, 0, count)
      }
      return out.toString()
    }

    @Throws(IOException::class)
    private fun Reader.readAndClose() = use { reader -> readText(reader) }

    @JvmStatic
    fun readFile(path: String): String? =
        try {
          // Any Throwable, including a missing file, yields null. The text is trimmed of leading
          // and trailing whitespace.
          FileReader(path).readAndClose()?.trim()
        } catch (e: Throwable) {
          null
        }
  }

  class File {
    companion object {
      @JvmStatic
      private fun deleteIfAccepted(file: java.io.File, acceptAction: (Long) -> Boolean) {
        if (file.exists() && acceptAction(file.lastModified())) {
          file.delete()
        }
      }

      @JvmStatic
      fun deleteTree(file: java.io.File?, acceptAction: (Long) -> Boolean) {
        if (file == null || !file.exists()) return
        if (file.isDirectory) {
          // Only regular files accepted by acceptAction are deleted; directories themselves are
          // never removed, even when they end up empty. listFiles returns null if the directory
          // cannot be read, and that subtree is then skipped.
          file.listFiles()?.forEach {
            deleteTree(it, acceptAction)
          }
        } else {
          deleteIfAccepted(file, acceptAction)
        }
      }

      /**
       * Writes the stream to a file.
       *
       * @param stream InputStream
       * @param fileName File name
       * @return true if the stream was written to the file
       */
      @JvmStatic
      fun saveStream(stream: InputStream?, fileName: String?): Boolean {
        var saved = false
        if (stream != null && fileName != null) {
          runCatching {
            FileOutputStream(fileName).use { out ->
              copyStream(stream, out)
              // saved becomes true only after the whole copy returns. runCatching swallows
              // failures to open or copy, so those return false instead of throwing.
              saved = true
            }
          }
        }
        return saved
      }

      /**
       * @see saveStream
       * @param bytes ByteArray
       */
      @JvmStatic
      fun saveBytes(bytes: ByteArray?, fileName: String?): Boolean =
          saveStream(bytes?.let { ByteArrayInputStream(it) }, fileName)

      @JvmStatic
      fun writeBytes(uri: Uri, data: ByteArray?) {
        try {
          // Closing the buffered stream also closes the file stream. Only IOException is caught
          // and printed.
          BufferedOutputStream(FileOutputStream(uri.path)).use { outputStream ->
            outputStream.write(data)
            outputStream.flush()
          }
        } catch (e: IOException) {
          e.printStackTrace()
        }
      }
    }
  }
}
