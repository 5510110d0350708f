// Stand-in for Huawei Mobile Services' ResolveResult (not served): the result of a resolve call.
package com.huawei.hms.support.api;

public class ResolveResult {
    public Object value;
}
