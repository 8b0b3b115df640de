// Stand-in for the navigation SDK's search-suggestion page callback: the answer the app's search gives the assistant.
package com.didi.nav.sdk.common.assistant;

public interface SugPageCallBack {
}
