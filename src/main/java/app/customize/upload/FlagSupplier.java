/*
 * Reads one boolean from the view model's current general settings, chosen by the id fixed at
 * construction. Id 0 reads the Android crop-active flag, and any other id reads the missing-photo
 * popup flag.
 */
package app.customize.upload;

import app.model6.GeneralSettingsModel;
import app.model6.Settings2;
import kotlin.jvm.functions.Function0;
import com.rallemex.rallemex.torvitra.TorviTraViewModel;

public final class FlagSupplier implements Function0 {
    public final int id;
    public final TorviTraViewModel viewModel;

    public FlagSupplier(TorviTraViewModel viewModel, int id) {
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        // Shared by both branches to hold the nested settings object captured during the null
        // checks.
        Settings2 settingsValue;
        switch (this.id) {
            case 0:
                GeneralSettingsModel cropSettings = this.viewModel.getAppBehaviour().getGeneralSettings().getValue();
                // If the general settings value or its settings payload is null, the result is
                // false rather than an exception.
                return Boolean.valueOf(cropSettings != null && (settingsValue = cropSettings.getSettingsValue()) != null && settingsValue.isCropActiveForAndroid());
            default:
                GeneralSettingsModel popupSettings = this.viewModel.getAppBehaviour().getGeneralSettings().getValue();
                return Boolean.valueOf(popupSettings != null && (settingsValue = popupSettings.getSettingsValue()) != null && settingsValue.getShowMissingPhotoPopup());
        }
    }
}
