// Stand-in for the DRouter SDK's router handler type: what a key is routed to.
package com.didi.drouter.router;

public interface IRouterHandler {
}
