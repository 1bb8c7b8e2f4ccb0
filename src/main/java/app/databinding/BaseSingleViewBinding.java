/*
 * Keeps one content view with no observable local fields, plus an untyped itemData slot that
 * subclasses cast to their own item type when binding.
 */
package app.databinding;

public abstract class BaseSingleViewBinding extends androidx.databinding.ViewDataBinding {
  public final android.view.View contentView;

  public BaseSingleViewBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, android.view.View contentView) {
        super((Object) bindingComponent, root, 0);
            this.contentView = contentView;
    }
    public Object itemData;
}
