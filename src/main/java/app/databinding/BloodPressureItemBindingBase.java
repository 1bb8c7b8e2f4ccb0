/*
 * Holds the four views of a four-text row and its bound item for subclasses. Views are passed in
 * the order contentView, wayView, dateView, typeView, and the last two are plain View. The
 * constructor passes 0, so no observable field is tracked, and itemData stays Object, so readers
 * cast it.
 */
package app.databinding;

/**
 * Base of the four-text row bindings (follow-up record row): the four views and the bound item.
 */
public abstract class BloodPressureItemBindingBase extends androidx.databinding.ViewDataBinding {
  public final android.widget.TextView contentView;
  public final android.widget.TextView wayView;
  public final android.view.View dateView;
  public final android.view.View typeView;

  public BloodPressureItemBindingBase(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, android.widget.TextView contentView, android.widget.TextView wayView, android.view.View dateView, android.view.View typeView) {
        super((Object) bindingComponent, root, 0);
            this.contentView = contentView;
            this.wayView = wayView;
            this.dateView = dateView;
            this.typeView = typeView;
    }
    public Object itemData;
}
