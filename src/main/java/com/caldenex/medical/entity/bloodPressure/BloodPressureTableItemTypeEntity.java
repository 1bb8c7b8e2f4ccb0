/*
 * Holds the string codes D1 to D8 for blood pressure categories as static constants, together with
 * a single shared instance.
 */
package com.caldenex.medical.entity.bloodPressure;

/**
 * 血压类型
 */
public final class BloodPressureTableItemTypeEntity {

    /**
     * 未定义（异常）
     */
    public static final String TYPE_1 = "D1";

    /**
     * 正常高值
     */
    public static final String TYPE_2 = "D2";

    /**
     * 1级高血压
     */
    public static final String TYPE_3 = "D3";

    /**
     * 2级高血压
     */
    public static final String TYPE_4 = "D4";

    /**
     * 3级高血压
     */
    public static final String TYPE_5 = "D5";

    /**
     * 正常
     */
    public static final String TYPE_6 = "D6";

    /**
     * 偏低
     */
    public static final String TYPE_7 = "D7";

    /**
     * 限幅
     */
    public static final String TYPE_8 = "D8";

    /**
     * The only instance, since the constructor is private; callers should use the static codes.
     */
    public static final BloodPressureTableItemTypeEntity INSTANCE = new BloodPressureTableItemTypeEntity();

    private BloodPressureTableItemTypeEntity() {}

}
