/*
 * Carries three flags as navigation arguments and converts them to and from a Bundle under the
 * keys isShowTakePicture, isShowDocuments and isShowSocial. equals, hashCode and toString all use
 * the same three flags.
 */
package app.imageupload;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import utils.HashUtils;

public final class ImageUploadTypeChooseSheetArgs
implements NavArgs {
    public final boolean isShowDocuments;
    public final boolean isShowSocial;
    public final boolean isShowTakePicture;

    /**
     * Defaults are take-picture true, documents false and social true. These match what fromBundle
     * uses for missing keys.
     */
    public ImageUploadTypeChooseSheetArgs() {
        this(true, false, true);
    }

    public ImageUploadTypeChooseSheetArgs(boolean isShowTakePicture, boolean isShowDocuments, boolean isShowSocial) {
        this.isShowTakePicture = isShowTakePicture;
        this.isShowDocuments = isShowDocuments;
        this.isShowSocial = isShowSocial;
    }

    public static final ImageUploadTypeChooseSheetArgs fromBundle(Bundle bundle) {
        // The first key is checked through HashUtils.checkContainsKey, while the other two use
        // containsKey directly. For example, a bundle that holds only isShowSocial=false gives
        // documents false (default) and social false (stored).
        boolean showTakePicture = HashUtils.checkContainsKey(bundle, "bundle", ImageUploadTypeChooseSheetArgs.class, "isShowTakePicture") ? bundle.getBoolean("isShowTakePicture") : true;
        boolean showDocuments = bundle.containsKey("isShowDocuments") ? bundle.getBoolean("isShowDocuments") : false;
        boolean showSocial = bundle.containsKey("isShowSocial") ? bundle.getBoolean("isShowSocial") : true;
        return new ImageUploadTypeChooseSheetArgs(showTakePicture, showDocuments, showSocial);
    }

    /**
     * All three keys are always written, so the direct containsKey checks in fromBundle always
     * find theirs in a bundle made here.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowTakePicture", this.isShowTakePicture);
        bundle.putBoolean("isShowDocuments", this.isShowDocuments);
        bundle.putBoolean("isShowSocial", this.isShowSocial);
        return bundle;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ImageUploadTypeChooseSheetArgs)) {
            return false;
        }
        object = (ImageUploadTypeChooseSheetArgs)object;
        if (this.isShowTakePicture != ((ImageUploadTypeChooseSheetArgs)object).isShowTakePicture) {
            return false;
        }
        if (this.isShowDocuments != ((ImageUploadTypeChooseSheetArgs)object).isShowDocuments) {
            return false;
        }
        return this.isShowSocial == ((ImageUploadTypeChooseSheetArgs)object).isShowSocial;
    }

    @Override
    public final int hashCode() {
        // Starts from Boolean.hashCode of isShowTakePicture (1231 if true, 1237 if false) times
        // 31, folds in isShowDocuments through HashUtils.combineHash, then adds the hash of
        // isShowSocial. Every flag that equals compares is included.
        int n = Boolean.hashCode(this.isShowTakePicture) * 31;
        int combined = HashUtils.combineHash(n, 31, this.isShowDocuments);
        return Boolean.hashCode(this.isShowSocial) + combined;
    }

    @Override
    public final String toString() {
        return "ImageUploadTypeChooseSheetArgs(isShowTakePicture=" + this.isShowTakePicture + ", isShowDocuments="
                + this.isShowDocuments + ", isShowSocial=" + this.isShowSocial + ")";
    }
}
