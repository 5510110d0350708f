package app.customize.upload;

import app.model6.GeneralSettingsModel;
import app.model6.Settings2;
import kotlin.jvm.functions.Function0;
import com.rallemex.rallemex.torvitra.TorviTraViewModel;

/**
 * Reads one general-settings flag, chosen by the id given at construction: 0 for crop, anything
 * else for the missing-photo popup.
 */
public final class FlagSupplier implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final TorviTraViewModel viewModel;

    public FlagSupplier(TorviTraViewModel torviTraViewModel, int i) {
        this.$r8$classId = i;
        this.viewModel = torviTraViewModel;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        Settings2 settingsValue;
        switch (this.$r8$classId) {
            case 0:
                GeneralSettingsModel fl = (GeneralSettingsModel) this.viewModel.appBehaviour.getGeneralSettings().reference.get();
                // Returns false when the settings or their value are not yet loaded, so crop stays
                // off until they arrive.
                return Boolean.valueOf(fl != null && (settingsValue = fl.getSettingsValue()) != null && settingsValue.isCropActiveForAndroid());
            default:
                GeneralSettingsModel fl2 = (GeneralSettingsModel) this.viewModel.appBehaviour.getGeneralSettings().reference.get();
                // Returns false under the same null rules, so the popup is off until settings
                // load.
                return Boolean.valueOf(fl2 != null && (settingsValue = fl2.getSettingsValue()) != null && settingsValue.getShowMissingPhotoPopup());
        }
    }
}
