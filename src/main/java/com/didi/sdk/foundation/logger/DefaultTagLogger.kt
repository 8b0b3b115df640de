package com.didi.sdk.foundation.logger

import androidx.annotation.RestrictTo

/** LoggerFacade's default slave: the SlaveLogger that logs tagless calls under "default". */
// Overloads without a tag log under the "default" tag.
@RestrictTo(RestrictTo.Scope.LIBRARY)
class DefaultTagLogger : SlaveLogger(), Logger {

    /**
     * A null tag is passed on as null here, not replaced with "default"; only the overloads
     * without a tag parameter fall back to that tag.
     */
    override fun logDebugAltTagged(tag: String?, msg: String?) {
        super.logDebugAlt(tag, msg, null)
    }

    /**
     * Every Default overload hardcodes the same "default" literal. Changing it in one place only
     * splits one severity away from the rest.
     */
    override fun logVerboseAltDefault(msg: String?) {
        super.logVerboseAlt("default", msg, null)
    }

    override fun logDebugAltDefault(msg: String?) {
        super.logDebugAlt("default", msg, null)
    }

    override fun logInfoAltTagged(tag: String?, msg: String?) {
        super.logInfoAlt(tag, msg, null)
    }

    /**
     * The Throwable overloads take no tag, so an error with a cause always lands under "default".
     * A caller that needs both a custom tag and a throwable must call the three-argument
     * superclass method directly.
     */
    override fun logInfoThrowable(msg: String?, throwable: Throwable?) {
        super.logInfo("default", msg, throwable)
    }

    override fun logDebugDefault(msg: String?) {
        super.logDebug("default", msg, null)
    }

    override fun logErrorDefault(msg: String?) {
        super.logError("default", msg, null)
    }

    override fun logWarnAltDefault(msg: String?) {
        super.logWarnAlt("default", msg, null)
    }

    /**
     * The Plain variants carry the throwable the same way as the Alt and unsuffixed ones. Only the
     * superclass target differs.
     */
    override fun logWarnPlainThrowable(msg: String?, throwable: Throwable?) {
        super.logWarnPlain("default", msg, throwable)
    }

    override fun logErrorAltThrowable(msg: String?, throwable: Throwable?) {
        super.logErrorAlt("default", msg, throwable)
    }

    override fun logErrorPlainThrowable(msg: String?, throwable: Throwable?) {
        super.logErrorPlain("default", msg, throwable)
    }

    override fun logWtfDefault(msg: String?) {
        super.logWtf("default", msg, null)
    }

    override fun logInfoAltThrowable(msg: String?, throwable: Throwable?) {
        super.logInfoAlt("default", msg, throwable)
    }

    override fun logWarnPlainDefault(msg: String?) {
        super.logWarnPlain("default", msg, null)
    }

    override fun logVerboseDefault(msg: String?) {
        super.logVerbose("default", msg, null)
    }

    override fun logWarnPlainTagged(tag: String?, msg: String?) {
        super.logWarnPlain(tag, msg, null)
    }

    override fun logErrorPlainDefault(msg: String?) {
        super.logErrorPlain("default", msg, null)
    }

    override fun logDebugThrowable(msg: String?, throwable: Throwable?) {
        super.logDebug("default", msg, throwable)
    }

    override fun logWtfAltDefault(msg: String?) {
        super.logWtfAlt("default", msg, null)
    }

    override fun logWtfThrowable(msg: String?, throwable: Throwable?) {
        super.logWtf("default", msg, throwable)
    }

    /**
     * This calls logAssert, which is a separate method from logWtf, logAssertAlt and
     * logAssertPlain. The assert and wtf families are not aliases of each other here.
     */
    override fun logAssertTagged(tag: String?, msg: String?) {
        super.logAssert(tag, msg, null)
    }

    override fun logAssertThrowable(msg: String?, throwable: Throwable?) {
        super.logAssert("default", msg, throwable)
    }

    override fun logInfoAltDefault(msg: String?) {
        super.logInfoAlt("default", msg, null)
    }

    override fun logAssertDefault(msg: String?) {
        super.logAssert("default", msg, null)
    }

    override fun logErrorAltTagged(tag: String?, msg: String?) {
        super.logErrorAlt(tag, msg, null)
    }

    override fun logAssertAltThrowable(msg: String?, throwable: Throwable?) {
        super.logAssertAlt("default", msg, throwable)
    }

    override fun logWtfAltThrowable(msg: String?, throwable: Throwable?) {
        super.logWtfAlt("default", msg, throwable)
    }

    override fun logInfoDefault(msg: String?) {
        super.logInfo("default", msg, null)
    }

    override fun logAssertPlainTagged(tag: String?, msg: String?) {
        super.logAssertPlain(tag, msg, null)
    }

    override fun logAssertPlainDefault(msg: String?) {
        super.logAssertPlain("default", msg, null)
    }

    override fun logInfoPlainDefault(msg: String?) {
        super.logInfoPlain("default", msg, null)
    }

    override fun logErrorPlainTagged(tag: String?, msg: String?) {
        super.logErrorPlain(tag, msg, null)
    }

    override fun logAssertAltTagged(tag: String?, msg: String?) {
        super.logAssertAlt(tag, msg, null)
    }

    override fun logWtfAltTagged(tag: String?, msg: String?) {
        super.logWtfAlt(tag, msg, null)
    }

    override fun logAssertAltDefault(msg: String?) {
        super.logAssertAlt("default", msg, null)
    }

    override fun logErrorThrowable(msg: String?, throwable: Throwable?) {
        super.logError("default", msg, throwable)
    }

    override fun logErrorAltDefault(msg: String?) {
        super.logErrorAlt("default", msg, null)
    }

    override fun logWarnAltTagged(tag: String?, msg: String?) {
        super.logWarnAlt(tag, msg, null)
    }

    override fun logAssertPlainThrowable(msg: String?, throwable: Throwable?) {
        super.logAssertPlain("default", msg, throwable)
    }

    override fun logVerboseThrowable(msg: String?, throwable: Throwable?) {
        super.logVerbose("default", msg, throwable)
    }

    override fun logInfoPlainTagged(tag: String?, msg: String?) {
        super.logInfoPlain(tag, msg, null)
    }

    override fun logWtfTagged(tag: String?, msg: String?) {
        super.logWtf(tag, msg, null)
    }

    override fun logWarnAltThrowable(msg: String?, throwable: Throwable?) {
        super.logWarnAlt("default", msg, throwable)
    }

    override fun logWarnThrowable(msg: String?, throwable: Throwable?) {
        super.logWarn("default", msg, throwable)
    }

    override fun logWarnDefault(msg: String?) {
        super.logWarn("default", msg, null)
    }

    override fun logInfoTagged(tag: String?, msg: String?) {
        super.logInfo(tag, msg, null)
    }

    override fun logVerboseAltTagged(tag: String?, msg: String?) {
        super.logVerboseAlt(tag, msg, null)
    }

    override fun logVerboseAltThrowable(msg: String?, throwable: Throwable?) {
        super.logVerboseAlt("default", msg, throwable)
    }

    override fun logVerboseTagged(tag: String?, msg: String?) {
        super.logVerbose(tag, msg, null)
    }

    override fun logWarnTagged(tag: String?, msg: String?) {
        super.logWarn(tag, msg, null)
    }

    override fun logDebugAltThrowable(msg: String?, throwable: Throwable?) {
        super.logDebugAlt("default", msg, throwable)
    }

    override fun logDebugTagged(tag: String?, msg: String?) {
        super.logDebug(tag, msg, null)
    }

    override fun logErrorTagged(tag: String?, msg: String?) {
        super.logError(tag, msg, null)
    }

    override fun logInfoPlainThrowable(msg: String?, throwable: Throwable?) {
        super.logInfoPlain("default", msg, throwable)
    }
}
