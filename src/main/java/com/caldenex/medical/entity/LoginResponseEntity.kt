/*
 * Bundles a login's list of business entries with its token string.
 */
package com.caldenex.medical.entity

data class LoginResponseEntity(val listBiz: List<Biz>, val token: String)
