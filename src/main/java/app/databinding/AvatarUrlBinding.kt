/*
 * Binds a nullable URL string, set as variable 11, onto a rounded image view by appending a size
 * suffix and passing it to ViewUtils.loadImage. setVariable and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings reads and clears those bits under the same
 * lock and loads the image only if a bit was set.
 */
package app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import app.tasks.ViewUtils
import com.makeramen.roundedimageview.RoundedImageView

class AvatarUrlBinding(bindingComponent: DataBindingComponent?,root: View,contentView: View): BaseSingleViewBinding(bindingComponent,root,contentView) {

    /**
     * Bit 1 marks a new itemData from setVariable and bit 2 a full invalidation. Either one passes
     * the (flags and 3) check in executeBindings.
     */
    @JvmField
    var mDirtyFlags:Long = 0L

    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L
        }
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.mDirtyFlags != 0L
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet=true
        when(variableId){
            11->{
                this.itemData = variable as String?
                synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 1L }
                notifyPropertyChanged(11)
                super.requestRebind()
            }else->{
                variableSet = false
            }
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var flags = 0L
        synchronized(this){
            flags=this.mDirtyFlags
            this.mDirtyFlags=0L
        }
        val icon = itemData as String?
        if((flags and 3)!=0L){
            val view = contentView as RoundedImageView
            if(icon!=null) {
                // A null icon skips loading, so the view keeps whatever image it showed before.
                ViewUtils.loadImage(view, view.context, "$icon!m200x200.jpeg", -1)
            }
        }
    }
}
