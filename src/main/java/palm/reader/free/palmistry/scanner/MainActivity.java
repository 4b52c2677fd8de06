package palm.reader.free.palmistry.scanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

/**
 * Main screen. Asks the camera app for a photo of the palm, reads the heart, head and health lines
 * from its pixels, and passes the photo and the prediction on to ResultsDialogActivity.
 */
public class MainActivity extends AppCompatActivity {

    private static final int REQUEST_IMAGE_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Fills the static lists that the prediction texts are looked up in.
        new ResultsDb(this);

        Button btn = findViewById(R.id.btnPhoto);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_IMAGE_CAPTURE);
            }
        });
    }

    /**
     * The camera app returns a small photo in the "data" extra. A cancelled capture, or an answer
     * with no photo, leaves the screen as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_IMAGE_CAPTURE || resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bmp = data.getParcelableExtra("data");
        if (bmp == null) {
            return;
        }

        Intent intent = new Intent(MainActivity.this, ResultsDialogActivity.class);
        intent.putExtra("Bitmap", bmp);
        intent.putExtra("Prediction", readPrediction(bmp));
        startActivity(intent);
    }

    /**
     * Six texts joined by "\n", in page order: heart L and S, health L and S, head L and S. The
     * photo splits into three equal horizontal bands: top heart, middle head, bottom health.
     */
    private String readPrediction(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] pixels = new int[width * height];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);

        double[] luminance = new double[pixels.length];
        double mean = 0;
        for (int i = 0; i < pixels.length; i++) {
            luminance[i] = 0.299 * Color.red(pixels[i]) + 0.587 * Color.green(pixels[i]) + 0.114 * Color.blue(pixels[i]);
            mean += luminance[i] / pixels.length;
        }
        // A pixel is on a line when it is darker than half the photo's mean luminance.
        double threshold = mean / 2;

        String[] heart = readLine(luminance, threshold, width, 0, height / 3, ResultsDb.heartArrL, ResultsDb.heartArrS);
        String[] head = readLine(luminance, threshold, width, height / 3, 2 * height / 3, ResultsDb.headArrL, ResultsDb.headArrS);
        String[] health = readLine(luminance, threshold, width, 2 * height / 3, height, ResultsDb.lifeArrL, ResultsDb.lifeArrS);
        return heart[0] + "\n" + heart[1] + "\n" + health[0] + "\n" + health[1] + "\n" + head[0] + "\n" + head[1];
    }

    /**
     * Reads the line in rows top (inclusive) to bottom (exclusive): its horizontal extent picks the
     * text of the length list, its direction in whole degrees (0 = level) that of the slope list.
     * A band with no line pixels gives two empty texts.
     */
    private static String[] readLine(double[] luminance, double threshold, int width, int top, int bottom,
                                     List<String> byLength, List<String> bySlope) {
        int n = 0;
        int minX = width;
        int maxX = -1;
        double sx = 0, sy = 0, sxx = 0, syy = 0, sxy = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = 0; x < width; x++) {
                if (luminance[y * width + x] < threshold) {
                    n++;
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    sx += x;
                    sy += y;
                    sxx += (double) x * x;
                    syy += (double) y * y;
                    sxy += (double) x * y;
                }
            }
        }
        if (n == 0) {
            return new String[]{"", ""};
        }

        int lengthIndex = Math.min(499, (maxX - minX + 1) * 500 / width);

        // The least-squares direction is that of the pixels' principal axis. Rows grow downwards,
        // so the covariance is negated: a line rising to the right lies between 0 and 90 degrees.
        double cxx = sxx / n - (sx / n) * (sx / n);
        double cyy = syy / n - (sy / n) * (sy / n);
        double cxy = sxy / n - (sx / n) * (sy / n);
        double degrees = Math.toDegrees(0.5 * Math.atan2(-2 * cxy, cxx - cyy));
        int slopeIndex = Math.floorMod((int) Math.round(degrees), 180);

        return new String[]{byLength.get(lengthIndex), bySlope.get(slopeIndex)};
    }
}
