/*
 * A text view that swaps in a font loaded from the app's assets, and every constructor applies it,
 * so views inflated from layouts and views built in code look the same.
 */
package palm.reader.free.palmistry.scanner.My;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyText extends AppCompatTextView {
    public MyText(Context context) {
        super(context);
        init();
    }

    public MyText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Loads a new Typeface from the assets on each construction, with no caching between
     * instances.
     */
    private void init() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/montserrat.otf");
        setTypeface(tf);
    }
}
