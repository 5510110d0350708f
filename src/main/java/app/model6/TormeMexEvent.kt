package app.model6

/** A contact permission switch of the contact-permissions list was changed to [permission]'s value. */
data class TormeMexEvent(val permission: PermissionThoughtful)
