/*
 * One-argument callback bound to a GarvaDexFragment, where the integer kind fixed at construction
 * picks one of three behaviors. Kind 0 runs the passed function against the fragment's pager view
 * model. Kind 1 forwards the given CityModel to the fragment's view model as a SelectionOption.
 * Any other kind posts a WarningResult, guarded by the fragment's pendingFlag. Every branch
 * returns Unit.
 */
package app.garvadex;

import com.rallemex.rallemex.ui.garvadex.GarvaDexFragment;

import kotlin.jvm.functions.Function1;

import lang.Unit;

import app.model6.CityModel;

import tags.CollectionTabTag;

public final class GarvaDexFunction implements Function1 {

    public final int kind;

    public final GarvaDexFragment fragment;

    public GarvaDexFunction(GarvaDexFragment garvaDexFragment, int i) {
        this.kind = i;
        this.fragment = garvaDexFragment;
    }

    @Override // callbacks.Function1
    public final Object invoke(Object t) {
        GarvaDexFragment garvaDexFragment = this.fragment;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Function1 function1 = (Function1) t;
                CollectionTabTag collectionTabTag = GarvaDexFragment.helper;
                function1.invoke(garvaDexFragment.getPagerViewModel());
                return unit;
            case 1:
                CityModel cityModel = (CityModel) t;
                CollectionTabTag collectionTabTag2 = GarvaDexFragment.helper;
                garvaDexFragment.getViewModel().onAction(new SelectionOption(cityModel));
                return unit;
            // Kind 2 and any other value outside 0 and 1 land here.
            default:
                CityModel cityModel2 = (CityModel) t;
                // While pendingFlag is clear, the call sets it and drops a null city or one whose
                // regionIdList is null or empty. Once the flag is set, every call posts a
                // WarningResult, even for a null city.
                if (!garvaDexFragment.pendingFlag) {
                    garvaDexFragment.pendingFlag = true;
                    if (cityModel2 == null) {
                        return unit;
                    }
                    String str = cityModel2.regionIdList;
                    if (str == null || str.length() == 0) {
                        return unit;
                    }
                }
                garvaDexFragment.getViewModel().onAction(new WarningResult(cityModel2));
                return unit;
        }
    }
}
