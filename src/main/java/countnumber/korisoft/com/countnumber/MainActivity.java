/*
 * Keeps four tally counters, labelled a to d, plus their sum, and stores them in the "appData"
 * preferences so they are restored on the next launch. onCreate loads the saved counts, binds the
 * views, requests a banner ad and wires every button. Tapping a group image makes that group
 * current. The step buttons pass a step of 1, 5, 10, 50 or 100 to plusButton or minusButton, and
 * the two reset buttons zero one counter or all of them. Each change updates the group's label,
 * the large main_count display and the total label, then writes the affected keys, with setCount
 * and setCountTotal zero-padding numbers to four and five digits.
 */
package countnumber.korisoft.com.countnumber;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {

    private AdView mAdView;

    /**
     * Tappable images that choose which group the step and reset buttons act on.
     */
    ImageView group_a;
    ImageView group_b;
    ImageView group_c;
    ImageView group_d;
    ImageView group_total;

    /**
     * Shows the letter drawable of the current group; only the group click handlers change it.
     */
    ImageView selected_group;

    /**
     * main_count shows the padded count of the current group, while the per-group labels show each
     * group's own count.
     */
    TextView main_count;
    TextView group_a_count;
    TextView group_b_count;
    TextView group_c_count;
    TextView group_d_count;
    TextView group_total_count;

    /**
     * The step buttons keep each group count within 0..9999, so count_total, their sum, is at most
     * 4 × 9999 = 39996; that is why the total is padded to five digits rather than four.
     */
    int count_a;
    int count_b;
    int count_c;
    int count_d;
    int count_total;


    String number;

    Button plus_btn;
    Button minus_btn;
    Button reset_btn;
    Button reset_all;

    Button minus5_btn;
    Button minus10_btn;
    Button plus5_btn;
    Button plus10_btn;
    Button minus50_btn;
    Button minus100_btn;
    Button plus50_btn;
    Button plus100_btn;

    /**
     * Backing store for the counts under the keys group_a, group_b, group_c, group_d and
     * group_total.
     */
    private SharedPreferences appData;

    /**
     * Letter of the group the step and reset buttons act on. It starts at "a" and is only ever
     * assigned one of the literals "a" to "d", which the handlers compare it against.
     */
    String current_group="a";
    Vibrator vibrator;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);



        // Counts default to 0 on first launch. count_total is read as it was saved rather than
        // recomputed from the four groups.
        appData = getSharedPreferences("appData", MODE_PRIVATE);
        count_a = appData.getInt("group_a",0);
        count_b = appData.getInt("group_b",0);
        count_c = appData.getInt("group_c",0);
        count_d = appData.getInt("group_d",0);
        count_total = appData.getInt("group_total",0);

        // Used for short haptic taps: 40 ms for group selection and resets, 15 ms for each step.
        vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        group_a = findViewById(R.id.group_a);
        group_b = findViewById(R.id.group_b);
        group_c = findViewById(R.id.group_c);
        group_d = findViewById(R.id.group_d);
        group_total = findViewById(R.id.group_total);

        group_a_count = findViewById(R.id.group_a_count);
        group_b_count = findViewById(R.id.group_b_count);
        group_c_count = findViewById(R.id.group_c_count);
        group_d_count = findViewById(R.id.group_d_count);
        group_total_count = findViewById(R.id.group_total_count);
        selected_group = findViewById(R.id.selected_group);



        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        plus_btn = findViewById(R.id.plus_btn);
        minus_btn = findViewById(R.id.minus_btn);
        reset_btn = findViewById(R.id.reset_btn);
        main_count = findViewById(R.id.main_count);
        reset_all = findViewById(R.id.reset_all);
        minus5_btn = findViewById(R.id.minus5_btn);
        minus10_btn= findViewById(R.id.minus10_btn);
        plus5_btn= findViewById(R.id.plus5_btn);
        plus10_btn= findViewById(R.id.plus10_btn);

        minus50_btn = findViewById(R.id.minus50_btn);
        minus100_btn= findViewById(R.id.minus100_btn);
        plus50_btn= findViewById(R.id.plus50_btn);
        plus100_btn= findViewById(R.id.plus100_btn);

        // Selecting a group swaps the indicator drawable, makes that group current and shows its
        // count in main_count. The group's own label and the total are left untouched because
        // selecting changes no count.
        group_a.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                selected_group.setImageResource(R.drawable.btn_a);
                current_group = "a";
                String number = String.valueOf(count_a);
                int len=number.length();
                main_count.setText(setCount(len,number));
                vibrator.vibrate(40);
            }
        });
        group_b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                selected_group.setImageResource(R.drawable.btn_b);
                current_group = "b";
                String number = String.valueOf(count_b);
                int len=number.length();
                main_count.setText(setCount(len,number));
                vibrator.vibrate(40);
            }
        });
        group_c.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                selected_group.setImageResource(R.drawable.btn_c);

                current_group = "c";

                String number = String.valueOf(count_c);
                int len=number.length();
                main_count.setText(setCount(len,number));
                vibrator.vibrate(40);
            }
        });
        group_d.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                selected_group.setImageResource(R.drawable.btn_d);
                current_group = "d";

                String number = String.valueOf(count_d);
                int len=number.length();
                main_count.setText(setCount(len,number));
                vibrator.vibrate(40);
            }
        });

        // setDefault reads the restored counts and writes them into the labels, so it must run
        // after both the preference load and the findViewById calls above it.
        setDefault();


        // The step buttons differ only in the amount passed; all range checks live inside
        // minusButton and plusButton.
        minus_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                minusButton(1);

            }
        });
        minus5_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                minusButton(5);

            }
        });
        minus10_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                minusButton(10);

            }
        });
        minus50_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                minusButton(50);

            }
        });
        minus100_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                minusButton(100);
            }
        });

        plus_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                plusButton(1);

            }
        });
        plus5_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                plusButton(5);

            }
        });
        plus10_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                plusButton(10);

            }
        });
        plus50_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                plusButton(50);

            }
        });
        plus100_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                plusButton(100);

            }
        });

        // Zeroes only the current group, then recomputes and persists the total so the other
        // groups keep their values.
        reset_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                vibrator.vibrate(40);

                // The "0000" written to the total label in some branches is overwritten below by
                // the recomputed five-digit total.
                if(current_group == "a"){

                    count_a = 0;
                    main_count.setText("0000");
                    group_a_count.setText("0000");
                }else if(current_group == "b"){

                    count_b = 0;
                    main_count.setText("0000");
                    group_b_count.setText("0000");

                    group_total_count.setText("0000");
                }else if(current_group == "c"){

                    count_c = 0;
                    main_count.setText("0000");
                    group_c_count.setText("0000");
                    group_total_count.setText("0000");
                }else if(current_group == "d"){

                    count_d = 0;
                    main_count.setText("0000");
                    group_d_count.setText("0000");
                    group_total_count.setText("0000");
                }

                // Example: with a=5 and b=7 and group b current, b becomes 0, the total becomes 5,
                // and the label shows "00005".
                count_total =count_a+count_b+count_c+count_d;

                String number= String.valueOf(count_total);
                int cnt_len=number.length();

                String count_total_str = setCountTotal(cnt_len,number);
                group_total_count.setText(count_total_str);


                // All five keys are written, even though only one group changed, so the stored
                // group_total matches the sum just computed.
                SharedPreferences.Editor editor = appData.edit();
                editor.putInt("group_a",count_a);
                editor.putInt("group_b",count_b);
                editor.putInt("group_c",count_c);
                editor.putInt("group_d",count_d);
                editor.putInt("group_total",count_total);
                editor.apply();

            }
        });

        // Zeroes all four groups and the total at once, whichever group is current; current_group
        // itself is left unchanged.
        reset_all.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                vibrator.vibrate(40);

                count_a = 0;
                count_b = 0;
                count_c = 0;
                count_d = 0;
                count_total = 0;

                main_count.setText("0000");
                group_a_count.setText("0000");
                group_b_count.setText("0000");
                group_c_count.setText("0000");
                group_d_count.setText("0000");
                group_total_count.setText("00000");


                // Persisting the zeros makes the next onCreate restore an empty board instead of
                // the old counts.
                SharedPreferences.Editor editor = appData.edit();
                editor.putInt("group_a",count_a);
                editor.putInt("group_b",count_b);
                editor.putInt("group_c",count_c);
                editor.putInt("group_d",count_d);
                editor.putInt("group_total",count_total);
                editor.apply();
            }
        });



    }


    /**
     * Adds cnt to the current group, caps it at 9999, refreshes both of that group's displays and
     * the total, and persists the changed values.
     */
    public void plusButton(int cnt){
        vibrator.vibrate(15);
            // Each branch follows the same steps for its own group: add, cap, pad, show in the
            // group label and main_count, rebuild the total from all four counts, then save that
            // group's key and group_total.
            if(current_group == "a"){

                count_a+=cnt;
                // Example: 9995 plus a step of 10 gives 10005, which is capped to 9999 so the
                // value never exceeds four digits.
                if(count_a>=10000){

                    count_a =9999;
                }
                String number = String.valueOf(count_a);
                int len=number.length();

               String count_a_str = setCount(len,number);

                group_a_count.setText(count_a_str);
                main_count.setText(count_a_str);

                // The total is rebuilt from the four counts rather than adjusted by cnt, so any
                // amount discarded by the cap never reaches it.
                count_total=0;
                count_total +=count_a;
                count_total +=count_b;
                count_total +=count_c;
                count_total +=count_d;

                // Only the changed group and the total are written, because the other three keys
                // already hold their current values; apply saves the edit without waiting for the
                // disk write.
                SharedPreferences.Editor editor = appData.edit();
                editor.putInt("group_a", count_a);
                editor.putInt("group_total",count_total);
                editor.apply();

            }else if(current_group == "b"){

                count_b+=cnt;
                if(count_b>=10000){

                    count_b=9999;
                }
                String number = String.valueOf(count_b);
                int len=number.length();
                String count_b_str = setCount(len,number);
                group_b_count.setText(count_b_str);
                main_count.setText(count_b_str);




                count_total=0;
                count_total +=count_a;
                count_total +=count_b;
                count_total +=count_c;
                count_total +=count_d;

                SharedPreferences.Editor editor = appData.edit();
                editor.putInt("group_b", count_b);
                editor.putInt("group_total",count_total);
                editor.apply();

            }else if(current_group == "c"){


                count_c+=cnt;

                if(count_c>=10000){

                    count_c=9999;
                }
                String number = String.valueOf(count_c);
                int len=number.length();
                String count_c_str = setCount(len,number);


                group_c_count.setText(count_c_str);
                main_count.setText(count_c_str);




                count_total=0;
                count_total +=count_a;
                count_total +=count_b;
                count_total +=count_c;
                count_total +=count_d;

                SharedPreferences.Editor editor = appData.edit();
                editor.putInt("group_c",count_c);
                editor.putInt("group_total",count_total);
                editor.apply();

            }else if(current_group == "d"){

                count_d+=cnt;
                if(count_d>=10000){

                    count_d=9999;
                }
                String number = String.valueOf(count_d);
                int len=number.length();
                String count_d_str = setCount(len,number);

                group_d_count.setText(count_d_str);
                main_count.setText(count_d_str);



                count_total=0;
                count_total +=count_a;
                count_total +=count_b;
                count_total +=count_c;
                count_total +=count_d;

                SharedPreferences.Editor editor = appData.edit();
                editor.putInt("group_d",count_d);
                editor.putInt("group_total",count_total);
                editor.apply();

            }

        // Runs after whichever branch was taken and shows the total padded to five digits, e.g.
        // 123 becomes "00123".
        int cnt_len=0;
        String number= String.valueOf(count_total);
        cnt_len=number.length();

        String count_total_str = setCountTotal(cnt_len,number);
        group_total_count.setText(count_total_str);
    }

    /**
     * Subtracts cnt from the current group, floors it at 0, refreshes both of that group's
     * displays and the total, and persists the changed values.
     */
    public void minusButton(int cnt){

        vibrator.vibrate(15);
        if(current_group == "a"){

            // A count that is already zero is left at zero. Otherwise cnt is subtracted, and the
            // check below raises any negative result to 0; e.g. 3 minus 5 gives -2, which is
            // stored as 0.
            if(count_a==0){

                count_a = 0;
            }else{
                count_a-=cnt;
            }
            if(count_a<=0){

                count_a = 0;
            }
            String number = String.valueOf(count_a);
            int len=number.length();
            String count_a_str = setCount(len,number);

            group_a_count.setText(count_a_str);
            main_count.setText(count_a_str);

            // As in plusButton, the total is the sum of all four floored counts, so it never goes
            // below zero.
            count_total=0;
            count_total +=count_a;
            count_total +=count_b;
            count_total +=count_c;
            count_total +=count_d;

            SharedPreferences.Editor editor = appData.edit();
            editor.putInt("group_a",count_a);
            editor.putInt("group_total",count_total);
            editor.apply();
        }else if(current_group == "b"){


            if(count_b==0){

                count_b = 0;
            }else{
                count_b-=cnt;
            }
            if(count_b<=0){

                count_b = 0;
            }
            String number = String.valueOf(count_b);
            int len=number.length();
            String count_b_str = setCount(len,number);


            group_b_count.setText(count_b_str);
            main_count.setText(count_b_str);

            count_total=0;
            count_total +=count_a;
            count_total +=count_b;
            count_total +=count_c;
            count_total +=count_d;

            SharedPreferences.Editor editor = appData.edit();
            editor.putInt("group_b", count_b);
            editor.putInt("group_total",count_total);
            editor.apply();
        }else if(current_group == "c"){

            if(count_c==0){

                count_c = 0;
            }else{
                count_c-=cnt;
            }
            if(count_c<=0){
                count_c=0;

            }

            String number = String.valueOf(count_c);
            int len=number.length();
            String count_c_str = setCount(len,number);

            group_c_count.setText(count_c_str);
            main_count.setText(count_c_str);


            count_total=0;
            count_total +=count_a;
            count_total +=count_b;
            count_total +=count_c;
            count_total +=count_d;

            SharedPreferences.Editor editor = appData.edit();
            editor.putInt("group_c", count_c);
            editor.putInt("group_total",count_total);
            editor.apply();

        }else if(current_group == "d"){

            if(count_d==0){
                count_d=0;
            }else{
                count_d-=cnt;
            }
            if(count_d<=0){
                count_d=0;
            }

            String number = String.valueOf(count_d);

            int len=number.length();
            String count_d_str = setCount(len,number);

            group_d_count.setText(count_d_str);
            main_count.setText(count_d_str);


            count_total=0;
            count_total +=count_a;
            count_total +=count_b;
            count_total +=count_c;
            count_total +=count_d;

            SharedPreferences.Editor editor = appData.edit();
            editor.putInt("group_d", count_d);
            editor.putInt("group_total",count_total);
            editor.apply();
        }

        // Shows the recomputed total padded to five digits, the same way plusButton does.
        int cnt_len=0;
        String number= String.valueOf(count_total);
        cnt_len=number.length();

        String count_total_str = setCountTotal(cnt_len,number);
        group_total_count.setText(count_total_str);

    }


    // Left-pads a group count with zeros to four digits
    public String setCount(int len,String number){
        // Example: 7 becomes "0007" and 12 becomes "0012". A length of four or more is returned
        // unchanged, so 9999 stays "9999".
        if(len==1){
            return "000"+number;
        }else if(len == 2){
            return "00"+number;
        }else if(len == 3){
            return "0"+number;
        }else{
            return number;
        }

    }
    // Left-pads the total count with zeros to five digits
    public String setCountTotal(int len,String number){
        // Example: 7 becomes "00007" and the largest reachable total, 39996, has length 5 and is
        // returned unchanged.
        if(len==1){
            return "0000"+number;
        }else if(len == 2){
            return "000"+number;
        }else if(len == 3){
            return "00"+number;
        }else if(len == 4){
            return "0"+number;
        }else{
            return number;
        }

    }

    /**
     * Fills every label from the restored counts when the screen is created. It only writes text
     * and changes no count or stored key.
     */
    public void  setDefault(){
        String number_a = String.valueOf(count_a);
        String number_b = String.valueOf(count_b);
        String number_c = String.valueOf(count_c);
        String number_d = String.valueOf(count_d);
        String number_total = String.valueOf(count_total);
        int len_a=number_a.length();
        int len_b=number_b.length();
        int len_c=number_c.length();
        int len_d=number_d.length();
        int len_total=number_total.length();

        group_a_count.setText(setCount(len_a,number_a));
        group_b_count.setText(setCount(len_b,number_b));
        group_c_count.setText(setCount(len_c,number_c));
        group_d_count.setText(setCount(len_d,number_d));
        group_total_count.setText(setCountTotal(len_total,number_total));


        // main_count starts out showing group a because current_group starts as "a" and no group
        // has been tapped yet.
        String main_number = String.valueOf(count_a);
        int main_len=main_number.length();
        main_count.setText(setCount(main_len,main_number));


    }





}
