/*
 * Launch screen that asks once for consent to the privacy policy, then opens MainActivity. The
 * consent flag privacycheck lives in shared preferences named after the package. When the flag is
 * already set, a background DelayTask waits three seconds and then opens the main screen.
 * Otherwise the consent layout is shown, and the start button stores the flag and opens the main
 * screen at once.
 */
package com.lorlelix.photoframes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.romanticlove.lorlelix.lovephotoframes.R;

/**
 * Creates an activity to provide functionality for initial splash screen
 * of the application.
 *
 */


public class SplashScreenActivity extends AppCompatActivity {
    Button startButton;
    TextView privacyText;
    RelativeLayout privacyLayout;
    DelayTask delayTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        privacyText = findViewById(R.id.myprivacytext);
        SharedPreferences preference = this.getSharedPreferences(this.getPackageName(), MODE_PRIVATE);

        startButton = findViewById(R.id.getstart);
        privacyLayout = findViewById(R.id.privacyLayout);
        privacyLayout.setVisibility(View.GONE);

        privacyText.setClickable(true);
        // LinkMovementMethod makes the anchor in the HTML text tappable, so a tap opens the
        // privacy URL.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        String privacyHtml = "By continuing I agree to the <a href='" + getResources().getString(R.string.privacy_url)+"'> Privacy Policy</a>";
        privacyText.setText(Html.fromHtml(privacyHtml));

        if (preference.getBoolean("privacycheck", false)) {
            delayTask = new DelayTask();
            // From API 11 on, the thread pool executor lets the wait run alongside other
            // AsyncTasks instead of queueing behind them on the default serial executor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                delayTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else delayTask.execute();

        } else {
            privacyLayout.setVisibility(View.VISIBLE);
        }


        startButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                SharedPreferences preference = SplashScreenActivity.this.getSharedPreferences(SplashScreenActivity.this.getPackageName(), MODE_PRIVATE);
                SharedPreferences.Editor editor = preference.edit();
                editor.putBoolean("privacycheck", true);
                // commit writes synchronously, so the flag is stored before the splash closes and
                // the next launch skips the consent layout.
                editor.commit();
                openMainActivity();
            }
        });
    }

    private void openMainActivity(){
        // finish only marks the splash for closing, so the start call after it still runs and the
        // splash leaves the back stack.
        finish();
        startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
    }

    /**
     * A splash that is left or recreated during the wait must not open the main screen itself.
     */
    @Override
    protected void onDestroy() {
        if (delayTask != null)
            delayTask.cancel(true);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    class DelayTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            try {
                // An interruption comes from onDestroy's cancel, after which the main screen isn't opened.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Runs on the main thread once the wait ends; the result is always null and is only passed
         * along.
         */
        @Override
        protected void onPostExecute(String response) {
            proceedToMain(response);
        }

        protected void proceedToMain(String result) {
            super.onPostExecute(result);
            openMainActivity();
        }
    }
}
