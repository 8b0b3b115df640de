// Stand-in for the remote-toggle SDK's data provider type.
package com.didichuxing.apollo.sdk.dataprovider;

public interface IDataProvider {
}
