// Stand-in for the QiMing ADX SDK (a vendor library no registry serves): an ad error.
package com.ja.adx.qiming.ad.error;

public class Error {
    private final int code;
    private final String message;

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
