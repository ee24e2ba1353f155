package net.lanmeza.android.presentation.task

import android.content.Context
import android.content.SharedPreferences
import net.lanmeza.android.data.provider.remote.HeadersInterceptor
import net.lanmeza.android.data.provider.remote.RemoteClientFactory
import net.lanmeza.android.data.remote.AuthInterceptor
import net.lanmeza.android.data.task.local.ITaskLocalData
import net.lanmeza.android.data.task.local.TaskLocalData
import net.lanmeza.android.data.task.remote.api.ITaskApiClient
import net.lanmeza.android.domain.task.usecase.GetAnswerListUseCase
import net.lanmeza.android.domain.task.usecase.GetAnswerUseCase
import net.lanmeza.android.domain.task.usecase.GetMaterialListUseCase
import net.lanmeza.android.domain.task.usecase.GetTaskGroupFilterUseCase
import net.lanmeza.android.domain.task.usecase.InsertAnswerUseCase
import net.lanmeza.android.domain.task.usecase.RemoveAnswerUseCase
import net.lanmeza.android.domain.task.usecase.SendFinishTaskUseCase
import net.lanmeza.android.identity.data.remote.ITokenManager
import net.lanmeza.android.presentation.task.provider.TaskClientProvider
import okhttp3.Authenticator
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.experimental.builder.factory

const val TASK_REMOTE_CLIENT_FACTORY = "TaskRemoteClientFactory"
const val QUICK_ANSWER = "quickAnswer"
const val PREFS_NAME = "lanmeza"

val taskModule = module {
    // The named qualifier keeps this factory apart from other RemoteClientFactory singletons; the
    // client factory below must ask for it with the same name.
    single(named(TASK_REMOTE_CLIENT_FACTORY)) {
        RemoteClientFactory(
            baseUrl = get<String>(named("apiUrl")),
            disableSslValidation = false,
            interceptors = taskInterceptors(get(), androidContext()),
            authenticator = get<Authenticator>(named("LanmezaRequestAuthenticator")),
        )
    }

    factory {
        // A new factory lookup runs on each injection, but the underlying RemoteClientFactory
        // stays the single shared instance.
        get<RemoteClientFactory>(named(TASK_REMOTE_CLIENT_FACTORY)).createClient(ITaskApiClient::class)
    }

    // Qualified by name so that this task-specific SharedPreferences is not confused with other
    // preference bindings.
    factory<SharedPreferences>(named(QUICK_ANSWER)) {
        androidContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    factory<ITaskLocalData> {
        TaskLocalData(
            localStorage = get<SharedPreferences>(named(QUICK_ANSWER)),
        )
    }

    // Use cases below are built reflectively from their first constructor
    factory<GetMaterialListUseCase>()
    // This use case needs a localized string as well as injected dependencies, so it gets an
    // explicit definition instead of the reflective builder used by its neighbours.
    factory<GetTaskGroupFilterUseCase>(definition = TaskGroupFilterUseCaseDefinition)
    factory<GetAnswerUseCase>()
    factory<GetAnswerListUseCase>()
    factory<RemoveAnswerUseCase>()
    factory<SendFinishTaskUseCase>()
    factory<InsertAnswerUseCase>()
}

private fun taskInterceptors(
    tokenManager: ITokenManager,
    context: Context,
): List<Interceptor> {
    // Order matters: AuthInterceptor is listed before HeadersInterceptor, so OkHttp runs it first
    // on each outgoing request.
    return listOf(
        AuthInterceptor(tokenManager),
        HeadersInterceptor(TaskClientProvider(context)),
    )
}
