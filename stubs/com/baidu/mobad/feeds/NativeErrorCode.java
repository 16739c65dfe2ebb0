// Stand-in for Baidu's feed ad error codes, which can't be had here.
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
    LOAD_AD_FAILED
}
