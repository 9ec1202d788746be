package ir.teldelin.dailysport.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.sollero.commonutils.Utils;

import ir.teldelin.dailysport.R;
import ir.teldelin.dailysport.model.Content;

import java.util.Locale;

public class CommonUtil {

    private static final long FADE_DURATION_MS = 300;

    /**
     * The web service kind a content type names: TYPE_VIDEO_... gives "video", TYPE_SOUND_...
     * "sound" and TYPE_ARTICLE_... "article".
     */
    public static String getWebServiceType(String contentType) {
        // Example: TYPE_VIDEO_X splits into TYPE, VIDEO and X, which gives video. A type with no
        // underscore throws ArrayIndexOutOfBoundsException.
        return contentType.split("_")[1].toLowerCase(Locale.US);
    }

    public static boolean isTypeVideo(String type) {
        // Null gives false.
        return type != null && type.startsWith("TYPE_VIDEO_");
    }

    public static void showNetworkError(Activity activity) {
        Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
    }

    public static void shareContent(Activity activity, Content content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // appendStrings skips null and blank parts, so a missing description leaves just the
        // title.
        intent.putExtra(Intent.EXTRA_TEXT, Utils.appendStrings("\n", content.getTitle(), content.getDescription()));
        // The chooser asks every time instead of using a default app.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }

    /**
     * Sets the typeface on the text of every tab; call it after the tabs are created.
     */
    public static void changeTabsFont(TabLayout tabLayout, Typeface typeface) {
        // Assumes the first child holds one view per tab, with the titles as direct TextView
        // children. Text nested deeper in a custom tab view is not reached.
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(i);
            for (int j = 0; j < tabView.getChildCount(); j++) {
                if (tabView.getChildAt(j) instanceof TextView) {
                    ((TextView) tabView.getChildAt(j)).setTypeface(typeface);
                }
            }
        }
    }

    /**
     * Fades the view in, then fades it out and hides it after the given number of seconds. A new
     * call puts off the hiding that an earlier one planned; the view's tag holds it.
     */
    public static void showHideMessageAnim(final View view, int seconds) {
        // Cancels the hiding that an earlier call planned. The tag must hold only such a runnable,
        // or the cast fails.
        view.removeCallbacks((Runnable) view.getTag());
        Runnable hide = new Runnable() {
            @Override
            public void run() {
                view.animate().alpha(0f).setDuration(FADE_DURATION_MS).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.GONE);
                    }
                });
            }
        };
        view.setTag(hide);
        // Set to 0 first, so every call fades in from invisible even when the view is already
        // showing.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(FADE_DURATION_MS);
        // 1000L makes the product a long, so a large count of seconds does not overflow int.
        // Example: 3 gives 3000 ms.
        view.postDelayed(hide, seconds * 1000L);
    }
}
