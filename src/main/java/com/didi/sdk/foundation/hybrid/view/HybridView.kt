package com.didi.sdk.foundation.hybrid.view

import com.didi.sdk.foundation.hybrid.model.HybridModel

/** A web page container that knows the model its page was opened with. */
interface HybridView {
    val hybridModel: HybridModel?
}
