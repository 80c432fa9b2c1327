/*
 * Robolectric tests that drive MainActivity through its views. Each test may seed the "appData"
 * preferences with four group counts and a total, builds and sets up the activity, clicks views by
 * id, then checks the displayed text, the vibrator's last duration and the stored ints. The
 * helpers join the six displays and the five stored values into space-separated strings, so one
 * assertEquals checks a whole state.
 */
package countnumber.korisoft.com.countnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Must name the same preferences file and keys the activity reads and writes, since both save
     * and stored go through it.
     */
    private final SharedPreferences appData = app.getSharedPreferences("appData", Context.MODE_PRIVATE);

    private void save(int a, int b, int c, int d, int total) {
        // commit() writes synchronously, so the values are in place before start() builds the
        // activity that reads them.
        appData.edit().putInt("group_a", a).putInt("group_b", b).putInt("group_c", c)
                .putInt("group_d", d).putInt("group_total", total).commit();
    }

    private static MainActivity start() {
        // setup() runs create, start and resume, so the stored counts are already loaded into the
        // views on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void tap(MainActivity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    /** The main display, the four group displays and the total, in that order. */
    private static String displays(MainActivity activity) {
        StringBuilder shown = new StringBuilder();
        for (int id : new int[] {R.id.main_count, R.id.group_a_count, R.id.group_b_count,
                R.id.group_c_count, R.id.group_d_count, R.id.group_total_count}) {
            // The text is compared as shown: counts are padded to four digits and the total to
            // five, as in "0042" and "00123".
            shown.append(((TextView) activity.findViewById(id)).getText()).append(' ');
        }
        return shown.toString().trim();
    }

    private long vibration() {
        // Returns the duration of the most recent vibrate call, so a test that clicks several
        // views sees only the last click's length.
        return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    /** The five stored values, -1 for a missing key. */
    private String stored() {
        StringBuilder values = new StringBuilder();
        for (String key : new String[] {"group_a", "group_b", "group_c", "group_d", "group_total"}) {
            // The default of -1 tells a missing key apart from a stored zero.
            values.append(appData.getInt(key, -1)).append(' ');
        }
        return values.toString().trim();
    }

    private static void assertSelected(MainActivity activity, int drawable) {
        ImageView selected = activity.findViewById(R.id.selected_group);
        // Two getDrawable calls give distinct objects, but drawables from the same resource share
        // a ConstantState, so this checks which image is shown.
        assertEquals(activity.getDrawable(drawable).getConstantState(),
                selected.getDrawable().getConstantState());
    }

    @Test
    public void startRestoresCountsAndShowsTheStoredTotal() {
        save(42, 7, 0, 9999, 123);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = start();

        assertNotNull(activity.getSupportActionBar());
        // Before any group is picked, the main display and the selection image follow group A.
        assertEquals("0042 0042 0007 0000 9999 00123", displays(activity));
        assertSelected(activity, R.drawable.btn_a);
    }

    @Test
    public void pickingAGroupShowsItAndChangesNothingStored() {
        save(1, 25, 0, 0, 26);
        MainActivity activity = start();

        tap(activity, R.id.group_b);

        assertSelected(activity, R.drawable.btn_b);
        // The main display switches to group B's 25. The other displays and the stored values are
        // unchanged.
        assertEquals("0025 0001 0025 0000 0000 00026", displays(activity));
        assertEquals(40, vibration());
        assertEquals("1 25 0 0 26", stored());
    }

    @Test
    public void countUpAddsToTheSelectedGroupAndSavesIt() {
        save(0, 5, 0, 0, 5);
        MainActivity activity = start();

        tap(activity, R.id.group_c, R.id.plus10_btn);

        // Group C goes from 0 to 10 and the total from 5 to 15. Count buttons vibrate for 15 ms,
        // while a group pick vibrates for 40 ms.
        assertEquals("0010 0000 0005 0010 0000 00015", displays(activity));
        assertEquals(15, vibration());
        assertEquals("0 5 10 0 15", stored());
    }

    @Test
    public void countDownSubtractsFromTheSelectedGroupAndSavesIt() {
        save(0, 0, 0, 120, 120);
        MainActivity activity = start();

        tap(activity, R.id.group_d, R.id.minus100_btn);

        // Group D goes from 120 to 20 after subtracting 100, and the total drops by the same 100.
        assertEquals("0020 0000 0000 0000 0020 00020", displays(activity));
        assertEquals(15, vibration());
        assertEquals("0 0 0 20 20", stored());
    }

    @Test
    public void countsStayBetweenZeroAnd9999() {
        save(9980, 3, 0, 0, 9983);
        MainActivity activity = start();

        tap(activity, R.id.plus50_btn);
        // Group A 9980 + 50 stops at 9999. The total gains only the 19 actually added, 9983 + 19 =
        // 10002, which needs all five digits.
        assertEquals("9999 9999 0003 0000 0000 10002", displays(activity));

        tap(activity, R.id.group_b, R.id.minus5_btn);
        // Group B 3 - 5 stops at 0, so the total loses only 3 and becomes 9999.
        assertEquals("0000 9999 0000 0000 0000 09999", displays(activity));

        tap(activity, R.id.minus_btn);
        // A decrement at zero changes nothing, either on screen or in storage.
        assertEquals("0000 9999 0000 0000 0000 09999", displays(activity));
        assertEquals("9999 0 0 0 9999", stored());
    }

    @Test
    public void resetZeroesTheSelectedGroupAndSumsTheOtherThree() {
        save(3, 4, 5, 6, 99);
        MainActivity activity = start();

        tap(activity, R.id.reset_btn);

        // The stored total of 99 is not kept. After group A is zeroed, the total is the sum of the
        // others, 4 + 5 + 6 = 15.
        assertEquals("0000 0000 0004 0005 0006 00015", displays(activity));
        assertEquals(40, vibration());
        assertEquals("0 4 5 6 15", stored());
    }

    @Test
    public void resetAllZeroesEveryCount() {
        save(1, 2, 3, 4, 10);
        MainActivity activity = start();

        tap(activity, R.id.reset_all);

        assertEquals("0000 0000 0000 0000 0000 00000", displays(activity));
        assertEquals(40, vibration());
        assertEquals("0 0 0 0 0", stored());
    }

    @Test
    public void countsComeBackAfterARestart() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // Group A gets 5 + 5 = 10 and group B gets 1, giving a total of 11.
        tap(first.get(), R.id.plus5_btn, R.id.plus5_btn, R.id.group_b, R.id.plus_btn);
        // The first activity is destroyed before the second starts, so the second can only get its
        // counts from storage.
        first.pause().stop().destroy();

        assertEquals("0010 0010 0001 0000 0000 00011", displays(start()));
    }

    @Test
    public void bannerLoadsAnAdRequest() {
        MainActivity activity = start();

        AdView banner = activity.findViewById(R.id.adView);
        // AdView.loadAd keeps its request as the view's tag, so an AdRequest tag shows the
        // activity loaded an ad during setup.
        assertTrue(banner.getTag() instanceof AdRequest);
    }
}
