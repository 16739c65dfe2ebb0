/*
 * A confirmation screen started for a result. showVerify launches it from App.curActivity with a
 * type and an origin text, so an activity must have been resumed first. The requestCode and result
 * return through that activity's onActivityResult, which GameActivity forwards to every plug-in.
 * The layout is built in code: the origin text above an OK button.
 */
package com.jalnoren.plugins.pao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnoren.app.App;

/**
 * The verification screen: shows where it was asked from and one confirm button. Confirming
 * returns result 1 to the activity that asked; backing out leaves the result cancelled.
 */
public class VerifyPao extends Activity {

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_FROM = "from";

    public static void showVerify(int type, int requestCode, String from) {
        // The screen opens above whichever activity was resumed last.
        Activity activity = App.get().curActivity;
        Intent intent = new Intent(activity, VerifyPao.class)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_FROM, from);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView from = new TextView(this);
        // A missing from extra gives null and the TextView shows nothing.
        from.setText(getIntent().getStringExtra(EXTRA_FROM));
        Button confirm = new Button(this);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            // RESULT_CANCELED is 0, so the caller tells confirm from back by the code alone; no
            // data Intent comes with it.
            setResult(1);
            finish();
        });
        layout.addView(from);
        layout.addView(confirm);
        setContentView(layout);
    }
}
