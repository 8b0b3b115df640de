package tensor

/** The model tensor under the name the transformers use. */
typealias Tensor = evtenor.Tensor
