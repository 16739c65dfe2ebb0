// Stand-in for the Robust hot-patch runtime, which can't be had here: runs an installed patch that
// supports the method, else tells the caller to run its own body.
package com.meituan.robust;

public class PatchProxy {

    public static PatchProxyResult proxy(Object[] params, Object current, ChangeQuickRedirect redirect,
                                         boolean isStatic, String methodName, Class[] paramTypes, Class returnType) {
        PatchProxyResult result = new PatchProxyResult();
        if (redirect != null && redirect.isSupport(methodName, params)) {
            result.isSupported = true;
            result.result = redirect.accessDispatch(methodName, params);
        }
        return result;
    }
}
