// Replacement for the SmartRate library (not served here): a small dialog of five stars and a Rate
// button, in the two given colours, that calls back with the stars chosen.
package guy4444.smartrate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;

public class SmartRate {

    public interface CallBack_UserRating {
        void userRating(int rating);
    }

    /**
     * The stub opens this dialog on every call and only passes the chosen stars to the callback.
     * The library waits set intervals between prompts and also sends high ratings on to the Play
     * Store.
     */
    public static void Rate(Activity activity, int mainColor, int textColor, CallBack_UserRating callBack) {
        RatingBar stars = new RatingBar(activity);
        stars.setNumStars(5);
        stars.setStepSize(1);
        stars.setProgressTintList(ColorStateList.valueOf(mainColor));
        LinearLayout box = new LinearLayout(activity);
        box.addView(stars);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(box)
                .setPositiveButton("Rate", (d, which) -> callBack.userRating((int) stars.getRating()))
                .show();
        Button rate = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        rate.setBackgroundColor(mainColor);
        rate.setTextColor(textColor);
    }
}
