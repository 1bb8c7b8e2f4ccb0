/*
 * The constants carry no codes or text of their own, so each caller maps them itself.
 */
package com.caldenex.base.net

/** Kinds of request failure; RetrofitException turns them into messages. */
enum class ErrorCode {
    CODE_UNKNOWN_ERROR,
    CODE_OPERATING_ERROR,
    CODE_NETWORK_ERROR,
    CODE_CONNECT_ERROR,
    CODE_CONNECT_TIMEOUT,
    CODE_JSON_ERROR
}
