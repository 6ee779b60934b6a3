// Stand-in for Flutter's FlutterFragmentActivity (the Dart page isn't part of this build): shows a placeholder and hands out the engine's messenger.
package io.flutter.embedding.android;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragmentActivity extends FragmentActivity {
    private final FlutterEngine flutterEngine = new FlutterEngine();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView placeholder = new TextView(this);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setText("The Flutter home page (Dart) isn't part of this build.");
        setContentView(placeholder);
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
