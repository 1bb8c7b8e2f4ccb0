/*
 * Holds the String codes "0" to "9" for the time slot of a blood sugar list entry. The codes do
 * not follow the order of the day: the 3 a.m. slot is "1" and the other early-morning slot is "9".
 */
package com.caldenex.medical.entity.bloodSugar;

/**
 * 血糖列表项类型
 */
public final class BloodSugarTableItemTypeEntity {

    /**
     * The single shared instance. The private constructor keeps any other instance from being
     * made, and every code is static, so this instance carries no state.
     */
    public static final BloodSugarTableItemTypeEntity INSTANCE = new BloodSugarTableItemTypeEntity();

    /**
     * 未选择
     */
    public static final String UNSELECTED = "0";

    /**
     * 空腹
     */
    public static final String LIMOSIS = "2";

    /**
     * 早餐后
     */
    public static final String AFTER_BREAKFAST = "3";

    /**
     * 午餐前
     */
    public static final String BEFORE_LUNCH = "4";

    /**
     * 午餐后
     */
    public static final String AFTER_LUNCH = "5";

    /**
     * 晚餐前
     */
    public static final String BEFORE_DINNER = "6";

    /**
     * 晚餐后
     */
    public static final String AFTER_DINNER = "7";

    /**
     * 睡前
     */
    public static final String BEFORE_BED = "8";

    /**
     * 凌晨3点
     */
    public static final String BEFORE_DAWN_THREE = "1";

    /**
     * 凌晨
     */
    public static final String BEFORE_DAWN = "9";

    private BloodSugarTableItemTypeEntity() {
    }
}
