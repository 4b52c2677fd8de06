package palm.reader.free.palmistry.scanner;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import palm.reader.free.palmistry.scanner.Results.FragmentHead;
import palm.reader.free.palmistry.scanner.Results.FragmentHealth;
import palm.reader.free.palmistry.scanner.Results.FragmentHeart;

/**
 * Shows the palm photo and the readings in a pager: heart (0), health (1) and head (2).
 */
public class ResultsActivity extends AppCompatActivity {

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results);

        Intent intent = getIntent();
        ImageView imageView = findViewById(R.id.imageViewPalm);
        imageView.setImageBitmap(intent.getParcelableExtra("Bitmap"));

        // "Prediction" holds heart L, heart S, health L, health S, head L and head S, one a line.
        String[] texts = intent.getStringExtra("Prediction").split("\n", -1);
        final Fragment[] pages = {
                page(new FragmentHeart(), texts[0], texts[1]),
                page(new FragmentHealth(), texts[2], texts[3]),
                page(new FragmentHead(), texts[4], texts[5])};

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
    }

    /**
     * A line that was not found has empty texts, and its page is told so.
     */
    private static Fragment page(Fragment fragment, String line1, String line2) {
        Bundle args = new Bundle();
        args.putString("prediction_line_1", line1);
        args.putString("prediction_line_2", line2);
        args.putBoolean("prediction_result", !line1.isEmpty());
        fragment.setArguments(args);
        return fragment;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }
}
