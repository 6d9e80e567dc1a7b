// Stand-in for the pre-AndroidX support library's AppCompatActivity, which JiaoZiVideoPlayer 7.0.5
// (JZUtils) names where a jetified build would name androidx's: it exists so the player's checks
// resolve; no activity of the app is one, so the player takes its plain-Activity path.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
