package com.ralbetec.jalnoren.verify.ui.age.activity;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * View model of the age gates; their state lives in the screens.
 */
public class AgeViewModel extends AndroidViewModel {
    public AgeViewModel(@NonNull Application application) {
        super(application);
    }
}
