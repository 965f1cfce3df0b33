/*
 * Shows a slide-based onboarding flow with DhirOnBoard inside the onboardcontainer view, then
 * hands off to MainActivity. onCreate inflates the layout, opens the "firstlaunch" preferences,
 * configures the onboarding widget, adds nine screens in order and calls init last. The skip
 * button routes to letsGo, which records the "onboarding" flag, starts MainActivity and finishes
 * this activity so that back does not return to it.
 */
package cristo.es.todo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cristo.Config;
import cristo.es.todo.databinding.ActivityOnboardBinding;
import cristo.es.todo.onboard.DhirOnBoard;

public class OnboardActivity extends AppCompatActivity {

    /**
     * Both preference fields are set in onCreate and used by letsGo, so letsGo relies on onCreate
     * having already run.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor speditor;
    ActivityOnboardBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         binding = ActivityOnboardBinding.inflate(getLayoutInflater());
         setContentView(binding.getRoot());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        sharedPreferences = this.getSharedPreferences("firstlaunch",MODE_PRIVATE);
        speditor = sharedPreferences.edit();
// Onboarding Setup
        Intent launchPage = new Intent(this, MainActivity.class); // enter the page you want to launch
        DhirOnBoard onBoard = new DhirOnBoard(this, binding.onboardcontainer, launchPage);
        onBoard.setAutoslide(false);  // if you want slide automatically
        onBoard.setLoop(true);
        onBoard.setLaunchlimit(Config.ONBOARDINGLIMIT);
        onBoard.setDotClickEnabled(true);
        onBoard.allowSkipButton(true);
        // Skip goes through letsGo, so the flag is saved the same way as on any other path that
        // calls that method.
        onBoard.setSkipButtonListener(new DhirOnBoard.skipButtonListener() {
            @Override
            public void onClick(View view) {
                letsGo(view);
            }
        });
        // Each DhirBoardItem is bound to onBoard, filled through chained setters and then passed
        // to addScreen. The same variable is reassigned for the next screen only after the
        // previous one has been added.
        DhirOnBoard.DhirBoardItem dhirBoardItem = new DhirOnBoard.DhirBoardItem(onBoard)
                .addTitle("Unlock Your phone", getResources().getColor(R.color.colorSecondary))
                .addDescription("Unlock your phone with any network", getResources().getColor(R.color.colorAccent))
                .addImage(R.drawable.ic_launcher_foreground)
                .setBackgroundColor(getResources().getColor(R.color.colorAccent));
        onBoard.addScreen(dhirBoardItem);

        dhirBoardItem = new DhirOnBoard.DhirBoardItem(onBoard)
                .addTitle("Unlock Your phone", getResources().getColor(R.color.colorSecondary))
                .addDescription("Unlock your phone with any network", getResources().getColor(R.color.colorAccent))
                .addImage(R.drawable.ic_launcher_foreground)
                .setBackgroundColor(getResources().getColor(R.color.colorSecondary));
        onBoard.addScreen(dhirBoardItem);

        // The third through eighth screens set no background colour and differ only in their
        // image.
        dhirBoardItem = new DhirOnBoard.DhirBoardItem(onBoard)
                .addTitle("Unlock Your phone", getResources().getColor(R.color.colorSecondary))
                .addDescription("Unlock your phone with any network", getResources().getColor(R.color.colorAccent))
                .addImage(R.drawable.ic_home);
        onBoard.addScreen(dhirBoardItem);

        dhirBoardItem = new DhirOnBoard.DhirBoardItem(onBoard)
                .addTitle("Unlock Your phone", getResources().getColor(R.color.colorSecondary))
                .addDescription("Unlock your phone with any network", getResources().getColor(R.color.colorAccent))
                .addImage(R.drawable.ic_mood_bad);
        onBoard.addScreen(dhirBoardItem);

        dhirBoardItem = new DhirOnBoard.DhirBoardItem(onBoard)
                .addTitle("Unlock Your phone", getResources().getColor(R.color.colorSecondary))
                .addDescription("Unlock your phone with any network", getResources().getColor(R.color.colorAccent))
                .addImage(R.drawable.ic_share);
        onBoard.addScreen(dhirBoardItem);

        dhirBoardItem = new DhirOnBoard.DhirBoardItem(onBoard)
                .addTitle("Unlock Your phone", getResources().getColor(R.color.colorSecondary))
                .addDescription("Unlock your phone with any network", getResources().getColor(R.color.colorAccent))
                .addImage(R.drawable.ic_money_custom);
        onBoard.addScreen(dhirBoardItem);

        dhirBoardItem = new DhirOnBoard.DhirBoardItem(onBoard)
                .addTitle("Unlock Your phone", getResources().getColor(R.color.colorSecondary))
                .addDescription("Unlock your phone with any network", getResources().getColor(R.color.colorAccent))
                .addImage(R.drawable.ic_store_custom);
        onBoard.addScreen(dhirBoardItem);

        dhirBoardItem = new DhirOnBoard.DhirBoardItem(onBoard)
                .addTitle("Unlock Your phone", getResources().getColor(R.color.colorSecondary))
                .addDescription("Unlock your phone with any network", getResources().getColor(R.color.colorAccent))
                .addImage(R.drawable.ic_launcher_background);
        onBoard.addScreen(dhirBoardItem);


            // The last screen has no image and is the only one with a "let's go" button, which is
            // given two colours.
            dhirBoardItem = new DhirOnBoard.DhirBoardItem(onBoard)
                .addTitle("Unlock Your phone", getResources().getColor(R.color.colorSecondary))
                .addDescription("Unlock your phone with any network", getResources().getColor(R.color.colorAccent))
                .setBackgroundColor(getResources().getColor(R.color.colorSecondary))
                .addLetsGo("let's go", getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorPrimary));
        onBoard.addScreen(dhirBoardItem);

        // All options and all nine screens are set before this call.
        onBoard.init();
    }

    /**
     * Starts MainActivity, stores "onboarding" as true in the "firstlaunch" preferences and
     * finishes. apply writes to disk asynchronously, but the new value is visible at once to other
     * readers of the same preferences in this process.
     */
    public void letsGo(View v) {
        startActivity(new Intent(this, MainActivity.class));
        speditor.putBoolean("onboarding", true);
        speditor.apply();
        finish();
    }

    /**
     * onPause and onResume only delegate to the superclass.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
