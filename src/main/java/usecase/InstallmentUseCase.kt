package usecase

/**
 * The installment query of the product detail screen: it is built for the selected variant from
 * the product's category and the variant's final price.
 */
class InstallmentUseCase {
    data class Request(val categoryId: Int, val price: Double)
}
