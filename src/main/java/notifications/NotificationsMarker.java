package notifications;

/**
 * Empty marker interface with no members for notification types.
 */
public interface NotificationsMarker {
}
