/*
 * A data holder for billing popup rules. It holds a deposit amount, whether a popup is allowed
 * when there is no deposit, the time to reach the no-deposit state, and the interval between
 * popups. Its values come only from the setters.
 */
package com.gartatix.ml.bean;

public class BillBean {
    /**
     * 滞留金额
     */
    private int deposit;
    /**
     * 是否弹出无滞留金额条件的广告
     */
    private boolean isNoDepositPopup;
    /**
     * 无滞留达成时间
     */
    private int spendNoDepositTime;
    /**
     * 弹出间隔时间
     */
    private int popupTime;


    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    /**
     * The getter name repeats "Is" because the boolean field itself starts with "is". Callers and
     * any property mapping must use isIsNoDepositPopup.
     */
    public boolean isIsNoDepositPopup() {
        return isNoDepositPopup;
    }

    public void setIsNoDepositPopup(boolean isNoDepositPopup) {
        this.isNoDepositPopup = isNoDepositPopup;
    }

    public int getSpendNoDepositTime() {
        return spendNoDepositTime;
    }

    public void setSpendNoDepositTime(int spendNoDepositTime) {
        this.spendNoDepositTime = spendNoDepositTime;
    }

    /**
     * popupTime is a plain int with no unit given here. A value of 0 is not treated specially.
     */
    public int getPopupTime() {
        return popupTime;
    }

    public void setPopupTime(int popupTime) {
        this.popupTime = popupTime;
    }
}
