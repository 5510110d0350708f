/*
 * Shows the seller questions of a product, loaded through ProductQuestionsViewModel, as
 * CytaLiaAdapter rows. onCreate hands the navigation arguments and the active-only flag to the
 * view model. On a fresh start it requests page 1 of the questions with no search text, and the
 * product. onViewCreated wires the list, the buttons and the search box, then observes the view
 * model's state. render turns each state's sellerQuestions into adapter rows. A submitted search
 * clears the rows, stores the text on the view model and requests page 1 again.
 */
package com.rallemex.rallemex.ui.cytalia

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cytalia.CytaLiaAdapter
import app.cytalia.CytaLiaAdapterModel
import app.cytalia.CytaLiaUiState
import app.cytalia.ProductQuestionsAndAnswersFragmentArgs
import app.cytalia.ProductQuestionsViewModel
import app.cytalia.SolroRexViewAction
import app.cytalia.SortFilterClickListener
import com.rallemex.rallemex.R
import app.navigation.directions.CytaLiaFragmentAction
import navigation.NavigationHelper
import app.local.LocalStorage
import app.products.filter.GeneratedFragmentBase
import com.rallemex.databinding.FragmentProductQuestionsAndAnswersBinding
import kotlin.reflect.KProperty
import viewbinding.viewBindingFragmentWithCallbacks

/**
 * The questions asked about a product and the sellers' answers (variant 24 of
 * GeneratedFragmentBase, layout fragment_product_questions_and_answers), searchable by text.
 */
class ProductQuestionsAndAnswersFragment : GeneratedFragmentBase(24) {

    lateinit var appRepository: LocalStorage

    val binding by viewBindingFragmentWithCallbacks(FragmentProductQuestionsAndAnswersBinding::bind)

    val viewModel: ProductQuestionsViewModel by viewModels()

    /**
     * Read on first use; requireArguments throws if the fragment was opened without arguments.
     */
    val args: ProductQuestionsAndAnswersFragmentArgs by lazy {
        ProductQuestionsAndAnswersFragmentArgs.fromBundle(requireArguments())
    }

    /**
     * Held by the fragment rather than the view, so a recreated view reattaches the same adapter
     * and its rows.
     */
    val adapter: CytaLiaAdapter by lazy { CytaLiaAdapter(CytaLiaAdapterModel.DEFAULT_KEY) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set on every onCreate, including after recreation, before any load is requested below.
        viewModel.args = args
        viewModel.onlyActive = args.isActive
        // A recreated fragment has saved state and does not request the questions or product
        // again; it shows the state the view model delivers.
        if (savedInstanceState == null) {
            viewModel.loadQuestions(1, null)
            viewModel.loadProduct()
        }
        // The filter screen's Apply reloads the questions with the chosen categories.
        parentFragmentManager.setFragmentResultListener("CytaLiaFilterFragment", this) { key, bundle -> ReloadOnResultListener(this).invoke(key, bundle) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            questionsRecycler.layoutManager = LinearLayoutManager(requireContext())
            questionsRecycler.adapter = adapter
            askSeller.setOnClickListener { SolroRexViewAction(this@ProductQuestionsAndAnswersFragment, 0).invoke(it) }
            root.findViewById<View>(R.id.sort).setOnClickListener(SortFilterClickListener(this@ProductQuestionsAndAnswersFragment, 1))
            root.findViewById<View>(R.id.filter).setOnClickListener(SortFilterClickListener(this@ProductQuestionsAndAnswersFragment, 0))
            searchView.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // A submitted search starts again from the first page with the new text.
                    clearQuestions()
                    viewModel.searchText = query
                    viewModel.loadQuestions(1, query)
                    return true
                }

                // Returning false leaves typing to SearchView's default handling; only a submit
                // reloads the list.
                override fun onQueryTextChange(newText: String?): Boolean = false
            })
        }
        // Tied to the view's lifecycle, so updates stop when the view is destroyed and a new view
        // gets the latest state.
        viewModel.state.observe(viewLifecycleOwner, ::render)
    }

    private fun render(state: CytaLiaUiState) {
        // A missing result or question list gives an empty list, so old rows are cleared rather
        // than kept.
        adapter.submitList(state.cytaLiaResult?.sellerQuestions.orEmpty().map { CytaLiaAdapterModel(it) })
    }

    /** Empties the shown list before a new search or filter loads. */
    fun clearQuestions() {
        adapter.submitList(emptyList())
    }

    /** Opens the form that asks the product's seller a question. */
    fun onCytaLiaClick() {
        // The question form gets the product id from this screen's navigation arguments.
        NavigationHelper.getCurrentEntry(this).navigate(CytaLiaFragmentAction(args.productId))
    }

    override fun getScreenName(): String? = null

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf()
    }
}
