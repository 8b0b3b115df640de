package rallator

import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity

interface SecurityCallFactory {

    /**
     * Builds one session for the given entity.
     */
    fun create(securityCallEntity: SecurityCallEntity): SecurityCallSession

}
