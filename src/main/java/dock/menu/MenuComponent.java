package dock.menu;

/**
 * Declares no members. The account branch of HomeFragmentBase casts its component to this type.
 */
public interface MenuComponent {
}
