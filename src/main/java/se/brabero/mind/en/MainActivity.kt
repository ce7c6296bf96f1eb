package se.brabero.mind.en

import io.flutter.embedding.android.FlutterActivity

/**
 * Declares no members; all behaviour is inherited from FlutterActivity.
 */
class MainActivity: FlutterActivity() {}
