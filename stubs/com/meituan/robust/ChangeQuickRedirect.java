// Stand-in for the Robust hot-patch runtime, which can't be had here: an installed patch.
package com.meituan.robust;

public interface ChangeQuickRedirect {
    boolean isSupport(String methodName, Object[] params);

    Object accessDispatch(String methodName, Object[] params);
}
