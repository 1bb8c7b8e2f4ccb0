/*
 * Declares a final class named ValidResult whose body holds no members.
 */
package com.caldenex.medical.entity.home;

public final class ValidResult {
}
