// Stand-in for the navigation engine's route downloader: the business gives the request parameters and parses the answer's bytes.
package com.didi.navi.outer.json;

public abstract class DriverRouteDownloader {
    /** The parameters of the next route request. */
    public abstract DriverRouteParamReq doParamGet();

    /** The route server's answer to that request. */
    public abstract void doRouteGet(byte[] result) throws Exception;
}
