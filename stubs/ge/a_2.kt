// Stand-in for an unnamed Flutter plugin that the_mindfulness_app's MainActivity adds to its engine (the tree does
// not say which plugin it is): it attaches and detaches, and serves nothing.
package ge

import io.flutter.embedding.engine.plugins.FlutterPlugin

class a_2 : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
