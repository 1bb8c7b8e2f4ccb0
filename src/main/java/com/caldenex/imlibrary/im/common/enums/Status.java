/*
 * These are the states parseResource switches on. Anything other than SUCCESS or ERROR is treated
 * as loading.
 */
package com.caldenex.imlibrary.im.common.enums;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
