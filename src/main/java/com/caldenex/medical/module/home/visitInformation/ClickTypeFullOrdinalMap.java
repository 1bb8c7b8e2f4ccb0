/*
 * Builds a table from each ClickType ordinal to a case number: IDENTIFICATION 1, ADD_REPORT 2,
 * ADD_IMAGE 3, ADD_IMAGE_REPORT 4, ADD_DRUG 5, ADD_OTHER 6.
 */
package com.caldenex.medical.module.home.visitInformation;

import com.caldenex.medical.dialog.ClickType;

public abstract class ClickTypeFullOrdinalMap {
    public static final int[] $SwitchMap$com$xywy$medical$dialog$ClickType;

    static {
        // Sized by values().length, so every ordinal is a valid index; unlisted constants keep 0.
        int[] iArr = new int[ClickType.values().length];
        // If a constant is missing at run time, NoSuchFieldError is caught and only that entry
        // stays 0.
        try {
            iArr[ClickType.IDENTIFICATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ClickType.ADD_REPORT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ClickType.ADD_IMAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ClickType.ADD_IMAGE_REPORT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ClickType.ADD_DRUG.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ClickType.ADD_OTHER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$xywy$medical$dialog$ClickType = iArr;
    }
}
