/*
 * Binds a technical detail's name and value into a title/value row. A partial bind uses the first
 * payload as the new model when it is a TechnicalModel and does nothing otherwise.
 */
package app.productdetail

import app.binding.TooltipHeaderBinding
import app.ui2.BindingViewHolder
import com.rallemex.rallemex.network.model.TechnicalModel

class TechnicalHolder(val technicalBinding: TooltipHeaderBinding): BindingViewHolder(technicalBinding){

    override fun bindItem(data: Any) {
        bindTechnical(data as TechnicalModel)
    }

    override fun onPartialBind(payload: List<Any>) {
        // Unlike the slider holders, this holder takes the model from the payload rather than from
        // the adapter's list.
        bindTechnical(payload.firstOrNull() as? TechnicalModel ?: return)
    }

    fun bindTechnical(technicalModel: TechnicalModel){

        technicalBinding.run {

            title.text = technicalModel.detailName
            value.text = technicalModel.detailValueStr
        }
    }
}
