/*
 * Wraps a row position and image list as an index callback that forwards the position, index and
 * two fields of the chosen image to outer.c.
 */
package com.caldenex.medical.module.home.visitInformation

import i.a.a.i.a.l.c
import i.a.a.l.c as ImageInfo
import kotlin.jvm.internal.Lambda

// Auto-generated lambda class for OriginalDetailsAdapter.convert
class `OriginalDetailsAdapter$convert$adapter$1`(
    val outer: c,
    val position: Int,
    val imageList: List<ImageInfo>
) : Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(p0: Int) {
        // p0 must be a valid index into imageList, or the lookup throws.
        outer.c.invoke(position, p0, imageList[p0].b, imageList[p0].a_4)
    }
}
