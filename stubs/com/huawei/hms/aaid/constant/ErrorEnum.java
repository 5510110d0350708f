// Stand-in for Huawei push's ErrorEnum (not served): the result codes the push code names.
package com.huawei.hms.aaid.constant;

public enum ErrorEnum {
    SUCCESS
}
