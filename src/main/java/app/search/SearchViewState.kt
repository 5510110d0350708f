/*
 * Mutable holder of search paging state and keywords, with value equality over all four fields.
 */
package app.search

import app.helpers2.Util2

class SearchViewState {
    /**
     * SearchStateFunction writes the result's current page here; a value above 1 makes later pages
     * append to the shown results.
     */
    var nextPage: Int = 0
    var pageCount: Int = 0
    var requestedKeyword: String? = null
    var submittedText: String? = null

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is SearchViewState) {
            return false
        }
        if (this.nextPage != obj.nextPage) {
            return false
        }
        if (this.pageCount != obj.pageCount) {
            return false
        }
        if (this.requestedKeyword != obj.requestedKeyword) {
            return false
        }
        if (this.submittedText != obj.submittedText) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Mixes the same four fields that equals compares. A state whose fields change after it is
        // put in a hashed collection can no longer be found there.
        return ((Util2.combineHash(this.pageCount, this.nextPage.hashCode() * 31, 31) + (this.requestedKeyword?.hashCode()
            ?: 0)) * 31) + (this.submittedText?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // The text labels the state ViewModelState rather than by this class's name.
        return "ViewModelState(nextPage=${nextPage}, pageCount=${pageCount}, requestedKeyword=${requestedKeyword}, submittedText=${submittedText})"
    }
}
