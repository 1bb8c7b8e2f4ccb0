/*
 * Wraps a block in its own function object; invoking it forwards the string to the block and
 * returns Unit.
 */
package com.caldenex.medical.module.home.basicInfo

internal class UserBasicInfoActivityEditDialogResult(
    private val block: (String) -> Unit
) : (String) -> Unit {
    /**
     * Passes the dialog's text to the wrapped block unchanged.
     */
    override fun invoke(it: String) {
        block(it)
    }
}
