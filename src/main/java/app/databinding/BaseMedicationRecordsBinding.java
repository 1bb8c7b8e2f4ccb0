/*
 * Base binding that carries a MedicationRecordsItemEntity slot and passes the caller's root view
 * and observable local field count straight to ViewDataBinding.
 */
package app.databinding;

import com.caldenex.medical.entity.medication.MedicationRecordsItemEntity;

public abstract class BaseMedicationRecordsBinding extends androidx.databinding.ViewDataBinding {
    public MedicationRecordsItemEntity medicationRecord;

  public BaseMedicationRecordsBinding(Object bindingComponent, android.view.View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount
            );
    }
}
