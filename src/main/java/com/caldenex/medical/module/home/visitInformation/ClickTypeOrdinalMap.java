/*
 * Same kind of ordinal table as ClickTypeFullOrdinalMap, but without IDENTIFICATION, which stays 0
 * here. ADD_REPORT maps to 1 through ADD_OTHER to 5, so each shared constant gets a number one
 * lower than in that table.
 */
package com.caldenex.medical.module.home.visitInformation;

import com.caldenex.medical.dialog.ClickType;

public abstract class ClickTypeOrdinalMap {
    public static final int[] $SwitchMap$com$xywy$medical$dialog$ClickType;

    static {
        // Each missing constant is caught separately, leaving only its entry at 0.
        int[] iArr = new int[ClickType.values().length];
        try {
            iArr[ClickType.ADD_REPORT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ClickType.ADD_IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ClickType.ADD_IMAGE_REPORT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ClickType.ADD_DRUG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ClickType.ADD_OTHER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$xywy$medical$dialog$ClickType = iArr;
    }
}
