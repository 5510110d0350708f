package permission

import androidx.activity.result.contract.ActivityResultContracts

/**
 * Asks for one runtime permission (its name is the input) and gives whether it was granted.
 */
typealias RequestPermissionContract = ActivityResultContracts.RequestPermission
