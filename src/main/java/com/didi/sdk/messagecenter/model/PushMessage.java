package com.didi.sdk.messagecenter.model;

import java.io.Serializable;

/**
 * Base of every message the message center delivers; subscribers subscribe by subclass.
 */
public class PushMessage implements Serializable {
}
