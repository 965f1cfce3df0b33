/*
 * Animates the splash image in over one second, waits one more second, then chooses a destination.
 * A launch URI or a "url" extra sends the user to MainActivity with the "deeplink" action and the
 * link in the "burl" extra. Anything else goes to OnboardActivity.
 */
package cristo.es.todo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Set;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ImageView img = findViewById(R.id.splashimage);

        Runnable run = new Runnable() {
            @Override
            public void run() {
                String url = null;
                // The intent's data URI takes precedence, and the extras are checked only when
                // there is no URI.
                if (getIntent().getData() != null){
                     url = getIntent().getData().toString();
                }
                else if (getIntent().getExtras() != null){
                    Set<String> keys = getIntent().getExtras().keySet();
                    // The loop yields the "url" value, or null when that key is absent or does not
                    // hold a string.
                    for (String k: keys){
                        if (k.equals("url")){
                            url = getIntent().getExtras().getString(k);
                        }
                    }
                }

                if (url != null){
                    startActivity(new Intent(getBaseContext(), MainActivity.class).setAction("deeplink").putExtra("burl", url));
                    finish();
                } else {
                goHome();
                }
            }
        };

        Handler handler = new Handler();

        img.animate().setDuration(1000).alpha(1).translationX(0).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                handler.postDelayed(run, 1000);
            }
        });

    }
    /**
     * Left empty so the back button does nothing while the splash is showing.
     */
    @Override
    public void onBackPressed() {
    }
    public void goHome(){
        // finish removes the splash from the back stack.
        startActivity(new Intent(getApplication(), OnboardActivity.class));
        finish();
    }
}
