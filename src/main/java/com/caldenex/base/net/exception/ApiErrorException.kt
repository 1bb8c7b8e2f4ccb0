/*
 * Carries an API error code and message as an IOException.
 */
package com.caldenex.base.net.exception

import java.io.IOException

data class ApiErrorException(val errorCode: Int, val errorMsg: String) : IOException(errorMsg)
