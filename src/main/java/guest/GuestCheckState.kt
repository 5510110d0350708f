package guest

/** Whether the user went on as a guest; handed to the guest check, which does not keep it. */
class GuestCheckState(val isGuest: Boolean)
