package evtenor

import com.didi.aoe.extensions.support.common.DataType
import kotlin.math.max
import kotlin.math.min

/**
 * Each element is one unsigned byte, so stored values are 0 to 255.
 */
class ByteTensor : Tensor {
    constructor() : super()
    constructor(shape: IntArray) : super(shape)

    // Warning: This operation may result in precision loss.
    override fun load(src: IntArray, shape: IntArray) {
        val n = src.size
        val width = product(shape)
        if (n != width) {
            throw IllegalStateException("The size of the array to be loaded does not match the specified shape.")
        }
        allocate(shape)
        buffer().rewind()
        for (i in 0 until n) {
            val element = src[i]
            // Clamped to 0..255 first: 300 stores 255, -5 stores 0, 200 stores byte -56.
            buffer().put(max(min(element.toDouble(), 255.0), 0.0).toInt().toByte())
        }
    }

    // Warning: This operation may result in precision loss.
    override fun load(src: FloatArray, shape: IntArray) {
        val n = src.size
        val width = product(shape)
        if (n != width) {
            throw IllegalStateException("The size of the array to be loaded does not match the specified shape.")
        }

        allocate(shape)
        buffer().rewind()
        for (element in src) {
            // toInt truncates before clamping: 3.7f stores 3, -0.5f stores 0, NaN stores 0.
            buffer().put(max(min(element.toInt(), 255), 0).toByte())
        }
    }

    override fun getInts(): IntArray {
        buffer().rewind()
        val n = elementCount()
        val ints = IntArray(n)
        for (i in 0 until n) {
            val byte = buffer().get()
            // Masking reads the byte as unsigned, so a stored -56 returns 200.
            ints[i] = (byte.toInt() and 0xFF).toInt()
        }
        return ints
    }

    override fun getFloats(): FloatArray {
        buffer().rewind()
        var n = elementCount()
        val floats = FloatArray(n)
        for (i in 0 until n) {
            val byte = buffer().get()
            floats[i] = (byte.toInt() and 0xFF).toFloat()
        }
        return floats
    }

    override fun elementSize(): Int = DataType.UINT8.byteSize()

    override fun dataType() = DataType.UINT8
}
