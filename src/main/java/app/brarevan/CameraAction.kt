package app.brarevan

/** What the demand screen's upload flow asks its screen to do: open the camera or the gallery, or show an error. */
interface CameraAction
