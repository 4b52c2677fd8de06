/*
 * Builds a results page that reads an is_rated_app flag from the private prefs store and reads an
 * int from the button argument. It shows the two joined prediction lines unless prediction_result
 * is false. One button asks the host ResultsActivity to switch to item 1. setVisibility toggles
 * the text afterwards.
 */
package palm.reader.free.palmistry.scanner.Results;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import palm.reader.free.palmistry.scanner.R;
import palm.reader.free.palmistry.scanner.ResultsActivity;

public class FragmentHeart extends Fragment {

    private Context mContext;
    private boolean is_rated_app;
    private Button btn0;
    private TextView predictionTextView;
    private int button;


    /**
     * Stores the context for opening shared preferences; onAttach runs before onCreateView, so
     * mContext is set by the time the view is built.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View rootView = inflater.inflate(
                R.layout.fragment_heart, container, false);


        // Read again each time the view is created, and false when the key was never written.
        SharedPreferences prefs = mContext.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        is_rated_app = prefs.getBoolean("is_rated_app", false);

        btn0 = rootView.findViewById(R.id.buttonHeart0);

        Bundle args = getArguments();

        if (args != null) {
            predictionTextView = rootView.findViewById(R.id.textView5);
            String predictionText = args.getString("prediction_line_1") + " " + args.getString("prediction_line_2");
            predictionTextView.setText(predictionText);

            // getInt yields 0 when the key is absent.
            button = args.getInt("button");

            boolean prediction_result = args.getBoolean("prediction_result");
            if (!prediction_result) predictionTextView.setVisibility(View.INVISIBLE);
        }

        btn0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ResultsActivity activity = (ResultsActivity) getActivity();
                if (activity != null) {
                    activity.setCurrentItem(1, true);
                }
            }
        });

        return rootView;
    }

    /**
     * Shows the text for every value except INVISIBLE, and does nothing while detached.
     * predictionTextView is only set if onCreateView ran with arguments.
     */
    public void setVisibility(int visibility) {
        ResultsActivity activity = (ResultsActivity) getActivity();
        if (activity != null) {
            if (visibility == View.INVISIBLE) predictionTextView.setVisibility(View.INVISIBLE);
            else predictionTextView.setVisibility(View.VISIBLE);
        }
    }
}
