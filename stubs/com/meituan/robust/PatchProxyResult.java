// Stand-in for the Robust hot-patch runtime, which can't be had here: the result of a patch lookup.
package com.meituan.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
