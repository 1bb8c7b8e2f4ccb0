/*
 * Holds one blood pressure reading as plain mutable values: systolic and diastolic pressure and
 * heart rate as floats, a time as a long, and an int average flag. The constructor fills all five
 * fields at once, and each field has a setter, so a reading can be built whole or changed field by
 * field.
 */
package com.caldenex.medical.entity.lineview;

/**
 * 血压记录的实体类，
 */
public final class BloodPressureDataEntity {

    private float ecgBeanSBP;
    private float ecgBeanDBP;
    private float heartRate;
    /**
     * The time is kept as a long number here, not as text, despite the field name.
     */
    private long dateStr;
    /**
     * An int rather than a boolean; isAvg() returns it unchanged, so callers must compare it
     * against whatever values setAvg or the constructor were given.
     */
    private int isAvg;

    // region GETTER、SETTER方法
    public final long getDateStr() {
        return dateStr;
    }

    public final float getEcgBeanDBP() {
        return ecgBeanDBP;
    }

    public final float getEcgBeanSBP() {
        return ecgBeanSBP;
    }

    public final float getHeartRate() {
        return heartRate;
    }


    // endregion GETTER、SETTER方法

    /**
     * 是否为平均值
     */
    public final int isAvg() {
        return isAvg;
    }

    /**
     * 设置是否为平均值
     */
    public final void setAvg(int avg) {
        isAvg = avg;
    }

    /**
     * 设置日期
     */
    public final void setDateStr(long dateStr) {
        this.dateStr = dateStr;
    }

    /**
     * 设置舒张压
     */
    public final void setEcgBeanDBP(float ecgBeanDBP) {
        this.ecgBeanDBP = ecgBeanDBP;
    }

    /**
     * 设置收缩压
     */
    public final void setEcgBeanSBP(float ecgBeanSBP) {
        this.ecgBeanSBP = ecgBeanSBP;
    }

    /**
     * 设置心率
     */
    public final void setHeartRate(float heartRate) {
        this.heartRate = heartRate;
    }

    public BloodPressureDataEntity(float ecgBeanSBP, float ecgBeanDBP, float heartRate, long dateStr, int isAvg) {
        this.ecgBeanSBP = ecgBeanSBP;
        this.ecgBeanDBP = ecgBeanDBP;
        this.heartRate = heartRate;
        this.dateStr = dateStr;
        this.isAvg = isAvg;
    }
}
