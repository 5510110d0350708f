package app.camera.recording;

// A tag/marker interface with no methods.
public interface Marker {}
