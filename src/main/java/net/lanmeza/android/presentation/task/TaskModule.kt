package net.lanmeza.android.presentation.task

import android.content.Context
import android.content.SharedPreferences
import net.lanmeza.android.data.provider.remote.RemoteClientFactory
import net.lanmeza.android.data.provider.remote.RetrofitRemoteClientFactory
import net.lanmeza.android.data.task.TaskRepository
import net.lanmeza.android.data.task.local.ITaskLocalData
import net.lanmeza.android.data.task.local.TaskLocalData
import net.lanmeza.android.data.task.remote.ITaskRemoteData
import net.lanmeza.android.data.task.remote.TaskRemoteData
import net.lanmeza.android.data.task.remote.api.ITaskApiClient
import net.lanmeza.android.data.task.remote.api.TaskApiClient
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
import net.lanmeza.android.presentation.task.material.MaterialViewModel
import net.lanmeza.android.presentation.task.quickanswer.QuickAnswerViewModel
import net.lanmeza.android.presentation.task.subtask.SubtaskViewModel
import net.lanmeza.android.presentation.task.subtaskgroup.SubtaskGroupViewModel
import net.lanmeza.android.presentation.task.taskgroup.TaskGroupViewModel
import org.koin.android.experimental.dsl.viewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.experimental.builder.factory
import org.koin.experimental.builder.factoryBy
import org.koin.experimental.builder.singleBy

/**
 * The reflective builders resolve constructor parameters by type at injection time. A type with no
 * binding fails only then, not at startup.
 */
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

    // Built explicitly rather than through the reflective builder, so the four get() calls resolve
    // by the constructor's parameter types in order.
    factory {
        GetTaskGroupFilterUseCase(
            get(),
            get(),
            get(),
            get()
        )
    }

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
        // The first argument must be the qualified "quickAnswer" preferences. The other two
        // resolve by type.
        TaskLocalData(
            get(named("quickAnswer")),
            get(),
            get()
        )
    }

    // The qualifier keeps this file separate from any other SharedPreferences binding. A factory
    // calls getSharedPreferences on each resolve, and Android returns the same cached instance for
    // the same name within a process.
    factory<SharedPreferences>(named("quickAnswer")) {
        androidApplication().getSharedPreferences("quickAnswerPreferences", Context.MODE_PRIVATE)
    }

    //Remote Data
    factoryBy<ITaskRemoteData, TaskRemoteData>()

    // A new client on every injection, each wrapping the shared factory.
    factory<ITaskApiClient> {
        TaskApiClient(
            get(named("TaskRemoteClientFactory"))
        )
    }

    // Single, so every TaskApiClient shares one client factory even though the clients themselves
    // are factories. The qualifier string must match the one requested at 117 exactly.
    single<RemoteClientFactory>(named("TaskRemoteClientFactory")) {
        RetrofitRemoteClientFactory(
            RetrofitRemoteClientFactory.Config(
                get()
            )
        )
    }
}
