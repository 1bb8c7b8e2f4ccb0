/*
 * Stores three login views under the common type TextView, along with an untyped view model slot.
 * The two constructors differ only in the view types they accept and in how many observable local
 * fields they reserve.
 */
package app.databinding;

public abstract class BaseLoginFieldsBinding extends androidx.databinding.ViewDataBinding {
  public final android.widget.TextView firstField;
  public final android.widget.TextView secondField;
  public final android.widget.TextView thirdField;

  /**
   * Chosen for a CheckBox and two EditText fields. It reserves three observable local fields, the
   * count that ActivityLoginBinding registers into.
   */
  public BaseLoginFieldsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, android.widget.CheckBox firstField, android.widget.EditText secondField, android.widget.EditText thirdField) {
        super((Object) bindingComponent, root, 3);
            this.firstField = firstField;
            this.secondField = secondField;
            this.thirdField = thirdField;
    }

    /**
     * Reserves no observable local fields, unlike the overload above.
     */
    public BaseLoginFieldsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, android.widget.TextView firstField, android.widget.TextView secondField, android.widget.TextView thirdField) {
        super((Object) bindingComponent, root, 0);
            this.firstField = firstField;
            this.secondField = secondField;
            this.thirdField = thirdField;
    }
    public Object viewModel;
}
