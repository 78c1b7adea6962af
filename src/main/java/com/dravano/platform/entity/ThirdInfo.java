/*
 * Immutable holder of four id strings, built through its Builder. Each setter stores one value and
 * returns the builder for chaining, and build creates a new ThirdInfo from it. Ids that are never
 * set stay null.
 */
package com.dravano.platform.entity;

/**
 * The attribution and device ids that the getThirdInfo route gives the page.
 */
public class ThirdInfo {
    private final String afID;
    private final String adid;
    private final String kochavaId;
    private final String androidId;

    /**
     * The values are copied when build runs, so later changes to the builder leave an already
     * built instance as it was.
     */
    private ThirdInfo(Builder builder) {
        afID = builder.afID;
        adid = builder.adid;
        kochavaId = builder.kochavaId;
        androidId = builder.androidId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String afID;
        private String adid;
        private String kochavaId;
        private String androidId;

        public Builder afID(String afID) {
            this.afID = afID;
            return this;
        }

        public Builder adid(String adid) {
            this.adid = adid;
            return this;
        }

        public Builder kochavaId(String kochavaId) {
            this.kochavaId = kochavaId;
            return this;
        }

        public Builder androidId(String androidId) {
            this.androidId = androidId;
            return this;
        }

        public ThirdInfo build() {
            return new ThirdInfo(this);
        }
    }
}
