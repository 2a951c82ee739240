/*
 * Data holder that pairs a fitness number with a nested AnchorBean holding a user id, an icon and
 * a signature.
 */
package com.gartatix.ml.bean;

/**
 * A match result: the anchor and how well they fit in percent.
 */
public class AffityMathBean {

    /**
     * Not range-checked here, so nothing in this class enforces 0 to 100.
     */
    private int fitness;
    private AnchorBean anchor;

    public int getFitness() {
        return fitness;
    }

    public void setFitness(int fitness) {
        this.fitness = fitness;
    }

    public AnchorBean getAnchor() {
        return anchor;
    }

    public void setAnchor(AnchorBean anchor) {
        this.anchor = anchor;
    }

    /**
     * The matched anchor.
     */
    public static class AnchorBean {

        /**
         * This nested AnchorBean is separate from com.gartatix.ml.bean.AnchorBean, which holds
         * only userIcon.
         */
        private String userId;
        private String icon;
        private String signature;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }
    }
}
