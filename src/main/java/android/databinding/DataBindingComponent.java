package android.databinding;

/**
 * What the data-binding compiler generates for the app: the only binding adapter is static, so
 * the component has no getters.
 */
public interface DataBindingComponent {
}
