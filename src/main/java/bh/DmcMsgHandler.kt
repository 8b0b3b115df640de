package bh

import ch.DmcMsg

interface DmcMsgHandler<T> {
    /**
     * Message types this handler wants delivered to onReceived.
     */
    fun getTargetMsgTypes(): IntArray
    fun onReceived(dmcMsg: DmcMsg<T>)
}
