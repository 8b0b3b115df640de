package pk

import com.didi.sdk.business.core.broadorder.model.BroadOrder

/** One grab under way: the order and what is sent with it. */
class StriveRequest(val order: BroadOrder, val params: StriveParams)
