package ui.toast;

/**
 * Empty marker interface: it declares no members, so implementing it adds no obligations.
 */
public interface ToastAction {
}
