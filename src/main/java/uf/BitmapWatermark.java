package uf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import f00.WatermarkProcessor;

import ff.MarkCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Watermark + compression helpers.
 **/
public class BitmapWatermark {


	/**
	 * Adds a watermark to a BGRA pixel buffer, writing into markedArgb.
	 * Returns 1 on success.
	 */
	public interface ArgbWatermarker {
		int mark(byte[] argb, int width, int height, byte[] markedArgb, int markIndex);
	}

	/**
	 * Bitmap -> JPEG_image_byte[] with quality 75.
	 * @see  #compressJpeg(Bitmap, int)
	 */
	public static byte[] compressDefaultJpeg(Bitmap bitmap) throws IOException {
		return compressJpeg(bitmap, 75);
	}

	/**
	 * Bitmap -> JPEG_image_byte[]
	 */
	public static byte[] compressJpeg(Bitmap bitmap, int quality) throws IOException {
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		try {
			// Bitmap.compress returns false when encoding fails; that is reported as null rather
			// than an exception.
			if (false == bitmap.compress(Bitmap.CompressFormat.JPEG,quality, bao)) {
				return null;
			} else {
				bao.flush();
				return bao.toByteArray();
			}
		} finally {
			try { bao.close(); } catch (Throwable e) {}
		}
	}

	/**
	 * Always try "add watermark" to image_byte[], if failed,
	 * then return original image_byte[].
	 */
	public static byte[] watermarkOrOriginal(Context context, byte[] jpg_, String context_) {
		// Null or empty input is returned as is, without calling the watermark processor.
		if (jpg_==null || jpg_.length<=0) {
			return jpg_;
		} else try {
			return WatermarkProcessor.addWatermark(context, jpg_, context_);
		} catch (Throwable e) {
			return jpg_;
		}
	}

	/**
	 * Scales the JPEG to 480x640 and adds the watermark; if watermarking
	 * fails, the scaled JPEG is used instead.
	 **/
	@NonNull public static MarkCallback.MarkResult buildMarkResult(Context context,
																   int markIndex,byte[] sjpg, ArgbWatermarker wm) {
		MarkCallback.MarkResult r = new MarkCallback.MarkResult();
		// Invalid input yields a default MarkResult with no picture and no message.
		if (context==null || sjpg==null || sjpg.length<=0) {
			return r;
		} else {
			int mark = -1;
			byte[] jpg = null;
			byte[] jpg_ = null;
			try {
				jpg_ = decodeScaledJpeg(sjpg,480,640);
				// A negative markIndex skips watermarking and keeps only the scaled image.
				if (markIndex>=0 && jpg_!=null && jpg_.length>0) {
					jpg = watermarkJpeg(wm, jpg_, 480, 640, markIndex);
				}
			} catch (Throwable e) {
				r.message = e.getMessage();
				// Clearing markIndex on any failure routes the result to the unmarked scaled JPEG
				// when one was produced.
				markIndex = -1;
			}
			// Prefers the watermarked JPEG; otherwise falls back to the scaled one while still
			// reporting markIndex as the mark, which can be the caller's value when watermarking
			// was skipped or returned nothing.
			if (-1!=markIndex && jpg!=null && jpg.length>0) {
				r.markJpg = jpg;
				mark = markIndex;
			} else if (jpg_!=null && jpg_.length>0) {
				r.markJpg = jpg_;
				mark = markIndex;
			} else {
				r.message = "no mark picture";
			}
			r.mark = mark;
		}
		return r;
	}

	public static Bitmap scaleBitmap(Bitmap src, int width, int height) {
		if (src == null) {
			return null;
		}
		int w = src.getWidth();
		int h = src.getHeight();
		Matrix matrix = new Matrix();
		// Scales each axis independently, so the aspect ratio is not kept; a 960x960 source
		// becomes 480x640.
		matrix.postScale(((float) width) / w, ((float) height) / h);
		return Bitmap.createBitmap(src, 0, 0, w, h, matrix, true);
	}

	public static byte[] applyWatermark(ArgbWatermarker wm, byte[] argb, int w, int h, int markIndex) {
		// The output buffer has the same length as the input, so the watermarker writes one BGRA
		// pixel for every input pixel.
		byte[] rgba = new byte[argb.length];
		return (1 == wm.mark(argb, w, h, rgba, markIndex)) ? rgba : null;
	}

	/**
	 * JPEG image_byte[] -> bitmap -> BGRA -> addWaterMark() -> bitmap -> JPEG image_byte[]
	 * @see ArgbWatermarker
	 * @see #compressDefaultJpeg(Bitmap)
	 */
	public static byte[] watermarkJpeg(ArgbWatermarker wm, byte[] jpg_,
			int width,int height,int markIndex) throws IOException {
		// JPEG -> bitmap, scaled to width x height
		Bitmap bitmap = BitmapFactory.decodeByteArray(jpg_,0,jpg_.length);
		if (bitmap==null) {
			// Undecodable bytes surface as NullPointerException, which buildMarkResult catches.
			throw new NullPointerException("BitmapFactory.decodeFile("+jpg_+") return null");
		} else if (bitmap.getWidth()!=width || bitmap.getHeight()!=height) {
			if (null == (bitmap = scaleBitmap(bitmap, width, height))) {
				throw new NullPointerException("compress(bm, "+width+" ,"+height+") return null");
			}
		}

		// addWaterMark() then bitmap -> JPEG_image_byte[]
		byte[] argb = bitmapToArgb(bitmap);
		if (null == argb) {
			throw new NullPointerException("getARGB(bm) return null");
		} else if (null == (argb = applyWatermark(wm,argb,width,height,markIndex))) {
			throw new NullPointerException("addWaterMark(argb, "+width+", "+height+") return null");
		}
		return compressDefaultJpeg(argbToBitmap(argb, width, height));
	}

	/**
	 * JPEG image_byte[] -> BitmapFactory.decodeByteArray() -> bitmap
	 *                   -> scaleBitmap(bitmap, width, height) when the size differs
	 *                   -> compressDefaultJpeg(bitmap) -> JPEG image_byte[]
	 */
	public static byte[] decodeScaledJpeg(byte[] jpg_,int width,int height) throws IOException {
		Bitmap bitmap = BitmapFactory.decodeByteArray(jpg_,0,jpg_.length);
		if (bitmap==null) {
			throw new NullPointerException("BitmapFactory.decodeFile("+jpg_+") return null");
		} else if (bitmap.getWidth()!=width || bitmap.getHeight()!=height) {
			if (null == (bitmap = scaleBitmap(bitmap, width , height))) {
				throw new NullPointerException("compress(bm, "+width+" ,"+height+") return null");
			}
		}
		// The result is always re-encoded at quality 75, even when no scaling was needed.
		return compressDefaultJpeg(bitmap);
	}

	/**
	 * Bitmap -> byte[] with 4 bytes per pixel in B, G, R, A order
	 */
	public static byte[] bitmapToArgb(Bitmap bitmap) {
		// Copying to ARGB_8888 makes getPixels return packed 0xAARRGGBB ints whatever the source
		// config was; returns null when the copy fails.
		Bitmap bitmap_ = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		if (bitmap_==null) {
			return null;
		}
		int [] pixels = new int [bitmap_.getWidth() * bitmap_.getHeight()];
 		byte[] argb   = new byte[pixels.length   * 4];
		bitmap_.getPixels(pixels, 0, bitmap_.getWidth(), 0, 0, bitmap_.getWidth(), bitmap_.getHeight());
		int a,r,g,b, i = 0;
		for (int pixel : pixels) {
			// Each int is split low byte first, so 0x80FF2010 becomes bytes 10 20 FF 80 (B, G, R,
			// A).
			b = (pixel) & 0xff;   // BGRA byte order
			g = (pixel >> 8) & 0xff;
			r = (pixel >> 16) & 0xff;
			a = (pixel >> 24) & 0xff;
			argb[i++] = (byte) b;
			argb[i++] = (byte) g;
			argb[i++] = (byte) r;
			argb[i++] = (byte) a;
		}
		return argb;
	}

	/**
	 * byte[] in B, G, R, A order -> ARGB_8888 bitmap
	 * @see #bitmapToArgb(Bitmap)
	 */
  	public static Bitmap argbToBitmap(byte[] bytes, int width, int height) {
		// Assumes bytes holds exactly width*height*4 bytes; a shorter buffer makes setPixels below
		// fail, and trailing bytes past a multiple of 4 are ignored.
		int [] pixels = new int[bytes.length / 4];
		int a,r,g,b, i = 0;
		for (int j = 0; j < pixels.length; j++) {
			b =  bytes[i++] & 0xff;
			g =  bytes[i++] & 0xff;
			r =  bytes[i++] & 0xff;
			a =  bytes[i++] & 0xff;
			pixels[j] = (a << 24) | (r << 16) | (g << 8) | b;
		}
		Bitmap bitmap0;
		(bitmap0 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))
				  .setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap0;
	}

}
