// Stand-in for TopOn's (UpArpu) ad info, which can't be had here.
package com.uparpu.api;

public class UpArpuAdInfo {

    private final String placementId;

    public UpArpuAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String printInfo() {
        return "placementId:" + placementId;
    }
}
