package androidx.databinding;

/**
 * The component interface that the data binding compiler writes. No layout uses instance binding
 * adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
