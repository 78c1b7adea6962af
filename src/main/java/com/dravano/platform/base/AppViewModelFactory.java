package com.dravano.platform.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates view models through their constructor that takes the Application.
 */
public class AppViewModelFactory implements ViewModelProvider.Factory {
    private static AppViewModelFactory instance;
    private final Application application;

    private AppViewModelFactory(Application application) {
        this.application = application;
    }

    public static synchronized AppViewModelFactory getInstance(Application application) {
        if (instance == null || instance.application != application) {
            instance = new AppViewModelFactory(application);
        }
        return instance;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            // A view model class with no public constructor taking an Application, or whose
            // constructor throws, ends in the RuntimeException below.
            return modelClass.getConstructor(Application.class).newInstance(application);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
