/*
 * Builds the flat row list for the support screen from active orders, FAQ subjects, general
 * settings and the optional account. Sections are appended in a fixed order: orders, then FAQ and
 * contact rows, then the contact form, then the prompt item. showFaq chooses between two layouts
 * of the FAQ section. For example, 2 orders and 3 subjects, with showFaq true, the call button on
 * and contactForm true, give 10 rows. They are a header and 2 orders, a header, 3 subjects and the
 * contact-us row, then the form header and the customer row.
 */
package app.contact

import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.Subject
import app.navigation.directions.SupportFragmentAction as ActionContactUs
import app.navigation.directions.ActionGlobalSupportDetailFragment
import app.ui3.unwrapOrNull
import java.util.Optional
import app.model6.AccountInfoModel
import app.model6.GeneralSettingsModel
import app.order2.ActiveOrder
import supportitems.SupportCustomerItem
import supportitems.SupportHeader
import supportitems.SupportItem
import supportitems.SupportOrderItem
import supportitems.SupportPromptItem

internal class SupportItemsBuilder(
    private val viewModel: SupportViewModel, private val showFaq: Boolean
) : (List<ActiveOrder?>, List<Subject?>, GeneralSettingsModel, Optional<AccountInfoModel>) -> List<Any> {

    override fun invoke(
        activeOrders: List<ActiveOrder?>,
        faqList: List<Subject?>,
        settings: GeneralSettingsModel,
        optional: Optional<AccountInfoModel>
    ): List<Any> {

        // An empty Optional becomes null, and the customer row then gets empty name and email
        // values.
        val accountInfo: AccountInfoModel? = optional.unwrapOrNull()
        val resources = viewModel.resources
        val items = ArrayList<Any>()

        // Each order, including null entries, gets its own SupportOrderItem under a single header.
        if (activeOrders.isNotEmpty()) {
            items.add(
                SupportHeader(
                    R.string.ordertrack_pagename
                )
            )
            var ordernumaralarilist = activeOrders
            items.addAll(ordernumaralarilist.map { SupportOrderItem(it) })
        }

        // The call and WhatsApp rows are added only inside this branch, so they are not shown when
        // there are no subjects.
        if (faqList.isNotEmpty()) {
            if (this.showFaq) {
                items.add(SupportHeader(R.string.contact_faq))
                var bilgizone = faqList
                items.addAll(bilgizone.map {
                    // Null subjects are not filtered on this path, so a null entry throws.
                    SupportItem(
                        it!!.id, it.title, it.mobileIcon, it.imagePath, ActionGlobalSupportDetailFragment(it)
                    )
                })

                // A single contact-us row with id 11 stands in for both the call option and the
                // WhatsApp option.
                if (settings.companyInformation.showCallUsButton || settings.whatsApp != null) {
                    items.add(
                        SupportItem(
                            11,
                            resources.getString(R.string.section_contact_us),
                            "",
                            "bizeulasin",
                            ActionContactUs()
                        )
                    )
                }
            }
            else
            {
                // Without showFaq there is no header and null subjects are dropped. Call and
                // WhatsApp get separate rows, with ids 1 and 2.
                val annKapsam = faqList.asSequence()
                    .filter { it != null }
                    .map {
                        SupportItem(it!!.id, it.title, it.mobileIcon, it.imagePath, ActionGlobalSupportDetailFragment(it))
                    }

                items.addAll(annKapsam)

                if (settings.companyInformation.showCallUsButton) {
                    items.add(
                        SupportItem(
                            1,
                            resources.getString(R.string.livechat_detail_call_center),
                            "",
                            "bizeulasin",
                            null
                        )
                    )
                }

                // WhatsApp, id 2, uses the title and icon from the settings.
                if (settings.whatsApp != null) {
                    val title = settings.whatsApp!!.text
                    val mobileIcon = settings.whatsApp!!.image
                    items.add(
                        SupportItem(
                            2,
                            title,
                            mobileIcon,
                            "",
                            null
                        )
                    )
                }
            }
        }

        val generalInfo = settings.contactStatus
        // A null contactStatus skips both the form rows and the prompt row.
        if (generalInfo != null){
            // The contact form header and customer row are added only when contactStatus
            // exists and contactForm is set.
            if (generalInfo.contactForm) {
                items.add(SupportHeader(R.string.contact_send_message))
                items.add(SupportCustomerItem(
                    (accountInfo?.name) ?: "",
                    (accountInfo?.email) ?: ""
                ))
            }
        }

        if (generalInfo != null)
        {
            if (generalInfo.ivrActive) {
                // The prompt row receives the same showFaq flag that chose the FAQ layout.
                items.add(
                    SupportPromptItem(
                        this.showFaq
                    )
                )
            }
        }

        return items
    }
}
