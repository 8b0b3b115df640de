package com.peltelin.driver.order_serving.serving.component.scenecard.model

import com.didi.sdk.foundation.net.BaseNetResponse
import java.io.Serializable

/** The scene card of an order (dGetSceneCard); no data: no card for this scene. */
class SceneCardResponse : BaseNetResponse() {
    var data: Data? = null

    class Data : Serializable {
        var title: String? = null
        var content: String? = null
    }
}
