// Stand-in for the tfrm statistics SDK (not served): account of the statistics service.
package com.tfrm.statistics.models;

public class InitConfig {

    private final String id;
    private final String signature;

    public InitConfig(String id, String signature) {
        this.id = id;
        this.signature = signature;
    }
}
