// Stand-in for CameraX's CameraSelector (androidx.camera:camera-core, not served by the registries here): picks a lens facing; no camera is opened.
// Written in Java, as the library is, so that its constants import as CameraSelector.LENS_FACING_BACK.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.List;

public final class CameraSelector {
    public static final int LENS_FACING_UNKNOWN = -1;
    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;
    public static final int LENS_FACING_EXTERNAL = 2;

    public static final CameraSelector DEFAULT_FRONT_CAMERA = new Builder().requireLensFacing(LENS_FACING_FRONT).build();
    public static final CameraSelector DEFAULT_BACK_CAMERA = new Builder().requireLensFacing(LENS_FACING_BACK).build();

    private final Integer lensFacing;
    private final List<CameraFilter> filters;

    private CameraSelector(Integer lensFacing, List<CameraFilter> filters) {
        this.lensFacing = lensFacing;
        this.filters = filters;
    }

    public Integer getLensFacing() {
        return lensFacing;
    }

    /** The cameras of cameraInfos that this selector keeps: its facing first, then its filters. */
    public List<CameraInfo> filter(List<CameraInfo> cameraInfos) {
        List<CameraInfo> result = new ArrayList<>();
        for (CameraInfo info : cameraInfos) {
            if (lensFacing == null || info.getLensFacing() == lensFacing) result.add(info);
        }
        for (CameraFilter filter : filters) {
            result = filter.filter(result);
        }
        return result;
    }

    public static final class Builder {
        private Integer lensFacing = null;
        private final List<CameraFilter> filters = new ArrayList<>();

        public Builder requireLensFacing(int lensFacing) {
            this.lensFacing = lensFacing;
            return this;
        }

        public Builder addCameraFilter(CameraFilter filter) {
            filters.add(filter);
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector(lensFacing, new ArrayList<>(filters));
        }
    }
}
