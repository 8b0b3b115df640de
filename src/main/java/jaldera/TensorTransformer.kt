package jaldera

import transform.Transformer
import tensor.Tensor

/**
 * Fixes T to Tensor, so apply takes and returns a Tensor.
 */
interface TensorTransformer : Transformer<Tensor>
