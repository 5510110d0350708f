/*
 * Lets one ReactiveSource back both an RxJava Observable and a Single. Each subscribe passes the
 * stored source and that subscription's emitter to the matching attach function. The same source
 * is shared by every subscription, so it is attached once per subscriber.
 */
package app.ui3;

import com.rallemex.corev2.extension.RxJavaExtensionsKt;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import reactive.ReactiveSource;

public final class RxSourceAdapter implements ObservableOnSubscribe, SingleOnSubscribe {
    public final ReactiveSource source;

    public RxSourceAdapter(ReactiveSource reactiveSource) {
        this.source = reactiveSource;
    }

    @Override 
    public void subscribe(ObservableEmitter observableEmitter) {
        RxJavaExtensionsKt.attachObservableEmitter(this.source, observableEmitter);
    }

    @Override 
    public void subscribe(SingleEmitter singleEmitter) {
        RxJavaExtensionsKt.attachSingleEmitter(this.source, singleEmitter);
    }
}
