/*
 * At process start, boots Koin with the application context and one module. That module builds a
 * single RingtoneViewModel from the application, so every injection shares that one instance.
 */
package com.dranofen.ringtones.original.ringtones

import android.app.Application
import app.ringtones.viewmodel.RingtoneViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

class RingtoneApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@RingtoneApplication)
            modules(module { single { RingtoneViewModel(androidApplication()) } })
        }
    }
}
