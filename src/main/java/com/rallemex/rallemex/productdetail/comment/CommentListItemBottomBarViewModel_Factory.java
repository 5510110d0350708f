/*
 * Builds CommentListItemBottomBarViewModel from three review use cases: like post, dislike delete
 * and report put. get asks each provider for a value on every call and passes the results to
 * newInstance, so it returns a new view model each time. create is the static way to wrap the
 * providers.
 */
package com.rallemex.rallemex.productdetail.comment;

import com.rallemex.rallemex.network.usecases.review.ReviewsDislikeDeleteUseCase;
import com.rallemex.rallemex.network.usecases.review.ReviewsLikePostUseCase;
import com.rallemex.rallemex.network.usecases.review.ReviewsReportPutUseCase;

import unnamed.Provider;

public final class CommentListItemBottomBarViewModel_Factory implements Provider {
  /**
   * Raw Provider fields: get casts each result, so a provider of the wrong type fails with
   * ClassCastException in get, not at construction.
   */
  private final Provider reviewsLikePostUseCaseProvider;

  private final Provider reviewsDislikeDeleteUseCaseProvider;

  private final Provider reviewsReportPutUseCaseProvider;

  public CommentListItemBottomBarViewModel_Factory(
      Provider reviewsLikePostUseCaseProvider,
      Provider reviewsDislikeDeleteUseCaseProvider,
      Provider reviewsReportPutUseCaseProvider) {
    this.reviewsLikePostUseCaseProvider = reviewsLikePostUseCaseProvider;
    this.reviewsDislikeDeleteUseCaseProvider = reviewsDislikeDeleteUseCaseProvider;
    this.reviewsReportPutUseCaseProvider = reviewsReportPutUseCaseProvider;
  }

  @Override
  public CommentListItemBottomBarViewModel get() {
    // Arguments go in the view model constructor's order: like, dislike, report.
    return newInstance((ReviewsLikePostUseCase) reviewsLikePostUseCaseProvider.get(), (ReviewsDislikeDeleteUseCase) reviewsDislikeDeleteUseCaseProvider.get(), (ReviewsReportPutUseCase) reviewsReportPutUseCaseProvider.get());
  }

  public static CommentListItemBottomBarViewModel_Factory create(
      Provider reviewsLikePostUseCaseProvider,
      Provider reviewsDislikeDeleteUseCaseProvider,
      Provider reviewsReportPutUseCaseProvider) {
    return new CommentListItemBottomBarViewModel_Factory(reviewsLikePostUseCaseProvider, reviewsDislikeDeleteUseCaseProvider, reviewsReportPutUseCaseProvider);
  }

  /**
   * Builds the view model directly when the use cases are already at hand, with no providers
   * involved.
   */
  public static CommentListItemBottomBarViewModel newInstance(
      ReviewsLikePostUseCase reviewsLikePostUseCase,
      ReviewsDislikeDeleteUseCase reviewsDislikeDeleteUseCase,
      ReviewsReportPutUseCase reviewsReportPutUseCase) {
    return new CommentListItemBottomBarViewModel(reviewsLikePostUseCase, reviewsDislikeDeleteUseCase, reviewsReportPutUseCase);
  }
}
