package com.kf.universal.pay.sdk.method.model;

import java.io.Serializable;

/** A pay method's guide to sign a withholding agreement, shown in the pay method list. */
public class SignGuideModel implements Serializable {
}
