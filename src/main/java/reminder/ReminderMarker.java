package reminder;

/**
 * Empty marker interface with no members for reminder types.
 */
public interface ReminderMarker {
}
