/*
 * Declares no methods, so implementing it adds a type and no behavior.
 */
package com.caldenex.medical.dialog;

public interface WheelCallback {

}
