// The start: launches HoldemKingActivity under Robolectric, as Android does from its manifest, with the stand-ins in
// place, and stands in for the native game's side. It prints what the game got at launch, then reads lines: a line
// "doCharge 0" calls that public static method of the activity, its arguments converted to the parameter types;
// "ok" / "cancel" answers the last screen started for a result, as a user would on the sign-in screen. After each
// line it prints each screen started, each new toast, the activity's views when they change, and the game's calls
// (ShadowMyGame prints those, and the billing and games stand-ins what they are handed).
package com.evvolia.holdemking;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Start {
    private HoldemKingActivity activity;
    private Intent forResult;
    private int toasts;
    private String views = "";

    @Test
    public void run() throws Exception {
        activity = Robolectric.buildActivity(HoldemKingActivity.class).setup().get();
        show();
        System.out.println("ready: type a call such as doToastMessage hello, or ok / cancel");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if ((words[0].equals("ok") || words[0].equals("cancel")) && forResult != null) {
                boolean ok = words[0].equals("ok");
                // The account name is fixed, where a real sign-in screen returns the one the user
                // picked.
                shadowOf(activity).receiveResult(forResult, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                        ok ? new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "player@example.com") : null);
                forResult = null;
            } else if (!words[0].isEmpty()) {
                call(words);
            }
            Thread.sleep(300);
            show();
        }
    }

    private void show() {
        // Posted main-thread work runs only when idled here, not on its own as on Android.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);
        for (ShadowActivity.IntentForResult started; (started = shadow.getNextStartedActivityForResult()) != null; ) {
            forResult = started.intent;
        }
        for (Intent started; (started = shadow.getNextStartedActivity()) != null; ) {
            System.out.println("screen: " + started.getAction() + " " + started.getData() + " " + started.getPackage()
                    + (started.getComponent() == null ? "" : " " + started.getComponent().getClassName()));
        }
        for (; toasts < ShadowToast.shownToastCount(); toasts++) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        StringBuilder now = new StringBuilder();
        for (int i = 0; i < content.getChildCount(); i++) {
            View view = content.getChildAt(i);
            now.append(" ").append(view.getClass().getSimpleName()).append(view.getVisibility() == View.VISIBLE ? " shown," : " hidden,");
        }
        if (!now.toString().equals(views)) {
            System.out.println("views:" + (views = now.toString()));
        }
    }

    private static void call(String[] words) throws Exception {
        for (Method method : HoldemKingActivity.class.getMethods()) {
            if (method.getName().equals(words[0]) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == words.length - 1) {
                Object[] args = Arrays.copyOfRange(words, 1, words.length, Object[].class);
                for (int i = 0; i < args.length; i++) {
                    Class<?> type = MethodType.methodType(method.getParameterTypes()[i]).wrap().returnType();
                    if (type != String.class) args[i] = type.getMethod("valueOf", String.class).invoke(null, args[i]);
                }
                System.out.println("call: " + words[0] + Arrays.toString(args) + " -> " + method.invoke(null, args));
                return;
            }
        }
        System.out.println("no such call: " + String.join(" ", words));
    }
}
