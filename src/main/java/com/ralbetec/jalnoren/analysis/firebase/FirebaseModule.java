/*
 * Describes the Firebase analytics module to BBModule: its name, a one-line description, the
 * single module it lists as a dependency, and FirebaseAnalysisManager's shared instance as its
 * implementation.
 */
package com.ralbetec.jalnoren.analysis.firebase;

import com.ralbetec.jalnoren.analysis.interfaces.FirebaseAnalysisApi;
import com.ralbetec.jalnoren.base.BBModule;

/**
 * Firebase analytics as module "firebaseAnalysis".
 */
public class FirebaseModule extends BBModule<FirebaseAnalysisApi> {

    @Override
    public String getModuleName() {
        return "firebaseAnalysis";
    }

    @Override
    public String desc() {
        return "Firebase analytics";
    }

    @Override
    public String[] listDependencies() {
        return new String[]{"SDK_AnalysisManager"};
    }

    @Override
    protected FirebaseAnalysisApi getModuleImpl() {
        return FirebaseAnalysisManager.getInstance();
    }
}
