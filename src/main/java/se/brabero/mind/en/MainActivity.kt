package se.brabero.mind.en

import io.flutter.embedding.android.FlutterActivity as af

/**
 * Declares no members; all behaviour is inherited from af.
 */
class MainActivity: af() {}
