// Stand-in for Flutter's DartExecutor (the Dart page isn't part of this build): plays the Dart side of the method channels.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DartExecutor implements BinaryMessenger {

    /** One call that native code sent to the Dart side. */
    public static final class Sent {
        public final String channel;
        public final String method;
        public final Object arguments;

        Sent(String channel, String method, Object arguments) {
            this.channel = channel;
            this.method = method;
            this.arguments = arguments;
        }
    }

    /** Every call native code has sent to the Dart side, oldest first. */
    public final List<Sent> sent = new CopyOnWriteArrayList<>();

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    @Override
    public void send(String channel, MethodCall call) {
        sent.add(new Sent(channel, call.method, call.arguments));
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /**
     * Sends a call to the native handler of a channel, as the Dart page would, and returns what the handler
     * answered through success (null when it didn't answer). An error answer, notImplemented or a channel with
     * no handler throws IllegalStateException.
     */
    public Object send(String channel, String method, Object arguments) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            throw new IllegalStateException("No handler on channel " + channel + " for " + method);
        }
        Object[] answer = new Object[1];
        String[] failure = new String[1];
        handler.onMethodCall(new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer[0] = result;
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                failure[0] = method + " failed: " + errorCode + " " + errorMessage;
            }

            @Override
            public void notImplemented() {
                failure[0] = method + " isn't implemented on channel " + channel;
            }
        });
        if (failure[0] != null) {
            throw new IllegalStateException(failure[0]);
        }
        return answer[0];
    }
}
