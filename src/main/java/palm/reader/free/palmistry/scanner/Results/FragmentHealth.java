/*
 * Builds a results page with a prediction text and two buttons. The text joins two argument
 * strings and is hidden when the prediction_result flag is false. The buttons ask the host
 * ResultsActivity to switch to items 0 and 2. setVisibility lets outside code show or hide the
 * text after the view exists.
 */
package palm.reader.free.palmistry.scanner.Results;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import palm.reader.free.palmistry.scanner.R;
import palm.reader.free.palmistry.scanner.ResultsActivity;

public class FragmentHealth extends Fragment {

    private Button btn0, btn1;
    /**
     * Kept as a field so setVisibility can reach it later; it stays null when no arguments were
     * supplied.
     */
    private TextView predictionTextView;

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View rootView = inflater.inflate(
                R.layout.fragment_health, container, false);

        btn0 = rootView.findViewById(R.id.buttonHealth0);
        btn1 = rootView.findViewById(R.id.buttonHealth1);

        Bundle args = getArguments();

        if (args!=null) {
            predictionTextView = rootView.findViewById(R.id.textView5);
            String predictionText = args.getString("prediction_line_1") + " " + args.getString("prediction_line_2");
            predictionTextView.setText(predictionText);

            // An absent flag reads as false, so the text is hidden unless the flag was set to
            // true.
            boolean prediction_result = args.getBoolean("prediction_result");
            if (!prediction_result) predictionTextView.setVisibility(View.INVISIBLE);
        }

        btn0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ResultsActivity activity = (ResultsActivity) getActivity();
                if (activity != null) {
                    activity.setCurrentItem(0, true);
                }
            }
        });

        btn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ResultsActivity activity = (ResultsActivity) getActivity();
                if (activity != null) {
                    activity.setCurrentItem(2, true);
                }
            }
        });



        return rootView;
    }

    /**
     * Any value other than INVISIBLE, GONE included, makes the text visible. It does nothing while
     * detached, and it needs onCreateView to have run with arguments so that predictionTextView is
     * set.
     */
    public void setVisibility(int visibility) {
        ResultsActivity activity = (ResultsActivity) getActivity();
        if (activity != null) {
            if (visibility == View.INVISIBLE) predictionTextView.setVisibility(View.INVISIBLE);
            else predictionTextView.setVisibility(View.VISIBLE);
        }
    }
}
