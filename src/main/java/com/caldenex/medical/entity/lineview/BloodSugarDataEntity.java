/*
 * Holds one blood sugar reading as a float value paired with a long time in dateStr, both set by
 * the constructor and changeable through setters.
 */
package com.caldenex.medical.entity.lineview;

/**
 * 血糖记录的实体类，
 */
public final class BloodSugarDataEntity {

    private float bloodSugarData;
    private long dateStr;

    public BloodSugarDataEntity(float bloodSugarData, long dateStr) {
        this.bloodSugarData = bloodSugarData;
        this.dateStr = dateStr;
    }

    // region GETTER、SETTER方法
    public final float getBloodSugarData() {
        return bloodSugarData;
    }

    public final long getDateStr() {
        return dateStr;
    }

    public final void setBloodSugarData(float bloodSugarData) {
        this.bloodSugarData = bloodSugarData;
    }

    public final void setDateStr(long dateStr) {
        this.dateStr = dateStr;
    }

    // endregion GETTER、SETTER方法

    @Override
    public String toString() {
        // Prints both fields; for example, a value of 5.6 at time 1000 gives
        // BloodSugarDataEntity(bloodSugarData=5.6, dateStr=1000).
        return "BloodSugarDataEntity(bloodSugarData=" + this.bloodSugarData + ", dateStr=" + this.dateStr
                + ")";
    }
}
