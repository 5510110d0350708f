package apifactory

import android.content.Context
import android.content.res.Resources
import app.inject.InstanceFactory
import app.json.CouponTypeAdapter
import app.filter.parser.FilterResponseAdapter
import app.json.ResultOfAdapterFactory
import app.model6.FilterResponse
import app.network.ApiCallAdapterFactory
import api.ApiService
import api.CsApi
import app.network.CallAdapterFactory
import app.network.JsonConverterFactory
import app.ui3.Singletons
import com.rallemex.rallemex.network.model.CouponsCouponType
import com.rallemex.rallemex.network.model.CustomerDeactivateStatus
import com.rallemex.rallemex.network.model.CustomerDeactivateStatusAdapter
import com.rallemex.rallemex.network.model.CustomerType
import com.rallemex.rallemex.network.model.CustomerTypeAdapter
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Date

abstract class ApiServiceFactory : InstanceFactory<ApiService> {
    companion object {
        /** The shop's server; every path of [ApiService] resolves under it. */
        const val DEFAULT_BASE_URL = "https://api.store.example/v2/"

        /** System property that, when set, replaces [DEFAULT_BASE_URL] (runs and tests use it). */
        const val BASE_URL_PROPERTY = "rallemex.api.baseUrl"

        /**
         * The base URL given to Retrofit; when null, the [BASE_URL_PROPERTY] system property and
         * then [DEFAULT_BASE_URL] apply. Read each time a service is created.
         */
        @JvmStatic
        var baseUrl: String? = null

        @JvmStatic
        fun baseUrl(): String = baseUrl ?: System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL

        @JvmStatic
        fun createApiService(
            callAdapterFactory: CallAdapterFactory,
            okHttpClient: OkHttpClient,
            moshi: Moshi
        ): ApiService {
            // Each call builds a new Retrofit instance and service. Retrofit requires the base URL
            // to end with "/", so relative endpoint paths resolve under it.
            return Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(okHttpClient)
                .addConverterFactory(JsonConverterFactory(moshi, true))
                .addCallAdapterFactory(ApiCallAdapterFactory(1))
                .build()
                // CsApi extends CSApi and ApiService, so the one instance serves all three names.
                .create(CsApi::class.java)
        }

        /**
         * Moshi tries adapters in the order added, before its built-in ones.
         * ResultOfAdapterFactory therefore gets first look at every type, and the String, Boolean,
         * Double and Int entries replace the built-in handling. In Kotlin, Int::class.java and the
         * like are the primitive classes.
         */
        @JvmStatic
        fun createMoshi(): Moshi =
            Moshi.Builder()
                .add(ResultOfAdapterFactory(0))
                .add(String::class.java, Singletons.providerOne)
                .add(Boolean::class.java, Singletons.providerFour)
                .add(Double::class.java, Singletons.providerThree)
                .add(Int::class.java, Singletons.providerTwo)
                .add(Date::class.java, Singletons.providerSix)
                .add(LocalDate::class.java, Singletons.providerFive)
                .add(LocalDateTime::class.java, Singletons.providerSeven)
                .add(FilterResponse::class.java, FilterResponseAdapter())
                .add(CouponsCouponType::class.java, CouponTypeAdapter)
                .add(CustomerDeactivateStatus::class.java,CustomerDeactivateStatusAdapter())
                .add(CustomerType::class.java, CustomerTypeAdapter())
                .build()

        /**
         * Returns context.resources directly. Nothing is cached.
         */
        @JvmStatic
        fun provideResources(
            context: Context
        ): Resources = context.resources
    }
}
