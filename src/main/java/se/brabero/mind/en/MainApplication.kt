/*
 * Application class with no members of its own; all behaviour comes from FlutterApplication.
 */
package se.brabero.mind.en

import io.flutter.app.FlutterApplication

class MainApplication : FlutterApplication(){}
