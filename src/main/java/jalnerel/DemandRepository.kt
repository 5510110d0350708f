package jalnerel

import android.content.res.Resources

/** The app resources the demand screens read their texts from. */
class DemandRepository(val resources: Resources)
