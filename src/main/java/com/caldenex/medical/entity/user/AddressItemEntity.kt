/*
 * An address tree node: a code, a name and a mutable list of child nodes.
 */
package com.caldenex.medical.entity.user

data class AddressItemEntity(
    val code: String = "",
    val name: String = "",
    val children: MutableList<AddressItemEntity> = ArrayList()
)
