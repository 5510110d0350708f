/*
 * Progress callback bound to one image index. Each call stores the (total, progress) pair for that
 * index in the view model's map, then pushes the current time to imageSubject.
 */
package app.customize.upload;

import kotlin.jvm.functions.Function2;
import com.rallemex.rallemex.torvitra.TorviTraViewModel;
import kotlin.Unit;

import java.util.HashMap;

import kotlin.Pair;

public final class ProgressRecorder implements Function2 {
    public final TorviTraViewModel viewModel;
    public final int index;

    public ProgressRecorder(TorviTraViewModel torviTraViewModel, int i) {
        this.viewModel = torviTraViewModel;
        this.index = i;
    }

    @Override // callbacks.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments must be Numbers; any other type throws ClassCastException.
        long longValue = ((Number) obj).longValue();
        long longValue2 = ((Number) obj2).longValue();
        TorviTraViewModel torviTraViewModel = this.viewModel;
        ((HashMap) torviTraViewModel.defaultStateLazy.getValue()).put(this.index, new Pair(Long.valueOf(longValue), Long.valueOf(longValue2)));
        // Emits a timestamp rather than the progress itself, so subscribers must read the map to
        // get the new values.
        torviTraViewModel.imageSubject.accept(Long.valueOf(System.currentTimeMillis()));
        return Unit.INSTANCE;
    }
}
