/*
 * Holds a surgery name view and a surgery time view with no observable local fields, plus a
 * SurgeryNamesVo slot that subclasses read when setting text.
 */
package app.databinding;

import android.widget.TextView;

import com.caldenex.medical.entity.user.SurgeryNamesVo;

public abstract class BaseSurgeryNamesBinding extends androidx.databinding.ViewDataBinding {
  public final TextView surgeryNameText;
  public final TextView surgeryTimeText;

  public BaseSurgeryNamesBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, android.widget.TextView surgeryNameText, android.widget.TextView surgeryTimeText) {
        super((Object) bindingComponent, root, 0);
            this.surgeryNameText = surgeryNameText;
            this.surgeryTimeText = surgeryTimeText;
    }
    /**
     * A plain field with no notification. Setting it through SurgeryNamesItemBinding.setVariable
     * is what marks that binding dirty.
     */
    public SurgeryNamesVo surgery;
}
