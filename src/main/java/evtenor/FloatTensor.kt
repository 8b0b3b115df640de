package evtenor

import com.didi.aoe.extensions.support.common.DataType

/**
 * Each element occupies one 32-bit float in buffer().
 */
class FloatTensor : Tensor {
    constructor() : super()
    constructor(shape: IntArray) : super(shape)

    override fun load(src: IntArray, shape: IntArray) {
        val n = src.size
        val width = product(shape)
        // Checked first, so a mismatched load throws before allocate runs.
        if (n != width) {
            throw IllegalStateException("The size of the array to be loaded does not match the specified shape.")
        }
        allocate(shape)
        buffer().rewind()
        for (i in 0 until n) {
            val element = src[i]
            // Ints above 2^24 lose precision: 16777217 is stored as 16777216.
            buffer().putFloat(element.toFloat())
        }
    }

    override fun load(src: FloatArray, shape: IntArray) {
        val n = src.size
        val width = product(shape)
        if (n != width) {
            throw IllegalStateException("The size of the array to be loaded does not match the specified shape.")
        }
        allocate(shape)
        buffer().rewind()
        // The view starts at the rewound position and uses the same byte order as putFloat.
        buffer().asFloatBuffer().put(src)
    }

    // Warning: This operation may result in precision loss.
    override fun getInts(): IntArray {
        buffer().rewind()
        var n = elementCount()
        val ints = IntArray(n)
        for (i in 0 until n) {
            // toInt truncates toward zero: 2.9f gives 2, -2.9f gives -2.
            ints[i] = buffer().float.toInt()
        }
        return ints
    }

    override fun getFloats(): FloatArray {
        buffer().rewind()
        val n = elementCount()
        val floats = FloatArray(n)
        buffer().asFloatBuffer().get(floats)
        return floats
    }

    override fun elementSize(): Int = DataType.FLOAT32.byteSize()

    override fun dataType() = DataType.FLOAT32
}
