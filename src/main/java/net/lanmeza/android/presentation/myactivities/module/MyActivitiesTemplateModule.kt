package net.lanmeza.android.presentation.myactivities.module

import net.lanmeza.android.data.provider.remote.TemplateHost
import net.lanmeza.android.domain.myactivities.model.opencontent.TemplateInfo
import org.koin.core.qualifier.named
import org.koin.dsl.module

val myActivitiesTemplateModule = module {
    // Consumers must ask for the "templateInfo" qualifier; one instance is shared app-wide.
    single(named("templateInfo")) {
        // Fixed to "release", so url, resource path and version come from the release build type
        // whatever the actual build.
        val currentBuildType = "release"

        TemplateInfo(
            url = TemplateHost.hostFromBuildType(currentBuildType).info,
            resourcesPath = TemplateHost.hostResourcePathFromBuildType(currentBuildType).info,
            version = TemplateHost.hostVersionFromBuildType(currentBuildType).info
        )
    }
}
