// Stands in for the class the data-binding compiler generates (androidx.databinding.DataBindingComponent);
// no artifact ships it.
package androidx.databinding;

/**
 * One getter per binding adapter declared as an instance method; all adapters used here are
 * static, so it is empty. The databinding-runtime aar compiles against it but does not ship it.
 */
public interface DataBindingComponent {
}
