// Stand-in for the map router SDK's listener of its operation cards (handed to the card container; no member is called).
package com.didichuxing.map.maprouter.sdk.base;

public interface IMapOperationCardListener {
}
