// Stand-in for the tfrm statistics SDK (not served): app facts sent with the statistics.
package com.tfrm.statistics.models;

public class InitParam {

    private final String versionName;
    private final String extra;

    public InitParam(String versionName, String extra) {
        this.versionName = versionName;
        this.extra = extra;
    }
}
