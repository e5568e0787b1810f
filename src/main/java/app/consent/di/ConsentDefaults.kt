/*
 * Builds a Koin module for the consent screens. The device-local consent status provider and a
 * Firestore-backed remote repository are singletons, and GdprUseCase combines the two. Presenters
 * are created per request around a view the caller passes in. Four view models each read either
 * the remote repository or the local provider, most also with AuthRepository. URLs and logo ids
 * come from Koin properties under the keys written by consentDefaults, so those properties must be
 * loaded before any definition that reads them is resolved.
 */
package app.consent.di

import com.google.firebase.firestore.FirebaseFirestore
import consent.ConsentRepository
import consent.ConsentStatusProvider
import app.transit.domain.AuthRepository
import app.transit.domain.ClockProvider
import app.transit.domain.UserIdStream
import gdpr.ConsentStatusProviderImpl
import gdpr.GdprProvider
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import gdpr.consent.ConsentPresenter
import gdpr.consent.GdprPresenter
import gdpr.GdprUseCase
import gdpr.viewmodel.GdprAsk2ViewModel
import gdpr.viewmodel.GdprNoticeViewModel
import gdpr.viewmodel.GdprSettingsViewModel
import com.alrofen.gdpr.mvp.viewmodel.GdprSettingsViewModel3

/**
 * createdAtStart is false, so the singletons here are built lazily on first request, not when Koin
 * starts.
 */
val module: Module = module(false, ConsentModuleDefinition)

// Koin properties read by the definitions below.
fun consentDefaults(
    urlTermsOfUse: String,
    urlPrivacyPolicy: String,
    ivLogoDrawableResId: Int,
    tvLogoStringResId: Int
) = mapOf<String, Any>(
    "url_terms_of_use" to urlTermsOfUse,
    "url_privacy_policy" to urlPrivacyPolicy,
    "iv_logo_drawable_res_id" to ivLogoDrawableResId,
    "tv_logo_string_res_id" to tvLogoStringResId
)

internal object ConsentModuleDefinition : (Module) -> Unit {

    override operator fun invoke(module: Module) = module.defineModule()

    fun Module.defineModule() {
        // Registered without a qualifier, so unqualified requests for ConsentStatusProvider, such
        // as the one in ConsentScreenViewModelFactory, resolve to this one instance.
        single<ConsentStatusProvider>(definition = ConsentLocalSourceSingleton)

        // The repository is registered only under this qualifier, so an unqualified request for
        // ConsentRepository finds no definition; every consumer below therefore passes
        // named("GDPR_REMOTE_PROVIDER").
        single<ConsentRepository>(
            named("GDPR_REMOTE_PROVIDER"),
            definition = ConsentRemoteSourceSingleton
        )
        // The first argument's type is inferred from the GdprUseCase constructor, while the second
        // must be the qualified remote repository.
        single { GdprUseCase(get(), get(named("GDPR_REMOTE_PROVIDER"))) }
        // A factory builds a new presenter on every request, because each one wraps the view the
        // caller passes as parameter 0 through parametersOf.
        factory<ConsentPresenter>(definition = ConsentRepositoryFactory)
        factory<GdprPresenter>(definition = ConsentUseCaseFactory)
        viewModel<GdprAsk2ViewModel>(definition = PrivacyViewModelFactory)
        viewModel<GdprNoticeViewModel>(definition = ConsentViewModelFactory)
        viewModel<GdprSettingsViewModel>(definition = ConsentPolicyViewModelFactory)
        viewModel<GdprSettingsViewModel3>(definition = ConsentScreenViewModelFactory)
        // The logo ids are exposed as named Int singletons, so consumers can inject them without
        // reading properties; each value is read once, on first request.
        single<Int>(
            named(ConsentKey.IV_LOGO_DRAWABLE_RES_ID),
            definition = LogoDrawableResIdDefinition
        )
        single<Int>(
            named(ConsentKey.TV_LOGO_STRING_RES_ID),
            definition = LogoTextResIdDefinition
        )
    }

    // Reads the value that consentDefaults stores under tv_logo_string_res_id; Koin's getProperty
    // throws if that key was never loaded.
    private object LogoTextResIdDefinition : (Scope, ParametersHolder) -> Int {
        override operator fun invoke(scope: Scope, parameters: ParametersHolder): Int =
            scope.getProperty("tv_logo_string_res_id")
    }

    // Needs only the Android context, so it does not depend on Firestore or the clock.
    private object ConsentLocalSourceSingleton :
        (Scope, ParametersHolder) -> ConsentStatusProvider {
        override operator fun invoke(scope: Scope,
            parameters: ParametersHolder
        ) =
            ConsentStatusProviderImpl(scope.androidContext())
    }

    // ClockProvider and FirebaseFirestore come from other modules, so both must be declared in the
    // started Koin graph before this singleton is first requested.
    private object ConsentRemoteSourceSingleton :
        (Scope, ParametersHolder) -> ConsentRepository {
        override operator fun invoke(
            scope: Scope,
            parameters: ParametersHolder
        ) = GdprProvider(
            scope.get(
                ClockProvider::class,
                null,
                null
            ), scope.get(FirebaseFirestore::class, null, null),
            scope.androidContext()
        )
    }

    // Parameter 0 must be a ConsentView; elementAt throws if the caller leaves it out or passes
    // another type.
    private object ConsentRepositoryFactory : (Scope, ParametersHolder) -> ConsentPresenter {
        override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
            ConsentPresenter(
                parameters.elementAt(
                    0, ConsentPresenter.ConsentView::class
                ),
                scope.get(UserIdStream::class, null, null),
                scope.get(GdprUseCase::class, null, null),
                scope.getProperty("url_terms_of_use"),
                scope.getProperty("url_privacy_policy")
            )
    }

    // Follows the same pattern as ConsentRepositoryFactory, but takes a GdprView and only the
    // privacy policy URL.
    private object ConsentUseCaseFactory : (Scope, ParametersHolder) -> GdprPresenter {
        override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
            GdprPresenter(
                parameters.elementAt(0, GdprPresenter.GdprView::class),
                scope.get(GdprUseCase::class, null, null),
                scope.getProperty("url_privacy_policy")
            )
    }

    // URL order differs between view models: here the privacy URL comes before the terms URL,
    // while GdprSettingsViewModel takes terms first; both are Strings, so swapping them would
    // still compile.
    private object PrivacyViewModelFactory : (Scope, ParametersHolder) -> GdprAsk2ViewModel {
        override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
            GdprAsk2ViewModel(
                scope.getProperty("url_privacy_policy"), scope.getProperty("url_terms_of_use"),
                scope.get(
                    ConsentRepository::class,
                    named("GDPR_REMOTE_PROVIDER"),
                    null
                ),
                scope.get(AuthRepository::class, null, null)
            )
    }

    private object ConsentViewModelFactory : (Scope, ParametersHolder) -> GdprNoticeViewModel {
        override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
            GdprNoticeViewModel(
                scope.getProperty("url_privacy_policy"),
                scope.get(
                    ConsentRepository::class,
                    named("GDPR_REMOTE_PROVIDER"),
                    null
                ),
                scope.get(AuthRepository::class, null, null)
            )
    }

    private object ConsentPolicyViewModelFactory : (Scope, ParametersHolder) -> GdprSettingsViewModel {
        override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
            GdprSettingsViewModel(
                scope.get(
                    ConsentRepository::class,
                    named("GDPR_REMOTE_PROVIDER"),
                    null
                ),
                scope.get(AuthRepository::class, null, null),
                scope.getProperty("url_terms_of_use"),
                scope.getProperty("url_privacy_policy")
            )
    }

    // Unlike the other view models, this one reads the local ConsentStatusProvider instead of the
    // remote repository.
    private object ConsentScreenViewModelFactory : (Scope, ParametersHolder) -> GdprSettingsViewModel3 {
        override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
            GdprSettingsViewModel3(
                scope.get(AuthRepository::class, null, null),
                scope.get(ConsentStatusProvider::class, null, null),
                scope.getProperty("url_terms_of_use"),
                scope.getProperty("url_privacy_policy")
            )
    }

    // Follows the same pattern as LogoTextResIdDefinition, reading iv_logo_drawable_res_id.
    private object LogoDrawableResIdDefinition : (Scope, ParametersHolder) -> Int {
        override operator fun invoke(scope: Scope, parameters: ParametersHolder): Int =
            scope.getProperty("iv_logo_drawable_res_id")
    }
}
