/*
 * Holds the two views of a two-text row and its bound item for subclasses. The constructor stores
 * the views as given and passes 0, so no observable field is tracked. itemData is typed Object, so
 * readers cast it to the row's entity.
 */
package app.databinding;

/**
 * Base of the two-text row bindings (health report row, hospital stay row): firstView, secondView
 * and the bound item.
 */
public abstract class BaseHealthReportItemBinding extends androidx.databinding.ViewDataBinding {
  public final android.widget.TextView firstView;
  public final android.view.View secondView;

  public BaseHealthReportItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, android.widget.TextView firstView, android.view.View secondView) {
        super((Object) bindingComponent, root, 0);
            this.firstView = firstView;
            this.secondView = secondView;
    }
    public Object itemData;
}
