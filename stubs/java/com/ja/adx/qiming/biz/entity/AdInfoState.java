// Stand-in for the QiMing ADX SDK (a vendor library no registry serves): the state of one received ad.
package com.ja.adx.qiming.biz.entity;

public class AdInfoState {
    private boolean closed;

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }
}
