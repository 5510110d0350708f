package app.reviews2;

import com.rallemex.rallemex.network.usecases.review.ReviewFilePostUseCase;

import app.model6.UploadUrls;
import app.upload.UploadUrlRepository;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ReviewFileFunction implements Function1 {
    public final int kind;
    public final UploadUrls uploadUrls;

    public ReviewFileFunction(UploadUrls uploadUrls, int i) {
        this.kind = i;
        this.uploadUrls = uploadUrls;
    }

    @Override // callbacks.Function1
    public final Object invoke(Object obj) {
        // kind 0 runs the ReviewFilePostUseCase execute step, and any other value runs the
        // UploadUrlRepository s3Executor step; both get the same UploadUrls and a Unit.
        switch (this.kind) {
            case 0:
                return ReviewFilePostUseCase.execute$lambda$0(this.uploadUrls, (Unit) obj);
            default:
                return UploadUrlRepository.s3Executor$lambda$0(this.uploadUrls, (Unit) obj);
        }
    }
}
