// Stand-in for the navigation engine's route downloader of a route engine (the navigation engine hands it on; no member is read).
package com.didi.navi.outer.json;

public class RouteDownloader {
}
