package cropanim

import cropactions.CropAction

/** Animates the crop step [action]. */
class CropAnimator(val action: CropAction)
