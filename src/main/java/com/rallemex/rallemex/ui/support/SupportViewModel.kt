/*
 * Builds the mixed list of rows for the support and contact screens, and handles the actions
 * started from them: sending a contact message, opening a guest order, and reading the phone and
 * WhatsApp links. loadItems combines the latest active orders, FAQ subjects and general settings,
 * and each time any of the three emits it rebuilds the list with buildItems and posts it to
 * contentEvent. ordersStream is seeded with an empty list, and loadActiveOrders pushes new values
 * into it, which triggers a rebuild. Results of sending a message or creating a guest order leave
 * through messageSentEvent and navigationEvent.
 */
package com.rallemex.rallemex.ui.support

import android.content.res.Resources

import com.rallemex.rallemex.R
import com.rallemex.rallemex.models.ContactForm
import com.rallemex.rallemex.models.ContactIvr
import com.rallemex.rallemex.models.ContactOrder
import com.rallemex.rallemex.models.ContactQuestion
import com.rallemex.rallemex.models.ContactSection
import com.rallemex.rallemex.network.AppBehaviour
import app.model6.ContactMessage
import app.model6.ContactMessageResponse
import app.model6.GeneralSettingsModel
import app.model6.PostOrderGuestRequest
import com.rallemex.rallemex.network.model.Subject
import com.rallemex.rallemex.network.usecases.ContactMessageUseCase
import com.rallemex.rallemex.network.usecases.FaqUseCase
import com.rallemex.rallemex.network.usecases.order.ActiveOrderUseCase
import com.rallemex.rallemex.network.usecases.order.PostOrderGuestUseCase
import com.rallemex.corev2.extension.isNotNull
import com.rallemex.corev2.extension.isTrue
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import orders.ActiveOrder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

import com.rallemex.data.local.LocalKeys as CacheKey
import unnamed.DestinationEvent
import unnamed.LiveDataHolder
import unnamed.LocalRepository
import unnamed.NavigationRoutes
import app.orderdetail.OrderDetailFragment2Args as OrderDetailArgs
import relay.ValueRelay

class SupportViewModel(
    private val resources: Resources,
    private val activeOrderUseCase: ActiveOrderUseCase,
    private val contactMessageUseCase: ContactMessageUseCase,
    private val orderGuestUseCase: PostOrderGuestUseCase,
    private val faqUseCase: FaqUseCase,
    private val appBehaviour: AppBehaviour,
    private val localRepo: LocalRepository
) : CSViewModel() {

    /**
     * Active orders shared between loadActiveOrders, which writes them, and loadItems, which reads
     * them; it starts empty, so the orders section is absent until orders arrive.
     */
    private val ordersStream = ValueRelay.createDefault(emptyList<ActiveOrder>())
    private val contentHolder = LiveDataHolder<List<Any>>()
    private val navigationHolder = LiveDataHolder<Any>()
    private val messageSentHolder = LiveDataHolder<ContactMessageResponse>()

    val contentEvent = contentHolder.toSingleEvent()
    val navigationEvent = navigationHolder.toSingleEvent()
    val messageSentEvent = messageSentHolder.toSingleEvent()

    /**
     * Rows come in a fixed order: the orders section, then subject and contact rows, then the
     * contact form, then the IVR row. Example: with two active orders, three subjects on the
     * support page and no contactStatus, the list holds one header, two ContactOrder rows, an FAQ
     * header and three questions (seven items), plus one contact-us row if the call button or
     * WhatsApp is set.
     */
    private fun buildItems(
        isSupportPage: Boolean,
        activeOrders: List<ActiveOrder>,
        subjectList: List<Subject>,
        settings: GeneralSettingsModel
    ): ArrayList<Any> {
        val items = arrayListOf<Any>()

        if (activeOrders.isNotEmpty()) {
            items.add(ContactSection(R.string.ordertrack_pagename))
            items.addAll(activeOrders.map { ContactOrder(it) })
        }

        // The subject rows and the call, contact-us and WhatsApp rows are built only when the FAQ
        // list is non-empty.
        if (subjectList.isNotEmpty()) {
            // The support page lists every subject under an FAQ header, while other pages list
            // only featured subjects, with no header.
            if (isSupportPage) {
                items.add(ContactSection(R.string.contact_faq))
                items.addAll(
                    subjectList.map { subject ->
                        ContactQuestion(
                            subject.id,
                            subject.title,
                            subject.mobileIcon,
                            subject.imagePath,
                            NavigationRoutes.subjectEndpoint(subject)
                        )
                    }
                )
                // A single contact-us row is added when either the call button is enabled or
                // WhatsApp settings exist.
                if (settings.companyInformation.showCallUsButton || settings.whatsApp != null) {
                    val contactUsLabel = resources.getString(R.string.section_contact_us)
                    val contactUsEndpoint = NavigationRoutes.contactUsEndpoint(true)
                    items.add(
                        ContactQuestion(
                            CONTACT_US_ID,
                            contactUsLabel,
                            "",
                            CONTACT_BACKGROUND_URL,
                            contactUsEndpoint
                        )
                    )
                }
            } else {
                // The sequence is lazy; addAll consumes it once, keeping featured subjects and
                // mapping each one to a ContactQuestion with its subject route.
                val featuredSubjects = subjectList.asSequence()
                    .filter(FeaturedSubjectFilter)
                    .map(SubjectToQuestionMapper)

                items.addAll(featuredSubjects)

                // Unlike the subject rows, the call-center and WhatsApp rows carry a null route.
                if (settings.companyInformation.showCallUsButton.isTrue()) {
                    val callCenterLabel = resources.getString(R.string.livechat_detail_call_center)
                    items.add(ContactQuestion(CALL_CENTER_ID, callCenterLabel, "", CONTACT_BACKGROUND_URL, null))
                }
                if (settings.whatsApp.isNotNull()) {
                    // isNotNull is an extension function and gives no smart cast, so whatsApp is
                    // unwrapped with !!.
                    items.add(ContactQuestion(WHATSAPP_ID, settings.whatsApp!!.text, settings.whatsApp!!.image, CONTACT_BACKGROUND_URL, null))
                }
            }
        }

        // The contact form row is added only when contactStatus exists and enables the form.
        settings.contactStatus?.let { status ->
            if (status.contactForm) {
                items.add(ContactSection(R.string.contact_send_message))
                // Logged-in users get a form prefilled with the stored username and customer
                // email, each read with an empty-string default; guests get ContactForm() with no
                // arguments.
                val contactForm = if (localRepo.isLoggedIn()) {
                    ContactForm(
                        localRepo.preferences().getString(CacheKey.USERNAME.key(), "") as String,
                        localRepo.preferences().getString(CacheKey.CUSTOMER_EMAIL.key(), "") as String
                    )
                } else {
                    ContactForm()
                }
                items.add(contactForm)
            }
        }

        // The IVR row always comes last and is told whether this is the support page.
        settings.contactStatus?.let { status ->
            if (status.ivrActive) {
                items.add(ContactIvr(isSupportPage))
            }
        }

        return items
    }

    /**
     * Each call attaches a new subscription. combineLatest waits until all three sources have
     * emitted once, then rebuilds the whole list on every later emission from any of them, and
     * results are observed on the main thread.
     */
    fun loadItems(isSupportPage: Boolean) {
        attach(
            Observable.combineLatest(
                ordersStream,
                faqUseCase.execute(false),
                appBehaviour.generalSettings,
                Function3<List<ActiveOrder>, List<Subject>, GeneralSettingsModel, ArrayList<Any>> { activeOrders, subjectList, settings ->
                    buildItems(isSupportPage, activeOrders, subjectList, settings)
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contentHolder::setThreadingValue)
        )
    }

    /**
     * Orders are fetched only for a logged-in user when shouldLoad is true; in every other case
     * the relay receives an empty list, which drops the orders section from the next built list.
     */
    fun loadActiveOrders(shouldLoad: Boolean) {
        if (localRepo.isLoggedIn() && shouldLoad) {
            attach(
                activeOrderUseCase.execute(Unit) { orders ->
                    ordersStream.accept(orders)
                }
            )
        } else {
            ordersStream.accept(emptyList())
        }
    }

    /**
     * ContactMessage takes orderId before message, which is the reverse of this method's parameter
     * order.
     */
    fun sendContactMessage(name: String, email: String, message: String, orderId: String) {
        attach(
            contactMessageUseCase.execute(ContactMessage(name, email, orderId, message)) { response ->
                messageSentHolder.setThreadingValue(response)
            }
        )
    }

    /**
     * Registers the order as a guest order under the stored customer email, and in the use case
     * callback emits navigation to the order detail screen for the same orderId.
     */
    fun createGuestOrder(orderId: String) {
        // An empty string is used when no customer email is stored.
        val email = localRepo.preferences().getString(CacheKey.CUSTOMER_EMAIL.key(), "") as String
        attach(
            orderGuestUseCase.execute(PostOrderGuestRequest(email, orderId)) {
                navigationHolder.setThreadingValue(
                    DestinationEvent.create(R.id.orderDetailFragment2, OrderDetailArgs(orderId).toBundle())
                )
            }
        )
    }

    /**
     * Reads the current settings snapshot without subscribing, and returns null when no settings
     * value is present yet or the field is absent.
     */
    fun getDefaultPhone(): String? {
        return appBehaviour.generalSettings.value?.companyInformation?.defaultPhone
    }

    fun getWhatsAppLink(): String? {
        return appBehaviour.generalSettings.value?.whatsApp?.link
    }

    /**
     * Produces the same mapping as the support-page subject rows in buildItems, as an object that
     * can be passed to map.
     */
    private object SubjectToQuestionMapper : (Subject) -> ContactQuestion {
        override fun invoke(subject: Subject) = ContactQuestion(
            subject.id,
            subject.title,
            subject.mobileIcon,
            subject.imagePath,
            NavigationRoutes.subjectEndpoint(subject)
        )
    }

    /**
     * Keeps only subjects whose isFeatured is true; it is used only on pages other than the
     * support page.
     */
    private object FeaturedSubjectFilter : (Subject) -> Boolean {
        override fun invoke(subject: Subject) = subject.isFeatured
    }

    /**
     * These are fixed ids for the rows that do not come from subjects, and CONTACT_BACKGROUND_URL
     * is the image path those rows share.
     */
    companion object {
        private const val CONTACT_US_ID = 11
        private const val CALL_CENTER_ID = 1
        private const val WHATSAPP_ID = 2
        private const val CONTACT_BACKGROUND_URL = "bizeulasin"
    }
}
