/*
 * Shows one end event as three text fields: its content, its date and its type text. setVariable
 * with id 7 stores the entity and sets dirty bit 1. invalidateAll sets bit 2, and each requests a
 * rebind. executeBindings then takes and clears the flags under the lock, reads the entity and
 * turns its millisecond string into a yyyy-MM-dd date.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import app.media.Logger
import com.caldenex.medical.R
import com.caldenex.medical.entity.user.EndEventEntity
import java.text.SimpleDateFormat
import java.util.Date

class EndEventItemBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    firstField: TextView,
    secondField: TextView,
    thirdField: TextView
) : BaseLoginFieldsBinding(bindingComponent, root, firstField, secondField, thirdField){
    @JvmField var dirtyFlags: Long = 0
    var mViewModel: EndEventEntity? = null

    companion object  {
		@JvmField val sViewsWithIds: SparseIntArray

		init {
			 
			sViewsWithIds = SparseIntArray()
			sViewsWithIds.put(R.id.endEventTypeTitle, 4)
			sViewsWithIds.put(R.id.endEventTitle, 5)
			sViewsWithIds.put(R.id.endEventDateTitle, 6)
		}

    }

    override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

    override fun invalidateAll() {
		synchronized(this) {
			dirtyFlags = 2;
		}
		requestRebind();

	}

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
		var variableSet: Boolean = true;
		// Only variable id 7 is handled; other ids return false without touching state.
		if (7== variableId) {
		    this.mViewModel = variable as EndEventEntity?;
		    synchronized(this) {
			    dirtyFlags = dirtyFlags or 1;
		    }
		    notifyPropertyChanged(7);
		    super.requestRebind();
		} else {
			variableSet = false;
		}
		return variableSet;
	}

    override fun onFieldChange(localForgetPasswordId: Int, obj: Any?, fieldId: Int): Boolean {
		return false;
	}

    override fun executeBindings() {
		var currentFlags = 0L
		var itemEndEventTypeText: String? = null
		var itemEndEventContent: String? = null
		var itemTimeTs: String? = null
		var itemFormatTS: String? = null

		synchronized(this) {
			currentFlags = dirtyFlags
			dirtyFlags = 0
		}
		val mViewModel = mViewModel
		if (currentFlags and 3 != 0L) {
		    if (mViewModel != null) {
		        itemEndEventTypeText = mViewModel.endEventTypeText
		        itemEndEventContent = mViewModel.endEventContent
		        itemTimeTs = mViewModel.timeTs
		    }

            val milSecond = itemTimeTs
            // Any failure here falls back to a fixed placeholder and is logged. A null timeTs
            // throws at the !! operator, and a non-numeric string such as "abc" throws in toLong.
            try {
                val date = Date(milSecond!!.toLong())
                val checkTImeFormat = SimpleDateFormat("yyyy-MM-dd")
                itemFormatTS = checkTImeFormat.format(date)
            } catch (e: Exception) {
                Logger.logError(e.message.toString())
                itemFormatTS="一一"
            }
		}

		if (currentFlags and 3 != 0L) {
		    // The content goes to the first field, the formatted date to the second and the type
		    // text to the third.
		    TextViewBindingAdapter.setText(this.firstField, itemEndEventContent);
		    TextViewBindingAdapter.setText(this.secondField,itemFormatTS)
		    TextViewBindingAdapter.setText(this.thirdField,itemEndEventTypeText)
		}

	}
}
