/*
 * Shows the daily gift result. It reads the stage and ruby amounts from the launching intent,
 * fills the message and addition text, animates the lighting image, and closes itself after eight
 * seconds or sooner after a touch. onTouchEvent only sets a flag; the timer's next tick sees it
 * and finishes the screen.
 */
package vn.galsario.cadaotucngu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class DailyGiftResult extends Activity {
	public int changedStages;
    public long milliSeconds = 0;
	public int changedRuby;
	public TextView messageView;
	public TextView additionView;
	public ImageView lightView;
	public boolean shouldContinue = true;
	public CountDownTimer timer;

    /** Called when the activity is first created. */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	this.setContentView(R.layout.screen_daily_gift_result);
    	
    	Intent intent = getIntent();
    	// Both amounts default to 10 when the intent lacks them.
    	changedStages = intent.getIntExtra("changed_stages", 10);
    	changedRuby = intent.getIntExtra("changed_ruby", 10);
    	
		messageView = (TextView) findViewById(R.id.tvGiftResultMessage);
		additionView = (TextView) findViewById(R.id.tvGiftAddition);
		lightView = (ImageView) findViewById(R.id.imvLighting);
		
		additionView.setText("+"+changedStages);
		
		// With 5 stages and 3 rubies, #s1 becomes +5 and #s2 becomes +3 in the congratulation
		// string.
		String message = getResources().getString(R.string.sGiftCongratulation).replace("#s1", "+"+changedStages).replace("#s2", "+"+changedRuby);
		messageView.setText(message);
		
        // The animation starts only when the lighting image was found in the layout.
        if (lightView != null) {
	    	lightView.refreshDrawableState();
            final Animation animation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_splash_light);
            animation.setFillAfter(true);

            lightView.startAnimation(animation);
        }

        // count 8s - if touched then move on early
        timer = new CountDownTimer(8000, 500) {
            @Override
            public void onFinish() {
                lightView.clearAnimation();
                finish();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks arrive every 500 ms, so milliSeconds tracks the remaining time in
                // half-second steps for onTouchEvent to check.
                milliSeconds = millisUntilFinished;

                // A touch is acted on here, so the screen closes within one tick after it. cancel
                // stops the timer from calling onFinish a second time.
                if (!shouldContinue) {
                    this.onFinish();
                    this.cancel();
                }
            }
        }.start();
    }

    @Override
    public final void onDestroy() {
        // Left before the 8 seconds ran out, the timer would otherwise still call back later.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Touches while 7000 ms or more remain are ignored, which keeps the screen up for about
        // its first second.
        if (milliSeconds < 7000) {
            shouldContinue = false;
        }

        return super.onTouchEvent(event);
    }
}
