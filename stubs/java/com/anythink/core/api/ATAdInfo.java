// Stand-in for the TopOn (AnyThink) ad SDK (not served by any registry here): what a shown blank ad reports: its placement and no revenue.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getTopOnPlacementId() {
        return placementId;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getAdsourceId() {
        return null;
    }

    public int getAdsourceIndex() {
        return 0;
    }

    public double getEcpm() {
        return 0;
    }

    public int isHeaderBiddingAdsource() {
        return 0;
    }

    public String getShowId() {
        return null;
    }

    public double getPublisherRevenue() {
        return 0;
    }

    public String getCurrency() {
        return null;
    }

    public String getCountry() {
        return null;
    }

    public String getTopOnAdFormat() {
        return null;
    }

    public String getEcpmPrecision() {
        return null;
    }

    public String getAdNetworkType() {
        return null;
    }

    public String getNetworkPlacementId() {
        return null;
    }

    public int getEcpmLevel() {
        return 0;
    }

    public int getSegmentId() {
        return 0;
    }

    public String getScenarioId() {
        return null;
    }

    public String getScenarioRewardName() {
        return null;
    }

    public int getScenarioRewardNumber() {
        return 0;
    }

    public String getSubChannel() {
        return null;
    }

    public String getChannel() {
        return null;
    }

    public String getCustomRule() {
        return null;
    }

    public String getRewardUserCustomData() {
        return null;
    }

    public String getTpBidId() {
        return null;
    }

    public int getDismissType() {
        return 0;
    }
}
