package com.didi.sdk.foundation.logger

/**
 * LoggerFacade's default slave: the SlaveLogger that logs tagless calls under "default", which the
 * tree keeps as BubbleFactory.
 */
typealias DefaultTagLogger = BubbleFactory
