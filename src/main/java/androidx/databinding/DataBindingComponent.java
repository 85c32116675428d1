package androidx.databinding;

/**
 * The binding component type that the binding classes take; the SDK has no binding adapters, so
 * it declares nothing.
 */
public interface DataBindingComponent {
}
