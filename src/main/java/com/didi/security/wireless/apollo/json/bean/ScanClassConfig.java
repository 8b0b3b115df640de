package com.didi.security.wireless.apollo.json.bean;

/** How the repack checks scan dex classes: class-name prefixes that are left out. */
public class ScanClassConfig {

    public final String[] filter;

    public ScanClassConfig(String[] filter) {
        this.filter = filter;
    }
}
