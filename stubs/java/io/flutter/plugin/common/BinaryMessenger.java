// Stand-in for Flutter's BinaryMessenger (the engine can't run here): carries channel calls as objects, with no codec.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /** Native code sends a call to the Dart side of a channel. */
    void send(String channel, MethodCall call);

    /** Native code answers the Dart side's calls on a channel with this handler (null: no answer). */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
