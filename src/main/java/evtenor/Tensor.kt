package evtenor

import com.didi.aoe.extensions.support.common.DataType
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A model tensor: a shape and a direct native-order buffer of elementSize() bytes per element.
 * Subclasses say how arrays are stored in it.
 */
abstract class Tensor {
    private var shape: IntArray = IntArray(0)
    private var buffer: ByteBuffer = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder())

    constructor()

    constructor(shape: IntArray) {
        allocate(shape)
    }

    abstract fun load(src: IntArray, shape: IntArray)

    abstract fun load(src: FloatArray, shape: IntArray)

    abstract fun getInts(): IntArray

    abstract fun getFloats(): FloatArray

    abstract fun elementSize(): Int

    abstract fun dataType(): DataType

    fun shape(): IntArray = shape.copyOf()

    fun buffer(): ByteBuffer = buffer

    fun elementCount(): Int = product(shape)

    /** Sets the shape and a zeroed buffer of its size. */
    protected fun allocate(shape: IntArray) {
        require(shape.all { it >= 0 }) { "Negative dimension in shape ${shape.contentToString()}" }
        this.shape = shape.copyOf()
        buffer = ByteBuffer.allocateDirect(product(shape) * elementSize()).order(ByteOrder.nativeOrder())
    }

    companion object {
        /** Elements in a shape; an empty shape is one scalar. */
        @JvmStatic
        fun product(shape: IntArray): Int = shape.fold(1) { acc, d -> acc * d }
    }
}
