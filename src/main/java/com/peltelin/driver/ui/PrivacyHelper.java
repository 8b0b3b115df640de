package com.peltelin.driver.ui;

/**
 * Holds no members.
 */
public final class PrivacyHelper {
}
