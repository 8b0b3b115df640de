// Stand-in for the safety OneSDK's page event broadcaster: pages are handed one; nothing here listens to page events.
package com.didi.safety.onesdk.business;

public class EventBroadcaster {
}
