package app.reviews2;

import com.rallemex.rallemex.network.usecases.review.ReviewFilePostUseCase;

import app.model6.UploadUrls;
import app.upload.UploadUrlRepository;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ReviewFileFunction implements Function1 {
    public final int kind;
    public final UploadUrls uploadUrls;

    public ReviewFileFunction(UploadUrls uploadUrls, int kind) {
        this.kind = kind;
        this.uploadUrls = uploadUrls;
    }

    @Override // callbacks.Function1
    public final Object invoke(Object unit) {
        // kind 0 runs the ReviewFilePostUseCase upload step, and any other value runs the
        // UploadUrlRepository upload step; both read the same UploadUrls and ignore the Unit.
        switch (this.kind) {
            case 0:
                return ReviewFilePostUseCase.uploadedFilePath(this.uploadUrls);
            default:
                return UploadUrlRepository.uploadResult(this.uploadUrls);
        }
    }
}
