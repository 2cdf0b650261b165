// Stand-in for QQ's ad SDK: the error handed to a listener when there is no ad.
package com.qq.e.comm.util;

public class AdError {

    /**
     * Both arguments are dropped here; QQ's AdError keeps them for getErrorCode and getErrorMsg.
     */
    public AdError(int errorCode, String errorMsg) {
    }
}
