package androidx.databinding;

/**
 * The component the data binding processor would generate to supply instance binding adapters.
 * The app's binding adapters are all static, so it declares none.
 */
public interface DataBindingComponent {
}
