// Stand-in for the Flutter embedding's io.flutter.app.FlutterApplication (the Flutter engine is not rebuilt here).
package io.flutter.app

import android.app.Application

/** A plain Application: there is no Dart runtime to start. */
open class FlutterApplication : Application()
