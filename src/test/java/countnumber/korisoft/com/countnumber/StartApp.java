package countnumber.korisoft.com.countnumber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app in its host, Robolectric, taps the views whose id names -Dtaps lists in order
 * ("restart" destroys the activity and launches it anew) and prints the displays after each step:
 * mvn test -Dtest=StartApp -Dtaps=group_b,plus10_btn,restart
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        print("start", controller.get());
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            MainActivity activity = controller.get();
            if (tap.equals("restart")) {
                controller.pause().stop().destroy();
                controller = Robolectric.buildActivity(MainActivity.class).setup();
            } else {
                activity.findViewById(activity.getResources().getIdentifier(tap, "id", activity.getPackageName()))
                        .performClick();
            }
            print(tap, controller.get());
        }
    }

    private static void print(String step, MainActivity activity) {
        System.out.printf("%-12s main %s | A %s  B %s  C %s  D %s | total %s%n", step,
                activity.main_count.getText(), activity.group_a_count.getText(),
                activity.group_b_count.getText(), activity.group_c_count.getText(),
                activity.group_d_count.getText(), activity.group_total_count.getText());
    }
}
