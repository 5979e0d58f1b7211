package android.databinding;

/**
 * The component interface that the data-binding compiler writes for the app; the app binds no
 * adapters through a component, so it has no members.
 */
public interface DataBindingComponent {
}
