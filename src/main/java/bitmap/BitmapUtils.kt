package bitmap

import android.graphics.Bitmap

/**
 * Size of the backing allocation, which can exceed byteCount when a bitmap is reused.
 */
fun Bitmap.getCompatAllocationByteCount() = allocationByteCount
