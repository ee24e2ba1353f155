/*
 * Koin module that wires the task feature, from view models down to the HTTP client. View models
 * and use cases are rebuilt on every request, while the repository and the task
 * RemoteClientFactory are singletons. Local data reads a private SharedPreferences file found
 * through the QUICK_ANSWER qualifier. Remote data gets an ITaskApiClient made by the named
 * RemoteClientFactory, which in turn needs an "apiUrl" String, an ITokenManager and a named
 * Authenticator to be resolvable in the Koin graph when it is first requested.
 */
package net.lanmeza.android.presentation.task

import android.content.Context
import android.content.SharedPreferences
import net.lanmeza.android.data.provider.remote.HeadersInterceptor
import net.lanmeza.android.data.provider.remote.RemoteClientFactory
import net.lanmeza.android.data.remote.AuthInterceptor
import net.lanmeza.android.data.task.TaskRepository
import net.lanmeza.android.data.task.local.ITaskLocalData
import net.lanmeza.android.data.task.local.TaskLocalData
import net.lanmeza.android.data.task.remote.ITaskRemoteData
import net.lanmeza.android.data.task.remote.TaskRemoteData
import net.lanmeza.android.data.task.remote.api.ITaskApiClient
import net.lanmeza.android.domain.task.ITaskRepository
import net.lanmeza.android.domain.task.usecase.GetAnswerListUseCase
import net.lanmeza.android.domain.task.usecase.GetAnswerUseCase
import net.lanmeza.android.domain.task.usecase.GetHelpOptionsUseCase
import net.lanmeza.android.domain.task.usecase.GetMaterialListUseCase
import net.lanmeza.android.domain.task.usecase.GetQuickAnswerSavedUseCase
import net.lanmeza.android.domain.task.usecase.GetQuickAnswerUseCase
import net.lanmeza.android.domain.task.usecase.GetTaskGroupFilterUseCase
import net.lanmeza.android.domain.task.usecase.GetTaskGroupListUseCase
import net.lanmeza.android.domain.task.usecase.GetTaskUseCase
import net.lanmeza.android.domain.task.usecase.InsertAnswerUseCase
import net.lanmeza.android.domain.task.usecase.InsertQuickAnswerUseCase
import net.lanmeza.android.domain.task.usecase.RemoveAnswerUseCase
import net.lanmeza.android.domain.task.usecase.RemoveQuickAnswerUseCase
import net.lanmeza.android.domain.task.usecase.SendAnswerChoiceUseCase
import net.lanmeza.android.domain.task.usecase.SendFinishTaskGroupUseCase
import net.lanmeza.android.domain.task.usecase.SendFinishTaskUseCase
import net.lanmeza.android.domain.task.usecase.SendQuickAnswerUseCase
import net.lanmeza.android.identity.data.remote.ITokenManager
import net.lanmeza.android.presentation.task.material.MaterialViewModel
import net.lanmeza.android.presentation.task.quickanswer.QuickAnswerViewModel
import net.lanmeza.android.presentation.task.subtask.SubtaskViewModel
import net.lanmeza.android.presentation.task.subtaskgroup.SubtaskGroupViewModel
import net.lanmeza.android.presentation.task.provider.TaskClientProvider
import net.lanmeza.android.presentation.task.taskgroup.TaskGroupViewModel
import okhttp3.Authenticator
import okhttp3.Interceptor
import org.koin.android.experimental.dsl.viewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.experimental.builder.factory
import org.koin.experimental.builder.factoryBy
import org.koin.experimental.builder.singleBy

const val TASK_REMOTE_CLIENT_FACTORY = "TaskRemoteClientFactory"
const val QUICK_ANSWER = "quickAnswer"
const val PREFS_NAME = "lanmeza"

val taskModule = module {

    //View Model
    viewModel<MaterialViewModel>()

    viewModel<TaskGroupViewModel>()

    viewModel<SubtaskGroupViewModel>()

    viewModel<QuickAnswerViewModel>()

    viewModel<SubtaskViewModel>()

    //Use Cases
    factory<GetMaterialListUseCase>()

    factory<GetTaskGroupListUseCase>()

    // Unlike the other use cases, which are built by reflective constructor lookup, this one is
    // built by the definition passed in.
    factory<GetTaskGroupFilterUseCase>(definition = TaskGroupFilterUseCaseDefinition)

    factory<GetTaskUseCase>()

    factory<GetQuickAnswerUseCase>()

    factory<SendQuickAnswerUseCase>()

    factory<InsertQuickAnswerUseCase>()

    factory<RemoveQuickAnswerUseCase>()

    factory<GetQuickAnswerSavedUseCase>()
    factory<GetHelpOptionsUseCase>()
    factory<InsertAnswerUseCase>()
    factory<RemoveAnswerUseCase>()
    factory<GetAnswerUseCase>()
    factory<GetAnswerListUseCase>()

    factory<SendFinishTaskUseCase>()

    factory<SendFinishTaskGroupUseCase>()

    factory<SendAnswerChoiceUseCase>()

    //Repository
    singleBy<ITaskRepository, TaskRepository>()

    //Local Data
    factory<ITaskLocalData> {
        TaskLocalData(
            settings = get<SharedPreferences>(named(QUICK_ANSWER)),
        )
    }

    // The qualifier sets this definition apart from any other SharedPreferences binding, and
    // MODE_PRIVATE keeps the file readable only by this app.
    factory<SharedPreferences>(named(QUICK_ANSWER)) {
        androidContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    //Remote Data
    factoryBy<ITaskRemoteData, TaskRemoteData>()

    // A new API client object is created on every resolution, while the factory that builds it is
    // the single defined below.
    factory {
        get<RemoteClientFactory>(named(TASK_REMOTE_CLIENT_FACTORY)).createClient(ITaskApiClient::class)
    }

    // The named qualifier keeps this factory apart from other RemoteClientFactory singletons; the
    // client factory above must ask for it with the same name.
    single(named(TASK_REMOTE_CLIENT_FACTORY)) {
        // Because this is a single, the interceptor list and authenticator are resolved once, on
        // first use, and are then shared by all task API clients.
        RemoteClientFactory(
            baseUrl = get<String>(named("apiUrl")),
            disableSslValidation = false,
            interceptors = taskInterceptors(get(), androidContext()),
            authenticator = get<Authenticator>(named("LanmezaRequestAuthenticator")),
        )
    }
}

/**
 * Returns the interceptors in the order AuthInterceptor then HeadersInterceptor, which is the
 * order RemoteClientFactory receives them in; the tokenManager comes from Koin through the untyped
 * get() above, inferred from this parameter type.
 */
private fun taskInterceptors(
    tokenManager: ITokenManager,
    context: Context,
): List<Interceptor> {
    return listOf(
        AuthInterceptor(tokenManager),
        HeadersInterceptor(TaskClientProvider(context)),
    )
}
