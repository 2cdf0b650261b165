// Stand-in shared by the two ad-SDK stand-ins in stubs/ (QQ's com.qq.e and Toutiao's
// com.bytedance.sdk.openadsdk): no ad network is asked. Each request is answered later on the main
// looper, as a network's answer comes, with a plain placeholder ad.
package stub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class AdStandIn {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs the answer on the main looper after the current call has returned. */
    public static void Later(Runnable answer) {
        MAIN.post(answer);
    }

    public static void Later(Runnable answer, long delayMillis) {
        MAIN.postDelayed(answer, delayMillis);
    }

    /** A solid view with the word "Ad". */
    public static TextView Placeholder(Context context, int colour) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setTextSize(20);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(colour);
        view.setMinHeight(120);
        return view;
    }

    /** A popup holding a placeholder ad; a tap closes it and runs onClosed. */
    public static Dialog Popup(Activity activity, int colour, Runnable onClosed) {
        Dialog dialog = new Dialog(activity);
        View view = Placeholder(activity, colour);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
        return dialog;
    }
}
