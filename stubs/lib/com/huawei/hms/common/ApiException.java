// Stand-in for Huawei HMS Core's com.huawei.hms.common.ApiException (the HMS push service is not
// on this device; see com.huawei.hms.aaid.HmsInstanceId).
package com.huawei.hms.common;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
