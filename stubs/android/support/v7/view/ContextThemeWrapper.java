// Stand-in for the pre-AndroidX support library's ContextThemeWrapper, which JiaoZiVideoPlayer 7.0.5
// (JZUtils) names where a jetified build would name androidx's: it exists so the player's checks
// resolve.
package android.support.v7.view;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
}
