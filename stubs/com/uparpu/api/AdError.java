// Stand-in for TopOn's (UpArpu) ad SDK error, which can't be had here.
package com.uparpu.api;

public class AdError {

    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String printStackTrace() {
        return "code:" + code + " desc:" + desc;
    }
}
